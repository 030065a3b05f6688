/*
 * openMenu starts the app through Device.start, clicks the home menu button and builds
 * DialogMaster from the captured intent; BrowseTest and RunApp reuse it. The test checks the five
 * group titles in order. It checks that each group after Collection opens its target, a web page
 * or an activity. It also checks that a recycled group view keeps no stale click action.
 */
package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The started activity is captured but not run, so the menu is built here from that intent.
	 */
	static DialogMaster openMenu() throws InterruptedException {
		MainProduct home = Device.start();
		home.findViewById(R.id.menu).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(DialogMaster.class, intent).setup().get();
	}

	@Test
	public void menuGroupsOpenTheirScreens() throws Exception {
		DialogMaster menu = openMenu();
		ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.lstExpList);
		String[] groups = { "Collection", "Azva Brides", "Store Locator", "About Azva", "Contact Us" };
		assertEquals(groups.length, list.getChildCount());
		for (int i = 0; i < groups.length; i++) {
			assertEquals(groups[i], ((TextView) list.getChildAt(i)).getText().toString());
		}
		String[] opens = { "http://brides-gallery.example/boards/beautiful-brides/",
				storeList.class.getName(), aboutUs.class.getName(), contactDetail.class.getName() };
		// Starts at 1 because Collection expands instead of opening a screen; opens is indexed one
		// lower to match.
		for (int i = 1; i < groups.length; i++) {
			list.getChildAt(i).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			// A web link intent has no component, so its data string is compared instead of a
			// class name.
			assertEquals(opens[i - 1], next.getComponent() == null ? next.getDataString()
					: next.getComponent().getClassName());
		}
		// Collection drawn in a view recycled from another group keeps no action of that group
		expandableAdapter adapter = (expandableAdapter) list.getExpandableListAdapter();
		// Group 3's view is passed back as the convertView for group 0, as list recycling would
		// do.
		adapter.getGroupView(0, false, adapter.getGroupView(3, false, null, list), list).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
