package azva.gold.azvaapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does, opens its menu and prints what the menu shows. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		// Only prints what the menu shows. Nothing is asserted, so the test fails only if opening
		// fails.
		DialogMaster menu = MenuTest.openMenu();
		ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.lstExpList);
		list.expandGroup(0);
		// Idling lets the list lay out the category rows so they are printed too.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Menu:");
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
		}
	}
}
