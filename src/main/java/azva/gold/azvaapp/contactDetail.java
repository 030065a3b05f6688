/*
 * Shows a contact form, a category menu popup, and login, logout and wish-list buttons chosen by
 * whether a username is saved. onCreate reads the raw screen width to lock the orientation and to
 * pick phone or tablet screens. It also reads "username" from "MyPrefs" once into nameuser, where
 * the default "MyPrefs" means nobody is signed in. Pressing menu loads every productCategories row
 * into nameList as "id#title" strings, and showDialog then builds groups and childs through
 * loadData and opens the popup. Submitting the form checks the email and the connection, then
 * passes the entries to AddContact.
 */
package azva.gold.azvaapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class contactDetail extends Activity implements OnClickListener {
	ImageButton menu, submit, logout, backbtn, btnLoginicon, btnLoginicon1,
			donebtn, btnWishList;
	EditText type, fname, lname, msg, email;
	DataBaseManager dataBase;
	/**
	 * Names used against the productCategories table: "title" is read as the category name and
	 * "id" as its key.
	 */
	public static final String NAME = "title";
	public static final String CATEGORY_ID = "id";
	public static final String PRODUCT_CAT = "productCategories";
	/**
	 * Three levels: one list per group, inside it one list per child, and inside that the child's
	 * single "id#title" string.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> childs;
	private ArrayList<String> groups;
	/**
	 * Category entries as "id#title", refilled on every menu press. The child positions of the
	 * first group index into this list.
	 */
	ArrayList<String> nameList;
	private PopupWindow mpopup;
	int rawWidth, rawHeight;
	/**
	 * Read once in onCreate. It equals "MyPrefs" when no username was stored, and the buttons
	 * below treat that as signed out.
	 */
	String nameuser;
	SharedPreferences mPrefs;
	String PREFS = "MyPrefs";
	SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Display Orientation and base on orientation action takes place
		Display display = getWindowManager().getDefaultDisplay();
		try {
			Method mGetRawH = Display.class.getMethod("getRawHeight");
			Method mGetRawW = Display.class.getMethod("getRawWidth");

			rawWidth = (Integer) mGetRawW.invoke(display);
			rawHeight = (Integer) mGetRawH.invoke(display);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Under 800 raw pixels gives portrait, otherwise landscape. If the reflective size lookup
		// failed, rawWidth is 0 and the screen goes portrait.
		if (rawWidth < 800) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.contact_us);

		mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		editor = mPrefs.edit();
		nameuser = mPrefs.getString("username", PREFS);
		btnWishList=(ImageButton)findViewById(R.id.btnWishList);
		btnWishList.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A signed-out user gets LoginProcess.token set to 1 and the login screen. A
				// signed-in user gets wishListTab on screens 800 or wider and wishList on narrower
				// ones.
				if(nameuser.equals("MyPrefs")){
					LoginProcess.token=1;
					Intent loginintent=new Intent(contactDetail.this,LoginProcess.class);
					startActivity(loginintent);
				}
				else{
					Intent intent;
					if(rawWidth>=800){
						intent =new Intent(contactDetail.this,wishListTab.class);
					}else{
						intent =new Intent(contactDetail.this,wishList.class);
					}
					startActivity(intent);
				}
				
			}
		});
		logout = (ImageButton) findViewById(R.id.btnLoginicon);
		btnLoginicon1 = (ImageButton) findViewById(R.id.btnLoginicon1);
		// Exactly one of the two icons is made visible: btnLoginicon1 for a signed-out user, the
		// logout icon otherwise.
		if (nameuser.equals("MyPrefs")) {

			btnLoginicon1.setVisibility(View.VISIBLE);
			btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
			btnLoginicon1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					LoginProcess.token = 0;
					btnLoginicon1
							.setImageResource(R.drawable.login_icon_text2_hover);
					Intent loginintent = new Intent(contactDetail.this,
							LoginProcess.class);
					startActivity(loginintent);
				}
			});
		} else {
			logout.setVisibility(View.VISIBLE);
		}

		// This listener is attached even while the icon stays hidden. It reads the preferences
		// again with a null default, so a username saved after onCreate still leads to changePass;
		// without one it opens LoginProcess with token 0.
		logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
				editor = mPrefs.edit();
				String data = mPrefs.getString("username", null);
				Log.e("editor", "" + data);
				if (data != null) {
					Intent intentlog = new Intent(contactDetail.this,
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
		nameList = new ArrayList<String>();
		dataBase = new DataBaseManager();

		menu = (ImageButton) findViewById(R.id.menu);
		menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Cursor cr;
				switch (v.getId()) {
				case R.id.menu:
					// Every row of productCategories is read. nameList is cleared first so
					// repeated presses don't duplicate entries; e.g. a row with id 12 and title
					// Rings becomes "12#Rings".
					cr = dataBase.select("select * from productCategories");
					Log.v("total count", cr.getCount() + "");
					nameList.clear();
					if (cr != null) {
						while (cr.moveToNext()) {
							String categoryId = cr.getString(cr.getColumnIndex(
									CATEGORY_ID));
							String title = cr.getString(cr.getColumnIndex(
									NAME));

							nameList.add(categoryId + "#" + title);

						}
						cr.close();
					}
					// This call must come after the loop, because loadData copies nameList into
					// the menu's first group.
					showDialog();
					break;

				default:
					break;
				}
			}

		});
		fname = (EditText) findViewById(R.id.edtFirstName);
		lname = (EditText) findViewById(R.id.edtlastName);
		msg = (EditText) findViewById(R.id.edtMessage);
		email = (EditText) findViewById(R.id.edtContactEmail);
		submit = (ImageButton) findViewById(R.id.btnContactSubmit);
		submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnContactSubmit) {
			if (emailChecker(email.getText().toString())) {
				if (Utilities.haveInternetConnection(contactDetail.this)) {
					AddContact rProcess = new AddContact(contactDetail.this);
					// Four arguments: first and last name joined by one space, the email, the
					// message, and the literal text "null". Only the email is checked, so empty
					// names or messages are still sent.
					rProcess.execute(
							fname.getText().toString() + " "
									+ lname.getText().toString(),
							email.getText().toString(),

							msg.getText().toString(), "null");
					// The fields are cleared as soon as the task is started, without waiting for
					// its result.
					fname.setText("");
					lname.setText("");
					email.setText("");
					msg.setText("");
				} else {
					Toast.makeText(getApplicationContext(),
							"No Internet Connection Found", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Enter Valid Email Address", Toast.LENGTH_SHORT).show();
			}
		}
	}

	static boolean emailChecker(String value) {
		String regx = "^[a-zA-Z0-9_\\+-]+(\\.[a-zA-Z0-9_\\+-]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*\\.([a-z]{2,4})$";
		Pattern patt = Pattern.compile(regx);
		Matcher m = patt.matcher(value);
		return m.matches();
	}

	/**
	 * groups and childs are rebuilt together and must stay index-parallel, with childs.get(i)
	 * holding the children of groups.get(i). Only "Collection" gets children, one per nameList
	 * entry in the same order, so with 3 categories the child counts are 3, 0, 0, 0, 0.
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
			// Each child is its own one-element list, so childs.get(0).get(i).get(0) equals
			// nameList.get(i).
			childs.get(0).add(new ArrayList<String>());
			childs.get(0).get(i).add(nameList.get(i));
		}
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());
		childs.add(new ArrayList<ArrayList<String>>());

	}
	
	/**
	 * Opens the menu popup from R.layout.main. It is called from the menu button only after
	 * nameList has been filled.
	 */
	private void showDialog() {
		// get the mPopup view
		View popUpView = getLayoutInflater().inflate(R.layout.main, null);

		// create the mPopup
		mpopup = new PopupWindow(popUpView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);

		// loadData runs before the adapter is built, since the adapter receives groups and childs
		// as they are at that moment.
		loadData();
		ExpandableListView expandableList = (ExpandableListView) mpopup
				.getContentView().findViewById(R.id.lstExpList);
		expandableList.setDividerHeight(0);
		expandableAdapter adapter = new expandableAdapter(this, groups, childs,
				rawWidth, nameList, mpopup);
		expandableList.setAdapter(adapter);
		mpopup.showAsDropDown(menu, 50, -30);

		// Set the listener.
		btnWishList=(ImageButton) popUpView.findViewById(R.id.btnWishList);
		btnWishList.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Here the token is set to 1 before the check, and a signed-in user always gets
				// wishList whatever the screen width.
				LoginProcess.token =1;
				if(nameuser.equals("MyPrefs")){
					Intent loginintent=new Intent(contactDetail.this,LoginProcess.class);
					startActivity(loginintent);
				}else{
					Intent i=new Intent(contactDetail.this,wishList.class);
					startActivity(i);
				}
			}
		});
		logout = (ImageButton) popUpView.findViewById(R.id.btnLoginicon);
		btnLoginicon1 = (ImageButton) popUpView.findViewById(R.id.btnLoginicon1);
		if (nameuser.equals("MyPrefs")) {
			
			btnLoginicon1.setVisibility(View.VISIBLE);
			btnLoginicon1.setImageResource(R.drawable.login_icon_text2);
			btnLoginicon1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LoginProcess.token = 0;
					btnLoginicon1.setImageResource(R.drawable.login_icon_text2_hover);
					Intent loginintent = new Intent(contactDetail.this,
							LoginProcess.class);
					startActivity(loginintent);
				}
			});
		} else {
			logout.setVisibility(View.VISIBLE);
		}

		logout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
				editor = mPrefs.edit();
				String data = mPrefs.getString("username", null);
				Log.e("editor", "" + data);
				if (data != null) {
					Intent intentlog = new Intent(contactDetail.this,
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
		
		ImageButton cancel = (ImageButton) popUpView
				.findViewById(R.id.cancel);
		// Both cancel and down only dismiss the popup.
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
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

	/**
	 * Expandable-list adapter over the group labels and the three-level child lists. children is
	 * taken from the activity's childs field, not from the constructor argument, so it sees
	 * whatever loadData last built.
	 */
	public class myExpandableAdapter1 extends BaseExpandableListAdapter {

		private Context context;
		private ArrayList<String> groups;
		private ArrayList<ArrayList<ArrayList<String>>> children;

		public myExpandableAdapter1(Context context, ArrayList<String> groups,
				ArrayList<ArrayList<ArrayList<String>>> children) {
			this.context = context;
			this.groups = groups;
			this.children = contactDetail.this.childs;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public ArrayList<String> getChild(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are just positions. Because hasStableIds returns true, the list treats the same
			// position as the same item across data changes.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Each child list holds one "id#title" string, and the text after the first '#' is
			// shown, so "12#Rings" shows Rings. A title containing another '#' would show only the
			// part before it.
			String child = getChild(groupPosition, childPosition).get(0);
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.expandablelistview_child, null);
			}
			TextView childtxt = (TextView) convertView
					.findViewById(R.id.TextViewChild01);
			childtxt.setText(child.split("#")[1]);

			// childclick work for page access
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intproduct;
					// The tapped row is looked up in nameList by child position, which works
					// because group 0 is the only group with children and it mirrors nameList. For
					// "12#Rings", productDetails gets idkey "12" on screens under 800 wide;
					// otherwise productDetailTab gets idkey "12" and typeof "Rings".
					String[] cont = nameList.get(childPosition).split("#");

					if (rawWidth < 800) {
						intproduct = new Intent(contactDetail.this,
								productDetails.class);
						intproduct
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intproduct.putExtra("idkey", cont[0]);
						
						startActivity(intproduct);
					} else {
						intproduct = new Intent(contactDetail.this,
								productDetailTab.class);
						intproduct
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intproduct.putExtra("idkey", cont[0]);
						intproduct.putExtra("typeof", cont[1]);
						
						startActivity(intproduct);
					}
				}
			});

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return children.get(groupPosition).size();
		}

		@Override
		public String getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			String group = getGroup(groupPosition);
			Log.e("size", "" + group);
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.expandablelistview_group, null);
			}
			TextView grouptxt = (TextView) convertView
					.findViewById(R.id.TextViewGroup);
			grouptxt.setText(group);

			// group click work for page access
			if (groupPosition != 0) {
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String resultstr = groups.get(groupPosition);
						// A tapped label is matched against these exact strings, and a label with
						// no matching branch does nothing.
						if (resultstr.equals("Azva Brides")) {
							String url = "http://www.pinterest.com/exampleuser/example-board/";
							Intent in = new Intent(Intent.ACTION_VIEW);
							in.setData(Uri.parse(url));
							startActivity(in);
						} else if (resultstr.equals("Store Locator")) {
							Intent storelocator;
							// Same width rule as elsewhere: storeList under 800, storeListTab
							// otherwise.
							if (rawWidth < 800) {
								storelocator = new Intent(contactDetail.this,
										storeList.class);
							}else{
								storelocator = new Intent(contactDetail.this,
										storeListTab.class);
							}
							startActivity(storelocator);
						} else if (resultstr.equals("About Us")) {
								Intent aboutintent=new Intent(contactDetail.this,aboutUs.class);
								startActivity(aboutintent);
							
						} else if (resultstr.equals("Contact Us")) {
							// Starts a fresh contactDetail on top of this one.
							Intent contact=new Intent(contactDetail.this,contactDetail.class);
							startActivity(contact);
						}
					}
				});
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Children are never selectable through the list itself; taps go to the listener set on
		 * each child row.
		 */
		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return false;
		}

	}
}
