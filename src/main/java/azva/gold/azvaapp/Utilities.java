/*
 * Network and formatting helpers. createJSONOject posts form fields to a URL and hands the
 * response body to getJSONObject, which reads it as text and parses it; most failures end in a
 * null result instead of an exception, so callers must check for null. The other methods stand
 * alone: a connectivity check and two date and time converters that return their input unchanged
 * when it cannot be parsed.
 */
package azva.gold.azvaapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class Utilities {
	
  // Builds a new client for each call; the POST body is the list ar, form-encoded.
  public static JSONObject createJSONOject(String url,ArrayList<NameValuePair> ar) throws IllegalStateException, IOException
  {
	  JSONObject jobject = null;
	  HttpClient client = new DefaultHttpClient(); 
	  HttpPost httppost = new HttpPost(url);  
     
	  try { 
		  httppost.setEntity(new UrlEncodedFormEntity(ar));
	  } catch (UnsupportedEncodingException e) {
		  // If encoding fails the request is still sent, just without a body.
		  e.printStackTrace(); 
	  } 
	  try { 
		  HttpResponse response = client.execute(httppost); 
		  // A response with no entity or no content stream leaves jobject null.
		  if(response!=null){
			  HttpEntity he=response.getEntity();
			  if(he!=null)
			  {
				  InputStream is = he.getContent();
				  if(is!=null)
				  {
					  jobject=getJSONObject(is);
				  }
			  }
		  } 

	  } catch (ClientProtocolException e) 
	  { e.printStackTrace(); 
	  } catch (IOException e) 
	  { e.printStackTrace(); 
	  } catch (Exception e) 
	  { e.printStackTrace();
	  }
	  // Every exception from sending or reading is logged and swallowed, so despite the throws
	  // clause the caller normally gets null on failure.
	  return jobject;
	  
  }
  
  // Returns true once any network whose type name is WIFI or MOBILE reports connected; other
  // network types are not counted.
  public static boolean haveInternetConnection(Context con) {
	   boolean haveConnectedWifi = false; 
	   boolean haveConnectedMobile = false;
	   ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
	   
	   NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	   for (NetworkInfo ni : netInfo) { 
	   if (ni.getTypeName().equalsIgnoreCase("WIFI")) 
	   if (ni.isConnected()) 
	   haveConnectedWifi = true;
	   if (ni.getTypeName().equalsIgnoreCase("MOBILE")) 
	   if (ni.isConnected()) 
	   haveConnectedMobile = true; 
	   // Stops at the first connected network, since either kind is enough.
	   if( haveConnectedWifi || haveConnectedMobile )
	   {
		   break;
	   }
	   
	   } 
	   return haveConnectedWifi || haveConnectedMobile; 
	    }
  
	
	// Turns a 24-hour "HH:mm" string into 12-hour form with an uppercase marker, for example
	// "13:05" becomes "1:05 PM" in an English locale; input that fails to parse is returned as
	// given.
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
		public static String convert24to12(String time)
		{
			
			Date date1 = null;
			DateFormat f2 = null;
			try {
				
				final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
		        date1 = sdf.parse(time);
		        f2 = new SimpleDateFormat("h:mm a"); 
			} catch (final ParseException e) {
				e.printStackTrace();
				return time;
			}
			
	        return (f2.format(date1).toUpperCase());
			
		}

		// Parses the date with the first pattern and formats it with the second; on ParseException
		// the input string is returned unchanged.
		@SuppressLint("DefaultLocale")
		public static String convertDateFormate(String date)
		{
			
			Date date1 = null;
			DateFormat f2 = null;
			
			try {
				
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");
		        date1 = sdf.parse(date);
		        f2 = new SimpleDateFormat("dd-mm-yyyy");
				
			} catch (final ParseException e) {
				e.printStackTrace();
				return date;
			}
	        
	        return f2.format(date1).toUpperCase();
	        
		}
		
		 // Reads the whole stream as ISO-8859-1 text, a line at a time with a newline appended
		 // after each, and closes the stream in finally whatever happens. A body that does not
		 // parse as a JSON object is logged and yields null.
		 public static JSONObject getJSONObject(InputStream is) {
				String result = null;
				JSONObject jobject = null;
				try {
					
					BufferedReader reader = new BufferedReader(new InputStreamReader(
							is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					result = sb.toString();
				} catch (Exception e) {
					Log.e("log_tag", "Error converting result " + e.toString());
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					jobject = new JSONObject(result);
				} catch (JSONException e) {
					Log.e("Utility Class", "Error parsing data " + e.toString());
				}
				return jobject;
		    }




}
