/*
 * Checks that the play button on the about screen hides the placeholder, shows the VideoView and
 * points it at the bundled aboutazva raw resource.
 */
package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void playShowsTheVideo() {
		aboutUs about = Robolectric.buildActivity(aboutUs.class).setup().get();
		about.findViewById(R.id.btnplaypo).performClick();
		VideoView video = (VideoView) about.findViewById(R.id.videoView1);
		assertEquals(View.VISIBLE, video.getVisibility());
		assertEquals(View.GONE, about.findViewById(R.id.placeholder).getVisibility());
		// A raw resource URI ends with the numeric resource id, so this suffix identifies the
		// clip.
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.aboutazva));
	}
}
