/*
 * Shows the products flagged wish = 1 in the local productDetails table one at a time. Arrows step
 * between them, one button drops the current product from the wish list, a share menu posts the
 * shown image, and a menu slides up from the bottom with product categories. initialise creates
 * the database handle and the lists. showAllWishProduct fills the lists from a query and hands off
 * to showData, which wires the arrows and calls showProDetails for the index in count. The shared
 * field count and the index-aligned lists tie these steps together, and each reload must clear the
 * lists first because the query loop only appends. Login state comes from the "username"
 * preference, and a missing value reads as the default "MyPrefs".
 */
package azva.gold.azvaapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import azva.gold.azvaapp.HelperMethods.TwitterCallback;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class wishList extends Activity{
	Dialog detailDialog;
	Dialog registrationDialog;
	DataBaseManager dataBase;
	private Context context;
	ImageButton btnWishList,next,previous,logout,menubtn,getdirection,btnLoginicon,btnLoginicon1;
ImageButton btnWishertLists,share,allwish;
ImageView mainimage;
TextView name,pcode,desc;
int myFlag=1;
private ProgressBar pb;
int i=0;
String proid;
SharedPreferences mPrefs ;
SharedPreferences.Editor editor;
int rawWidth,rawHeight;
String PREFS="MyPrefs";
String nameuser;
/**
 * imagelist, titlelist, desclist, codelist, proidList and wishLists are appended together row by
 * row, so one index names the same product in each.
 */
ArrayList<String>imagelist;
ArrayList<String>titlelist;
ArrayList<String>desclist;
ArrayList<String>codelist;
/**
 * Holds category entries as "id#title", rebuilt each time the menu opens and passed to loadData
 * and the adapter.
 */
ArrayList<String>nameList;
/* PopUp */
public static final String NAME ="title";
public static final String CATEGORY_ID = "id";
public static final String PRODUCT_CAT = "productCategories";
private PopupWindow mpopup;	
/**
 * groups and childs are rebuilt by loadData each time the category menu opens.
 */
private ArrayList<String> groups;
private ArrayList<ArrayList<ArrayList<String>>> childs;
File folder = new File(Environment.getExternalStorageDirectory() +"/Azvaandroidapp/");
/* This is for Facebook */
private static String APP_ID = "YOUR_FACEBOOK_APP_ID"; // Replace your App ID here
// Instance of Facebook Class
private Facebook facebook;
private AsyncFacebookRunner mAsyncRunner;
public ImageLoader imageLoader; 
ArrayList<String>proidList;
ArrayList<String>wishLists;
String codeofproduct,description,wishText;
String nameofproduct;
Typeface font1=null;
Typeface font;
/**
 * Index of the product on screen. It survives reloads, so after a removal the view stays near the
 * same place.
 */
int count=0;
String FILENAME = "AndroidSSO_data";
ImageButton wishlistbtn;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The raw size is read by reflection. If the lookup or the call fails, rawWidth stays 0,
		// which picks portrait and the phone screens below.
		Display display = getWindowManager().getDefaultDisplay();
			try
			{
				Method mGetRawH = Display.class.getMethod("getRawHeight");
				Method mGetRawW = Display.class.getMethod("getRawWidth");
				rawWidth = (Integer) mGetRawW.invoke(display);
				rawHeight = (Integer) mGetRawH.invoke(display); 
			}
			catch (Exception e) 
				{
				e.printStackTrace();
			}
			
		// Widths under 800 lock portrait and anything else locks landscape, as the wish-list and
		// store buttons split them.
		if(rawWidth<800){
			 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		}
		else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
		}
		setContentView(R.layout.wishlist);
		// If the asset cannot be loaded the exception is printed and font stays null.
		if(font==null)
		{
			try{
				font = Typeface.createFromAsset(getAssets(),"Cochin_LT_Bold.ttf");			
			}catch(Exception e){e.printStackTrace();}
		}
		
		wishlistbtn=(ImageButton)findViewById(R.id.btnWishList);
		// initialise must run before showAllWishProduct, which uses dataBase and the lists it
		// creates. When nothing is flagged, showAllWishProduct calls finish(), yet onCreate still
		// goes on to wire the buttons.
		initialise();
		showAllWishProduct();
		mPrefs = getSharedPreferences(PREFS,MODE_PRIVATE);
	editor =mPrefs.edit();
		// With no stored username this falls back to PREFS, "MyPrefs", so the equals("MyPrefs")
		// checks below test for a logged-out user.
		nameuser = mPrefs.getString("username",PREFS);
		
		btnWishList=(ImageButton)findViewById(R.id.btnWishList);
		
		btnWishList.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Logged out sends the user to login with token 1. Logged in reopens the wish
				// list, with the tablet screen used from a width of 800.
				if(nameuser.equals("MyPrefs")){
					LoginProcess.token=1;
					Intent loginintent=new Intent(wishList.this,LoginProcess.class);
					startActivity(loginintent);
				}else{
					Intent intent;
					if(rawWidth>=800){
						intent = new Intent(wishList.this,wishListTab.class);
					}else{
						intent = new Intent(wishList.this,wishList.class);
					}
					startActivity(intent);
				}
				
				
			}
		});
		logout=(ImageButton)findViewById(R.id.btnLoginicon);
		btnLoginicon1=(ImageButton)findViewById(R.id.btnLoginicon1);
		// A logged-out user gets the login text button, which sets token 0 for LoginProcess. A
		// logged-in user gets the logout icon instead.
		if(nameuser.equals("MyPrefs")){
			LoginProcess.token=0;
			btnLoginicon1.setVisibility(View.VISIBLE);
			btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
			btnLoginicon1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
					Intent loginintent=new Intent(wishList.this,LoginProcess.class);
					startActivity(loginintent);
				}
			});
		}else{
			
			logout.setVisibility(View.VISIBLE);
		
		}
		logout.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mPrefs = getSharedPreferences(PREFS,MODE_PRIVATE);
		editor =mPrefs.edit();
			// Here the default is null rather than "MyPrefs", so a stored username opens
			// changePass and no username sends the user to LoginProcess with token 0.
			String data =mPrefs.getString("username",null);
			if(data!= null){
			Intent intentlog =new Intent(wishList.this,changePass.class);
			startActivity(intentlog);
			}
			else{
				LoginProcess.token=0;
				Intent logout =new Intent(getApplicationContext(),LoginProcess.class);
				   startActivity(logout);
			}
							
		}
	});
		
			
			
		btnWishertLists=(ImageButton)findViewById(R.id.btnWishertList);
		// The wish-list button is shown in its selected state while this screen is open.
		btnWishertLists.setImageResource(R.drawable.whish_btn_hover);
		btnWishertLists.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the wish flag of the product at count, found by its id. Rows come from a
				// query on wish = 1, so the flag normally reads "1" here.
				if(wishLists.get(count).equals("1")){
					ContentValues values = new ContentValues();
					values.put("wish", "0");
					dataBase.update("productDetails", values, "id ="+Integer.parseInt(proidList.get(count)));
				}
				// The lists are emptied because showAllWishProduct only appends. On reload count
				// is clamped: with three items showing index 2, removing one leaves two rows, so
				// count 2 becomes 1 and the new last item shows. Removing the only item empties
				// the query and the screen finishes.
				proidList.clear();
				imagelist.clear();
				titlelist.clear();
				codelist.clear();
				desclist.clear();
				wishLists.clear();
				showAllWishProduct();
			}
		});
	
		
		
		share=(ImageButton)findViewById(R.id.btnShare);
		// One PopupMenu is built and anchored to the share button. The add item posts to Facebook,
		// sub posts to Twitter and mul opens a web page.
		final  PopupMenu popupMenu=new PopupMenu(this,share);
		popupMenu.inflate(R.menu.main);
		share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupMenu.show();
								
			}
		});
		popupMenu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case R.id.add:
					final Facebook facebook = new Facebook(APP_ID);
					// The photo is uploaded only after authorize reports success in onComplete.
					// Errors are printed and a cancel does nothing.
					facebook.authorize(wishList.this, new String[] {"user_photos,publish_checkins,publish_actions,publish_stream"},
							new DialogListener() {
							@Override
							public void onComplete(Bundle values) {
							// The bitmap on screen is encoded as JPEG at quality 100 and sent as
							// the "picture" parameter of a POST to me/photos. AsyncFacebookRunner
							// runs the request in the background, so the toast below shows before
							// SampleUploadListener gets the result.
							Bitmap bitmap =((BitmapDrawable)mainimage.getDrawable()).getBitmap();
					        ByteArrayOutputStream baos = new ByteArrayOutputStream();
					        bitmap.compress(CompressFormat.JPEG, 100, baos);
					        byte[] data = baos.toByteArray();
					        Bundle params = new Bundle();
					        params.putByteArray("picture", data);
					        AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebook);
					        mAsyncRunner.request(
					                            "me/photos",
					                             params,
					                             "POST",
					                             new SampleUploadListener(),
					                            null);
					        Toast.makeText(getApplicationContext(), "Image Posted on Facebook.",
				                    Toast.LENGTH_SHORT).show();
		       }
					
					@Override
					public void onFacebookError(FacebookError error) {
						System.out.println("ERROR="+error.toString());
					}
					@Override
					public void onError(DialogError e) {
						System.out.println("ERROR="+e.toString());
					}
					@Override
					public void onCancel() {}
					});
					break;
					
				case R.id.sub:
				
				// With an active Twitter session, the shown image is written as PNG at quality 90
				// to 1.png in the external storage root, and that path goes to the helper. Any
				// exception while writing or posting shows an "ERROR" toast. With no session,
				// LoginActivity opens instead.
				if(LoginActivity.isActive(context)){
					
					try {
						
						
						Bitmap image = ((BitmapDrawable)mainimage.getDrawable()).getBitmap();
						String myImageURL = Environment.getExternalStorageDirectory().toString() + File.separator + "1.png";
						FileOutputStream out = new FileOutputStream(myImageURL);
						image.compress(Bitmap.CompressFormat.PNG, 90, out);
						out.close();
					
					HelperMethods.postToTwitterWithImage(context, (Activity) context,
							myImageURL, "Test post with image",
							new TwitterCallback() {

								@Override
								public void onFinished(Boolean response) {
									Toast.makeText(context, "DONE", Toast.LENGTH_SHORT).show();
								}
							});
					}
					
					catch (Exception e) {
						Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				} else {
					startActivity(new Intent(context,
							LoginActivity.class));
				}
					break;
				case R.id.mul:
				{
					String url = "http://www.pinterest.com";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
		
				}
				// Returns true for every item, including ids that match no case.
				return true;
				
			}
		});
	
		
		
	
		getdirection=(ImageButton)findViewById(R.id.btnFindNow);
		getdirection.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent storelocator;
					// Widths under 800 open the phone store list and wider screens open the tablet
					// one.
					if(rawWidth<800){
						 storelocator=new Intent(wishList.this,storeList.class);
					}else{
						storelocator=new Intent(wishList.this,storeListTab.class);
					}
				 
				 startActivity(storelocator);
				
			}
		});

		menubtn=(ImageButton)findViewById(R.id.menu);
		menubtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String selectproduct = "select * from "+PRODUCT_CAT;
				
				// nameList is cleared before the refill so repeated openings do not duplicate
				// entries. A null cursor leaves it empty, and the Collection group then has no
				// children.
				Cursor cr = dataBase.select(selectproduct);
				nameList.clear();
				if (cr != null) {
					while (cr.moveToNext()) {
						String categoryId = cr.getString(cr.getColumnIndex(CATEGORY_ID));
						String title = cr.getString(cr.getColumnIndex(NAME));
						nameList.add(categoryId+"#"+title);
						}cr.close();
				}
				showDialog();
				
			}
			private void showDialog() {
				LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
				final View popUpView = layoutInflater.inflate(R.layout.main,null);
				// The popup spans the full width and is focusable. It is shown at the bottom and
				// then again as a drop-down from menubtn.
				mpopup = new PopupWindow(popUpView,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,true);
				mpopup.showAtLocation(popUpView,Gravity.BOTTOM,0, 0);
				popUpView.setBackgroundResource(R.drawable.trans_white_91);
				mpopup.setBackgroundDrawable(null);
				
				loadData();
				ExpandableListView expandableList = (ExpandableListView) mpopup.getContentView().findViewById(R.id.lstExpList);
				expandableList.setDividerHeight(0);
				// The adapter receives the group and child lists, the screen width, the category
				// entries and the popup itself.
				expandableAdapter adapter = new expandableAdapter(wishList.this, groups, childs,rawWidth,nameList,mpopup);
				expandableList.setAdapter(adapter);
				mpopup.showAsDropDown(menubtn, 50, -30);
				
				
				// The popup's own buttons are looked up in popUpView and stored in btnWishList,
				// logout and btnLoginicon1. After the menu opens, those fields point to the
				// popup's views instead of the screen's.
				btnWishList=(ImageButton)popUpView.findViewById(R.id.btnWishList);
				btnWishList.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(nameuser.equals("MyPrefs")){
							LoginProcess.token=1;
							Intent loginintent=new Intent(wishList.this,LoginProcess.class);
							startActivity(loginintent);
						}else{
							// Unlike the screen's wish-list button, this one always opens the
							// phone screen, whatever the width.
							Intent i=new Intent(wishList.this,wishList.class);
							startActivity(i);
						}
						
						
					}
				});
				logout=(ImageButton)popUpView.findViewById(R.id.btnLoginicon);
				
				btnLoginicon1=(ImageButton)popUpView.findViewById(R.id.btnLoginicon1);
				if(nameuser.equals("MyPrefs")){
					
					btnLoginicon1.setVisibility(View.VISIBLE);
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
					btnLoginicon1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							LoginProcess.token=0;
							btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
							Intent loginintent=new Intent(wishList.this,LoginProcess.class);
							startActivity(loginintent);
						}
					});
						}else{
							
						logout.setVisibility(View.VISIBLE);
						
						}
				logout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
							mPrefs =getSharedPreferences(PREFS,MODE_PRIVATE);
							String data =mPrefs.getString("username",null);
							
							if(data!= null){
								Intent intentlog =new Intent(wishList.this,changePass.class);
								startActivity(intentlog);
							}
							else{
								LoginProcess.token=0;
								Intent logout =new Intent(getApplicationContext(),LoginProcess.class);
								   startActivity(logout);
							}
					}
				});
				// The cancel and down buttons both just dismiss the popup.
				ImageButton cancel = (ImageButton)popUpView.findViewById(R.id.cancel);
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mpopup.dismiss();
					}
				});
				ImageButton down = (ImageButton)popUpView.findViewById(R.id.down);
				down.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mpopup.dismiss();
						
					}
				});
			}
					
	
		
		});
		
		
	
	}
