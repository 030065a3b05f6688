/*
 * Exercises each form's checks in the order the screens apply them, changing one input per step so
 * the toast names the first check that fails. fill and submit are shared with AccountTest. submit
 * clears earlier toasts, so the text it returns comes from this click only, or is null when the
 * click showed no toast.
 */
package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks the forms make before they call the server. */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {

	/**
	 * fields and values pair by index; values must have at least as many entries as fields.
	 */
	static void fill(Activity screen, int[] fields, String... values) {
		for (int i = 0; i < fields.length; i++) {
			((EditText) screen.findViewById(fields[i])).setText(values[i]);
		}
	}

	static String submit(Activity screen, int button) {
		// Without the reset, a click that shows no toast would return an older one.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void loginChecks() {
		Device.network(true);
		Activity login = Robolectric.buildActivity(LoginProcess.class).setup().get();
		int[] fields = { R.id.edtUserName, R.id.edtpassName };
		fill(login, fields, "ann@example.com", "");
		assertEquals("Field cannot be empty", submit(login, R.id.btnSubmit));
		fill(login, fields, "ann@shop", "secret");
		assertEquals("Enter Valid Email Address", submit(login, R.id.btnSubmit));
		// With every field valid, only the network check is left to fail.
		Device.network(false);
		fill(login, fields, "ann@example.com", "secret");
		assertEquals("No Internet Connection Found", submit(login, R.id.btnSubmit));
	}

	@Test
	public void changePasswordChecks() throws Exception {
		Device.network(true);
		Activity change = Robolectric.buildActivity(changePass.class).setup().get();
		int[] fields = { R.id.edtChangeEmail, R.id.edtChangeOldPass, R.id.edtChangeNewPass };
		fill(change, fields, "", "", "");
		// showedToast passes as long as this text was shown, whichever toast came last.
		submit(change, R.id.btnChangeSubmit);
		assertTrue(ShadowToast.showedToast("Field cannot be empty"));
		fill(change, fields, "ann@example.com", "", "newsecret");
		submit(change, R.id.btnChangeSubmit);
		// Background tasks are drained before reading, so the empty-field toast must still be the
		// latest after any work the click started.
		Device.drain();
		assertEquals("Field cannot be empty", ShadowToast.getTextOfLatestToast());
		fill(change, fields, "ann@example.com", "secret", "abc");
		// A three-character new password is too short; the text must match the screen's wording
		// exactly.
		assertEquals("Password length must me more than seven", submit(change, R.id.btnChangeSubmit));
		// An address with no @ fails the format check.
		fill(change, fields, "ann.example.com", "secret", "newsecret");
		assertEquals("Enter Valid Email Address", submit(change, R.id.btnChangeSubmit));
		Device.network(false);
		fill(change, fields, "ann@example.com", "secret", "newsecret");
		assertEquals("No Internet Connection Found", submit(change, R.id.btnChangeSubmit));
	}

	@Test
	public void contactChecksTheAddress() {
		Device.network(true);
		Activity contact = Robolectric.buildActivity(contactDetail.class).setup().get();
		// Last name and message are left empty, yet the address toast appears, so the address
		// check must run before any check for missing fields.
		fill(contact, new int[] { R.id.edtFirstName, R.id.edtContactEmail }, "Ann", "ann@");
		assertEquals("Enter Valid Email Address", submit(contact, R.id.btnContactSubmit));
	}
}
