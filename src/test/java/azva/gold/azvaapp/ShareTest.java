package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The share menu of a product screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	static Activity product() throws InterruptedException {
		Device.start();
		Activity screen = WishTest.category("1");
		BrowseTest.imageArrives((ImageView) screen.findViewById(R.id.image));
		return screen;
	}

	static void share(Activity screen, int item) {
		screen.findViewById(R.id.btnShare).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
	}

	/** Shares on Twitter and returns what the screen printed of the answer. */
	static String postOnTwitter(Activity screen) throws InterruptedException {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			share(screen, R.id.sub);
			Device.drain();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void twitterSignsInThenPostsTheImage() throws Exception {
		Activity screen = product();
		share(screen, R.id.sub);
		Intent signIn = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
		Device.drain();
		WebView web = (WebView) login.findViewById(R.id.twitterLoginWebView);
		String page = shadowOf(web).getLastLoadedUrl();
		assertTrue(page, page.startsWith("https://api.twitter.com/oauth/authorize?oauth_token="));
		HttpURLConnection browser = (HttpURLConnection) new URL(page).openConnection();
		browser.setInstanceFollowRedirects(false);
		String callback = browser.getHeaderField("Location");
		assertTrue(callback, callback.startsWith(AppConstant.TWITTER_CALLBACK_URL));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback));
		Device.drain();
		assertTrue(LoginActivity.isActive(login));
		assertTrue(login.isFinishing());

		String printed = postOnTwitter(screen);
		assertEquals("DONE", ShadowToast.getTextOfLatestToast());
		assertTrue(printed, printed.contains("response----------------true"));
	}

	@Test
	public void twitterRefusesAPostWithoutAnIssuedToken() throws Exception {
		Activity screen = product();
		screen.getSharedPreferences(AppConstant.SHARED_PREF_NAME, 0).edit()
				.putString(AppConstant.SHARED_PREF_KEY_TOKEN, "1-made-up")
				.putString(AppConstant.SHARED_PREF_KEY_SECRET, "made-up").commit();
		String printed = postOnTwitter(screen);
		assertTrue(printed, printed.contains("response----------------false"));
	}

	@Test
	public void facebookPostsTheImage() throws Exception {
		Activity screen = product();
		share(screen, R.id.add);
		assertEquals("Image Posted on Facebook.", ShadowToast.getTextOfLatestToast());
		Device.waitFor(() -> ShadowLog.getLogsForTag("Facebook").stream()
				.anyMatch(log -> log.msg.startsWith("Photo posted, id ")));
	}

	@Test
	public void pinterestOpensTheSite() throws Exception {
		Activity screen = product();
		share(screen, R.id.mul);
		Intent site = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.pinterest.com", site.getDataString());
	}
}
