/*
 * Backs a popup menu built as an expandable list. Groups are header strings, and each child is a
 * list of strings whose first entry holds "id#label". Tapping a child opens a product screen
 * chosen by rawWidth: below 800 the phone screen, otherwise the tab screen. It passes fields split
 * from the nameList entry at the child's position. Tapping any group except position 0 dispatches
 * on the header text to a web link, the store locator, or the about or contact screen, and each
 * branch that starts an activity dismisses the shared popup. One typeface, loaded lazily from
 * assets, is shared by group and child rows.
 */
package azva.gold.azvaapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

public class expandableAdapter extends BaseExpandableListAdapter {
	private ArrayList<String> groups;
	/**
	 * Indexed by group, then by child, then by the child's string list. Only element 0 is read,
	 * and it must contain a "#" or the label lookup at index 1 throws.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> children;
	private Context context;
	/**
	 * Compared against 800 to choose between the phone-style and tab-style activities.
	 */
	int rawWidth;
	/**
	 * Indexed by the child position alone, not the group. Each entry splits on "#" into an id at
	 * [0] and a type at [1], and only the tab screen receives the type.
	 */
	ArrayList<String> nameList;
	/**
	 * The popup that hosts this list; the click handlers dismiss it after starting an activity.
	 */
	PopupWindow mpopup;

	/**
	 * Stays null if loading the asset fails, so getChildView tries again on every bind until it
	 * succeeds.
	 */
	Typeface font = null, font1 = null;

	public expandableAdapter(Context context, ArrayList<String> groups,
			ArrayList<ArrayList<ArrayList<String>>> children, int rawWidth,
			ArrayList<String> nameList, PopupWindow mPopupWindow) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.rawWidth = rawWidth;
		this.nameList = nameList;
		this.mpopup = mPopupWindow;

	}

	/**
	 * Returns the child's whole string list; getChildView uses only its first element.
	 */
	public ArrayList<String> getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	/**
	 * Ids are plain positions, which hasStableIds reports as stable.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		String child = getChild(groupPosition, childPosition).get(0);

		if (font == null) {
			try {
				font = Typeface.createFromAsset(context.getAssets(),
						"Cochin_LT_Bold.ttf");
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		// Reuses a recycled row and inflates a new one only when none is supplied.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.expandablelistview_child,
					null);
		}

		TextView childtxt = (TextView) convertView
				.findViewById(R.id.TextViewChild01);
		childtxt.setTypeface(font);

		// Child entries are stored as "id#label"
		childtxt.setText(child.split("#")[1]);

		// A fresh listener is set on every bind, so a recycled row always acts for the position it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: the entry "42#ring" gives cont[0] "42" and cont[1] "ring"; the phone
				// screen gets only idkey "42", while the tab screen also gets typeof "ring".
				String[] cont = nameList.get(childPosition).split("#");
				if (rawWidth < 800) {
					Intent intproduct = new Intent(context,
							productDetails.class);
					intproduct.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					intproduct.putExtra("idkey", cont[0]);
					context.startActivity(intproduct);
					mpopup.dismiss();
				} else {
					Intent intproduct = new Intent(context,
							productDetailTab.class);
					intproduct.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					intproduct.putExtra("idkey", cont[0]);
					intproduct.putExtra("typeof", cont[1]);
					context.startActivity(intproduct);
					mpopup.dismiss();
				}
			}
		});

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	public String getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final String group = getGroup(groupPosition);
		Log.e("size", group + "");
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.expandablelistview_group,
					null);
			// Here the font is loaded only while inflating a new row, so a recycled group row
			// relies on an earlier load.
			if (font == null) {
				try {
					font = Typeface.createFromAsset(context.getAssets(),
							"Cochin_LT_Bold.ttf");
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

		}
		TextView grouptxt = (TextView) convertView
				.findViewById(R.id.TextViewGroup);

		grouptxt.setText(group);
		grouptxt.setTypeface(font);
		// Only rows after the first get a handler; the first row is made non-clickable below.
		if (groupPosition != 0) {
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String resultstr = groups.get(groupPosition);
					// Headers are matched by exact string equality. Any other text falls through
					// every branch, starting nothing and leaving the popup open.
					if (resultstr.equals("Azva Brides")) {
						String url = "http://brides-gallery.example/boards/beautiful-brides/";
						Intent in = new Intent(Intent.ACTION_VIEW);
						in.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						in.setData(Uri.parse(url));
						context.startActivity(in);
						mpopup.dismiss();
					} else if (resultstr.equals("Store Locator")) {
						
						// The store list opens only if Play services report SUCCESS and a
						// connection exists. Otherwise a toast names the failed check, and the
						// popup is dismissed either way.
						int status = GooglePlayServicesUtil
								.isGooglePlayServicesAvailable(context);
						if (status == ConnectionResult.SUCCESS) {

							if (Utilities.haveInternetConnection(context)) {
								Intent storelocator;
								// Uses the same 800 threshold as the child rows to pick the phone
								// or tab store list.
								if (rawWidth < 800) {
									storelocator = new Intent(context,
											storeList.class);

								} else {
									storelocator = new Intent(context,
											storeListTab.class);

								}
								storelocator
										.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
								context.startActivity(storelocator);
							} else {
								Toast.makeText(context, "Please check internet connection!", Toast.LENGTH_SHORT)
										.show();
							}

						} else {
							Toast.makeText(context, "Please check your google play service!", Toast.LENGTH_SHORT)
									.show();

						}
						mpopup.dismiss();
					} else if (resultstr.equals("About Azva")) {
						Intent aboutintent = new Intent(context, aboutUs.class);
						aboutintent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						context.startActivity(aboutintent);
						mpopup.dismiss();
					} else if (resultstr.equals("Contact Us")) {
						Intent contact =  new Intent(context,contactDetail.class);
						contact.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						context.startActivity(contact);
						
						mpopup.dismiss();

					}

				}
			});
		} else {
			// a recycled view may still hold another group's action
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
		}

		return convertView;
	}

	/**
	 * Returns false for every child; child taps are handled instead by the row click listeners set
	 * in getChildView.
	 */
	public boolean isChildSelectable(int arg0, int arg1) {
		return false;
	}

	public boolean areAllItemsEnabled() {
		return true;
	}

	public boolean hasStableIds() {
		return true;
	}

}
