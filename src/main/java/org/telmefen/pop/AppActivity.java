/*
 * Hosts the Cocos2d-x game screen and links it to a billing and popup-config SDK. On create it
 * starts a timer that keeps hiding the status bar, fills the popup tables with defaults, then
 * starts the SDK, whose config callback overwrites the switches and the per-popup gift and price
 * tables. Payments go from payGold through the shared handler to SDKControl.pay, and a success is
 * reported back to native code with payOK. The static fields are shared by the handler, the SDK
 * callbacks and the native init calls, so IsMusicOn passes whatever values they hold when it runs.
 */
package org.telmefen.pop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import com.daqu.sdk.control.ISDKResultCallBack;
import com.daqu.sdk.control.SDKControl;
import com.daqu.sdk.control.data.PopupEntity;
import com.channel.sdk.core.Cfg;
import com.channel.sdk.core.SdkFacade;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.tool.JniUtil;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Fires the status-bar message every 4 s; cancelled in onDestroy.
	 */
	Timer timer;
	private static Activity context;
	/**
	 * Last key passed to payGold; the SDK success callback reports this key, so if a second
	 * payment starts before the first succeeds, the later key is reported.
	 */
	static int currentPayKey = -1;
	
	static int giftBtnCloseIsShow = 1; // 按键是否显示
	static int isKeyBack_Self = 1; // 推出是自己写？
	static int isButtonForBuy = 0;
	static int isLotteryDraw = 0; //是否展示抽奖？
	static int allFlag = 1;

	static final int POP_MAX = 15;
	/**
	 * Indexed by popup id 0 to 14, matching the ids read in initPopupData.
	 */
	static final int[] price = new int[POP_MAX];
	static final int[] free_Gift = new int[POP_MAX];
	static final int[] buy1_Gift = new int[POP_MAX];
	static final int[] buy2_Gift = new int[POP_MAX];

	// for time task
	static final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int tag = msg.what;
			// Message code 100 is the timer's status-bar request; every other code starts a
			// payment, so a pay key of 100 would only hide the bar and start no payment.
			if (tag == 100) {
				JniUtil.hideStateBar(context);
			} else if (tag == 8) {
				SDKControl.pay(String.valueOf(6), "");
			} else {
				SDKControl.pay(String.valueOf(currentPayKey), "");
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		JniUtil.hideStateBar(context);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 100;
				handler.sendMessage(message);
			}
		};
		timer = new Timer(true);
		// Daemon timer: first run after 1 s, then every 4 s, re-hiding the status bar if the
		// system has shown it.
		timer.schedule(task, 1000, 4000);

		// Defaults must be set before the SDK starts, because its config callback may overwrite
		// them.
		initVal();
		initSDK();
		// 初始化接口应用信息
		Cfg config = new Cfg();
		config.mChannelID = "tencent";
		SdkFacade.init(this, config);
		SdkFacade.configure(this, "", "");
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JniUtil.hideStateBar(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JniUtil.hideStateBar(context);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	// ///////////////////////////////////////交互实现//////////////////////////////////////////////
	/**
	 * 调用平台支付的方法
	 * 
	 * @param key
	 */
	private static void payGold(int key) {
		// Stored before the message is sent so the handler and the success callback read the same
		// key, e.g. payGold(3) leads to SDKControl.pay("3", "") and, on success, payOK(3).
		currentPayKey = key;
		handler.sendEmptyMessage(key);
	}

	private static void phone() {
	}

	private static void exitGame() {
		AppLog.d("onKeyDown -----> exitGame()");
		// Both branches end in mgExitGame, since channelExitGame only forwards to it.
		if (isKeyBack_Self == 0) {
			mgExitGame();
		} else {
			channelExitGame();
		}
	}
	
	private static void adsAPI(int eventId){
	}

	// 渠道退出游戏
	private static void channelExitGame() {
		mgExitGame();
	}

	// 退出游戏处理方法
	private static void mgExitGame() {
		// For SDK id 3 a confirm dialog decides; cancelling keeps the game running, while other
		// ids end the process at once.
		if (SDKControl.getDefaultSdkId() == 3) {
			GameInterface.exit(context, new GameInterface.GameExitCallback() {
				public void onConfirmExit() {
					System.exit(0);
					AppLog.d("game exit yes");
				}

				public void onCancelExit() {

				}
			});

		} else {
			System.exit(0);
		}
	}

	// ///////////////////////////////////////接口实现/////////////////////////////////////////////
	// 反馈解决用户支付费点的成败
	public static native void payOK(int key);

	// 初始化本地开关状态
	public static native void initData(int keyBackSelf,
			int buttonForBuy, int lotteryDraw,int giftButtonCloseisShow);

	// 初始化商品对应用户禮包購買情況的參數
	public static native void initGiftBagRate(int[] free_gift, int[] buy1_gift,
			int[] buy2_gift, int allFlag);

	// 初始化商品的价格的参数
	public static native void initPriceBGold(int[] price);

	// ///////////////////////////////////////接口实现///////////////////////////////////////////////

	// //////////////////////////////////////for SDK///////////////////////////////////////////////
	/**
	 * 初始化综合sdk
	 */
	private void initSDK() {
		SDKControl.debug(true);
		SDKControl.initSDK(context, new ISDKResultCallBack() {
			@Override
			public void doSuccess(String result) {
				// Reports the last requested key, not one carried in result; failure and cancel
				// send nothing to native code.
				AppActivity.payOK(currentPayKey);
			}

			@Override
			public void doFail(String errorCode, String errorDesc) {
			}

			@Override
			public void doCancel(String code) {
			}

			@Override
			public void doConfigSuccess() {
				// Runs once the SDK config is available; it replaces the initVal defaults and the
				// initial switch values.
				initSwitch();
				initPopupData();
			}
		});
	}

	private static void initSwitch() {

		// 获取退出菜单开关
		PopupEntity cMenu = SDKControl.getPopupEntity(19);
		// A missing entry or null data leaves the switch at its field default; data that is not an
		// integer makes Integer.valueOf throw.
		if (cMenu == null) {
			AppLog.d("Don't found the propEntity !");
		} else {
			String data = cMenu.getData();
			if (data == null) {
				AppLog.d("ExistMenu data is null !");
			} else {
				isKeyBack_Self = Integer.valueOf(data);
				AppLog.d("ExistMenu data is "
						+ ((isKeyBack_Self == 1) ? "" : ""));
			}
		}

		// 获取礼包按钮开关
		PopupEntity cBtn = SDKControl.getPopupEntity(20);
		if (cBtn == null) {
			AppLog.d("Don't found the propEntity !");
		} else {
			String data = cBtn.getData();
			if (data == null) {
				AppLog.d("ButtonType data is null !");
			} else {
				isButtonForBuy = Integer.valueOf(data);
				AppLog.d("ButtonType data is "
						+ ((isButtonForBuy == 0) ? "" : "\ufffd\ufffd\ufffd\ufffd"));
			}
			
			// Read whenever entry 20 exists, even when its data is null.
			giftBtnCloseIsShow = cBtn.getCloseButtonType();
			AppLog.d("" + ((giftBtnCloseIsShow==1)?"":""));
		}

		
		// 获取抽奖开关
		PopupEntity ctBtn = SDKControl.getPopupEntity(22);
		if (ctBtn == null) {
			AppLog.d("Don't found the propEntity !");
		} else {
			String data = ctBtn.getData();
			if (data == null) {
				AppLog.d("Lottery data is null !");
			} else {
				isLotteryDraw = Integer.valueOf(data);
				AppLog.d("Lottery data is "
						+ ((isLotteryDraw == 0) ? "" : "\ufffd\ufffd\ufffd\ufffd"));
			}
		}
		
		
		PopupEntity cflag = SDKControl.getPopupEntity(21);
		if (cflag == null) {
			AppLog.d("Don't found the propEntity !");
		} else {
			String data = cflag.getData();
			if (data == null) {
				AppLog.d("ButtonType data is null !");
			} else {
				allFlag = Integer.valueOf(data);
				AppLog.d("ButtonType data is " + (( allFlag == 0) ? "" : ""));
			}
		}
	}

	/**
	 * 礼包关闭按钮类型为0时返回true，表示需要隐藏关闭按钮
	 * 
	 * @param giftId
	 * @return
	 */
	public static boolean neeedToHideGiftCloseButton(int giftId) {
		boolean isNeedHide = false;
		PopupEntity giftBtn = SDKControl.getPopupEntity(giftId);
		// With no entry for giftId the result stays false, so the close button is shown.
		if (giftBtn == null) {
			AppLog.d(giftId + "   \ufffd\u02f5\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd \ufffd\ufffd");
		} else {
			int btnType =  giftBtn.getCloseButtonType();
			if(0 == btnType){
				isNeedHide = true;
			}else{
				isNeedHide = false;
			}
			AppLog.d(giftId + ""+ ((isNeedHide)?"":""));
		}
		return isNeedHide;
	}

	/**
	 * 初始化各个弹窗信息
	 */
	private void initPopupData() {
		// Popups with no entry keep the initVal values for their index.
		for (int i = 0; i < POP_MAX; i++) {
			PopupEntity popupEntity = SDKControl.getPopupEntity(i);
			if (popupEntity == null) {
				AppLog.d("Don't found the propEntity !");
			} else {
				parsePopupData(i, popupEntity.getData());
			}
		}
	}

	private static void initVal(){
		for (int i = 0; i < POP_MAX; i++) {
			// Defaults: price 25 and 100 for each gift rate, kept for any popup the config does
			// not set.
			price[i]=25;
			free_Gift[i]=100;
			buy1_Gift[i]=100;
			buy2_Gift[i]=100;
		}
	}
	
	/**
	 * 解析数据 data为i-i-i-i
	 * */
	private void parsePopupData(int id, String data) {
		if (data != null) {
			String[] tag = data.split("-");
			// Only exactly four parts are used, e.g. "0-50-100-30" gives free 0, buy1 50, buy2
			// 100, price 30; any other count leaves the index unchanged.
			if (tag != null && tag.length == 4) {
				// 第一个表示免费
				free_Gift[id] =Integer.valueOf(tag[0]);
				// 第二个表示礼包1
				buy1_Gift[id] =Integer.valueOf(tag[1]);
				// 第三个表示礼包2
				buy2_Gift[id] =Integer.valueOf(tag[2]);
				// 活动价格
				price[id] =Integer.valueOf(tag[3]);
			}
		}
	}

	/**
	 * Sends the switches, the gift tables plus allFlag, and the prices to native code in that
	 * order; values read before the SDK config arrives are still the defaults.
	 */
	private static void IsMusicOn() {
		// 初始化按钮状态
		initData(isKeyBack_Self, isButtonForBuy, isLotteryDraw,
				giftBtnCloseIsShow);
		// 弹窗开关和购买情况
		initGiftBagRate(free_Gift, buy1_Gift, buy2_Gift, allFlag);
		// 弹窗价格
		initPriceBGold(price);
	}
	// ////////////////////////////////////////////////for SDK///////////////////////////////////////////////
}
