package com.channel.sdk.core;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the channel SDK (not rebuilt): keeps the channel and logs what it was handed. */
public class SdkFacade {
	public static String channelID;

	public static void init(Activity activity, Cfg cfg) {
		channelID = cfg.mChannelID;
		Log.d("SdkFacade", "init channel " + channelID);
	}

	public static void configure(Activity activity, String first, String second) {
		Log.d("SdkFacade", "configure [" + first + "] [" + second + "]");
	}
}