protected void loadData() {
		

		// childs holds one entry per group in the same order. Only Collection gets children, one
		// single-string list for each nameList entry. For example, ["3#Rings","5#Necklaces"] gives
		// childs[0] = [["3#Rings"],["5#Necklaces"]], followed by four empty lists.
		groups = new ArrayList<String>();
		childs = new ArrayList<ArrayList<ArrayList<String>>>();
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
	
private void initialise() {
	// context is the activity itself. The Twitter share branch uses it as both a Context and an
	// Activity.
	context=this;
		dataBase=new DataBaseManager();
		imagelist = new ArrayList<String>();
		titlelist = new ArrayList<String>();
		codelist = new ArrayList<String>();
		desclist = new ArrayList<String>();
		proidList = new ArrayList<String>();
		wishLists = new ArrayList<String>();
		nameList = new ArrayList<String>();
		// Loads remote product images for showProDetails.
		imageLoader	=new ImageLoader(this);
		pb=(ProgressBar)findViewById(R.id.progressBar1);
		next=(ImageButton)findViewById(R.id.nextbtn);
		previous=(ImageButton)findViewById(R.id.imageButton1);
		
	}
public void showAllWishProduct() {
		
		
		String query = "select * from productDetails where wish = 1 ";
		
		Cursor crproduct= dataBase.select(query);
		
			// count steps back by only one, which covers the case where a single row was removed
			// since the last load.
			if (crproduct.getCount() > 0) {
				if (count >= crproduct.getCount()) {
				count =count-1;
			}
			// Each row appends one value to each of the six lists in the same order, keeping them
			// index-aligned.
			while (crproduct.moveToNext()) {
				proid = crproduct.getString(crproduct.getColumnIndex("id"));
				wishText = crproduct.getString(crproduct.getColumnIndex("wish"));
				String name = crproduct.getString(crproduct.getColumnIndex("title"));
				String desc = crproduct.getString(crproduct.getColumnIndex("description"));
				String image = crproduct.getString(crproduct.getColumnIndex("image"));
				String pcode = crproduct.getString(crproduct.getColumnIndex("p_code"));
			
				proidList.add(proid);
				titlelist.add(name);
				desclist.add(desc);
				codelist.add(pcode);
				imagelist.add(image);
				wishLists.add(wishText);
			}
				crproduct.close();	
				showData();
			}
			else{
				crproduct.close();
				Toast.makeText(getApplicationContext(), "Wishlist is empty", Toast.LENGTH_SHORT).show();
				// When no product is flagged, the toast explains why and the screen closes.
				finish();
				
			}
}	
	private void showData() {
		if(wishLists.size()>0){
	
		// A negative count shows nothing. The arrow listeners below are set again on each reload,
		// replacing the earlier ones.
		if(count>=0)
		{
			showProDetails(count);
		}
	}
		
			previous.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View v) {
					next.setVisibility(View.VISIBLE);
					// Example: with count 1, a press sets it to 0, hides the previous arrow and
					// shows index 0.
					if(count>=0)
					{
						count =count-1;
						
					}
					
					if(count<=0){
						previous.setVisibility(View.INVISIBLE);
					}
					else{
						previous.setVisibility(View.VISIBLE);
					}
					
					showProDetails(count);
					
					
				}
			});
	    
	   
				next.setOnClickListener(new OnClickListener() 

				{
					@Override
					public void onClick(View v) 
					{
						previous.setVisibility(View.VISIBLE);
					    // count grows only up to the last index, imagelist.size() - 1. The next arrow
					    // is hidden once count reaches it.
					    if(count<imagelist.size()-1){
					    	count = count+1;
					    }
						
					    	if(count<titlelist.size()-1){
					    		next.setVisibility(View.VISIBLE);
					    	}
					    	else{
					    		next.setVisibility(View.INVISIBLE);
					    		
					    	}
					    	showProDetails(count);
							
					}
			 });
	}

