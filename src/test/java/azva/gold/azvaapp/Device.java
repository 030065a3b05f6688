package azva.gold.azvaapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Sets up the Robolectric device and waits for the app's background work. */
class Device {

	/** Robolectric's stock networks have no type name, which Utilities reads: name them. */
	static void network(boolean connected) {
		// Network types double as indexes: 0 is TYPE_MOBILE and 1 is TYPE_WIFI.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String[] names = { "MOBILE", "WIFI" };
		for (int type = 0; type < names.length; type++) {
			// Both networks are marked available. Only the connected flag follows the argument.
			NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected);
			ReflectionHelpers.setField(info, "mTypeName", names[type]);
			shadowOf(cm).setNetworkInfo(type, info);
		}
	}

	/** Starts the app as the launcher does and lets its start-up sync end. */
	static MainProduct start() throws InterruptedException {
		network(true);
		// The launch intent comes from the manifest, so MainProduct starts as it does from the
		// launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("azva.gold.azvaapp");
		MainProduct home = Robolectric.buildActivity(MainProduct.class, launch).setup().get();
		drain();
		return home;
	}

	/** Runs the main looper until the AsyncTasks started so far have ended. */
	static void drain() throws InterruptedException {
		// The serial executor runs its tasks in order, so the latch opens only after every
		// execute() task queued before it. Thread pool tasks are not waited for.
		CountDownLatch latch = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
		// The 60 s limit fails the test rather than hanging it.
		assertTrue(latch.await(60, TimeUnit.SECONDS));
		// Running the main looper delivers onPostExecute. Tasks started there are not waited for,
		// so call drain again.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Fails after 30 s. The 20 ms sleeps give the background threads time between looper runs.
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
