/*
 * Only onComplete is handled. A reply that is not JSON, or has no id field, raises JSONException,
 * and the stack trace is printed in place of the log line.
 */
package azva.gold.azvaapp;

import android.util.Log;

import com.facebook.android.AsyncFacebookRunner.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the id of a photo posted to Facebook.
 */
public class SampleUploadListener implements RequestListener {

	@Override
	public void onComplete(String response, Object state) {
		try {
			Log.d("Facebook", "Photo posted, id " + new JSONObject(response).getString("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
