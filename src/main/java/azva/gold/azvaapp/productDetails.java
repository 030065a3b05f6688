/*
 * Shows the products of one category from the local database one at a time, with next and previous
 * arrows, a wish-list toggle, a share menu and a category menu popup. Each onStart wires the
 * buttons and calls showProduct. showProduct fills parallel lists from the productDetails table
 * and calls showData, which shows the item at count through showProDetails. The lists share the
 * index count, nameuser marks whether a user is logged in, and rawWidth chooses between phone and
 * tablet screens. showProduct has to run before the wish listener is attached, and the category
 * list has to be filled before loadData reads it.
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
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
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

/**
 * This activity is used to display the product details from the product
 * database.
 */
@SuppressLint("DefaultLocale")
public class productDetails extends Activity {
	/**
	 * Category id taken from the launching intent's "idkey" extra; showProduct parses it as an int
	 * for the product query, so a non-numeric value throws NumberFormatException.
	 */
	String id;
	public static final String CATEGORY_ID = "id";
	public static final String NAME = "title";
	public static final String PRODUCT_CAT = "productCategories";
	String nameuser;
	private String descriptiontxt;
	ImageButton btnLoginicon, btnLoginicon1;
	SharedPreferences.Editor editor;
	DataBaseManager dataBase;
	ImageButton allwish, btnWishList, logout;
	String proid, wishText;
	private Context context;
	/**
	 * Children for the menu's expandable list, built by loadData: one outer entry per heading in
	 * groups, each holding rows that are one-string lists.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> childs;
	private ArrayList<String> groups;
	/**
	 * Category rows from productCategories, each stored as "id#title", cleared and refilled on
	 * every menu press before loadData reads it.
	 */
	ArrayList<String> nameList;
	private PopupWindow mpopup;
	/** Alert dialog variables */
	Dialog detailDialog, registrationDialog;
	TextView name, desc, pcode;
	String codeofproduct;
	Bitmap imageBitmap;
	public ImageLoader imageLoader;
	// desclist variables to store description
	ArrayList<String> imagelist, titlelist, codelist, desclist;
	// proid Listto store id
	ArrayList<String> proidList;
	// wishlist to store wish-1 or not 0
	ArrayList<String> wishLists;
	ArrayList<Bitmap> imagelist1;
	String description, nameofproduct;
	ImageView mainimage;
	ImageButton getdirection;
	ImageButton wishlist;
	private Facebook facebook;
	/** Variable for facebook Application ID */
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/** Variable for facebook SDK */
	private AsyncFacebookRunner mAsyncRunner;
	ProgressBar pb;
	int myFlag = 1, i = 0;
	ImageButton share, next, previous, menu, menubtn;
	/**
	 * Width in pixels from the reflective getRawWidth call, or 0 if that call fails; 800 or more
	 * opens the tablet screens (wishListTab, storeListTab) and anything less the phone ones.
	 */
	int rawWidth;
	int rawHeight;
	Typeface font, font1;
	{
		font1 = null;
		font = null;
	}
	String PREFS = "MyPrefs";
	SharedPreferences mPrefs;
	private SharedPreferences mPrefs1;
	ArrayList<Bitmap> imagebitmapview = new ArrayList<Bitmap>();
	File folder = new File(Environment.getExternalStorageDirectory()
			+ "/Azvaandroidapp/");
	/**
	 * Index of the product on screen in the parallel lists; it survives onStart, so reloading the
	 * lists keeps the same position.
	 */
	int count = 0;
	ArrayList<String> idlist;
	String FILENAME = "AndroidSSO_data";

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = getWindowManager().getDefaultDisplay();

