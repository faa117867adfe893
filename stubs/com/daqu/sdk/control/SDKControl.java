package com.daqu.sdk.control;

import android.content.Context;
import android.util.Log;

import com.daqu.sdk.control.data.PopupEntity;

import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Stand-in for the billing and online-switch SDK (not rebuilt). The switches come from the
 * properties file that the system property sdkcontrol.config names; billing answers unpaid.
 */
public class SDKControl {
	static boolean paid;
	private static ISDKResultCallBack callBack;
	private static final Properties switches = new Properties();

	public static void debug(boolean debug) {
	}

	public static void initSDK(Context context, ISDKResultCallBack resultCallBack) {
		callBack = resultCallBack;
		switches.clear();
		String config = System.getProperty("sdkcontrol.config");
		if (config != null) {
			try (FileReader reader = new FileReader(config)) {
				switches.load(reader);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		Log.d("SDKControl", "switches from " + config + ": " + switches);
		callBack.doConfigSuccess();
	}

	public static void pay(String payCode, String extra) {
		Log.d("SDKControl", "pay " + payCode + (paid ? " paid" : " unpaid"));
		if (paid) {
			callBack.doSuccess(payCode);
		} else {
			callBack.doFail("unpaid", "billing is not rebuilt");
		}
	}

	public static int getDefaultSdkId() {
		return Integer.parseInt(switches.getProperty("defaultSdkId", "0"));
	}

	public static PopupEntity getPopupEntity(int id) {
		String data = switches.getProperty("popup." + id);
		if (data == null) {
			return null;
		}
		return new PopupEntity(data, Integer.parseInt(switches.getProperty("close." + id, "1")));
	}
}
