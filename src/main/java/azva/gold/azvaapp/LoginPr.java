/*
 * Authenticates an email and password against a remote script on a background thread. On success
 * it records the user's first name and opens MainProduct. doInBackground keeps the reply's "Main"
 * object in location so that onPostExecute can later read the "User" array from it. The two
 * methods share that field and the returned "Authentication" string. The context must be a
 * LoginProcess activity. The "username" it stores in "MyPrefs" is what DialogMaster reads to
 * decide whether a user is signed in.
 */
package azva.gold.azvaapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPr extends AsyncTask<String, Void, String> {

	private ProgressDialog pDialog;
	private LoginProcess sc;
	public String re = null;
	SharedPreferences mPrefs;
	String username;
	String PREFS = "MyPrefs";
	private JSONObject location;

	public LoginPr(Context con) {
		sc = (LoginProcess) con;
	}

	/**
	 * Needs two params in the order email, password.
	 */
	protected String doInBackground(String... params) {
		try {

			ArrayList<NameValuePair> ar = new ArrayList<NameValuePair>();
			ar.add(new BasicNameValuePair("email", params[0]));
			ar.add(new BasicNameValuePair("password", params[1]));
			JSONObject json = Utilities.createJSONOject(
					"https://www.goldshop.example/mobile/AuthenticateUser.php", ar);
			// no response from the server
			if (json == null) {
				// location stays unset on this path, but onPostExecute reads it only after a
				// "true" result, which this path cannot produce.
				return re;
			}
			location = json.getJSONObject("Main");
			re = location.getString("Authentication");
			return re;

		}

		catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return re;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (pDialog.isShowing()) {
			pDialog.dismiss();
		}
		if ("true".equals(result)) {
			Toast.makeText(sc, "Login Successfull ", Toast.LENGTH_SHORT).show();

			Intent i = new Intent(sc, MainProduct.class);

			JSONArray upprod = null;
			try {
				// The first name comes from element 0 of the "User" array inside the saved Main
				// object.
				upprod = location.getJSONArray("User");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONObject jobjcat = null;
			try {
				jobjcat = upprod.getJSONObject(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				username = jobjcat.getString("firstName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			i.putExtra("username", username);
			mPrefs = sc.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			// commit writes the preference synchronously before MainProduct starts, so later
			// screens reading "username" see the new name.
			mPrefs.edit().putString("username", username).commit();
			sc.startActivity(i);

		} else if ("E".equals(result)) {
			Toast.makeText(sc, "Email Aready Linked With Other User!!",
					Toast.LENGTH_SHORT).show();
		} else if ("false".equals(result)) {
			Toast.makeText(sc, "Plese Enter Valid User Id and password!! ",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(sc, "Try again ", Toast.LENGTH_SHORT).show();
		}

	}

	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(sc);
		pDialog.setTitle("Login");
		pDialog.setMessage("Please Wait...");
		pDialog.show();
	}

}
