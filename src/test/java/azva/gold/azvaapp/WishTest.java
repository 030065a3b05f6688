package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The wish flag on a product and the wish list. */
@RunWith(RobolectricTestRunner.class)
public class WishTest {

	static Activity category(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), productDetails.class)
				.putExtra("idkey", id);
		return Robolectric.buildActivity(productDetails.class, intent).setup().get();
	}

	static int image(Activity screen, int button) {
		return shadowOf(((ImageButton) screen.findViewById(button)).getDrawable()).getCreatedFromResId();
	}

	/** Signed in, wishes both products of the Rings category. */
	static void wishBothRings() throws InterruptedException {
		Device.start();
		LogoutTest.signIn();
		Activity rings = category("1");
		rings.findViewById(R.id.btnWishertList).performClick();
		rings.findViewById(R.id.nextbtn).performClick();
		rings.findViewById(R.id.btnWishertList).performClick();
	}

	@Test
	public void wishedProductGoesToTheWishList() throws Exception {
		Device.start();
		LogoutTest.signIn();
		Activity rings = category("1");
		rings.findViewById(R.id.btnWishertList).performClick();
		assertEquals(R.drawable.whish_btn_hover, image(rings, R.id.btnWishertList));
		assertEquals("1", SyncTest.column("select wish from productDetails where id = 11"));

		Activity wishes = Robolectric.buildActivity(wishList.class).setup().get();
		assertEquals("SOLITAIRE RING", BrowseTest.text(wishes.getWindow().getDecorView(), R.id.nametext));
		wishes.findViewById(R.id.btnWishertList).performClick();
		assertEquals("0", SyncTest.column("select wish from productDetails where id = 11"));
		assertEquals("Wishlist is empty", ShadowToast.getTextOfLatestToast());
		assertTrue(wishes.isFinishing());
		// a category with no products
		category("3").findViewById(R.id.btnWishertList).performClick();
	}

	@Test
	public void wishListNextStopsAtTheLastProduct() throws Exception {
		wishBothRings();
		category("2").findViewById(R.id.btnWishertList).performClick();

		Activity wishes = Robolectric.buildActivity(wishList.class).setup().get();
		wishes.findViewById(R.id.nextbtn).performClick();
		wishes.findViewById(R.id.btnWishertList).performClick();
		View root = wishes.getWindow().getDecorView();
		assertEquals("PEARL NECKLACE", BrowseTest.text(root, R.id.nametext));
		wishes.findViewById(R.id.nextbtn).performClick();
		assertEquals("PEARL NECKLACE", BrowseTest.text(root, R.id.nametext));
		assertEquals(View.INVISIBLE, wishes.findViewById(R.id.nextbtn).getVisibility());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void tabletWishListShowsEveryWish() throws Exception {
		wishBothRings();

		Activity wishes = Robolectric.buildActivity(wishListTab.class).setup().get();
		Gallery gallery = (Gallery) wishes.findViewById(R.id.horizontalScrollView1);
		assertEquals(2, gallery.getAdapter().getCount());
		gallery.performItemClick(null, 1, 1);
		wishes.findViewById(R.id.btnWishertList).performClick();
		assertEquals("0", SyncTest.column("select wish from productDetails where id = 12"));
		assertEquals(1, gallery.getAdapter().getCount());
		assertEquals("SOLITAIRE RING", BrowseTest.text(wishes.getWindow().getDecorView(), R.id.nametext));
	}

	@Test
	public void signedOutWishOpensLogin() throws Exception {
		Device.start();
		Activity rings = category("1");
		rings.findViewById(R.id.btnWishertList).performClick();
		assertEquals(LoginProcess.class.getName(),
				shadowOf(rings).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", SyncTest.column("select wish from productDetails where id = 11"));
	}
}
