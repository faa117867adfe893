/*
 * Runs the splash, then the game, under Robolectric without assertions. It prints which view each
 * screen shows and streams every log line to standard output. The game is built from the intent
 * the splash started, so both screens follow the real hand-off.
 */
package org.telmefen.pop;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: the host's part under Robolectric, printing the screens and the app's log lines. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Sends every android.util.Log call, including AppLog and the stubs' lines, to the
		// console.
		ShadowLog.stream = System.out;
		// A relative path, resolved against the working directory the test runs in.
		System.setProperty("sdkcontrol.config", "stubs/sdkcontrol.properties");
		Activity splash = Robolectric.setupActivity(SplashActivity.class);
		show(splash);
		Thread.sleep(3500);
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash finishing: " + splash.isFinishing() + "; starts " + next.getComponent());
		// Building from the splash's own intent keeps whatever it put into that intent.
		Activity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		// Five one-second waits, each followed by an idle, let the game's delayed main-thread work
		// run before its screen is printed.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(1000);
			shadowOf(getMainLooper()).idle();
		}
		show(game);
	}

	private static void show(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("screen: " + activity.getClass().getName() + " shows " + content.getChildAt(0));
	}
}
