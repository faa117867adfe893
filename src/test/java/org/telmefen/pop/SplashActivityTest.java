/*
 * Checks that the splash screen shows a single full-screen view and, after its wait, starts
 * AppActivity and finishes itself.
 */
package org.telmefen.pop;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void showsSplashFullScreenThenStartsGame() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		// This is the window's layout flag, not the system UI visibility that AppActivity's test
		// checks.
		assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertFalse(splash.isFinishing());

		// The pause and idle give the splash's timed hand-off a chance to run before the checks.
		Thread.sleep(3500);
		shadowOf(getMainLooper()).idle();
		// The started intent's component is compared by class name to the game activity.
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
