/*
 * Sends a password change request on a background thread and, when the server reports success,
 * opens the LoginProcess screen. The context passed in must be a changePass activity, because the
 * constructor casts it. The progress dialog created in onPreExecute is dismissed in onPostExecute.
 * That method branches on the "Change_PWD" string read from the reply's "Main" object. A null
 * result, from no reply or from a caught exception, shows "Try again".
 */
package azva.gold.azvaapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeProcess extends AsyncTask<String, Void, String>{
	private ProgressDialog pDialog;
    private changePass sc;
    String[] ars;
    private String re;
	public ChangeProcess(Context con)
	{
		sc=(changePass)con;
	}

	/**
	 * Needs three params in the order current password, new password, email; they are sent as
	 * "password", "newpwd" and "email".
	 */
	protected String doInBackground(String... params) {
		try {			
                ArrayList<NameValuePair> ar = new ArrayList<NameValuePair>();
                ar.add(new BasicNameValuePair("password", params[0]));
                ar.add(new BasicNameValuePair("newpwd", params[1]));
                ar.add(new BasicNameValuePair("email", params[2]));
                JSONObject json = Utilities.createJSONOject("https://www.goldshop.example/mobile/ChangePassword.php",ar);
                // no response from the server
                if(json==null){
                	return re;
                }
                JSONObject jobj=json.getJSONObject("Main");
                 re=jobj.getString("Change_PWD");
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
		 if("true".equals(result)){
         		Toast.makeText(sc, "Password Updated ", Toast.LENGTH_SHORT).show();	
         		// The changePass activity is not finished here, so it stays beneath the login
         		// screen on the back stack.
         		Intent i =new Intent(sc,LoginProcess.class);
         		sc.startActivity(i);
         	}
         	else if("E".equals(result)){
         		Toast.makeText(sc, "password does not match!", Toast.LENGTH_SHORT).show();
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