		try {
			// The raw-size methods are looked up by reflection, so where they are missing the
			// exception is only printed and both sizes stay 0, which the width checks treat as a
			// phone.
			Method mGetRawH = Display.class.getMethod("getRawHeight");
			Method mGetRawW = Display.class.getMethod("getRawWidth");

			rawWidth = (Integer) mGetRawW.invoke(display);
			rawHeight = (Integer) mGetRawH.invoke(display);
		} catch (Exception e) {

			e.printStackTrace();
		}
		if (rawWidth < 800) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}
		setContentView(R.layout.product);
		// The font is loaded from assets once; if loading throws, it stays null and is passed as
		// null to every later setTypeface call.
		if (font == null) {
			try {
				font = Typeface.createFromAsset(getAssets(),
						"Cochin_LT_Bold.ttf");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// These six lists are parallel: showProduct appends one entry to each per database row, so
		// one index names one product in all of them.
		imagelist = new ArrayList<String>();
		titlelist = new ArrayList<String>();
		codelist = new ArrayList<String>();
		desclist = new ArrayList<String>();
		proidList = new ArrayList<String>();
		wishLists = new ArrayList<String>();
		previous = (ImageButton) findViewById(R.id.imageButton1);
		// Hidden at first because count starts at 0, the first product.
		previous.setVisibility(ImageButton.INVISIBLE);

		mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		editor = mPrefs.edit();
		// With no stored username the default returned is PREFS itself, so in this class nameuser
		// equal to "MyPrefs" means no user is logged in.
		nameuser = mPrefs.getString("username", PREFS);
		imageLoader = new ImageLoader(this);
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		facebook = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		context = this;
		nameList = new ArrayList<String>();
		btnLoginicon = (ImageButton) findViewById(R.id.btnLoginicon);
		btnLoginicon1 = (ImageButton) findViewById(R.id.btnLoginicon1);

	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@SuppressLint({ "NewApi", "CutPasteId" })
	@Override
	protected void onStart() {
		super.onStart();
		// The username is read again on each start, so returning from the login screen updates the
		// buttons and the login checks below.
		mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		editor = mPrefs.edit();
		nameuser = mPrefs.getString("username", PREFS);

		btnWishList = (ImageButton) findViewById(R.id.btnWishList);
		btnWishList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Logged-out users go to the login screen with LoginProcess.token set to 1;
				// logged-in users go to the wish list screen chosen by width.
				if (nameuser.equals("MyPrefs")) {
					LoginProcess.token = 1;
					Intent loginintent = new Intent(productDetails.this,
							LoginProcess.class);
					startActivity(loginintent);

				} else

				{
					Intent intent;
					// Widths of 800 and above open the tablet wish list screen, all others the phone
					// one.
					if (rawWidth >= 800) {
						intent = new Intent(productDetails.this,
								wishListTab.class);
					} else {
						intent = new Intent(productDetails.this, wishList.class);
					}

					startActivity(intent);
				}
			}
		});

		logout = (ImageButton) findViewById(R.id.btnLoginicon);
		btnLoginicon1 = (ImageButton) findViewById(R.id.btnLoginicon1);

		// Logged out: the login button is shown and opens LoginProcess; logged in: the account
		// button is shown instead.
		if (nameuser.equals("MyPrefs")) {

			LoginProcess.token = 0;
			btnLoginicon1.setVisibility(ImageButton.VISIBLE);
			btnLoginicon1.setImageResource(R.drawable.login_icon_text2);

			btnLoginicon1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
					Intent loginintent = new Intent(productDetails.this,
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
				// Reads the username with a null default, so any stored name opens changePass and
				// only a missing one opens the login screen.
				mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
				editor = mPrefs.edit();

				String data = mPrefs.getString("username", null);
				Log.e("editor", data + "");
				if (data != null) {
					Intent intentlog = new Intent(productDetails.this,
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

		// showProduct looks up the wishlist button and loads the lists, so it must run before the
		// wishlist listener below is attached or that call would fail on a null view.
		showProduct();

		allwish = (ImageButton) findViewById(R.id.btnWishList);

		allwish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (nameuser.equals("MyPrefs")) {
					LoginProcess.token = 1;
					Intent loginintent = new Intent(productDetails.this,
							LoginProcess.class);
					startActivity(loginintent);
				} else

				{
					Intent intent;
					if (rawWidth >= 800) {
						intent = new Intent(productDetails.this,
								wishListTab.class);
					} else {
						intent = new Intent(productDetails.this, wishList.class);
					}

					startActivity(intent);
				}
			}
		});

		wishlist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Flips the current product's stored flag: "0" becomes "1" and any other value
				// becomes "0". It is written to the productDetails row whose id is proidList at
				// count. showProduct then reloads every list from the database, so the icon shows
				// the new value at the same count.
				if (!nameuser.equals("MyPrefs")) {
					// an empty category has no product to flag
					if (wishLists.size() == 0) {
						return;
					}
					if (wishLists.get(count).equals("0")) {
						Log.e("if call", "if call");
						ContentValues values = new ContentValues();
						values.put("wish", "1");
						dataBase.update(
								"productDetails",
								values,
								"id ="
										+ Integer.parseInt(proidList.get(count)));

					} else {
						Log.e("else call", "else call");
						ContentValues values = new ContentValues();
						values.put("wish", "0");
						dataBase.update(
								"productDetails",
								values,
								"id ="
										+ Integer.parseInt(proidList.get(count)));
					}
					showProduct();
				} else {
					LoginProcess.token = 1;
					Intent userintent = new Intent(productDetails.this,
							LoginProcess.class);
					startActivity(userintent);

				}

			}

		});
		getdirection = (ImageButton) findViewById(R.id.btnFindNow);
		getdirection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent storelocator;
				// Opens the phone store list below width 800, otherwise the tablet one.
				if (rawWidth < 800) {
					storelocator = new Intent(productDetails.this,
							storeList.class);
				}

				else {

					storelocator = new Intent(productDetails.this,
							storeListTab.class);
				}

				startActivity(storelocator);
			}
		});

		share = (ImageButton) findViewById(R.id.btnShare);
		// The popup menu is built once per start, anchored to the share button, and takes its
		// items from R.menu.main.
		final PopupMenu popupMenu = new PopupMenu(this, share);
		popupMenu.inflate(R.menu.main);
		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupMenu.show();
			}
		});

		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {
						case R.id.add:
							Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
							facebook.authorize(productDetails.this,
									new String[] { "user_photos,publish_checkins,publish_actions,publish_stream" },
									new DialogListener() {
										@Override
										public void onComplete(Bundle values) {
											// After authorization, the main image's drawable is
											// cast to BitmapDrawable, compressed as JPEG at
											// quality 100 and sent as "picture" in a POST to
											// "me/photos". The toast appears as soon as the
											// request is queued, because AsyncFacebookRunner runs
											// it in the background and passes the outcome to
											// SampleUploadListener.
											Bitmap bitmap = null;

											Drawable drawable = mainimage
													.getDrawable();
											bitmap = ((BitmapDrawable) drawable)
													.getBitmap();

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

											Toast.makeText(
													getApplicationContext(),
													"Image Posted on Facebook.",
													Toast.LENGTH_SHORT).show();

										}

										@Override
										public void onFacebookError(
												FacebookError error) {
											System.out.println("ERROR="
													+ error.toString());
										}

										@Override
										public void onError(DialogError e) {
											System.out.println("ERROR="
													+ e.toString());
										}

										@Override
										public void onCancel() {

										}
									});
							break;
						case R.id.sub:
							// When LoginActivity.isActive returns false, LoginActivity is started
							// instead of posting.
							if (LoginActivity.isActive(context)) {
								try {

									Bitmap bitmap = ((BitmapDrawable) mainimage
											.getDrawable()).getBitmap();

									// The image is written as "1.png" in the root of external
									// storage, so each share overwrites the previous file before
									// its path goes to HelperMethods.postToTwitterWithImage.
									String filename = Environment
											.getExternalStorageDirectory()
											.toString()
											+ File.separator
											+ 1 + ".png";

									FileOutputStream out = new FileOutputStream(
											filename);

									bitmap.compress(Bitmap.CompressFormat.PNG,
											90, out);
									out.close();
									HelperMethods.postToTwitterWithImage(
											context, (Activity) context,
											filename, "Test post with image",
											new TwitterCallback() {

												@Override
												public void onFinished(
														Boolean response) {

													System.out
															.println("----------------response----------------"
																	+ response);

													Toast.makeText(context,
															"DONE",
															Toast.LENGTH_SHORT)
															.show();

												}
											});
								} catch (Exception ex) {
									// Any failure while writing or posting only shows an "ERROR"
									// toast and prints the trace.
									Toast.makeText(context, "ERROR",
											Toast.LENGTH_SHORT).show();
									ex.printStackTrace();
								}
							} else
								startActivity(new Intent(context,
										LoginActivity.class));

							break;
						case R.id.mul:
							String url2 = "http://www.pinterest.com";
							// Opens the Pinterest site in whatever app handles ACTION_VIEW for
							// that URL.
							Intent in2 = new Intent(Intent.ACTION_VIEW);
							in2.setData(Uri.parse(url2));
							startActivity(in2);
							break;

						}
						return true;

					}
				});

		menubtn = (ImageButton) findViewById(R.id.menu);
		menubtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reads every category and stores it as "id#title". nameList is cleared first, so
				// pressing the menu again does not add duplicates.
				Cursor cr = dataBase
						.select("select * from productCategories");
				Log.v("total count", cr.getCount() + "");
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

			@SuppressLint("InflateParams")
			private void showDialog() {

				View popupView = getLayoutInflater().inflate(R.layout.main,
						null);

				popupView.setBackgroundResource(R.drawable.trans_white_91);
				// The popup is full width, as tall as its content, and focusable, so it takes
				// input until dismissed.
				mpopup = new PopupWindow(popupView,
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						true);

				mpopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

				mpopup.setBackgroundDrawable(null);
				// loadData copies nameList into the Collection heading, so it depends on the click
				// handler above having refilled nameList.
				loadData();
				ExpandableListView expandableList = (ExpandableListView) mpopup
						.getContentView().findViewById(R.id.lstExpList);

				expandableList.setDividerHeight(0);
				// The adapter also receives the popup, nameList and rawWidth along with the groups
				// and children.
				expandableAdapter adapter = new expandableAdapter(
						productDetails.this, groups, childs, rawWidth,
						nameList, mpopup);
				expandableList.setAdapter(adapter);

				mpopup.showAsDropDown(menubtn, 50, -30);

				btnWishList = (ImageButton) popupView
						.findViewById(R.id.btnWishList);
				btnWishList.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (nameuser.equals("MyPrefs")) {
							LoginProcess.token = 1;
							Intent loginintent = new Intent(productDetails.this,
									LoginProcess.class);
							startActivity(loginintent);
						} else

						{
							Intent intent;
							if (rawWidth >= 800) {
								intent = new Intent(productDetails.this,
										wishListTab.class);
							} else {
								intent = new Intent(productDetails.this,
										wishList.class);
							}

							startActivity(intent);
						}
					}
				});

				logout = (ImageButton) popupView.findViewById(R.id.btnLoginicon);
				btnLoginicon1 = (ImageButton) popupView
						.findViewById(R.id.btnLoginicon1);

				// The popup's header buttons follow the same login rule as the screen's own
				// buttons.
				if (nameuser.equals("MyPrefs")) {

					btnLoginicon1.setVisibility(ImageButton.VISIBLE);
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2);

					btnLoginicon1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LoginProcess.token = 0;
							btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
							Intent loginintent = new Intent(
									productDetails.this, LoginProcess.class);
							startActivity(loginintent);

						}
					});
				} else {
					logout.setVisibility(ImageButton.VISIBLE);
				}
				logout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
						editor = mPrefs.edit();

						String data = mPrefs.getString("username", null);
						Log.e("editor", data + "");
						if (data != null) {
							Intent intentlog = new Intent(productDetails.this,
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

				ImageButton cancel = (ImageButton) popupView
						.findViewById(R.id.cancel);
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();
					}
				});

				ImageButton down = (ImageButton) popupView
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

	/**
	 * It is used to load the list of categories.
	 */
	protected void loadData() {
		// Builds five fixed headings, and only the first, Collection, gets children: one row per
		// category. For example, categories with ids 3 and 5 give childs.get(0) as [["3#Rings"],
		// ["5#Chains"]].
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
		// An empty child list is added for each of the other four headings, so childs has an entry
		// for every index in groups.
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
	}

	/**
	 * it is used to show previous and next image in the gallery according to
	 * the position
	 */
	private void showData() {
		Log.e("show dta call", "welcome to show data");
		// Shows the current product only when the category has at least one, because
		// showProDetails reads every list at count.
		if (wishLists.size() > 0 && count >= 0) {

			showProDetails(count);
		}
		previous.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// next is looked up further down in showData; it is already set by the time this
				// runs on a click.
				next.setVisibility(ImageButton.VISIBLE);
				// With three products at count 1, pressing previous gives count 0, so previous is
				// hidden and the first product is shown.
				count--;
				if (count <= 0) {
					previous.setVisibility(ImageButton.INVISIBLE);
				} else {

					previous.setVisibility(ImageButton.VISIBLE);

				}
				showProDetails(count);

			}
		});
		next = (ImageButton) findViewById(R.id.nextbtn);
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				previous.setVisibility(ImageButton.VISIBLE);

				// With three products, count 0 becomes 1, and 1 < 2 keeps next visible; pressing
				// again gives 2, which is not below 2, so next is hidden on the last product.
				count++;
				if (count < titlelist.size() - 1) {
					next.setVisibility(ImageButton.VISIBLE);

				} else {

					next.setVisibility(ImageButton.INVISIBLE);

				}
				showProDetails(count);

			}
		});

	}

	/**
	 * It is used to display product details when user clicks the imageview.
	 * It shows the details in a form of dialog. 
	 * @param count
	 */
	@SuppressLint("DefaultLocale")
	public void showProDetails(int count) {
		// A category with exactly one product hides both arrows.
		if (wishLists.size() == 1) {
			next = (ImageButton) findViewById(R.id.nextbtn);
			next.setVisibility(ImageButton.INVISIBLE);

			previous = (ImageButton) findViewById(R.id.imageButton1);
			previous.setVisibility(ImageButton.INVISIBLE);

		}
		// A flag of "0" shows the plain wish icon; any other value shows the highlighted one.
		if (wishLists.get(count).equals("0")) {
			Log.e("show dta call", "if working");
			wishlist.setImageResource(R.drawable.whish_btn);

		} else {
			wishlist.setImageResource(R.drawable.whish_btn_hover);
			Log.e("show dta call", "else working");
		}
		// Kept in a field so the details dialog reads the product on screen when the image is
		// tapped.
		description = desclist.get(count);

		mainimage = (ImageView) findViewById(R.id.image);
		mainimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				/** Shows the dialog of details of product when clicked on image */
				showMyDialog();
			}

			@SuppressLint("DefaultLocale")
			private void showMyDialog() {
				// The dialog reads nameofproduct, description and codeofproduct when the image is
				// tapped, and showProDetails sets these for each product shown, so the dialog
				// always matches the current product.
				String descp;
				LayoutInflater mLayoutInflater = (LayoutInflater) getBaseContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View popupView = mLayoutInflater.inflate(
						R.layout.product_details, null);
				popupView.setBackgroundDrawable(new ColorDrawable(
						android.graphics.Color.WHITE));
				final PopupWindow popupWindow = new PopupWindow(popupView,
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

				popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

				TextView name = (TextView) popupView.findViewById(R.id.txtTitle);
				name.setText(Html.fromHtml(nameofproduct.toUpperCase()));
				name.setTypeface(font);

				TextView desc = (TextView) popupView.findViewById(R.id.proddesc);

				// The stored description is raw HTML; Html.fromHtml turns it into plain text for
				// display.
				descp = Html.fromHtml(description).toString();

				if (descp.contains("'")) {
					descp = descp.replace("'", "'");
				} else if (descp.contains("'")) {

				}
				desc.setText(descp);
				desc.setTypeface(font);

				TextView code = (TextView) popupView.findViewById(R.id.txtProductCode);
				code.setText("PRODUCT CODE:" + codeofproduct);
				code.setTypeface(font);

				btnWishList = (ImageButton) popupView
						.findViewById(R.id.btnWishList);
				btnWishList.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// In this dialog a logged-out user is sent to LoginProcess without setting
						// LoginProcess.token.
						if (nameuser.equals("MyPrefs")) {
							Intent loginintent = new Intent(productDetails.this,
									LoginProcess.class);
							startActivity(loginintent);
						} else

						{
							Intent intent;
							if (rawWidth >= 800) {
								intent = new Intent(productDetails.this,
										wishListTab.class);
							} else {
								intent = new Intent(productDetails.this,
										wishList.class);
							}

							startActivity(intent);
						}
					}
				});

				logout = (ImageButton) popupView.findViewById(R.id.btnLoginicon);
				btnLoginicon1 = (ImageButton) popupView
						.findViewById(R.id.btnLoginicon1);

				if (nameuser.equals("MyPrefs")) {

					btnLoginicon1.setVisibility(ImageButton.VISIBLE);
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2);

					btnLoginicon1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
							Intent loginintent = new Intent(
									productDetails.this, LoginProcess.class);
							startActivity(loginintent);

						}
					});
				} else {
					logout.setVisibility(ImageButton.VISIBLE);
				}
				logout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
						editor = mPrefs.edit();

						String data = mPrefs.getString("username", null);
						Log.e("editor", data + "");
						if (data != null) {
							Intent intentlog = new Intent(productDetails.this,
									changePass.class);
							startActivity(intentlog);
						} else {

							Intent logout = new Intent(getApplicationContext(),
									LoginProcess.class);

							startActivity(logout);
						}
					}
				});

				ImageButton closedialog = (ImageButton) popupView
						.findViewById(R.id.btnClose);
				closedialog.setOnClickListener(new OnClickListener() {
					/**
					 * When click on "X" button dialog will dismiss.
					 */
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});

			}
		});

		name = (TextView) findViewById(R.id.nametext);
		name.setTypeface(font);
		// Stored in fields for the details dialog as well as for the title on screen.
		codeofproduct = codelist.get(count);
		nameofproduct = titlelist.get(count);

		name.setText(Html.fromHtml(titlelist.get(count).toUpperCase()));

		String imagepath = imagelist.get(count);
		Bitmap bmp = null;
		Log.e("substring", imagepath.substring(0, 1) + "");
		// A path whose first character is '1' is opened from the app's assets and decoded at once,
		// so the progress bar is hidden straight away; if decoding fails, bmp stays null and is
		// still set. Any other path goes to ImageLoader together with the progress bar. An empty
		// path makes substring throw StringIndexOutOfBoundsException.
		if (imagepath.substring(0, 1).equals("1")) {
			try {

				InputStream is = getAssets().open(imagepath);
				bmp = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			pb.setVisibility(ProgressBar.INVISIBLE);
			mainimage.setImageBitmap(bmp);
		} else {
			imageLoader.DisplayImage(imagelist.get(count), mainimage, pb);

		}

	}

	/**
	 * It is used to display product details from the database. 
	 */
	private void showProduct() {

		Intent in1 = getIntent();
		// Requires the launching intent to carry extras with an "idkey" string, which is the
		// category to show.
		id = in1.getExtras().getString("idkey");

		// A new DataBaseManager is created on every call and kept in the field that the wish
		// toggle and the menu also use.
		dataBase = new DataBaseManager();
		wishlist = (ImageButton) findViewById(R.id.btnWishertList);
		Cursor crproduct = dataBase
				.select("select * from productDetails where prod_cat_id = "
						+ Integer.parseInt(id));

		Log.v("total count of product", crproduct.getCount() + "");
		// All six lists are cleared, so a reload replaces the previous product set instead of
		// appending to it.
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
			// Titles are stored HTML-decoded; descriptions are stored raw and decoded only in the
			// details dialog.
			titlelist.add(Html.fromHtml(name).toString());

			if (desc.contains("&amp;")) {
				descriptiontxt = desc.replace("&amp;", "&");

			} else if (desc.contains("'")) {
				descriptiontxt = desc.replace("'", "'");
			} else {
				descriptiontxt = desc;
			}

			desclist.add(desc);
			codelist.add(pcode);
			imagelist.add(image);
			// The wish flag as stored in the row, compared later against the string "0".
			wishLists.add(wishText);
		}
		crproduct.close();

		// The lists are complete at this point, so showData can show the product at count.
		showData();

		
	}

	/**
	 * Passes the login result back to the Facebook SDK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the activity's facebook field so its pending authorization can
		// finish.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
}