@SuppressLint("DefaultLocale")
public void showProDetails(int count){
	// A single product hides both arrows. With more products, visibility is left to the arrow
	// handlers.
	if(wishLists.size()==1){
		next.setVisibility(View.INVISIBLE);
		previous.setVisibility(View.INVISIBLE);
	}
	// description, codeofproduct and nameofproduct hold the current product's text. The detail
	// popup reads them when the image is tapped, so it shows whichever product is current at that
	// moment.
	description =desclist.get(count);
	
		mainimage=(ImageView)findViewById(R.id.image);
		// The image click listener is replaced on each call. A tap opens a full-screen detail
		// popup.
		mainimage.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
		
		showMyDialog();		
		}
		private void showMyDialog() {
			
			LayoutInflater layoutInflater= (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater.inflate(R.layout.product_details,null);
		    popupView.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			// The popup is created without focus and is closed only through its close button.
			final PopupWindow popupWindow = new PopupWindow(popupView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			popupWindow.showAtLocation(popupView, Gravity.BOTTOM,0,0);
			TextView name =(TextView)popupView.findViewById(R.id.txtTitle);
			name.setText(nameofproduct.toUpperCase());
			name.setTypeface(font);
			TextView desc =(TextView)popupView.findViewById(R.id.proddesc);
			desc.setText(description);
			desc.setTypeface(font);
			TextView code =(TextView)popupView.findViewById(R.id.txtProductCode);
			code.setText("PRODUCT CODE:"+codeofproduct.toUpperCase());
			code.setTypeface(font);
			ImageButton closedialog = (ImageButton)popupView.findViewById(R.id.btnClose);
			closedialog.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					popupWindow.dismiss();
				}
			});
	}
	});

		name =(TextView)findViewById(R.id.nametext);
		codeofproduct=(codelist.get(count));
		nameofproduct=(titlelist.get(count));
		name.setText(titlelist.get(count).toUpperCase());
		// The wish-list icon is shown in its selected state while a product is displayed.
		wishlistbtn.setImageResource(R.drawable.whishlist_icon_hover);
		
		String imagepath = imagelist.get(count);
		Bitmap bmp = null;
		// paths starting with "1" are bundled assets, others are loaded remotely
		if(imagepath.substring(0,1).equals("1")){
			try {
			    InputStream is  = getAssets().open(imagepath);
			     bmp = BitmapFactory.decodeStream(is);
			     is.close();
			   }
			catch (Exception e) {
				e.printStackTrace();
			}
			// If opening or decoding the asset fails, bmp stays null and is still set on
			// mainimage. The progress bar is hidden because no download runs.
			pb.setVisibility(View.INVISIBLE);
			mainimage.setImageBitmap(bmp);
		}else{
			// Remote paths go to ImageLoader together with pb, which is handed the progress bar to
			// show during the load.
			imageLoader.DisplayImage(imagepath,mainimage,pb);
		}
  }
	}
