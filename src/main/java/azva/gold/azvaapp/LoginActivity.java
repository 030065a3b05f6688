/*
 * Runs the OAuth sign-in in two background steps, linked by the requestToken field. onCreate asks
 * Twitter for a request token bound to the callback URL and loads its authorization page in the
 * WebView. When that page redirects to the callback, the WebViewClient takes the verifier from the
 * query string. AccessTokenTask then trades the verifier, together with the same request token,
 * for an access token. The token pair is saved where isActive and HelperMethods read it, and the
 * activity closes either way.
 */
package azva.gold.azvaapp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter sign-in: shows Twitter's authorization page and, when it returns to the callback URL,
 * stores the user's access token.
 */
public class LoginActivity extends Activity {

	/**
	 * Built in onCreate with no user token; both background steps use it.
	 */
	Twitter twitter;
	/**
	 * Set only when the first step succeeds; AccessTokenTask needs it for the exchange.
	 */
	RequestToken requestToken;
	WebView webView;

	/**
	 * Treats the user as signed in whenever a token string is stored; the secret is not looked at.
	 */
	public static boolean isActive(Context context) {
		return context.getSharedPreferences(AppConstant.SHARED_PREF_NAME, MODE_PRIVATE)
				.getString(AppConstant.SHARED_PREF_KEY_TOKEN, null) != null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_twitter_login);
		webView = (WebView) findViewById(R.id.twitterLoginWebView);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Catching the callback here stops the WebView from loading it. Returning true
				// ends the load, and false lets every other page open in the view.
				if (url.startsWith(AppConstant.TWITTER_CALLBACK_URL)) {
					new AccessTokenTask().execute(Uri.parse(url)
							.getQueryParameter(AppConstant.IEXTRA_OAUTH_VERIFIER));
					return true;
				}
				return false;
			}
		});
		twitter = new TwitterFactory(new ConfigurationBuilder()
				.setOAuthConsumerKey(getString(R.string.twitter_consumer_key))
				.setOAuthConsumerSecret(getString(R.string.twitter_consumer_secret))
				.build()).getInstance();
		// Getting the request token is network work, so it runs off the UI thread.
		new AsyncTask<Void, Void, RequestToken>() {

			@Override
			protected RequestToken doInBackground(Void... params) {
				try {
					return twitter.getOAuthRequestToken(AppConstant.TWITTER_CALLBACK_URL);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(RequestToken token) {
				// A null token means the fetch failed, and then no page is loaded.
				if (token != null) {
					requestToken = token;
					webView.loadUrl(token.getAuthorizationURL());
				}
			}
		}.execute();
	}

	class AccessTokenTask extends AsyncTask<String, Void, AccessToken> {

		@Override
		protected AccessToken doInBackground(String... params) {
			try {
				// params[0] is the verifier taken from the callback URL; it is null when the query
				// lacks that parameter.
				return twitter.getOAuthAccessToken(requestToken, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(AccessToken accessToken) {
			if (accessToken != null) {
				// commit writes synchronously, so the pair is stored before the activity finishes.
				getSharedPreferences(AppConstant.SHARED_PREF_NAME, MODE_PRIVATE).edit()
						.putString(AppConstant.SHARED_PREF_KEY_TOKEN, accessToken.getToken())
						.putString(AppConstant.SHARED_PREF_KEY_SECRET, accessToken.getTokenSecret())
						.commit();
			}
			// Finishes in both cases, so a failed exchange returns to the previous screen with no
			// token stored.
			finish();
		}
	}
}
