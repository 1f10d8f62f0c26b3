/*
 * Template for a third-party payment flow. startEfunPay asks the subclass for the order-creation
 * path and runs a BaseGetOrderCmd asynchronously. On a non-empty reply it hands the order JSON and
 * the original bean to the subclass's doThirdPay. An empty reply is only logged, so doThirdPay is
 * not called and the caller gets no signal. beforePay and afterPay are declared for subclasses but
 * are not invoked in this class.
 */
package com.talnora.pay.third.template;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.third.callback.EfunPayParamCallback;
import com.talnora.pay.third.execute.BaseGetOrderCmd;

/**
 * 模版类：支付入口处理流程
 * 
 */
public abstract class AbstractThirdPay implements ILifeCycle {

	protected EfunPayParamCallback efunPayParamCallback;
	protected String orderCreatePageUrl;

	/**
	 * startEfunPay : getOrderCreatePageUrl-->创建订单-->doThirdPay
	 * 
	 */
	public abstract void init(Activity ctx);

	protected abstract String getOrderCreatePageUrl();

	protected abstract void beforePay(Activity ctx);

	protected abstract <T> void doThirdPay(Activity ctx, String orderJsonData,
			T bean);

	protected abstract void afterPay(Activity ctx);

	public <T> void startEfunPay(final Activity ctx, final T bean) {
		// bean must not be null, because toString is called on it for logging before any request
		// is made.
		EfunLogUtil.logD("startEfunPay :" + bean.toString());
		Log.d("efun", "startEfunPay :" + bean.toString());
		// The path is kept in the protected field as well, so subclasses can read the value used
		// for this payment.
		orderCreatePageUrl = getOrderCreatePageUrl();
		BaseGetOrderCmd<T> baseGetOrderCmd = new BaseGetOrderCmd<T>(
				ctx.getApplicationContext(), bean, orderCreatePageUrl);
		baseGetOrderCmd.setCommandMsg("waiting...");
		baseGetOrderCmd.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand efunCommand) {
				// A null command is treated the same as an empty response.
				String responseString = efunCommand == null ? null
						: efunCommand.getResponse();
				EfunLogUtil.logD("$$Pay : [responseString: " + responseString
						+ "]");
				if (TextUtils.isEmpty(responseString)) {
					EfunLogUtil.logI("网络链接失败...");
				} else {
					doThirdPay(ctx, responseString, bean);
				}
			}
		});
		// The callback runs once the async task finishes. The task receives the Activity, while
		// the command itself holds only the application context.
		new EfunCommandAsyncTask(ctx, baseGetOrderCmd).asyncExecute();
	}

	public void setEfunPayParamCallback(
			EfunPayParamCallback efunPayParamCallback) {
		this.efunPayParamCallback = efunPayParamCallback;
	}

}
