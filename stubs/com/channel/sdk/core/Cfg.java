package com.channel.sdk.core;

/** Stand-in for the channel SDK's config (not rebuilt). */
public class Cfg {
	public String mChannelID;
}
