/*
 * Shows the About screen: styled text, a bundled video started from a button, login or account
 * buttons chosen by whether a username is saved, and a menu popup listing product categories. The
 * raw display width read in onCreate picks the orientation and which wish list screen opens.
 * Pressing the menu button reads all rows of productCategories into nameList; showDialog then
 * builds the popup, calls loadData to turn nameList into the expandable list's groups and
 * children, and rebinds the account buttons to the popup's copies.
 */
package azva.gold.azvaapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.reflect.Method;
import java.util.ArrayList;

	/**
	 * The onClick of this class handles only the menu id; the other buttons get their own
	 * anonymous listeners.
	 */
	public class aboutUs extends Activity implements OnClickListener{

	ImageButton btnLoginicon,menu,btnWishList;
	DataBaseManager dataBase;
	FrameLayout frame;
	ImageButton vp;
	
	/**
	 * Raw pixel size of the display; both stay 0 if the reflective lookup fails.
	 */
	int rawHeight;
	int rawWidth;
	private MediaController mediaController;
	Typeface font;
	VideoView video;
	boolean isPlaying = false;
	ArrayList<String> nameList;
	private PopupWindow mpopup;
	Typeface font1 = null;
	/**
	 * Name of the preferences file, and also the default returned for "username", so a username
	 * equal to "MyPrefs" is treated as not logged in.
	 */
	String PREFS = "MyPrefs";

	boolean play = true;
	boolean pause = false;
	ImageButton btnLoginicon1,logout;
	String nameuser;
	SharedPreferences mPrefs;
    SharedPreferences.Editor editor;
    public static final String PRODUCT_CAT="productCategories";
	public static final String CATEGORY_ID="id";
	public static final String NAME="title";


	/**
	 * Built together by loadData: one heading per entry in groups and, at the same index in
	 * childs, that heading's rows, each row a list of strings.
	 */
	private ArrayList<String> groups;
	private ArrayList<ArrayList<ArrayList<String>>> childs;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		Display display = getWindowManager().getDefaultDisplay();
		try {
			// getRawHeight and getRawWidth are looked up by reflection; on any exception the sizes
			// stay 0 and the screen takes the portrait branch below.
			Method mGetRawH = Display.class.getMethod("getRawHeight");
			Method mGetRawW = Display.class.getMethod("getRawWidth");

			rawWidth = (Integer) mGetRawW.invoke(display);
			rawHeight = (Integer) mGetRawH.invoke(display);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Below 800 pixels wide locks portrait, otherwise landscape; a width of exactly 800 counts
		// as landscape.
		if(rawWidth<800)
		{
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
		}else
		{
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		setContentView(R.layout.aboutus);
		TextView tv = (TextView) findViewById(R.id.txtAboutUs);

		// font is null on first creation, so the typeface is loaded from assets; a failed load
		// leaves the text view with the default typeface.
		if (font == null) {
			try {
				font = Typeface.createFromAsset(getAssets(), "Cochin_LT_Bold.ttf");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		tv.setTypeface(font);

		mediaController = new MediaController(this);
		frame=(FrameLayout)findViewById(R.id.placeholder);
		mPrefs = getSharedPreferences(PREFS,MODE_PRIVATE);

		editor = mPrefs.edit();
		nameuser=mPrefs.getString("username",PREFS);
		btnWishList=(ImageButton)findViewById(R.id.btnWishList);
		btnWishList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(nameuser.equals("MyPrefs"))
				{
					// The wish list path sets token to 1 before opening LoginProcess, while the
					// login button below sets 0.
					LoginProcess.token=1;
					Intent wishlist=new Intent(aboutUs.this,LoginProcess.class);
					startActivity(wishlist);
				}
				else {
					Intent intent;
					// A width of 800 counts as a tablet here, as in the orientation check above.
					if(rawWidth>=800) {

						intent = new Intent(aboutUs.this, wishListTab.class);
					}else
					{
						intent = new Intent(aboutUs.this,wishList.class);
					}
					startActivity(intent);
				}

			}
		});


		vp=(ImageButton)findViewById(R.id.btnplaypo);
		vp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				frame.setVisibility(View.GONE);
				VideoView videoView = (VideoView)findViewById(R.id.videoView1);
				videoView.setVisibility(View.VISIBLE);
				
				// Plays the raw resource from this package; the placeholder frame is hidden and
				// the play button made invisible so only the video shows.
				Uri uri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.aboutazva);
				videoView.setVideoURI(uri);
				
 				videoView.setMediaController(mediaController);
 				videoView.requestFocus();
 				videoView.start();
 				
 				vp.setVisibility(View.INVISIBLE);
			}
		});
		
		logout=(ImageButton)findViewById(R.id.btnLoginicon);
		btnLoginicon1=(ImageButton)findViewById(R.id.btnLoginicon1);
		// Without a saved username only the login button is made visible; with one, the logout
		// button is.
		if(nameuser.equals("MyPrefs"))
		{
			btnLoginicon1.setVisibility(View.VISIBLE);
			btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
			btnLoginicon1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					LoginProcess.token=0;
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
					Intent loginintent=new Intent(aboutUs.this,LoginProcess.class);

					startActivity(loginintent);
				}
			});
		}
		else
		{
			logout.setVisibility(View.VISIBLE);
		}
		logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Re-reads preferences at click time with null as the default, so this check sees
				// the username stored now, not the nameuser value read in onCreate.
				mPrefs = getSharedPreferences(PREFS,MODE_PRIVATE);

				editor = mPrefs.edit();
				String data=mPrefs.getString("username",null);
				Log.e("editor", data+"");

				// A stored username opens changePass; none opens LoginProcess.
				if(data!=null)
				{
					Intent intentlog=new Intent(aboutUs.this,changePass.class);
					startActivity(intentlog);
				}else{


					Intent logout=new Intent(getApplicationContext(),LoginProcess.class);
					startActivity(logout);

				}


			}
		});
		
		nameList=new ArrayList<String>();
		dataBase=new DataBaseManager();
		
		menu=(ImageButton)findViewById(R.id.menu);
		menu.setOnClickListener(this);

	}
	/**
	 * Five fixed headings; only the first, "Collection", gets children, one single-element row per
	 * entry of nameList in "id#title" form. The other four get empty lists so childs keeps one
	 * entry per heading.
	 */
	private void loadData() {
		
		groups= new ArrayList<String>();
		childs= new ArrayList<ArrayList<ArrayList<String>>>();
		
		Log.e("Name List**********","ghfgh"+nameList.size());
		
		groups.add("Collection");
		groups.add("Azva Brides");
		groups.add("Store Locator");
		groups.add("About Azva");
		groups.add("Contact Us");
		
		childs.add(new ArrayList<ArrayList<String>>());
		for(int i=0;i<nameList.size();i++)
		{
			childs.get(0).add(new ArrayList<String>());
			childs.get(0).get(i).add(nameList.get(i));
		}
		
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.menu:
					
				// Re-reads every category each time the menu opens, so the popup shows the rows as
				// they are after the latest sync.
				Cursor cr=dataBase.select("select * from "+PRODUCT_CAT);
				Log.v("total count",""+cr.getCount());
				nameList.clear();
				
				if(cr != null)
				{
					while(cr.moveToNext())
					{
						
						String categoryId=cr.getString(cr.getColumnIndex(CATEGORY_ID));
						String title=cr.getString(cr.getColumnIndex(NAME));
						// Id and title are joined with "#", for example id 3 and title "Rings"
						// give "3#Rings".
						nameList.add(categoryId+"#"+title);
					}
					cr.close();
				}
				showDialog();
				
				break;
			default:
					
					break;
		}
	}
	
	/**
	 * Builds a new popup on each menu press; the adapter is given nameList and the popup as well
	 * as the headings and rows.
	 */
	private void showDialog() {
		
		LayoutInflater layoutinflator=getLayoutInflater();

		View popUpView = layoutinflator.inflate(R.layout.main, null);

		mpopup = new PopupWindow(popUpView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
		mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);
		mpopup.setBackgroundDrawable(null);
		
		
		// loadData must run before the adapter is built, because it replaces groups and childs on
		// each call.
		loadData();
		ExpandableListView expandableList = (ExpandableListView) mpopup.getContentView().findViewById(R.id.lstExpList);
		expandableList.setDividerHeight(0);
        expandableAdapter adapter = new expandableAdapter(this, groups, childs,rawWidth,nameList,mpopup);
        expandableList.setAdapter(adapter);
		
		mpopup.showAsDropDown(menu, 50, -30);
		
		
		
		
		// Rebinds btnWishList, logout and btnLoginicon1 to the popup's buttons, so after the first
		// menu press these fields no longer point at the activity's own buttons.
		btnWishList=(ImageButton)popUpView.findViewById(R.id.btnWishList);
		btnWishList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(nameuser.equals("MyPrefs"))
				{
					LoginProcess.token=1;
					Intent wishlist=new Intent(aboutUs.this,LoginProcess.class);
					startActivity(wishlist);
				}
				else {
					Intent intent;
					if (rawWidth >= 800) {

						intent = new Intent(aboutUs.this, wishListTab.class);
					} else {
						intent = new Intent(aboutUs.this, wishList.class);
					}
					startActivity(intent);
				}

			}
		});

		logout=(ImageButton)popUpView.findViewById(R.id.btnLoginicon);
		btnLoginicon1=(ImageButton)popUpView.findViewById(R.id.btnLoginicon1);
		if(nameuser.equals("MyPrefs"))
		{
			btnLoginicon1.setVisibility(View.VISIBLE);
			btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
			btnLoginicon1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					LoginProcess.token=0;
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
					Intent loginintent=new Intent(aboutUs.this,LoginProcess.class);



					startActivity(loginintent);
				}
			});
		}
		else
		{
			logout.setVisibility(View.VISIBLE);

		}
		logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mPrefs = getSharedPreferences(PREFS,MODE_PRIVATE);

				editor = mPrefs.edit();
				String data=mPrefs.getString("username",null);
				Log.e("editor", data+"");

				if(data!=null)
				{
					Intent intentlog=new Intent(aboutUs.this,changePass.class);
					startActivity(intentlog);
				}else{
					Intent logout=new Intent(getApplicationContext(),LoginProcess.class);
					startActivity(logout);
				}
			}
		});
		// Both the cancel and down buttons just dismiss the popup.
		ImageButton cancel=(ImageButton)popUpView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpopup.dismiss();
			}
		});
		
		
		ImageButton down=(ImageButton)popUpView.findViewById(R.id.down);
		down.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpopup.dismiss();
			}
		});
		
	}
	
	

}
