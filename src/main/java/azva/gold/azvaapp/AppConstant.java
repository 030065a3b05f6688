package azva.gold.azvaapp;

/**
 * CONSTANT PROVIDER CLASS FOR THE TWITTER DEMO APP
 */
public class AppConstant {
    // TWITTER CONSTANT
    // CALLBACK URI FOR THE TWITTER LOGIN
    public static final String TWITTER_CALLBACK_URL = "x-demo-twitter://demotwitterlogin";
    // SharedPreferences NAME
    public static final String SHARED_PREF_NAME = "demo_twitter_oauth";
    // SharedPreferences KEY FOR USER TOKEN
    public static final String SHARED_PREF_KEY_TOKEN = "demo_oauth_token";
    // SharedPreferences KEY FOR USER TOKEN SECRET
    public static final String SHARED_PREF_KEY_SECRET = "demo_oauth_token_secret";
    // LOGIN FROM TWITTER
    public static final String IEXTRA_AUTH_URL = "auth_url";
    /**
     * Keys for values carried back from the Twitter login callback, named like the OAuth query
     * parameters.
     */
    public static final String IEXTRA_OAUTH_VERIFIER = "oauth_verifier";
    public static final String IEXTRA_OAUTH_TOKEN = "oauth_token";
}
