/*
 * Loads every product row with wish = 1 from the local database into parallel lists, fills a
 * bottom gallery with thumbnails, and shows the selected product's description, code, title and
 * large image. The field count holds the selected index and is shared by the gallery click
 * handler, the remove button and showAllWishProduct. Removing a product sets its wish column to
 * "0", clears the lists and reloads them, and an empty result closes the activity with a toast. A
 * share menu sends the current main image to Facebook or Twitter or opens Pinterest. A menu button
 * opens a popup whose expandable list is built from the productCategories table, and the login
 * buttons depend on the username stored in shared preferences.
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
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class wishListTab extends Activity {


	/**
	 * Progress indicator for the main image; it is hidden for asset images and otherwise handed to
	 * imageLoader.
	 */
	private ProgressBar pb;
	String id;
	// image adapter class declaration
	productDetailTab.ImAdapters imadp;
	// for font change
	Typeface font;
	Typeface font1=null;
	// main image for the portfolio show in the center
	ImageView mainimage;
	Gallery gal;
	TextView desc ,pcode,name;
	ImageButton  share,wishlistbtn,menubtn ,next,previous,allwish,
	btnLoginicon,btnLoginicon1,getdirection,logout;
	ImageButton btnWishList,btnWishertLists;
	public static final String CATEGORY_ID = "id";
	public static final String NAME = "title";
	public static final String PRODUCT_CAT = "productCategories";
	//for database
	DataBaseManager dataBase;
	private Context context;
	/**
	 * Lists filled in showAllWishProduct are parallel and indexed by count; nameList instead holds
	 * menu categories as "id#title" strings.
	 */
	ArrayList<String> imagelist,titlelist,wishLists,idlist,desclist,codelist,proidList,nameList;
	/**
	 * After showAllWishProduct, proid and wishText hold the values of the last row read, not of
	 * the selected product.
	 */
	String proid,wishText,nameuser,description,codeofproduct,nameofproduct;
	Dialog detailDialog;
	private PopupWindow mpopup;
	File folder = new File(Environment.getExternalStorageDirectory() + "/Lumenandroidapp/");

	
	/**
	 * Both stay 0 if the reflective lookup fails, which then selects portrait mode and the
	 * storeList screen.
	 */
	int rawWidth;
	int rawHeight;

	@SuppressLint("NewApi")
	@Override	                     
	protected void onCreate(Bundle savedInstanceState) 
	{                                                                
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		
		Display display = getWindowManager().getDefaultDisplay();
        // getRawWidth and getRawHeight are looked up by reflection, and any exception is caught
        // and only printed.
        try {
            Method mGetRawH = Display.class.getMethod("getRawHeight");
             Method mGetRawW = Display.class.getMethod("getRawWidth");
             rawWidth  = (Integer) mGetRawW.invoke(display);
             rawHeight = (Integer) mGetRawH .invoke(display);
            } catch (Exception e) {
              e.printStackTrace();
            }
        
        // The same 800-pixel threshold later picks the store screen; for example, a raw width of
        // 720 gives portrait and 1280 gives landscape.
        if(rawWidth < 800){
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
		
		setContentView(R.layout.wishlist);
		
		//for fonts
				if(font==null){
					try{
					font = Typeface.createFromAsset(getAssets(), "Cochin_LT_Bold.ttf");
					}catch (Exception e) {
						e.printStackTrace();
					
				}
				}
				wishlistbtn=(ImageButton)findViewById(R.id.btnWishList);
		
		//for intializing database and contect
		context=this;
		dataBase=new DataBaseManager();
		imagelist=new ArrayList<String>();	
		titlelist=new ArrayList<String>();	
		codelist=new ArrayList<String>();
		desclist=new ArrayList<String>();

		proidList=new ArrayList<String>();	
		wishLists=new ArrayList<String>();	
		nameList=new ArrayList<String>();
		// for bottom horizontal scrollview
		gal = (Gallery) findViewById(R.id.horizontalScrollView1);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The left margin is pulled negative by widthPixels/1.2; for example, a 1200-pixel-wide
		// screen gives a margin of -1000, shifting the gallery's left edge that far off-screen.
		MarginLayoutParams mlp = (MarginLayoutParams)gal.getLayoutParams();
		mlp.setMargins((int)-(metrics.widthPixels/1.2), mlp.topMargin,mlp.rightMargin, mlp.bottomMargin);
		// for textview and button intialization
		desc=(TextView)findViewById(R.id.proddesc);
		pcode=(TextView)findViewById(R.id.txtProductCode);
		name=(TextView)findViewById(R.id.nametext);
		// Must be created before showAllWishProduct, because showProDetails uses it for images
		// that are not assets.
		imageLoader=new ImageLoader(this);
		pb=(ProgressBar)findViewById(R.id.progressBar1);
		next=(ImageButton)findViewById(R.id.nextbtn);
		previous=(ImageButton)findViewById(R.id.imageButton1);

		
		// Runs only after the lists, gallery, text views and progress bar exist. On an empty
		// wishlist it calls finish(), but onCreate still goes on to wire up the buttons.
		showAllWishProduct();
		
		
	 
	    
	    
		// The default value is PREFS itself, so a nameuser equal to PREFS means no username is
		// stored.
		mPrefs =getSharedPreferences(PREFS,MODE_PRIVATE);
		editor =mPrefs.edit();
		nameuser=mPrefs.getString("username",PREFS);
		
		btnWishList = (ImageButton) findViewById(R.id.btnWishList);
		btnWishList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Guests are sent to LoginProcess with token 1, while a logged-in user gets a
				// fresh wishListTab that rereads the database.
				if(nameuser.equals(PREFS)){
					LoginProcess.token =1;
					Intent loginintent;
					loginintent =new Intent(wishListTab.this, LoginProcess.class);
					startActivity(loginintent);
			}else{
					
					 Intent i=new Intent(wishListTab.this, wishListTab.class);
					 startActivity(i);
					
				}
			}
		});
		
		logout = (ImageButton) findViewById(R.id.btnLoginicon);
		btnLoginicon1 = (ImageButton) findViewById(R.id.btnLoginicon1);
		// A guest sees the login button and token is reset to 0; a stored user sees the logout
		// button instead.
		if(nameuser.equals(PREFS))
		{LoginProcess.token = 0;
			btnLoginicon1.setVisibility(View.VISIBLE);
			btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
			btnLoginicon1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
					Intent loginintent;					
					loginintent =new Intent(wishListTab.this, LoginProcess.class);
					startActivity(loginintent);	
				}
			});
			
		}else
		{
			logout.setVisibility(View.VISIBLE);		
		}
		logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mPrefs =getSharedPreferences(PREFS,MODE_PRIVATE);
				editor =mPrefs.edit();
				// Here the default is null rather than PREFS. A stored username opens changePass,
				// and otherwise LoginProcess opens with token 0.
				String data=mPrefs.getString("username",null);
				if(data!=null){
					 Intent intentlog=new Intent(wishListTab.this, changePass.class);
				      startActivity(intentlog);
				}else{
				LoginProcess.token = 0;
				Intent logout=new Intent(getApplicationContext(),LoginProcess.class);
				startActivity(logout);
				}
				
			}
		});
		btnWishertLists = (ImageButton) findViewById(R.id.btnWishertList);
		btnWishertLists.setImageResource(R.drawable.whish_btn_hover);
		btnWishertLists.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// NB : if user want to remove item from wishlist
				if(wishLists.get(count).equals("1"))
				{
					ContentValues values=new ContentValues();
					values.put("wish","0");
					// The id is parsed as an int, so a non-numeric id throws NumberFormatException
					// before anything is updated.
					dataBase.update("productDetails",values,"id ="+Integer.parseInt(proidList.get(count)));
				}
				// All six parallel lists must be cleared before reloading, or the new rows would
				// be appended after the old ones and the indexes would no longer match.
				proidList.clear();
				imagelist.clear();
				titlelist.clear();
				codelist.clear();
				desclist.clear();
				wishLists.clear();
				showAllWishProduct();
				
			}
		});

		share = (ImageButton) findViewById(R.id.btnShare);
		// The menu is created once and anchored to the share button; each click only shows it.
		final PopupMenu popupMenu = new PopupMenu(this, share);                  
		popupMenu.inflate(R.menu.main);								
		share.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				popupMenu.show();
			}
		});

		popupMenu.setOnMenuItemClickListener(new OnMenuItemClickListener(){
			public boolean onMenuItemClick(MenuItem item) 
			{
				switch (item.getItemId()) 
				{
				case R.id.add:

					final Facebook	facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

					// On successful authorization, the current main image is compressed to JPEG at
					// quality 100 and POSTed to me/photos through AsyncFacebookRunner. The toast
					// appears right after the request is queued, not when the upload finishes.
					facebook.authorize(wishListTab.this,
							new String[] {"user_photos,publish_checkins,publish_actions,publish_stream"},new Facebook.DialogListener() {
						public void onComplete(Bundle values) {
							// Requires mainimage to hold a BitmapDrawable; any other drawable
							// makes this cast throw.
							Bitmap bitmap = ((BitmapDrawable)mainimage.getDrawable()).getBitmap();
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							bitmap.compress(CompressFormat.JPEG, 100, baos);
							byte[] data = baos.toByteArray();

							Bundle params = new Bundle();
							params.putByteArray("picture", data);

							AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebook);

							mAsyncRunner.request("me/photos", params, "POST",
									new SampleUploadListener(), null);
							Toast.makeText(getApplicationContext(), "Image Posted on Facebook.", Toast.LENGTH_SHORT).show();
						}
						public void onFacebookError(FacebookError error) {
							System.out.println("ERROR=" + error.toString());
						}
						public void onError(DialogError e) {
							System.out.println("ERROR=" + e.toString());
						}

						@Override
						public void onCancel() {
						}
					});


					break;

				case R.id.sub:
					
					// Twitter posting runs only when LoginActivity reports an active session;
					// otherwise the LoginActivity screen opens.
					if (LoginActivity.isActive(context))
					{
						try
						{
							Bitmap bitmap = ((BitmapDrawable)mainimage.getDrawable()).getBitmap();
							// The image is written as 1.png at the root of external storage,
							// replacing any earlier file, and that path is passed to the Twitter
							// helper. PNG is lossless, so the quality argument has no effect.
							String filename = Environment.getExternalStorageDirectory().toString() + File.separator + "1.png";
							FileOutputStream out = new FileOutputStream(filename);
							bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
							out.close();
							HelperMethods.postToTwitterWithImage(context, (Activity)context, filename, "Test post with image", new HelperMethods.TwitterCallback() 
							{
								@Override
								public void onFinished(Boolean response) 
								{		     
									Toast.makeText(context, "DONE", Toast.LENGTH_SHORT).show();
								}
							});
						}
						catch (Exception e)
						{       
							Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}

					}else
					{
						startActivity(new Intent(context, LoginActivity.class));

					}

					break;

				case R.id.mul:

					// This choice only opens the site in a browser and sends no image.
					String url2 = "http://www.pinterest.com";
					Intent in2 = new Intent(Intent.ACTION_VIEW);
					in2.setData(Uri.parse(url2));
					startActivity(in2);
					break;
				default:
					break;
				}
				return true;
			}
		});




		getdirection = (ImageButton) findViewById(R.id.btnFindNow);
		getdirection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent storelocator;
				
				
				// Uses the same raw-width threshold as the orientation choice: narrower screens
				// open storeList, wider ones open storeListTab.
				if(rawWidth < 800){
					storelocator =new Intent(wishListTab.this, storeList.class);
				}else{
					storelocator =new Intent(wishListTab.this, storeListTab.class);
				}
				
				startActivity(storelocator);
			}
		});
		
		
		//too show menu 
			menubtn = (ImageButton) findViewById(R.id.menu);
			menubtn.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{
					// nameList is rebuilt from productCategories on every menu click, so the popup
					// always reflects the current table. A null cursor leaves it empty.
					Cursor cr=dataBase.select("select * from "+PRODUCT_CAT);
					nameList.clear();
					if(cr!=null)
					{
						while(cr.moveToNext())
						{

							String categoryId=cr.getString(cr.getColumnIndex(CATEGORY_ID));
							String title=cr.getString(cr.getColumnIndex(NAME));

							nameList.add(categoryId+"#"+title);
						}
						cr.close();
					}
					showDialog();

				}
				// Builds and shows the menu popup, then reassigns the wishlist, login and logout
				// button fields to the popup's own buttons and wires them the same way as the
				// activity's buttons.
				private void showDialog() 
				{
					View popUpView = getLayoutInflater().inflate(R.layout.main,null);
					mpopup = new PopupWindow(popUpView, LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT, true);
					mpopup.showAtLocation(popUpView,Gravity.BOTTOM, 0,0);
					popUpView.setBackgroundResource(R.drawable.trans_white_91);
					mpopup.setBackgroundDrawable(null);
					// Must run before the adapter is created, because it rebuilds groups and
					// childs from the nameList filled just before.
					loadData(); 
					ExpandableListView expandableList = (ExpandableListView) mpopup.getContentView().findViewById(R.id.lstExpList);
					expandableList.setDividerHeight(0);
					expandableAdapter adapter=new expandableAdapter(wishListTab.this, groups, childs,rawWidth,nameList,mpopup);
					expandableList.setAdapter(adapter);

					mpopup.showAsDropDown(menubtn,50,-30);

					// From here on, btnWishList, logout and btnLoginicon1 refer to the popup's
					// views rather than the activity layout's views.
					btnWishList = (ImageButton) popUpView.findViewById(R.id.btnWishList);
					btnWishList.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(nameuser.equals(PREFS)){
								LoginProcess.token = 1;
								Intent loginintent;							
								loginintent =new Intent(wishListTab.this, LoginProcess.class);
								startActivity(loginintent);	
							}else{
								
								 Intent i=new Intent(wishListTab.this, wishListTab.class);
								 startActivity(i);
								
							}
						}
						
					});
					logout = (ImageButton) popUpView.findViewById(R.id.btnLoginicon);
					
					btnLoginicon1 = (ImageButton) popUpView.findViewById(R.id.btnLoginicon1);
					if(nameuser.equals(PREFS))
					{ 
						btnLoginicon1.setVisibility(View.VISIBLE);
						btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
						btnLoginicon1.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Unlike the activity-level login button, this one resets token at
								// click time rather than when the view is set up.
								LoginProcess.token = 0;
								btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
								Intent loginintent;								
								loginintent =new Intent(wishListTab.this, LoginProcess.class);
								startActivity(loginintent);	
							}
						});
						
					}else
					{
						logout.setVisibility(View.VISIBLE);
					
					}
					logout.setOnClickListener(new OnClickListener() {

						@SuppressLint("CommitPrefEdits")
						@Override
						public void onClick(View v) {

							mPrefs =getSharedPreferences(PREFS,MODE_PRIVATE);
							editor =mPrefs.edit();
							String data=mPrefs.getString("username",null);
							if(data!=null){
								 Intent intentlog=new Intent(wishListTab.this, changePass.class);
							      startActivity(intentlog);
							}else{
							LoginProcess.token = 0;
							Intent logout=new Intent(getApplicationContext(),LoginProcess.class);
							startActivity(logout);
							}
							
						}
					});
					// Both cancel and down only dismiss the popup; the lists and the selected
					// product stay unchanged.
					ImageButton cancel = (ImageButton) popUpView.findViewById(R.id.cancel);
					cancel.setOnClickListener(new OnClickListener() {

						public void onClick(View v)
						{
							mpopup.dismiss();
						}
					});
					ImageButton down = (ImageButton) popUpView.findViewById(R.id.down);
					down.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							mpopup.dismiss();
						}
					});



				}
			});
		

	}


	/**
	 * Five fixed group titles for the menu popup, filled in loadData.
	 */
	private ArrayList<String> groups;


	/**
	 * One entry per group. Each entry is a list of children, and each child is a one-element list
	 * holding an "id#title" string.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> childs;

	// builds the menu groups and the category entries under the first group
	protected void loadData()
	{

		// Both are recreated on each call, so opening the menu again does not duplicate entries.
		groups = new ArrayList<String>();
		childs = new ArrayList<ArrayList<ArrayList<String>>>();         

		groups.add("Collection");
		groups.add("Azva Brides");
		groups.add("Store Locator");
		groups.add("About Azva");
		groups.add("Contact Us");

		childs.add(new ArrayList<ArrayList<String>>());
		// Only the first group gets children. For example, nameList ["3#Rings","5#Chains"] gives
		// childs.get(0) = [["3#Rings"],["5#Chains"]], and groups 1 to 4 stay empty.
		for (int i = 0; i < nameList.size(); i++) {

			childs.get(0).add(new ArrayList<String>());
			childs.get(0).get(i).add(nameList.get(i));
		}
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
	}


	// it shows the first product by default
	@SuppressLint("Recycle")
	public void showAllWishProduct() 
	{
		
		String query="select * from productDetails where wish = 1 ";
		
		Cursor crproduct=dataBase.select(query);
		if(crproduct.getCount()>0 )
		{
			// Clamps count once after a removal. For example, with three products and count 2,
			// removing one leaves two rows and count becomes 1.
			if(count >= crproduct.getCount())
				count--;
			// Each row adds one entry to every list, so the same index refers to the same product
			// in proidList, titlelist, desclist, codelist, imagelist and wishLists.
			while(crproduct.moveToNext())
			{
				 proid=crproduct.getString(crproduct.getColumnIndex("id"));
				 wishText=crproduct.getString(crproduct.getColumnIndex("wish"));

				String name=crproduct.getString(crproduct.getColumnIndex("title"));
				String desc=crproduct.getString(crproduct.getColumnIndex("description"));
				final String image=crproduct.getString(crproduct.getColumnIndex("image"));
				String pcode=crproduct.getString(crproduct.getColumnIndex("p_code"));
				proidList.add(proid);
				titlelist.add(name);
				desclist.add(desc);
				codelist.add(pcode);

				imagelist.add(image);
				wishLists.add(wishText);
			
			}
			crproduct.close();
			// A new adapter is set on each reload; it reads imagelist directly, so it always shows
			// the refreshed list.
			gal.setAdapter(new ImageAdapters(this));
			gal.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {

					// The details are shown first, and then the index is stored so the remove
					// button acts on this product.
					showProDetails(arg2);

					count = arg2;

				}

			});
			// count is 0 on the first load, so the first wish product is shown.
			showProDetails(count);
		}else
		{
			// The activity closes whenever no wish rows remain, both on first open and after
			// removing the last product.
			crproduct.close();
			Toast.makeText(getApplicationContext(), "Wishlist is empty", Toast.LENGTH_SHORT).show();
		    finish();
		}


	}


	int myFlag=1,i=0;
	String PREFS = "MyPrefs";
	SharedPreferences mPrefs;
	SharedPreferences.Editor editor;

	@SuppressLint("DefaultLocale")
	public void showProDetails(int count1)
	{
		
			
		 // count1 must be a valid index into the four parallel lists, or get() throws
		 // IndexOutOfBoundsException.
		 description=desclist.get(count1);
			desc.setText(description);
			desc.setTypeface(font);
			 codeofproduct=codelist.get(count1);
			pcode.setText("Product Code :"+codeofproduct);
			pcode.setTypeface(font);
			// mainimage is looked up again on each call; the share handlers read its drawable.
			mainimage=(ImageView)findViewById(R.id.image);
			name=(TextView)findViewById(R.id.nametext);
			name.setTypeface(font);
		nameofproduct=titlelist.get(count1);
			// The title is upper-cased with the default locale.
			name.setText(titlelist.get(count1).toUpperCase());
			 String imagepath=imagelist.get(count1);
			try 
			{
					Bitmap bmp = null;
					// paths starting with "1" are bundled assets, others are loaded remotely
					if(imagepath.substring(0, 1).equals("1"))
					{
						try {
							InputStream is = getAssets().open(imagepath);
							bmp = BitmapFactory.decodeStream(is);
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						pb.setVisibility(View.INVISIBLE);
						mainimage.setImageBitmap(bmp);
					}
					else
					{
						imageLoader.DisplayImage(imagelist.get(count1), mainimage,pb);
					}
			
			
				} catch (Exception e) {
					e.printStackTrace();
				}
		
	}

	/**
	 * Index of the selected product, shared by the gallery listener, the remove button and
	 * showAllWishProduct.
	 */
	int count=0;

	public ImageLoader imageLoader;
	String FILENAME="AndroidSSO_data";
	/**
	 * Gallery adapter that reads the outer imagelist on each call, so there is one thumbnail per
	 * wish product.
	 */
	class ImageAdapters extends BaseAdapter {

		private Context context=null;
		ImageLoader thumbnailLoader = new ImageLoader(context);
		public ImageAdapters(Context c) {
			context = c;
			//---setting the style---
			TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);
			GalItemBg = a.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 0);
			a.recycle();
		}

		//---returns the number of images---
		public int getCount() {
			return imagelist.size();

		}

		//---returns the ID of an item--
		public Object getItem(int position) {
			return imagelist.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		//---returns an ImageView view---

		int GalItemBg;

		@SuppressLint("SdCardPath")
		public View getView(int pos, View view, ViewGroup viewGrp) {
			// A new layout is inflated on every call, and the recycled view argument is ignored.
			View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.imagelayout, null);

			ImageView imageView =(ImageView) v.findViewById(R.id.imageView1);
			ProgressBar pb=(ProgressBar) v.findViewById(R.id.progressBar11);
			imageView.setAdjustViewBounds(true);
			// Each thumbnail is fixed at 230 by 140 pixels, and FIT_XY stretches the bitmap to
			// those bounds regardless of its aspect ratio.
			imageView.setLayoutParams(new Gallery.LayoutParams(230, 140));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			try 
			{
				
					Bitmap bmp = null;
					// Uses the same "1" prefix rule as showProDetails: asset paths are decoded
					// here, and other paths are loaded through thumbnailLoader with this item's
					// spinner.
					if(imagelist.get(pos).substring(0, 1).equals("1"))
					{
						try {
							InputStream is = context.getAssets().open(imagelist.get(pos));
							bmp = BitmapFactory.decodeStream(is);
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						pb.setVisibility(View.INVISIBLE);
						imageView.setImageBitmap(bmp);
					}
					else
					{
						thumbnailLoader.DisplayImage(imagelist.get(pos), imageView,pb);
					}
			
			} catch (Exception e) {
				e.printStackTrace();
			}

			return imageView;
		}

	}
	
}
