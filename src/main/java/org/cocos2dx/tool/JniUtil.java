/*
 * Puts an activity's window into sticky immersive full-screen mode, with both bars hidden.
 */
package org.cocos2dx.tool;

import android.app.Activity;
import android.view.View;

public class JniUtil {
	/** Hides the status bar: full-screen, immersive system UI on the activity's window. */
	public static void hideStateBar(Activity activity) {
		// Replaces every earlier system UI flag on the decor view instead of adding to them.
		activity.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
