/*
 * Signs a user in by writing a username into MyPrefs directly, skipping the login screen, then
 * checks the logout paths. Both logout buttons on the change-password screen must clear the name
 * and open login. On the about screen, the login icon must show for a signed-in user and open
 * change password.
 */
package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	/**
	 * Returns the preferences so the caller can check the key after logout.
	 */
	static SharedPreferences signIn() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
		prefs.edit().putString("username", "Ann").commit();
		return prefs;
	}

	@Test
	public void bothLogoutButtonsSignOut() {
		// Each button gets a fresh sign-in and a fresh screen, so one button's logout cannot mask
		// the other's.
		for (int button : new int[] { R.id.btnLogout, R.id.btnProfileLogout }) {
			SharedPreferences prefs = signIn();
			Activity change = Robolectric.buildActivity(changePass.class).setup().get();
			change.findViewById(button).performClick();
			assertNull(prefs.getString("username", null));
			assertEquals(LoginProcess.class.getName(),
					shadowOf(change).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void logoutIconOpensChangePassword() {
		signIn();
		Activity about = Robolectric.buildActivity(aboutUs.class).setup().get();
		View logout = about.findViewById(R.id.btnLoginicon);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		assertEquals(changePass.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}
}
