package com.talnora.pay.third.callback;

/**
 * Results reported by a third-party payment channel.
 */
public interface EfunPayParamCallback {

	void onfinishSuccessPay(String msg);

	void onfinishfailPay();

	void payParamCallback(String code, String msg, String from);

}
