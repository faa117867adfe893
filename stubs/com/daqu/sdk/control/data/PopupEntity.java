package com.daqu.sdk.control.data;

/** Stand-in for the billing and switch SDK's popup switch (not rebuilt). */
public class PopupEntity {
	private final String data;
	private final int closeButtonType;

	public PopupEntity(String data, int closeButtonType) {
		this.data = data;
		this.closeButtonType = closeButtonType;
	}

	public String getData() {
		return data;
	}

	public int getCloseButtonType() {
		return closeButtonType;
	}
}
