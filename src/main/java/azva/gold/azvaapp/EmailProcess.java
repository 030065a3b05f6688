/*
 * Requests a password reset mail for one address on a background thread and reports the server's
 * answer with a toast. The constructor casts the context to forgotPass, which then hosts the
 * progress dialog and the toasts. The dialog shown in onPreExecute is dismissed in onPostExecute.
 * onPostExecute receives the "Forget_PWD" value from the reply's "Main" object. It receives null
 * when there was no reply or when an IllegalStateException, IOException or JSONException was
 * caught.
 */
package azva.gold.azvaapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailProcess extends AsyncTask<String, Void, String>{
	
	public static final String TABLE_USER = "user";
	public static final String USER_FNAME = "firstName";
	public static final String USER_LNAME = "lastName";
	public static final String USER_EMAIL = "email";
	public static final String USER_PASSWORD = "password";
	public static final String USER_ADDDATE = "addedDate";
    private ProgressDialog pDialog;
    private forgotPass sc;
    String[] ars;
    private String re;
	public EmailProcess(Context con)
	{
		sc=(forgotPass)con;
	}
	
	/**
	 * Only params[0] is sent, under the key "email"; at least one param is required.
	 */
	protected String doInBackground(String... params) {
		try {	
				ars = params;
                ArrayList<NameValuePair> ar = new ArrayList<NameValuePair>();
                ar.add(new BasicNameValuePair("email", params[0]));
                JSONObject json = Utilities.createJSONOject("http://www.goldshop.example/mobile/ForgotPassword.php",ar);
                // no response from the server
                if(json==null){
                	// re is still null here, so the toast shown is "Try again".
                	return re;
                }
                JSONObject jobj=json.getJSONObject("Main");
                 re=jobj.getString("Forget_PWD");
                 return re;
      
		}
		catch (IllegalStateException  e) {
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
		 pDialog.dismiss();
		 Log.v("value of status", ""+result);	
		 // "true", "E" and "N" each select their own message. Everything else, null included,
		 // falls to "Try again".
		 if("true".equals(result)){
          		Toast.makeText(sc, "Please check your mail", Toast.LENGTH_SHORT).show();
          	}
          	else if("E".equals(result)){
          		Toast.makeText(sc, "Email Aready Linked With Other User!!", Toast.LENGTH_SHORT).show();
          	}
          	else if("N".equals(result)){
          		Toast.makeText(sc, "Data Not Inserted", Toast.LENGTH_SHORT).show();
          	}
          	else{
          		Toast.makeText(sc, "Try again ", Toast.LENGTH_SHORT).show();
          	}
		
	}

	protected void onPreExecute() {
		 super.onPreExecute();
         pDialog = new ProgressDialog(sc);
         pDialog.setTitle("Registring");
         pDialog.setMessage("Please Wait...");
         pDialog.show();
	}

}
