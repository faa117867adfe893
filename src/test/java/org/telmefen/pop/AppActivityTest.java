/*
 * Robolectric tests that start AppActivity against a temporary switch file read by the SDKControl
 * stub. They call the activity's private static natives by reflection, then check what
 * ShadowAppActivity recorded, what the stubs logged, or which dialog and view state resulted. The
 * natives' effects are checked only after the main looper is idled.
 */
package org.telmefen.pop;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.channel.sdk.core.SdkFacade;
import com.daqu.sdk.control.SDKControl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.telmefen.nativegame.ShadowAppActivity;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * Only the fullscreen bit is compared, so other system UI flags set alongside it do not
	 * matter.
	 */
	static final int HIDDEN = View.SYSTEM_UI_FLAG_FULLSCREEN;
	AppActivity game;

	@Before
	public void startGame() throws Exception {
		// Each run gets a fresh file, so the switches are exactly the ones written here.
		File config = File.createTempFile("sdkcontrol", ".properties");
		Files.writeString(config.toPath(), "popup.19=0\npopup.20=1\nclose.20=0\npopup.22=1\npopup.21=0\n"
				+ "popup.0=1-2-3-4\npopup.1=5-6\ndefaultSdkId=3\n");
		// The SDKControl stub reads the file this property names when initSDK runs, so the
		// property is set before the activity is built.
		System.setProperty("sdkcontrol.config", config.getPath());
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Calls AppActivity's private static method as the game's native library does through JNI. */
	static void callNative(String name, ClassParameter<?>... args) {
		ReflectionHelpers.callStaticMethod(AppActivity.class, name, args);
		// Idling the main looper runs whatever the call posted there, so the asserts see its
		// effects.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void showsGlViewHidesStatusBarAndSetsUpChannel() throws Exception {
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		View decor = game.getWindow().getDecorView();
		assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
		// Clearing the flags and checking again after a pause shows the activity hides the bar
		// again by itself, not only once at start.
		decor.setSystemUiVisibility(0);
		Thread.sleep(2000);
		shadowOf(getMainLooper()).idle();
		assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
		// The SdkFacade stub keeps the channel from the Cfg it was handed, so this checks the
		// channel AppActivity configures.
		assertEquals("tencent", SdkFacade.channelID);
	}

	@Test
	public void handsSwitchesAndPricesToTheGame() {
		// One IsMusicOn call is expected to hand over switches, gift rates and prices, since all
		// are checked after it alone.
		callNative("IsMusicOn");
		assertArrayEquals(new int[] { 0, 1, 1, 0 }, ShadowAppActivity.data);
		assertEquals(0, ShadowAppActivity.allFlag);
		int[][] rate = ShadowAppActivity.giftBagRate;
		int[] price = ShadowAppActivity.price;
		// The four dash-separated parts of popup.0, 1-2-3-4, arrive in order as gift 0's three
		// rates and its price.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, new int[] { rate[0][0], rate[1][0], rate[2][0], price[0] });
		// popup 1 is not four parts and popup 2 is missing: both keep the defaults
		for (int id = 1; id <= 2; id++) {
			assertArrayEquals(new int[] { 100, 100, 100, 25 }, new int[] { rate[0][id], rate[1][id], rate[2][id], price[id] });
		}
	}

	@Test
	public void hidesGiftCloseButtonForCloseTypeZeroOnly() {
		// Id 20 has close.20=0, so it hides. Id 0 has popup data but no close key, so the stub's
		// default of 1 applies. Id 2 has no popup at all, so the stub gives null.
		assertTrue(AppActivity.neeedToHideGiftCloseButton(20));
		assertFalse(AppActivity.neeedToHideGiftCloseButton(0));
		assertFalse(AppActivity.neeedToHideGiftCloseButton(2));
	}

	@Test
	public void payReachesTheGameOnlyWhenPaid() {
		// paidKey is a static that outlives each test, so it is cleared before checking that
		// nothing arrives.
		ShadowAppActivity.paidKey = null;
		callNative("payGold", from(int.class, 8));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SDKControl");
		// Gold key 8 reaches SDKControl as pay code 6. With paid false the stub calls doFail, so
		// payOK must stay untouched.
		assertEquals("pay 6 unpaid", logs.get(logs.size() - 1).msg);
		assertNull(ShadowAppActivity.paidKey);

		// paid is package-private in the stub, so it is set by reflection and reset in finally so
		// later tests still see unpaid.
		ReflectionHelpers.setStaticField(SDKControl.class, "paid", true);
		try {
			callNative("payGold", from(int.class, 5));
		} finally {
			ReflectionHelpers.setStaticField(SDKControl.class, "paid", false);
		}
		assertEquals(5, (int) ShadowAppActivity.paidKey);
	}

	@Test
	public void exitAsksAndCancelKeepsTheGame() {
		callNative("exitGame");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The negative button runs onCancelExit in the GameInterface stub, which must leave the
		// activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}
}
