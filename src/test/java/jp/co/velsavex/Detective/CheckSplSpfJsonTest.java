/*
 * Runs CheckSplSpfJson against a local HTTP server. One test serves an answer through HouseAd and
 * checks the request's query and all four getters. The other points SplSpf_URL at a closed port
 * and checks that every getter stays null.
 */
package jp.co.velsavex.Detective;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CheckSplSpfJsonTest {

	@Test
	public void servedValuesReachTheGettersForTheAppsIds() throws Exception {
		HouseAd.serve("{\"splashType\":\"B\",\"splashTypeWall\":\"I\",\"splashTypeRank\":\"A\",\"adSplashFrequency\":3}");
		CheckSplSpfJson settings = HouseAd.await(new CheckSplSpfJson());

		// The app's ids need no escaping, so the encoded query equals the raw ids.
		assertEquals("app_id=DTC_A&spl_id=SPL01&spf_id=SPF01", HouseAd.query);
		assertEquals("B", settings.getSplashTypeStr());
		assertEquals("I", settings.getSplashTypeWallStr());
		assertEquals("A", settings.getSplashTypeRankStr());
		assertEquals("3", settings.getAdSplashFrequencyStr());
	}

	@Test
	public void noAnswerLeavesTheGettersNull() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once leaves a free port with nothing listening,
		// so the request is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		VelsavexActivity.SplSpf_URL = "http://127.0.0.1:" + port + "/splspf.json";
		CheckSplSpfJson settings = new CheckSplSpfJson();
		// The wait gives the refused request time to end before the getters are read.
		Thread.sleep(500);

		assertNull(settings.getSplashTypeStr());
		assertNull(settings.getSplashTypeWallStr());
		assertNull(settings.getSplashTypeRankStr());
		assertNull(settings.getAdSplashFrequencyStr());
	}
}
