/*
 * Pulls a product and category delta from the server in the background and applies it to the local
 * database. doInBackground posts the last update time; updateData then rewrites existing category
 * and product rows by id, and newData inserts new rows from the same response. newData also stores
 * the server's "LastDatabaseUpdate" in lastupdate. The result string re is set only after both
 * passes finish, so onPostExecute records lastupdate in "timeupdates" only when the request, both
 * passes and the read of "Main" all succeeded.
 */
package azva.gold.azvaapp;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProducts extends AsyncTask<String, Void, String> {

	/**
	 * Created with each task instance; every update and insert below goes through this manager.
	 */
	DataBaseManager dataBase=new DataBaseManager();
	File folder = new File(
			Environment.getExternalStorageDirectory() + "/Lumoraandroidapp");
	int it=0;
	File file;
	String[] ars;
	/**
	 * Stays null unless the whole sync succeeds; onPostExecute uses null as the failure signal.
	 */
	private String re;
	/**
	 * Filled on the background thread by newData and read later on the UI thread in onPostExecute.
	 */
	private String lastupdate;


	/**
	 * Table and column names for categories, shared by the update and insert passes so both write
	 * the same columns.
	 */
	public static final String TABLE_PRODUCT_CAT="productCategories";
	public static final String PRO_CAT_ID="id";
	public static final String PRO_CAT_TITLE="title";
	public static final String PRO_CAT_ADDEDDATE="addedDate";
	public static final String PRO_CAT_UPDATEDDATE="updateDate";
	public static final String PRO_CAT_STATUS="status";

	public UpdateProducts(Context con) {


	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();



	}

	@Override
	protected String doInBackground(String... params) {
		try{
			// params[0] must be present: it is sent as "lastUpdateTime", and a call without
			// arguments throws ArrayIndexOutOfBoundsException, which none of the catches below
			// handle.
			this.ars=params;
			ArrayList<NameValuePair> ar = new ArrayList<NameValuePair>();



			ar.add(new BasicNameValuePair("lastUpdateTime", params[0]));
			JSONObject json;
			
			  
			json=Utilities.createJSONOject("https://www.shop-sync.example/mobile/DeltaSyncProduct.php",ar);		

			// no response from the server
			if(json==null)
			{
				return re;
			}

			// Updates run before inserts; a JSONException in either pass skips everything after it
			// and leaves re null, so no new update time is recorded.
			updateData(json);
			newData(json);
			re =json.getString("Main");


		   
		}catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e) {

			e.printStackTrace();
		}


		return re;

	}



	/**
	 * Reads Main.UPDATE, whose Product and Category arrays must both exist or the method throws
	 * before writing anything. Each category is matched on its numeric id and gets its title,
	 * dates and status rewritten; products are then matched the same way.
	 */
	private void updateData(JSONObject json) throws JSONException {
		 JSONObject updatedata=json.getJSONObject("Main");
		 JSONObject newre=updatedata.getJSONObject("UPDATE");
		 JSONArray  upprod=newre.getJSONArray("Product");
		 JSONArray  upcate=newre.getJSONArray("Category");
		
			 for(int j=0;j<upcate.length();j++)
			 {
				 JSONObject jobjcat=upcate.getJSONObject(j);
				 String idcat=jobjcat.getString("id");
				 String updateDatecat=jobjcat.getString("updateDate");
				 String titlecat=jobjcat.getString("title"); 
				 String adddate=jobjcat.getString("addedDate");
				 String statuscat=jobjcat.getString("status");
					
					ContentValues values=new ContentValues();
				     values.put(PRO_CAT_TITLE,titlecat );
				     values.put(PRO_CAT_ADDEDDATE,adddate );
				     values.put(PRO_CAT_UPDATEDDATE,updateDatecat);
				     values.put(PRO_CAT_STATUS,statuscat);
				     // parseInt throws NumberFormatException on a non-numeric id, and that
				     // exception is not among those doInBackground catches.
				     dataBase.update(TABLE_PRODUCT_CAT,values,PRO_CAT_ID+" ="+Integer.parseInt(idcat));
				     
				 
				 
			 }
			 
		 for(int i=0;i<upprod.length();i++)
		 {
			JSONObject jobj=upprod.getJSONObject(i);
			String id=jobj.getString("id");
			String updateDate=jobj.getString("updateDate");
			String title=jobj.getString("title");
			String description=jobj.getString("description");
			String status=jobj.getString("status");
			String imagepath=jobj.getString("image");
			String p_code=jobj.getString("p_code");
			String price=jobj.getString("price");
			String addedDate=jobj.getString("addedDate");
			
			// Both directory keys are read from Main once per product, so a missing key aborts the
			// pass with a JSONException.
			String filepath =updatedata.getString("ImageProductDir_iphone");
			String filepathpad =updatedata.getString("ImageCategoryDir_ipad");
			
			ContentValues value=new ContentValues();
			
			value.put("title",title);
			value.put("description",description);
			value.put("p_code",p_code);
			value.put("price",price);
			
			// Large layouts (rawWidth above 800) take the directory from the
			// "ImageCategoryDir_ipad" key. Smaller ones take the iPhone product directory. Either
			// way the product's image name is appended, for example "dir/" + "a.png".
			if(MainProduct.rawWidth>800)
			{
				value.put("image",filepathpad+imagepath );
			}else
			{
				value.put("image",filepath+imagepath );
			}
			value.put("addedDate",addedDate);
			value.put("updateDate",updateDate);
			value.put("status",status);
			// Every synced product has its wish flag set to "0", in updates here and in inserts in
			// newData alike.
			value.put("wish","0");
			// Only rows whose id already exists are changed here; newData is the pass that adds
			// rows.
			dataBase.update("productDetails", value,"id =" +Integer.parseInt(id));
			
		 }
	}

	/**
	 * Mirrors updateData over Main.New, but inserts full rows, with id and, for products,
	 * prod_cat_id, instead of matching on id. Categories are inserted before products.
	 */
	private void newData(JSONObject json) throws JSONException {
		JSONObject newrec=json.getJSONObject("Main");
		 JSONObject newrecord=newrec.getJSONObject("New");
		 JSONArray  prod=newrecord.getJSONArray("Product");
		 JSONArray  cate=newrecord.getJSONArray("Category");
		
			 for(int j=0;j<cate.length();j++)
			 {
				 JSONObject jobjcat=cate.getJSONObject(j);
				 String idcat=jobjcat.getString("id");
				 String updateDatecat=jobjcat.getString("updateDate");
				 String titlecat=jobjcat.getString("title"); 
				 String adddate=jobjcat.getString("addedDate");
				 String statuscat=jobjcat.getString("status");
					
				     ContentValues values=new ContentValues();
				     values.put(PRO_CAT_ID,idcat );
				     values.put(PRO_CAT_TITLE,titlecat );
				     values.put(PRO_CAT_ADDEDDATE,adddate );
				     values.put(PRO_CAT_UPDATEDDATE,updateDatecat);
				     values.put(PRO_CAT_STATUS,statuscat);
				     dataBase.insert(TABLE_PRODUCT_CAT, values);
				     
				 
				 
			 }
			 
			 // Sets the field that onPostExecute stores once the sync has succeeded.
			 lastupdate = newrec.getString("LastDatabaseUpdate");
	
		 for(int i=0;i<prod.length();i++)
		 {
			JSONObject jobj=prod.getJSONObject(i);
			String id=jobj.getString("id");
			String updateDate=jobj.getString("updateDate");
			String title=jobj.getString("title");
			String description=jobj.getString("description");
			String status=jobj.getString("status");
			String imagepath=jobj.getString("image");
			String prod_cat_id=jobj.getString("prod_cat_id");
			String p_code=jobj.getString("p_code");
			String price=jobj.getString("price");
			String addedDate=jobj.getString("addedDate");
			
			String filepath =newrec.getString("ImageProductDir_iphone");
			String filepathpad =newrec.getString("ImageCategoryDir_ipad");
			
			ContentValues value=new ContentValues();
			value.put("id",id);
			value.put("prod_cat_id",prod_cat_id);
			value.put("title",title);
			value.put("description",description);
			value.put("p_code",p_code);
			value.put("price",price);
			
			// Same image directory choice as in updateData: a width of 801 or more takes the
			// "ImageCategoryDir_ipad" key.
			if(MainProduct.rawWidth>800)
			{
				value.put("image",filepathpad+imagepath );
			}else
			{
				value.put("image",filepath+imagepath );
			}
			value.put("addedDate",addedDate);
			value.put("updateDate",updateDate);
			value.put("status",status);
			value.put("wish","0");
			dataBase.insert("productDetails", value);
			
		 }
	}

	/**
	 * Runs on the UI thread after every outcome and, when the whole sync succeeded, inserts the
	 * field lastupdate.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if(result!=null){
			ContentValues values=new ContentValues();
			values.put("updatetime",lastupdate);
			dataBase.insert("timeupdates",values);
		}
		

	}


}
