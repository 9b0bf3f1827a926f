/*
 * Drives a two-step start without assertions. launch builds an activity from an intent's component
 * class name through the full create, start and resume setup. start chains two such launches,
 * giving the second one the intent that the first activity started. The result is only the printed
 * log and the name of the activity left in front.
 */
package jp.co.velsavex.Detective;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: launches the manifest's launcher activity as a device would, lets
 * the splash run its 1500 ms, launches the activity it started, and prints the app's log.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Routing ShadowLog to System.out prints every Log call of the app as it happens.
		ShadowLog.stream = System.out;
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity front = launch(intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = shadowOf(front).getNextStartedActivity();
		// When the first activity started nothing within the 1500 ms, it stays the one reported in
		// front.
		if (next != null) {
			front = launch(next);
		}
		// Let the app's background work run for a moment, as it would on a device.
		Thread.sleep(1000);
		// Idling again runs whatever was posted to the main looper during the sleep, such as
		// results from background threads.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("In front: " + front.getClass().getName());
	}

	private static Activity launch(Intent intent) throws Exception {
		System.out.println("Launching " + intent.getComponent().getClassName());
		// Class.forName needs the full class name, and asSubclass throws ClassCastException if the
		// component is not an Activity.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
}
