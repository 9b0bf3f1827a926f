package jp.co.velsavex.Detective;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import jp.co.imobile.android.AdIconView;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
	/**
	 * Each expected text is a title, a colon and a message, so the sid, media code and spot ids
	 * must match what the app registers.
	 */
	private static final String BEAD_EXIT = "Bead ad: exit ad, sid YOUR_BEAD_SID";
	private static final String BEAD_OPTIONAL = "Bead ad: optional ad 0, sid YOUR_BEAD_SID";
	private static final String AID_EXIT = "AID ad: ON_EXIT, media code YOUR_AID_MEDIA_CODE";
	private static final String AID_ON_DEMAND = "AID ad: ON_DEMAND, media code YOUR_AID_MEDIA_CODE";
	private static final String IMOBILE = "i-mobile ad: publisher 24776, media 97841, spot 214978";
	private static final String IMOBILE_WALL = "i-mobile ad: publisher 24776, media 97841, spot 226105";

	/**
	 * A null type leaves out the splashType key, so its getter stays null; the frequency is
	 * quoted, so 3 is sent as "3".
	 */
	private static String settings(String type, String wall, String rank, int frequency) {
		return "{" + (type == null ? "" : "\"splashType\":\"" + type + "\",")
				+ "\"splashTypeWall\":\"" + wall + "\",\"splashTypeRank\":\"" + rank + "\","
				+ "\"adSplashFrequency\":\"" + frequency + "\"}";
	}

	/** The ad dialog now showing, as "title: message", closed once read; null when none shows. */
	private static String shownAd() {
		// Idling first runs anything posted to the main looper, so a dialog shown from there is
		// seen.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		// Dismissing marks the dialog as not showing, so a later call that finds no new dialog
		// returns null instead of this one again.
		dialog.dismiss();
		return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
	}

	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void detectiveSetsUpItsAdsAndReleasesThem() throws Exception {
		HouseAd.serve(settings("B", "I", "A", 3));
		ActivityController<Detective> controller = Robolectric.buildActivity(Detective.class).setup();

		assertTrue(logged("Bead", "requestAd: exit ad, sid YOUR_BEAD_SID loaded"));
		assertTrue(logged("Bead", "requestAd: optional ad 0, sid YOUR_BEAD_SID loaded"));
		// isShowAd is true only for a registered spot that was started, so setup must have started
		// both spots.
		assertTrue(ImobileSdkAd.isShowAd(VelsavexActivity.SpotParams.SPOT_ID));
		assertTrue(ImobileSdkAd.isShowAd(VelsavexActivity.SpotParamsWall.SPOT_ID_WALL));
		assertTrue(logged("IMobileActivity", "i-mobile App 正常 コールバック Wall広告の準備ができました"));
		assertTrue(FlurryAgent.isSessionActive());
		AdIconView icons = VelsavexActivity.iconAdViewImobile;
		assertEquals(4, icons.getChildCount());
		assertEquals(View.GONE, icons.getVisibility());
		assertTrue(logged("AdController", "startPreloading"));

		// Pausing stops preloading; stop and destroy end both Bead ads and release the i-mobile
		// spots.
		controller.pause();
		assertTrue(logged("AdController", "stopPreloading"));
		controller.stop().destroy();
		assertTrue(logged("Bead", "endAd: exit ad, sid YOUR_BEAD_SID"));
		assertTrue(logged("Bead", "endAd: optional ad 0, sid YOUR_BEAD_SID"));
		assertFalse(ImobileSdkAd.isShowAd(VelsavexActivity.SpotParams.SPOT_ID));
	}

	@Test
	public void recreatedDetectiveShowsTheAidAdOnItself() throws Exception {
		HouseAd.serve(settings("A", "A", "A", 3));
		ActivityController<Detective> controller = Robolectric.buildActivity(Detective.class).setup().recreate();
		SplashAdActivity.showAidOptionalAd();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog's context is a wrapper, so it is unwrapped down to the first Activity.
		Context context = ShadowAlertDialog.getLatestAlertDialog().getContext();
		while (!(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		// The AID dialog must belong to the recreated instance, not to the one that recreate
		// destroyed.
		assertSame(controller.get(), context);
	}

	@Test
	public void backKeyShowsTheExitAdOfTheSplashType() throws Exception {
		// An unknown type falls back to the Bead exit ad, and a missing type shows no ad.
		String[][] cases = { { "B", BEAD_EXIT }, { "A", AID_EXIT }, { "I", IMOBILE }, { "X", BEAD_EXIT },
				{ null, null } };
		for (String[] c : cases) {
			Detective detective = HouseAd.launch(settings(c[0], "B", "B", 3));
			assertTrue(detective.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals(c[0], c[1], shownAd());
		}
		Detective detective = HouseAd.launch(settings("B", "B", "B", 3));
		// Other keys are also reported as handled, but they show no ad.
		assertTrue(detective.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertNull(shownAd());
	}

	@Test
	public void exitAdFinishButtonEndsTheAdsAndKillsTheProcess() throws Exception {
		Detective detective = HouseAd.launch(settings("B", "B", "B", 3));
		detective.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Bead's Finish button runs the listener the app set, and idling lets the ending of the
		// ads and the kill run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(logged("Bead", "endAd: exit ad, sid YOUR_BEAD_SID"));
		assertTrue(logged("Bead", "endAd: optional ad 0, sid YOUR_BEAD_SID"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void optionalAdShowsOnMultiplesOfTheFrequency() throws Exception {
		HouseAd.launch(settings("A", "B", "B", 2));
		// With frequency 2, count 3 shows nothing and count 4, a multiple of 2, shows the AID
		// on-demand ad.
		SplashAdActivity.showOptionalAd(3);
		assertNull(shownAd());
		SplashAdActivity.showOptionalAd(4);
		assertEquals(AID_ON_DEMAND, shownAd());

		HouseAd.launch(settings("I", "B", "B", 0));
		// With frequency 0, count 2 shows nothing and count 3 shows the i-mobile ad.
		SplashAdActivity.showOptionalAd(2);
		assertNull(shownAd());
		SplashAdActivity.showOptionalAd(3);
		assertEquals(IMOBILE, shownAd());

		HouseAd.launch(settings("B", "A", "A", 3));
		// Count 0 is a multiple of 3, so the Bead optional ad shows.
		SplashAdActivity.showOptionalAd(0);
		assertEquals(BEAD_OPTIONAL, shownAd());

		HouseAd.launch(settings("X", "A", "A", 3));
		SplashAdActivity.showOptionalAd(6);
		assertEquals(BEAD_OPTIONAL, shownAd());
	}

	@Test
	public void wallAndRankAdsFollowTheirTypesUnlessTheFrequencyIsZero() throws Exception {
		// Frequency 0 keeps the wall and rank ads from showing, although their types are set.
		HouseAd.launch(settings("B", "I", "A", 0));
		SplashAdActivity.showOptionalAdWall();
		assertNull(shownAd());
		SplashAdActivity.showOptionalAdRank();
		assertNull(shownAd());

		HouseAd.launch(settings("B", "I", "A", 5));
		SplashAdActivity.showOptionalAdWall();
		assertEquals(IMOBILE, shownAd());
		SplashAdActivity.showOptionalAdRank();
		assertEquals(AID_ON_DEMAND, shownAd());

		HouseAd.launch(settings("A", "B", "X", 5));
		SplashAdActivity.showOptionalAdWall();
		assertEquals(BEAD_OPTIONAL, shownAd());
		SplashAdActivity.showOptionalAdRank();
		// An unknown rank type X falls back to the Bead optional ad.
		assertEquals(BEAD_OPTIONAL, shownAd());
	}

	@Test
	public void wallAdShowsTheWallSpot() throws Exception {
		HouseAd.launch(settings("B", "B", "B", 3));
		// showImobileWallAd shows spot 226105 even though splashTypeWall here is B.
		IMobileActivity.showImobileWallAd();
		assertEquals(IMOBILE_WALL, shownAd());
	}
}
