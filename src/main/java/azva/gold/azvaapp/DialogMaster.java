/*
 * Menu activity that lists product categories from the local database under fixed group headings
 * in an expandable list, and wires up the header buttons. It reads the screen's raw width by
 * reflection. That width both fixes the orientation and chooses which wish list screen opens.
 * Login state comes from the "username" entry in the "MyPrefs" preferences: when the entry is
 * absent, the lookup returns the preferences name itself, which the click handlers test to tell a
 * guest from a signed-in user. loadData must run after nameList is filled, because it builds the
 * first group's children from that list.
 */
package azva.gold.azvaapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class DialogMaster extends Activity {

	private ExpandableListView expandableList;

	private ArrayList<String> groups;
	private ArrayList<ArrayList<ArrayList<String>>> childs;
	public static final String PRODUCT_CAT = "productCategories";
	public static final String CATEGORY_ID = "id";
	public static final String NAME = "title";
	private DataBaseManager dataBase;
	ArrayList<String> nameList;
	private ImageButton btnWishList;
	private ImageButton logout;
	SharedPreferences mPrefs;
	SharedPreferences.Editor editor;
	String PREFS = "MyPrefs";
	String nameuser;
	private View btnLoginicon1;
	
int rawHeight, rawWidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = getWindowManager().getDefaultDisplay();
		try {
			// Display.getRawHeight and getRawWidth are looked up by reflection. If the lookup or
			// the call fails, the exception is printed and both fields stay 0, so the width test
			// below picks portrait.
			Method mGetRawH = Display.class.getMethod("getRawHeight");
			Method mGetRawW = Display.class.getMethod("getRawWidth");

			rawWidth = (Integer) mGetRawW.invoke(display);
			rawHeight = (Integer) mGetRawH.invoke(display);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: a raw width of 720 gives portrait and the wishList screen; 1280 gives landscape
		// and wishListTab.
		if(rawWidth<800){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.main);
		dataBase = new DataBaseManager();
		nameList = new ArrayList<String>();
		Cursor cr =dataBase.select("select * from " + PRODUCT_CAT);
		Log.v("total count",""+cr.getCount());
		nameList.clear();
		if (cr != null) {
			while (cr.moveToNext()) {
				String categoryId = cr.getString(cr.getColumnIndex(CATEGORY_ID));
				String title = cr.getString(cr.getColumnIndex(NAME));
				// Each row becomes "id#title", so id 3 with title Rings is stored as "3#Rings",
				// kept in cursor order.
				nameList.add(categoryId+"#"+title);
			}
			cr.close();
		}
		else{
			// Returning here skips the preferences, list adapter and all button listeners, leaving
			// only the inflated layout.
			return;
		}
		
		mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		editor = mPrefs.edit();
		nameuser = mPrefs.getString("username", PREFS);
		loadData();
		
		expandableList = (ExpandableListView) findViewById(R.id.lstExpList);
		expandableList.setDividerHeight(0);	
		expandableList.setAdapter(new expandableAdapter(this, groups, childs, rawWidth, nameList, new PopupWindow(this)));
		btnWishList=(ImageButton) findViewById(R.id.btnWishList);
         btnWishList.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// "MyPrefs" equals the default passed to getString above, so this is true only
				// when no username has been stored.
				if(nameuser.equals("MyPrefs")){
					// The wish list path sets token to 1 before opening LoginProcess, while the
					// login icon and logout paths set it to 0.
					LoginProcess.token=1;
					Intent loginintent=new Intent (DialogMaster.this,LoginProcess.class);
					startActivity(loginintent);
					
				}
				else{	
			
					Intent intent;
					if(rawWidth>=800){
						intent = new Intent(DialogMaster.this,
								wishListTab.class);
					}
					else{
						intent = new Intent(DialogMaster.this,
								wishList.class);
					}
					
					startActivity(intent);
				}

			}
		});
         
         logout=(ImageButton)findViewById(R.id.btnLoginicon);
         btnLoginicon1=findViewById(R.id.btnLoginicon1);
         // A guest sees only btnLoginicon1. A signed-in user sees the btnLoginicon button instead,
         // although its click listener is attached in both cases.
         if(nameuser.equals("MyPrefs")){
         btnLoginicon1.setVisibility(View.VISIBLE);
         btnLoginicon1.setBackgroundResource(R.drawable.login_icon_text2);
         btnLoginicon1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 LoginProcess.token=0;
				 btnLoginicon1.setBackgroundResource(R.drawable.login_icon_text2_hover);
					Intent loginintent=new Intent (DialogMaster.this,LoginProcess.class);
					startActivity(loginintent);	
				
			}
		});
         
         }
         else{
        	 logout.setVisibility(View.VISIBLE);
         }
         logout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
				// This rereads the preference with a null default, unlike onCreate. A stored name
				// opens changePass, and an absent one opens the login screen.
				String data=mPrefs.getString("username", null);
				Log.e("editor", ""+data);
				if(data!=null){
					Intent intentlog=new Intent (DialogMaster.this,changePass.class);
					startActivity(intentlog);
					
				}
				else{
					LoginProcess.token=0;
					
				Intent logout = new Intent(getApplicationContext(),LoginProcess.class);
	    		startActivity(logout);
	    		
				}
			}
		});		
		ImageButton cancel = (ImageButton)findViewById(R.id.cancel);		
		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 finish();
			}
		});
		ImageButton down = (ImageButton)findViewById(R.id.down);		
		down.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 finish();
			}
		});
		



	}

	/**
	 * Builds five group titles and a parallel child list. Group 0 gets one single-string child per
	 * nameList entry, and groups 1 to 4 get empty lists so that child indexes line up with group
	 * indexes.
	 */
	private void loadData() {
		groups = new ArrayList<String>();
		childs = new ArrayList<ArrayList<ArrayList<String>>>();

		groups.add("Collection");
		groups.add("Azva Brides");
		groups.add("Store Locator");
		groups.add("About Azva");
		groups.add("Contact Us");
		
		childs.add(new ArrayList<ArrayList<String>>());
			
		for (int i = 0; i < nameList.size(); i++) {
			
			childs.get(0).add(new ArrayList<String>());
			childs.get(0).get(i).add(nameList.get(i));
		}
			childs.add(new ArrayList<ArrayList<String>>());
			childs.add(new ArrayList<ArrayList<String>>());
			childs.add(new ArrayList<ArrayList<String>>());
			childs.add(new ArrayList<ArrayList<String>>());

	}
}
