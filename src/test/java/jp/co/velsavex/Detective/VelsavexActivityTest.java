/*
 * Tests VelsavexActivity's static helpers, which work on the activity that is running. Each test
 * first builds a Detective. It then checks the intents, dialogs, vibration and view state those
 * helpers produce, as seen through Robolectric shadows.
 */
package jp.co.velsavex.Detective;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VelsavexActivityTest {
	private Detective detective;

	@Before
	public void launch() {
		// The helpers are static, so a set-up Detective must exist before any of them is called.
		detective = Robolectric.buildActivity(Detective.class).setup().get();
	}

	private String sharedText() {
		// Each share is a started ACTION_SEND intent with plain text, and reading it removes it
		// from the shadow's queue, so consecutive calls see successive shares.
		Intent intent = shadowOf(detective).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		return intent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void launchUrlViewsTheUrl() {
		VelsavexActivity.launchUrl("https://example.com/news");
		Intent intent = shadowOf(detective).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/news"), intent.getData());
	}

	@Test
	public void launchTwitterSharesTheScoreOfTheScene() {
		String tail = "Androidゲーム「Detective」https://play.google.com/store/apps/details?id=jp.co.velsavex.Detective #Detective";
		// Scene 1 labels the score as the best score and scene 2 as this time's result, with the
		// unit after the number inside the brackets.
		VelsavexActivity.launchTwitter(1, 120, "点");
		assertEquals("ベストスコア[120点] " + tail, sharedText());
		VelsavexActivity.launchTwitter(2, 45, "点");
		assertEquals("今回の結果[45点] " + tail, sharedText());
	}

	@Test
	public void launchTwitterMsgSharesTheMessageAsItIs() {
		VelsavexActivity.launchTwitterMsg("事件解決！");
		assertEquals("事件解決！", sharedText());
	}

	@Test
	public void getIsSpaceComparesFreeMegabytesAndWarnsOfTheShortfall() {
		ShadowStatFs.registerStats("/storage", 5120, 2560, 2560); // 4096-byte blocks: 20 MB, 10 MB free
		assertEquals(5120L * 4096, VelsavexActivity.getTotalSize("/storage"));
		assertEquals(2560L * 4096, VelsavexActivity.getAvailableSize("/storage"));
		// Needing exactly the 10 MB that are free passes, and a pass shows no dialog.
		assertTrue(VelsavexActivity.getIsSpace(10, "/storage"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Needing 12.5 MB with 10 MB free fails, and the dialog reports the 2.5 MB shortfall as a
		// whole 2 MB.
		assertFalse(VelsavexActivity.getIsSpace(12.5f, "/storage"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("空き容量が2MB不足しています。。ゲームを開始出来ません。", shadowOf(dialog).getMessage());

		// A null path gives -1 for both sizes and never has room.
		assertEquals(-1, VelsavexActivity.getTotalSize(null));
		assertEquals(-1, VelsavexActivity.getAvailableSize(null));
		assertFalse(VelsavexActivity.getIsSpace(1, null));
	}

	@Test
	public void vibrateVibratesBriefly() {
		VelsavexActivity.vibrate();
		Vibrator vibrator = detective.getSystemService(Vibrator.class);
		assertTrue(shadowOf(vibrator).isVibrating());
		// vibrate starts a single 100 ms vibration.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void showAdShowsTheIconAd() {
		VelsavexActivity.showAd();
		// The icon row that setup leaves hidden becomes visible.
		assertEquals(View.VISIBLE, VelsavexActivity.iconAdViewImobile.getVisibility());
	}
}
