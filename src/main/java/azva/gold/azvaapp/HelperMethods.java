/*
 * Builds a twitter4j client from the app's consumer key and secret plus the access token pair kept
 * in shared preferences. It then posts the message with the image file attached on an AsyncTask
 * thread. The result reaches the caller through TwitterCallback on the UI thread: true once
 * updateStatus returns, false on any exception.
 */
package azva.gold.azvaapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Posts to Twitter with the token that LoginActivity stored.
 */
public class HelperMethods {

	/**
	 * Called from onPostExecute, so it runs on the UI thread.
	 */
	public interface TwitterCallback {
		void onFinished(Boolean response);
	}

	public static void postToTwitterWithImage(Context context, Activity callingActivity,
			final String imagePath, final String message, final TwitterCallback postResponse) {
		SharedPreferences prefs = context.getSharedPreferences(AppConstant.SHARED_PREF_NAME,
				Context.MODE_PRIVATE);
		// The token pair is read once per call, so a login that finishes after this point is not
		// used by this post.
		final Twitter twitter = new TwitterFactory(new ConfigurationBuilder()
				.setOAuthConsumerKey(context.getString(R.string.twitter_consumer_key))
				.setOAuthConsumerSecret(context.getString(R.string.twitter_consumer_secret))
				.setOAuthAccessToken(prefs.getString(AppConstant.SHARED_PREF_KEY_TOKEN, null))
				.setOAuthAccessTokenSecret(prefs.getString(AppConstant.SHARED_PREF_KEY_SECRET, null))
				.build()).getInstance();
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				// Any exception from building or sending the status falls to the catch and yields
				// false.
				try {
					StatusUpdate status = new StatusUpdate(message);
					status.setMedia(new File(imagePath));
					twitter.updateStatus(status);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// Runs on the UI thread, so the callback may update views.
				postResponse.onFinished(result);
			}
		}.execute();
	}
}
