/*
 * Browses the catalogue as a user would, after Device.start has run the start-up sync. The phone
 * test expands the menu's Collection group and opens the first category in productDetails. It then
 * steps through that category's two products with the next and previous buttons and opens the
 * image popup. The tablet test opens productDetailTab directly with the category extras and picks
 * an item from its gallery. imageArrives keeps running the looper until the downloaded bitmap is
 * set, since ImageLoader decodes it on the thread pool.
 */
package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Browsing the synced catalogue from the menu. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Finds the TextView under any root, such as a decor view or a popup's content view.
	 */
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits until the product image has come from the server. */
	static void imageArrives(ImageView image) throws InterruptedException {
		// The bitmap width is checked as well, so a drawable other than the served image does not
		// end the wait.
		Device.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 96);
	}

	@Test
	public void menuOpensACategoryOnAPhone() throws Exception {
		DialogMaster menu = MenuTest.openMenu();
		ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.lstExpList);
		// Expanding group 0 adds its categories as rows right after the group row, at children 1
		// and 2.
		list.expandGroup(0);
		Device.drain();
		assertEquals("Rings", ((TextView) list.getChildAt(1)).getText().toString());
		assertEquals("Necklaces", ((TextView) list.getChildAt(2)).getText().toString());
		// The click starts productDetails; the captured intent carries its extras into the screen
		// built next.
		list.getChildAt(1).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		productDetails screen = Robolectric.buildActivity(productDetails.class, intent).setup().get();
		View root = screen.getWindow().getDecorView();

		assertEquals("SOLITAIRE RING", text(root, R.id.nametext));
		ImageView image = (ImageView) screen.findViewById(R.id.image);
		imageArrives(image);
		// The spinner must be hidden once the image is set.
		assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());
		screen.findViewById(R.id.nextbtn).performClick();
		assertEquals("TWIST BAND", text(root, R.id.nametext));
		// At the last of the two products the next button is hidden; going back hides the previous
		// button at the first.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.nextbtn).getVisibility());
		screen.findViewById(R.id.imageButton1).performClick();
		assertEquals("SOLITAIRE RING", text(root, R.id.nametext));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageButton1).getVisibility());

		// Tapping the image opens a popup with the title and code, and its close button must
		// dismiss it.
		image.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("SOLITAIRE RING", text(popup.getContentView(), R.id.txtTitle));
		assertEquals("PRODUCT CODE:R-11", text(popup.getContentView(), R.id.txtProductCode));
		popup.getContentView().findViewById(R.id.btnClose).performClick();
		assertEquals(false, popup.isShowing());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void galleryShowsACategoryOnATablet() throws Exception {
		// start runs the sync that fills the database before this screen reads it; the config
		// qualifier gives the run a tablet-sized screen.
		Device.start();
		// idkey selects the category, and typeof is the heading shown in textView1.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), productDetailTab.class)
				.putExtra("idkey", "1").putExtra("typeof", "Rings");
		productDetailTab screen = Robolectric.buildActivity(productDetailTab.class, intent).setup().get();
		View root = screen.getWindow().getDecorView();
		assertEquals("Rings", text(root, R.id.textView1));
		Gallery gallery = (Gallery) screen.findViewById(R.id.horizontalScrollView1);
		assertEquals(2, gallery.getAdapter().getCount());
		// Position 1 is the category's second product.
		gallery.performItemClick(null, 1, 1);
		assertEquals("TWIST BAND", text(root, R.id.nametext));
		assertEquals("Product Code :R-12", text(root, R.id.txtProductCode));
		assertEquals("A band of twisted rose & yellow gold.", text(root, R.id.proddesc));
		imageArrives((ImageView) screen.findViewById(R.id.image));

		// Category 3 has no synced products, so the gallery must be empty.
		intent.putExtra("idkey", "3").putExtra("typeof", "Bangles");
		screen = Robolectric.buildActivity(productDetailTab.class, intent).setup().get();
		assertEquals(0, ((Gallery) screen.findViewById(R.id.horizontalScrollView1)).getAdapter().getCount());
	}
}
