/*
 * Pulls store-location changes since a given time and applies them to the local storeLocation
 * table. doInBackground posts params[0] as "lastUpdate" and reads the response's
 * Main.storeLocation object. updateData rewrites existing rows from its Update array by id, then
 * newData inserts its New array and stores Main.LastDatabaseUpdate in timeupdates. Because the
 * timestamp is written last, a JSONException in either method ends the run before it is recorded,
 * though rows already written remain. The constructor requires a MainProduct context.
 */
package azva.gold.azvaapp;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class upDateLocation extends AsyncTask<String, Void, String> {

	private ProgressDialog pDialog;
	private MainProduct sc;
	String[] ars;
	private String re;
	/**
	 * A single manager per task, used by both updateData and newData.
	 */
	DataBaseManager dataBase = new DataBaseManager();

	public upDateLocation(Context con) {
		// Throws ClassCastException if the context is not a MainProduct.
		this.sc =(MainProduct) con;
	}

	@Override
	protected String doInBackground(String... params) {
		try {

			ars = params;

			ArrayList<NameValuePair> ar = new ArrayList<NameValuePair>();
			// At least one argument is required, since params[0] is read here; it holds the time
			// of the last sync.
			ar.add(new BasicNameValuePair("lastUpdate", params[0]));

			JSONObject json = Utilities
					.createJSONOject(
							"http://store-sync.example/mobile/DeltaSyncStore.php",
							ar);
			// no response from the server
			if (json == null) {
				// re is never assigned in this class, so a missing response returns null, while
				// every other path ends in "true".
				return re;
			}
			updateData(json);
			newData(json);

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Caught exceptions are only logged and also reach this return, so "true" does not show
		// that any rows were written.
		return "true";
	}

	/**
	 * Every Update entry must carry all thirteen keys. A missing key throws JSONException,
	 * stopping the loop with earlier entries already saved.
	 */
	private void updateData(JSONObject json) throws JSONException {
		JSONObject updatedata = json.getJSONObject("Main");

		JSONObject storeLocation = updatedata.getJSONObject("storeLocation");
		JSONArray stores = storeLocation.getJSONArray("Update");

		for (int j = 0; j < stores.length(); j++) {

			JSONObject jobjstore = stores.getJSONObject(j);

			int id = jobjstore.getInt("id");
			String title = jobjstore.getString("title");
			String address1 = jobjstore.getString("address1");
			String address2 = jobjstore.getString("address2");
			String address3 = jobjstore.getString("address3");
			String zip = jobjstore.getString("zip");
			String city = jobjstore.getString("city");
			String state = jobjstore.getString("state");
			String country = jobjstore.getString("country");
			String phone = jobjstore.getString("phone");
			String email = jobjstore.getString("email");
			String longi = jobjstore.getString("longi");
			String lati = jobjstore.getString("lat");
			ContentValues value = new ContentValues();
			value.put("id", id);
			value.put("title", title);
			value.put("address1", address1);
			value.put("address2", address2);
			value.put("address3", address3);
			value.put("zip", zip);
			// Lowercase JSON keys are stored under capitalised column names: City, State, Country,
			// Phone and Email.
			value.put("City", city);
			value.put("State", state);
			value.put("Country", country);
			value.put("Phone", phone);
			value.put("Email", email);
			value.put("lat", lati);
			value.put("longi", longi);
			// The where clause is built from the integer id; for example, id 7 gives " id =7".
			dataBase.update("storeLocation", value, " id =" + id);

		}

	}

	/**
	 * Inserts each New entry with its id read as a string, and does no check for an existing row
	 * with the same id.
	 */
	public void newData(JSONObject json) throws JSONException {

		JSONObject updatedata = json.getJSONObject("Main");
		JSONObject storeLocation = updatedata.getJSONObject("storeLocation");
		JSONArray stores = storeLocation.getJSONArray("New");

		for (int j = 0; j < stores.length(); j++) {

			JSONObject jobjstore = stores.getJSONObject(j);

			String id = jobjstore.getString("id");
			String title = jobjstore.getString("title");
			String address1 = jobjstore.getString("address1");
			String address2 = jobjstore.getString("address2");
			String address3 = jobjstore.getString("address3");
			String zip = jobjstore.getString("zip");
			String city = jobjstore.getString("city");
			String state = jobjstore.getString("state");
			String country = jobjstore.getString("country");
			String phone = jobjstore.getString("phone");
			String email = jobjstore.getString("email");
			String longi = jobjstore.getString("longi");
			String lati = jobjstore.getString("lat");
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("title", title);
			values.put("address1", address1);
			values.put("address2", address2);
			values.put("address3", address3);
			values.put("zip", zip);
			values.put("City", city);
			values.put("State", state);
			values.put("Country", country);
			values.put("Phone", phone);
			values.put("Email", email);
			values.put("lat", lati);
			values.put("longi", longi);
			dataBase.insert("storeLocation", values);

		}
		// The sync time is added as a new timeupdates row, and only after every New entry has been
		// inserted.
		String lastupdate = updatedata.getString("LastDatabaseUpdate");
		ContentValues values = new ContentValues();
		values.put("updatetime", lastupdate);
		dataBase.insert("timeupdates", values);

	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

}
