package org.telmefen.nativegame;

import android.util.Log;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.telmefen.pop.AppActivity;

/**
 * Stand-in for the game's native library (the game's C++ on cocos2d-x, not rebuilt): under
 * Robolectric it takes AppActivity's natives, keeps what the game was last handed by each and logs it.
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	public static Integer paidKey;
	public static int[] data;
	public static int[][] giftBagRate;
	public static int allFlag;
	public static int[] price;

	@Implementation
	protected static void payOK(int key) {
		paidKey = key;
		Log.d("libgame", "payOK " + key);
	}

	@Implementation
	protected static void initData(int keyBackSelf, int buttonForBuy, int lotteryDraw, int giftButtonCloseisShow) {
		data = new int[] { keyBackSelf, buttonForBuy, lotteryDraw, giftButtonCloseisShow };
		Log.d("libgame", "initData " + Arrays.toString(data));
	}

	@Implementation
	protected static void initGiftBagRate(int[] free_gift, int[] buy1_gift, int[] buy2_gift, int flag) {
		giftBagRate = new int[][] { free_gift.clone(), buy1_gift.clone(), buy2_gift.clone() };
		allFlag = flag;
		Log.d("libgame", "initGiftBagRate " + Arrays.deepToString(giftBagRate) + " allFlag " + flag);
	}

	@Implementation
	protected static void initPriceBGold(int[] prices) {
		price = prices.clone();
		Log.d("libgame", "initPriceBGold " + Arrays.toString(price));
	}
}
