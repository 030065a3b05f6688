/*
 * Drives each account screen through its real UI. open turns the network on and builds the
 * activity. send fills the fields, clicks the button and drains background tasks before reading
 * the latest toast. login wraps send for the login form, so one test can try several credentials.
 * The assertions cover the toast text each server reply produces and the side effects, such as
 * saved preferences and the next activity started.
 */
package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, forgot password, change password and contact us against the replacement shop server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Connectivity must be on for the forms to pass their network check and reach the server.
	 */
	static <T extends Activity> T open(Class<T> screen) {
		Device.network(true);
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * fields and values pair by index. drain waits for the request task, so the toast read is the
	 * server's reply and not one from a form check.
	 */
	static String send(Activity screen, int button, int[] fields, String... values) throws InterruptedException {
		ChecksTest.fill(screen, fields, values);
		ChecksTest.submit(screen, button);
		Device.drain();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Each call opens a fresh login screen, so earlier attempts leave no text in the fields.
	 */
	static String login(String email, String password) throws InterruptedException {
		Activity login = open(LoginProcess.class);
		return send(login, R.id.btnSubmit, new int[] { R.id.edtUserName, R.id.edtpassName }, email, password);
	}

	@Test
	public void loginSignsTheUserIn() throws Exception {
		Activity login = open(LoginProcess.class);
		assertEquals("Login Successfull ", send(login, R.id.btnSubmit,
				new int[] { R.id.edtUserName, R.id.edtpassName }, "ann@example.com", "ring123"));
		// The user's name must be saved in MyPrefs under the key username.
		assertEquals("Ann", RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0)
				.getString("username", null));
		assertEquals(MainProduct.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// A password one character short must be refused.
		assertEquals("Plese Enter Valid User Id and password!! ", login("ann@example.com", "ring12"));
		// this password's md5 begins with a zero
		assertEquals("Login Successfull ", login("cy@example.com", "pearl142"));
	}

	@Test
	public void forgotPasswordMailsKnownAddressesOnly() throws Exception {
		int[] field = { R.id.edtForgotEmail };
		assertEquals("Please check your mail",
				send(open(forgotPass.class), R.id.btnForgotsubmit, field, "ann@example.com"));
		assertEquals("Data Not Inserted",
				send(open(forgotPass.class), R.id.btnForgotsubmit, field, "nobody@example.com"));
		// updateDataProcess is run directly on a forgot screen, with no click, and must give the
		// same mail toast.
		new updateDataProcess(open(forgotPass.class)).execute("ann@example.com");
		Device.drain();
		assertEquals("Please check your mail", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		int[] fields = { R.id.edtChangeEmail, R.id.edtChangeOldPass, R.id.edtChangeNewPass };
		// A wrong old password must be refused and change nothing, so the change below with the
		// right old password still succeeds.
		assertEquals("password does not match!", send(open(changePass.class), R.id.btnChangeSubmit,
				fields, "bob@example.com", "wrong1", "bangle789"));
		Activity change = open(changePass.class);
		assertEquals("Password Updated ", send(change, R.id.btnChangeSubmit,
				fields, "bob@example.com", "bangle456", "bangle789"));
		// After a successful change the screen sends the user to login.
		assertEquals(LoginProcess.class.getName(),
				shadowOf(change).getNextStartedActivity().getComponent().getClassName());
		// The old password must stop working and the new one must work.
		assertEquals("Plese Enter Valid User Id and password!! ", login("bob@example.com", "bangle456"));
		assertEquals("Login Successfull ", login("bob@example.com", "bangle789"));
	}

	@Test
	public void contactUsNeedsANameAndAMessage() throws Exception {
		int[] fields = { R.id.edtFirstName, R.id.edtlastName, R.id.edtContactEmail, R.id.edtMessage };
		assertEquals("Contact Submit ", send(open(contactDetail.class), R.id.btnContactSubmit,
				fields, "Ann", "Lee", "ann@example.com", "Do you resize rings?"));
		// Blank names and message with a valid address must be refused.
		assertEquals("Please fill all fields!", send(open(contactDetail.class), R.id.btnContactSubmit,
				fields, "", "", "ann@example.com", ""));
	}
}
