package com.daqu.sdk.control;

/** Stand-in for the billing and switch SDK's callback (not rebuilt). */
public interface ISDKResultCallBack {
	void doSuccess(String result);

	void doFail(String errorCode, String errorDesc);

	void doCancel(String code);

	void doConfigSuccess();
}
