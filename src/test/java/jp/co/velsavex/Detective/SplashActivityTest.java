/*
 * Tests SplashActivity's two jobs. On create it unpacks game data into the app's gamedata folder
 * without overwriting files already there. It then starts Detective and finishes exactly when the
 * main looper's clock reaches 1500 ms.
 */
package jp.co.velsavex.Detective;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * Absolute path of the package's gamedata folder; readme.txt is one of the entries unpacked
	 * there.
	 */
	private static final File FOLDER = new File("/data/data/jp.co.velsavex.Detective/gamedata");
	private static final File FILE = new File(FOLDER, "readme.txt");

	@After
	public void removeUnpacked() {
		// The file is removed before the folder, because File.delete does not remove a directory
		// that still holds entries.
		FILE.delete();
		FOLDER.delete();
	}

	@Test
	public void unpacksMissingEntriesAndKeepsExistingFiles() throws Exception {
		// Cleaning up first as well means the first create finds nothing and has to unpack.
		removeUnpacked();
		Robolectric.buildActivity(SplashActivity.class).create();
		assertEquals("Placeholder game data.\n", Files.readString(FILE.toPath()));

		// Writing "saved" and creating again proves that an existing file is kept rather than
		// replaced.
		Files.writeString(FILE.toPath(), "saved", StandardCharsets.UTF_8);
		Robolectric.buildActivity(SplashActivity.class).create();
		assertEquals("saved", Files.readString(FILE.toPath()));
	}

	@Test
	public void startsDetectiveAfter1500msAndFinishes() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();

		// At 1499 ms nothing has started; the next single millisecond fires the delayed start and
		// the finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(Detective.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
