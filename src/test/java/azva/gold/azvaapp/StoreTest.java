package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void storeLocatorListsTheSyncedStores() throws Exception {
		Device.start();
		storeList stores = Robolectric.buildActivity(storeList.class).setup().get();
		ListView list = stores.getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Azva Mumbai\n12 Hill Road\nBandra West\n\n400050\nMumbai\nMaharashtra\nIndia\n"
				+ "+91 22 5550 1234\nmumbai@example.com", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(1);
		Intent map = shadowOf(stores).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("geo:28.6002,77.2270", map.getDataString());
	}
}
