package azva.gold.azvaapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does, opens its menu and prints what the menu shows. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		Device.network(true);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("azva.gold.azvaapp");
		MainProduct home = Robolectric.buildActivity(MainProduct.class, launch).setup().get();
		Device.drain();
		home.findViewById(R.id.menu).performClick();
		DialogMaster menu = Robolectric.buildActivity(DialogMaster.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.lstExpList);
		list.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Menu:");
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
		}
	}
}
