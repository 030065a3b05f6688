/*
 * Shows the products of one category, read from a local database, as a thumbnail gallery above a
 * detail pane with name, code, description, main image and wish toggle. onCreate reads the
 * category id ("idkey") and heading ("typeof") from the launching intent, picks the orientation
 * from the raw screen width and looks up the views. Each onStart re-reads the stored username,
 * wires every button, then calls showProduct, which refills parallel lists from the productDetails
 * rows and calls showProDetails for the index kept in count. Wish toggles write to the database
 * and reload through showProduct. The share menu posts the main image to Facebook or Twitter or
 * opens Pinterest, and the menu button opens a popup listing categories.
 */
package azva.gold.azvaapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

@SuppressLint({ "DefaultLocale", "CommitPrefEdits" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class productDetailTab extends Activity {

	// Loads remote main images in showProDetails, which also passes it the pb progress bar.
	public ImageLoader imageLoader;
	DataBaseManager dataBase;
	// id is the category id from the intent, parsed as an int in showProduct; proid and wishText
	// only hold the current row while showProduct loops.
	String id, proid, nameofproduct, description, codeofproduct, nameuser,
			wishText;
	// imagelist, titlelist, codelist, desclist, proidList and wishLists are parallel: index i of
	// each describes the same productDetails row, and showProduct clears and refills them together
	// so their lengths stay equal.
	ArrayList<String> imagelist, titlelist, codelist, desclist, idlist, proidList,
			wishLists;
	Typeface font;
	Typeface font1 = null;
	ProgressBar pb;
	ImageButton allwish, share, menubtn, wishlist, getdirection;

	Gallery gal;
	ImAdapters imadp;
	ImageView mainimage;
	Bitmap imageBitmap;
	private String descriptiontxt, desctext;
	TextView name, desc, pcode;
	private Context context;

	int myFlag = 1;
	// rawWidth and rawHeight stay 0 if the reflective lookup in onCreate fails, and a width of 0
	// then counts as a small screen (below 800).
	int i = 0, rawWidth, rawHeight;
	// Serves both as the preferences file name and as the default for "username", so nameuser
	// equal to "MyPrefs" means no username is stored and the user is treated as logged out.
	String PREFS = "MyPrefs";
	// For faecbook

	private Facebook facebook;
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID"; // Replace your App ID
														// here
	public static final String NAME = "title";
	public static final String CATEGORY_ID = "id";
	public static final String PRODUCT_CAT = "productCategories";
	Dialog registrationDialog, detailDialog;
	private PopupWindow mpopup;
	ArrayList<String> nameList;
	// Filled by loadData: groups holds the five menu headings and childs holds one list of child
	// rows per heading.
	private ArrayList<String> groups;
	private ArrayList<ArrayList<ArrayList<String>>> childs;
	SharedPreferences mPrefs;
	SharedPreferences.Editor editor;
	ImageButton logout, btnWishList, btnLoginicon, btnLoginicon1;
	

	ArrayList<Bitmap> imagelist1;
	ArrayList<Bitmap> imagebitmapview = new ArrayList<Bitmap>();
	File folder = new File(Environment.getExternalStorageDirectory()
			+ "/Azvaandroidapp/");
	// Index of the product shown in the detail pane, shared by the gallery click handler, the wish
	// toggle and showProduct.
	int count = 0;
	String FILENAME = "AndroidSSO_data";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Size of Screen check
		Display display = getWindowManager().getDefaultDisplay();

		try {
			// Both methods are looked up by reflection; if either lookup or call throws, the
			// exception is only printed and the width and height keep their previous values.
			Method mGetRawH = Display.class.getMethod("getRawHeight");
			Method mGetRawW = Display.class.getMethod("getRawWidth");
			rawWidth = (Integer) mGetRawW.invoke(display);
			rawHeight = (Integer) mGetRawH.invoke(display);
		} catch (Exception e) {

			e.printStackTrace();
		}
		// rawWidth below 800 locks portrait, otherwise landscape, as the wish list and store
		// checks split them.
		if (rawWidth < 800) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.product);
		// font has no initializer, so this runs on each creation; if the asset cannot be loaded
		// the font stays null.
		if (font == null) {
			try {
				font = Typeface.createFromAsset(getAssets(),
						"Cochin_LT_Bold.ttf");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		imagelist = new ArrayList<String>();
		titlelist = new ArrayList<String>();
		codelist = new ArrayList<String>();
		desclist = new ArrayList<String>();
		proidList = new ArrayList<String>();
		wishLists = new ArrayList<String>();
		mPrefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		editor = mPrefs.edit();
		// Read here and again in onStart, which is where the login-dependent buttons are set up.
		nameuser = mPrefs.getString("username", PREFS);
		imageLoader = new ImageLoader(this);
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		facebook = new Facebook(APP_ID);
		new AsyncFacebookRunner(facebook);
		context = this;

		nameList = new ArrayList<String>();
	
		gal = (Gallery) findViewById(R.id.horizontalScrollView1);

		// margins for gallery imageview
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		MarginLayoutParams mlp = (MarginLayoutParams) gal.getLayoutParams();
		// Shifts the gallery left by a negative margin of widthPixels / 1.2, truncated to int: a
		// 480-pixel-wide screen gives a left margin of -400.
		mlp.setMargins(-(int) (metrics.widthPixels / 1.2), mlp.topMargin, 0,
				mlp.bottomMargin);

		desc = (TextView) findViewById(R.id.proddesc);
		pcode = (TextView) findViewById(R.id.txtProductCode);

		btnLoginicon = (ImageButton) findViewById(R.id.btnLoginicon);
		btnLoginicon1 = (ImageButton) findViewById(R.id.btnLoginicon1);
	

		Intent in1 = getIntent();
		// The launching intent must carry extras: "idkey" must be a numeric string for
		// showProduct, and "typeof" is HTML rendered as the page heading.
		Bundle bundle = in1.getExtras();
		id = bundle.getString("idkey");
		String type = bundle.getString("typeof");
		TextView typed = (TextView) findViewById(R.id.textView1);
		typed.setText(Html.fromHtml(type));
		typed.setTypeface(font);
		dataBase = new DataBaseManager();

		// top button
		wishlist = (ImageButton) findViewById(R.id.btnWishertList);

	}

	@SuppressLint({ "NewApi", "CutPasteId" })
	@Override
	protected void onStart() 
	{
		
		// Runs on every start, so returning from LoginProcess picks up a newly stored username and
		// rebuilds all listeners and the product lists.
		super.onStart();
		
		
		mPrefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		editor = mPrefs.edit();
		nameuser = mPrefs.getString("username", PREFS);

		btnWishList = (ImageButton) findViewById(R.id.btnWishList);
		btnWishList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{

				// Without a stored username, the wish-list paths set LoginProcess.token to 1
				// before opening the login screen. The plain login button sets it to 0.
				if (nameuser.equals("MyPrefs")) {
					LoginProcess.token = 1;
					Intent loginintent = new Intent(productDetailTab.this,
							LoginProcess.class);
					startActivity(loginintent);

				} else {

					Intent intent;
					// Uses the same 800-pixel split as the orientation choice in onCreate: wide
					// screens get the tab layout of the wish list.
					if (rawWidth >= 800) {
						intent = new Intent(productDetailTab.this,
								wishListTab.class);
					} else {
						intent = new Intent(productDetailTab.this,
								wishList.class);
					}

					startActivity(intent);
				
				}

			}
		});
		// logout refers to the same R.id.btnLoginicon view as btnLoginicon in onCreate.
		logout = (ImageButton) findViewById(R.id.btnLoginicon);
		btnLoginicon1 = (ImageButton) findViewById(R.id.btnLoginicon1);
	
		// Logged out shows the login button and logged in shows the logout button; neither button
		// is hidden here, so the other keeps its layout visibility.
		if (nameuser.equals("MyPrefs")) 
		{
			LoginProcess.token = 0;
			btnLoginicon1.setVisibility(ImageButton.VISIBLE);
			btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
			btnLoginicon1.setOnClickListener(new OnClickListener() 
			{

				
								
				@Override
				public void onClick(View v) 
				{
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
					Intent loginintent = new Intent(productDetailTab.this,
							LoginProcess.class);
					startActivity(loginintent);
				
					
					
				}
			});

		
			
		} else {

			logout.setVisibility(ImageButton.VISIBLE);

		}

		// Reads username with a null default: a stored name opens the password change screen,
		// otherwise the login screen.
		logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPrefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
				editor = mPrefs.edit();
				String data = mPrefs.getString("username", null);

				if (data != null) {

					Intent intentlog = new Intent(productDetailTab.this,
							changePass.class);
					startActivity(intentlog);
				} else {
					LoginProcess.token = 0;
					Intent logout = new Intent(getApplicationContext(),
							LoginProcess.class);
					startActivity(logout);

				}

			}
		});

		// Must run before the wish toggle below can act, since that handler indexes the lists this
		// call fills.
		showProduct();

		allwish = (ImageButton) findViewById(R.id.btnWishList);

		// allwish is the same view as btnWishList, and a view keeps one click listener, so this
		// listener replaces the one set above.
		allwish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{

				if (nameuser.equals("MyPrefs")) 
				{
					LoginProcess.token = 1;

					Intent loginintent = new Intent(productDetailTab.this,
							LoginProcess.class);
					startActivity(loginintent);


				} else {

					Intent intent;
					if (rawWidth >= 800) {
						intent = new Intent(productDetailTab.this,
								wishListTab.class);
					} else {
						intent = new Intent(productDetailTab.this,
								wishList.class);
					}

		
					startActivity(intent);
				}
			
			}
		});

		// Flips the wish flag of the product at count between "0" and "1" in productDetails, then
		// reloads through showProduct so the button image follows the stored value. An empty list
		// returns without doing anything.
		wishlist.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (!nameuser.equals("MyPrefs")) 
				{
					if (wishLists.size() == 0) {
						return;
					}
					// With wishLists.get(count) "0" and proidList.get(count) "12", this sets wish
					// to "1" where "id =12". Any other stored value becomes "0".
					if (wishLists.get(count).equals("0")) {
						ContentValues values = new ContentValues();
						values.put("wish", "1");
					
						dataBase.update("productDetails", values,
								"id ="
										+ Integer.parseInt(proidList.get(count)));

					} else {
						ContentValues values = new ContentValues();
						values.put("wish", "0");
				
			
						dataBase.update("productDetails", values,
								"id ="
										+ Integer.parseInt(proidList.get(count)));

					}

					showProduct();
				
				} else 
				{
					LoginProcess.token = 1;
					Intent userintent = new Intent(productDetailTab.this,
							LoginProcess.class);
					startActivity(userintent);
					
				}

				
			}
		});

		// store locator
		getdirection = (ImageButton) findViewById(R.id.btnFindNow);
		getdirection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
						
				Intent storelocator;
				// Narrow screens open the phone store list and wide screens the tab version, the
				// same split as the wish list.
				if(rawWidth<800){				
				storelocator = new Intent(productDetailTab.this,storeList.class);
				}else{
					storelocator = new Intent(productDetailTab.this,storeListTab.class);	
				}
			startActivity(storelocator);
				
			}
		});	

		// Share Button Start

		share = (ImageButton) findViewById(R.id.btnShare);
		
		// Creating the instance of PopupMenu
		PopupMenu popupMenu = new PopupMenu(productDetailTab.this, share);
		// Inflating the Popup using xml file
		popupMenu.inflate(R.menu.main);

		// show the popup when share is clicked
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupMenu.show();
			}

		});

		// --------------Share Button action-----------/
		popupMenu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {

				case R.id.add: // facebook

					// Without a connection, each of the three share items only shows a toast.
					if (Utilities
							.haveInternetConnection(productDetailTab.this
									.getApplicationContext())) 
					{
						
						// Authorizes a separate local Facebook instance. On completion it
						// compresses the main image to JPEG at quality 100 and posts it as
						// "picture" to me/photos asynchronously.
						Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
						facebook.authorize(productDetailTab.this,
								new String[] { "user_photos,publish_checkins,publish_actions,publish_stream" },
								new DialogListener() {
									@Override
									public void onComplete(Bundle values) {
										// mainimage is assigned in showProDetails, so sharing
										// depends on a product having been shown.
										Bitmap bitmap = ((BitmapDrawable) mainimage
												.getDrawable()).getBitmap();
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										bitmap.compress(
												Bitmap.CompressFormat.JPEG,
												100, baos);
										byte[] data = baos.toByteArray();
										Bundle params = new Bundle();
										params.putByteArray("picture", data);
										AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(
												facebook);
										mAsyncRunner.request("me/photos",
												params, "POST",
												new SampleUploadListener(),
												null);
										// The toast appears as soon as the request is handed to
										// the async runner, before its result is known.
										Toast.makeText(
												getApplicationContext(),
												"Image Posted on Facebook.",
												Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onFacebookError(
											FacebookError error) {
										System.out.println("ERROR=" + error.toString());
									}

									@Override
									public void onError(DialogError e) {
										System.out.println("ERROR=" + e.toString());
									}

									@Override
									public void onCancel() {}

								});
					}
					else 
					{
						Toast.makeText(getApplicationContext(),
								"Internet Connection required!",Toast.LENGTH_SHORT).show();

					}

					break;
					
				case R.id.sub:

					// twitter started
					if (Utilities
							.haveInternetConnection(productDetailTab.this
									.getApplicationContext())) {

						// A Twitter session is needed: without one the login activity opens
						// instead and nothing is posted.
						if (LoginActivity.isActive(context)) {
							try {

								Bitmap bitmap = ((BitmapDrawable) mainimage
										.getDrawable()).getBitmap();
								// The image is written as PNG, quality 90, to "1.png" at the
								// external storage root, replacing the previous file each time,
								// and that path is handed to HelperMethods for the post.
								String filename = Environment
										.getExternalStorageDirectory()
										.toString()
										+ File.separator
										+ "1.png"; 
								FileOutputStream out = new FileOutputStream(
										filename);
								// write the compressed bitmap at the
								// destination specified by filename.
								bitmap.compress(Bitmap.CompressFormat.PNG, 90,
										out);
								out.close();

								HelperMethods
										.postToTwitterWithImage(
												context,
												(Activity) context,
												filename,
												"Test post with image", new TwitterCallback() {

													@Override
													public void onFinished(
															Boolean response) {
														Toast.makeText(context,
																"DONE",
																Toast.LENGTH_SHORT)
																.show();
													}
												});
							} catch (Exception e) {
								// Any failure while writing the file or starting the post ends
								// here with an "ERROR" toast.
								Toast.makeText(context, "ERROR",Toast.LENGTH_SHORT)
										.show();
								e.printStackTrace();
							}

						} else {
							startActivity(new Intent(context,
									LoginActivity.class));
						}

					} else // internet not avaliable
					{
						Toast.makeText(getApplicationContext(),
								"Internet Connection required!",Toast.LENGTH_SHORT)
								.show();

					}

					// twitter end

					break;
				case R.id.mul:

					// pinterest

					if (Utilities
							.haveInternetConnection(productDetailTab.this
									.getApplicationContext())) {

						// Opens the site in whatever app handles ACTION_VIEW for the URL; no image
						// is passed along.
						String url2 = "http://www.pinterest.com";
						Intent in2 = new Intent(Intent.ACTION_VIEW);
						in2.setData(Uri.parse(url2));
						startActivity(in2);
					} else {
						Toast.makeText(getApplicationContext(),
								"Internet Connection required!",Toast.LENGTH_SHORT)
								.show();
					}

					break;
				}
				// Returns true for every item, including ids not matched by the switch, so the
				// menu treats the click as handled.
				return true;
			}

		});

		// Share Button End

		// Menu button
		menubtn = (ImageButton) findViewById(R.id.menu);
		
		menubtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// Rebuilds nameList on each click as "id#title" strings; a row with id 3 and title
				// Rings gives "3#Rings".
				Cursor cr = dataBase.select("select * from productCategories");
				nameList.clear();
				if (cr != null) {
					while (cr.moveToNext()) {
						String categoryId = cr.getString(cr
								.getColumnIndex("id"));
						String title = cr.getString(cr
								.getColumnIndex("title"));

						nameList.add(categoryId + "#" + title);
					}
					cr.close();
				}
				showDialog();

			}

			private void showDialog() {
				// Builds a new popup on every click and keeps it in mpopup so the cancel and down
				// buttons can dismiss it.
				View popUpView = getLayoutInflater().inflate(R.layout.main,
						null);
				popUpView.setBackgroundResource(R.drawable.trans_white_91);

				// width, height, ok touch outside?
				mpopup = new PopupWindow(popUpView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);



				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);
				mpopup.setBackgroundDrawable(null);
				// Must run before the adapter is built, because the adapter receives the groups
				// and childs lists this call replaces.
				loadData();


				ExpandableListView expandableList = (ExpandableListView) mpopup
						.getContentView().findViewById(R.id.lstExpList);
				expandableList.setDividerHeight(0);
				expandableAdapter adapter = new expandableAdapter(
						productDetailTab.this, groups, childs, rawWidth,
						nameList, mpopup);
				expandableList.setAdapter(adapter);
		

				// After being shown at the bottom of the screen, the popup is placed as a
				// drop-down under the menu button, offset 50 px right and 30 px up.
				mpopup.showAsDropDown(menubtn,50,-30);

				// From here on btnWishList, logout and btnLoginicon1 refer to the popup's buttons
				// instead of the activity's.
				btnWishList = (ImageButton) popUpView
						.findViewById(R.id.btnWishList);
				btnWishList.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) 
					{

						if (nameuser.equals("MyPrefs")) 
						{

							LoginProcess.token = 1;
							Intent loginintent = new Intent(productDetailTab.this,
									LoginProcess.class);
							startActivity(loginintent);
			
						} else {
							Intent intent;
							if (rawWidth >= 800) {
								intent = new Intent(productDetailTab.this,
										wishListTab.class);
							} else {
								intent = new Intent(productDetailTab.this,
										wishList.class);
							}

							startActivity(intent);

						}
					}
				});

				logout = (ImageButton) popUpView
						.findViewById(R.id.btnLoginicon);
				btnLoginicon1 = (ImageButton) popUpView
						.findViewById(R.id.btnLoginicon1);
		

				if (nameuser.equals("MyPrefs")) {
					btnLoginicon1.setVisibility(ImageButton.VISIBLE);
					btnLoginicon1
							.setImageResource(R.drawable.login_icon_text2);

								
					btnLoginicon1.setOnClickListener(new OnClickListener() 
					{
						
							
									
						@Override
						public void onClick(View v) 
						{
							// Unlike the activity's login button, this one sets LoginProcess.token
							// to 0 only when clicked.
							LoginProcess.token = 0;
							btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
							Intent loginintent = new Intent(productDetailTab.this,
									LoginProcess.class);
							startActivity(loginintent);
						
							
							
						}
					});

				
					
				} else {

					logout.setVisibility(ImageButton.VISIBLE);

				}

				logout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mPrefs = getSharedPreferences(PREFS,
								Context.MODE_PRIVATE);
						editor = mPrefs.edit();
						String data = mPrefs.getString("username", null);

						if (data != null) {

							Intent intentlog = new Intent(productDetailTab.this,
									changePass.class);
							startActivity(intentlog);
						} else {
							LoginProcess.token = 0;
							Intent logout = new Intent(getApplicationContext(),
									LoginProcess.class);
							startActivity(logout);

						}

					}
				});
				// cancel and down do the same thing: close the popup.
				ImageButton cancel = (ImageButton) popUpView
						.findViewById(R.id.cancel);
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();

					}
				});
				ImageButton down = (ImageButton) popUpView
						.findViewById(R.id.down);
				down.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();

					}
				});

			}

		});
		
		}

	// data for expandable list
	protected void loadData() {

		// Replaces both lists on each call, so repeated menu opens never pile up stale entries.
		groups = new ArrayList<String>();
		childs = new ArrayList<ArrayList<ArrayList<String>>>();

		// -----------------Set Groups Parents-----------------------
		groups.add("Collection");
		groups.add("Azva Brides");
		groups.add("Store Locator");
		groups.add("About Azva");
		groups.add("Contact Us");

		// ----------------------Set Child
		// ------------------------------
		// -------------------Add sub category product type-----------
		childs.add(new ArrayList<ArrayList<String>>());

		// Only the "Collection" group gets children, one single-string list per category. For
		// nameList ["3#Rings", "4#Chains"], childs.get(0) becomes [["3#Rings"], ["4#Chains"]]. The
		// list at index i is added in the same pass that fills it.
		for (int i = 0; i < nameList.size(); i++) {

			childs.get(0).add(new ArrayList<String>());
			childs.get(0).get(i).add(nameList.get(i));
		}

		// The other four groups get empty child lists, so childs keeps one entry per group.
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());

	}

	// Shows the details of the product at the given position
	@SuppressLint("DefaultLocale")
	public void showProDetails(int count) {
		// count must be a valid index into the parallel lists filled by showProduct; the wish
		// image reflects the stored "0" or other value for that product.
		if (wishLists.get(count).equals("0")) 
		{
			wishlist.setImageResource(R.drawable.whish_btn);
		} else 
		{
			wishlist.setImageResource(R.drawable.whish_btn_hover);
		}

		description = desclist.get(count);

		// Only the first matching replacement is applied. A description containing "&amp;" is not
		// also checked for "'".
		if (description.contains("&amp;")) {
			descriptiontxt = description.replace("&amp;", "&");

		} else if (description.contains("'")) {

			descriptiontxt = description.replace("'", "'");
		} else {
			descriptiontxt = description;
		}

		// Html.fromHtml followed by toString drops markup and keeps the plain text with entities
		// decoded.
		desc.setText(Html.fromHtml(descriptiontxt).toString());

		desc.setTypeface(font);
		codeofproduct = codelist.get(count);
		// The Spanned from Html.fromHtml is concatenated as a string, so the code is shown as
		// plain text after the label.
		pcode.setText("Product Code :" + Html.fromHtml(codeofproduct));

		pcode.setTypeface(font);
		// Looked up on each call, so mainimage stays null until the first product is shown.
		mainimage = (ImageView) findViewById(R.id.image);
		name = (TextView) findViewById(R.id.nametext);
		name.setTypeface(font);
		nameofproduct = titlelist.get(count);
		// The title is upper-cased in the default locale before HTML parsing, which is why
		// DefaultLocale is suppressed.
		name.setText(Html.fromHtml(titlelist.get(count).toUpperCase()
				.toString()));

		// The first character picks the source, so an empty path throws
		// StringIndexOutOfBoundsException at substring.
		String imagepath = imagelist.get(count);
		Bitmap bmp = null;

		// paths starting with "1" are bundled assets, others are loaded remotely
		if (imagepath.substring(0, 1).equals("1")) 
		{
			try 
			{
				InputStream is = getAssets().open(imagepath);
				bmp = BitmapFactory.decodeStream(is);
				is.close();
			} 
			catch (Exception exception) 
			{
				exception.printStackTrace();
			}
			
			// The asset is decoded synchronously, so the progress bar is hidden at once; if
			// opening or decoding fails, bmp stays null and the image view is cleared.
			pb.setVisibility(ProgressBar.INVISIBLE);
			mainimage.setImageBitmap(bmp);

		} 
		else 
		{
			imageLoader.DisplayImage(imagelist.get(count), mainimage, pb);

		}


	}

	// To Access product Details
	private void showProduct() {

		// Selects every product whose prod_cat_id equals the category id; a non-numeric id makes
		// Integer.parseInt throw NumberFormatException.
		Cursor crproduct = dataBase.select("select * from productDetails where prod_cat_id = "
				+ Integer.parseInt(id));

		// All six lists are cleared before refilling so that reloads after a wish toggle or a
		// restart never append duplicates.
		proidList.clear();
		imagelist.clear();
		titlelist.clear();
		codelist.clear();
		desclist.clear();
		wishLists.clear();
		while (crproduct.moveToNext()) {
			proid = crproduct.getString(crproduct
					.getColumnIndex("id"));

			wishText = crproduct.getString(crproduct
					.getColumnIndex("wish"));
			String name = crproduct.getString(crproduct
					.getColumnIndex("title"));
			String desc = crproduct.getString(crproduct
					.getColumnIndex("description"));
			String image = crproduct.getString(crproduct
					.getColumnIndex("image"));
			String pcode = crproduct.getString(crproduct
					.getColumnIndex("p_code"));

			proidList.add(proid);
			titlelist.add(name);
			desclist.add(desc);
			codelist.add(pcode);
			imagelist.add(image);
			wishLists.add(wishText);

		}
		crproduct.close();
		Log.e("", "" + imagelist.toString());

		// A new adapter is set on every reload, so the gallery rebuilds its thumbnails from the
		// refreshed imagelist.
		imadp = new ImAdapters(this);
		gal.setAdapter(imadp);

		gal.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
						gal.setSelection(arg2);
				
				
				// The detail pane is filled for the tapped position before count is updated, so
				// later wish toggles and reloads use this position.
				showProDetails(arg2);
				count = arg2;





			}


		});
		// Redisplays the position kept in count, which survives reloads in onStart and after wish
		// toggles. A shorter list makes this index fail; an empty one shows nothing.
		if (wishLists.size() > 0) {
			showProDetails(count);
		}
	
		}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes the result of the Facebook login activity to the facebook field's
		// authorizeCallback, so its sign-on flow can finish.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	// --------------GALLERY ADAPTER------------------///
	 class ImAdapters extends BaseAdapter {
		int GalItemBg;

		private Context _context = null;
		ImageLoader thumbnailLoader = new ImageLoader(_context);

		public ImAdapters(Context context) {
			_context = context;
			// Reads the gallery item background resource from the Gallery1 styleable, using 0 if
			// it is missing, and recycles the TypedArray right after.
			TypedArray typArray = obtainStyledAttributes(R.styleable.Gallery1);
			GalItemBg = typArray.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 0);
			typArray.recycle();
		}

		public int getCount() {

			// One gallery item per loaded product row, for example five rows give five thumbnails.
			return imagelist.size();
		}

		public Object getItem(int position) {

			return imagelist.get(position);
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View view, ViewGroup group) {

			// A fresh layout is inflated on every call; the recycled view passed in is not reused.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view1 = inflater.inflate(R.layout.imagelayout, null);
			ImageView imageView = (ImageView) view1
					.findViewById(R.id.imageView1);
			ProgressBar pb = (ProgressBar) view1
					.findViewById(R.id.progressBar11);
			imageView.setAdjustViewBounds(true);

			// Thumbnails are a fixed 210 by 120 pixels, and FIT_XY stretches each image to that
			// size whatever its aspect ratio.
			imageView.setLayoutParams(new Gallery.LayoutParams(210, 120));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			try 
			{
				Bitmap bmp = null;

				// Same source rule as showProDetails: a path starting with "1" is opened from the
				// app's assets, and any other path goes to thumbnailLoader.
				if (imagelist.get(position).substring(0, 1).equals("1")) 
				{
					
					try 
					{
						InputStream is = _context.getAssets().open(
								imagelist.get(position));
						bmp = BitmapFactory.decodeStream(is);
						is.close();
					} 
					catch (Exception exception) 
					{
						exception.printStackTrace();
					}
					

					pb.setVisibility(ProgressBar.INVISIBLE);
					imageView.setImageBitmap(bmp);

				} 
				else 
				{


					thumbnailLoader.DisplayImage(imagelist.get(position), imageView, pb);

				}
			} 
			catch (Exception e) 
			{
				// Any exception while loading is only printed, and the image view is returned
				// either way.
				e.printStackTrace();
			}


			return imageView;

		}
	}
	
	
	
	}
