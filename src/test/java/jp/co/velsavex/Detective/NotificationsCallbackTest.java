/*
 * Checks that Detective reports a launch to NotificationsCallback only when the intent marks it as
 * coming from a notification. Each launch is counted by its "通知を検知" lines under the tag
 * notification.
 */
package jp.co.velsavex.Detective;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationsCallbackTest {

	private static int launchesLogged(Intent intent) {
		// Clearing the log first makes each count cover a single launch.
		ShadowLog.clear();
		Robolectric.buildActivity(Detective.class, intent).setup();
		return (int) ShadowLog.getLogsForTag("notification").stream()
				.filter(log -> log.msg.equals("通知を検知")).count();
	}

	@Test
	public void onlyANotificationLaunchReachesTheCallback() {
		Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), Detective.class);
		assertEquals(0, launchesLogged(fromSplash));

		Intent fromNotification = new Intent(fromSplash)
				.setData(Uri.parse("detective://case/7"))
				.putExtra("konect_notification", true);
		assertEquals(1, launchesLogged(fromNotification));
	}
}
