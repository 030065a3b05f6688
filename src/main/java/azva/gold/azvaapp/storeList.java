/*
 * Reads every storeLocation row once, in onCreate, and fills two lists in step: a text block per
 * store for the adapter and a geo URI per store for taps. Because both lists grow in the same
 * loop, one list position indexes both. onListItemClick turns that URI into an ACTION_VIEW intent
 * for a map app.
 */
package azva.gold.azvaapp;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Store locator: lists the synced stores; tapping one opens its place on a map.
 */
public class storeList extends ListActivity {

	/**
	 * Display text per store, in cursor order, at the same index as places.
	 */
	ArrayList<String> stores = new ArrayList<String>();
	ArrayList<String> places = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Cursor cr = new DataBaseManager().select("select * from storeLocation");
		while (cr.moveToNext()) {
			String store = "";
			for (String column : new String[] { "title", "address1", "address2",
					"address3", "zip", "City", "State", "Country", "Phone", "Email" }) {
				// Columns are joined by newlines; a null column appears as the text null, as
				// string concatenation writes it.
				store += cr.getString(cr.getColumnIndex(column)) + "\n";
			}
			// trim drops the last newline and any blank columns at either end.
			stores.add(store.trim());
			// For example, lat 12.9 and longi 77.6 give geo:12.9,77.6.
			places.add("geo:" + cr.getString(cr.getColumnIndex("lat")) + ","
					+ cr.getString(cr.getColumnIndex("longi")));
		}
		cr.close();
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, stores));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(places.get(position))));
	}
}
