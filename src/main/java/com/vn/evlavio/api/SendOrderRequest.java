/*
 * Sends a SendOrderBean to sendOrderUrl through BaseNetWorkCmd on a background thread, then
 * reports the outcome to the registered listener on the main thread. execute() attaches the
 * callback and runs the command through EfunCommandAsyncTask, which shows a "waiting..." dialog
 * when the context is an Activity. Only an empty or null response counts as failure.
 */
package com.vn.evlavio.api;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.third.execute.BaseNetWorkCmd;
import com.vn.evlavio.bean.SendOrderBean;

public class SendOrderRequest {

    private SendOrderRequestOnResult sendOrderRequestOnResult;
    private String sendOrderUrl;

    public SendOrderRequest(String sendOrderUrl) {
        this.sendOrderUrl = sendOrderUrl;
    }

    public void execute(Context mContext, SendOrderBean sendOrderBean) {

        // The gateway has a single address, used as both preferred and spare URL.
        BaseNetWorkCmd<SendOrderBean> sendNetWorkCmd = new BaseNetWorkCmd<SendOrderBean>(
                mContext, sendOrderBean, sendOrderUrl, sendOrderUrl);
        sendNetWorkCmd.setCommandMsg("waiting...");
        sendNetWorkCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                // Null and empty responses both take the failure branch below.
                String responseString = efunCommand == null ? null : efunCommand.getResponse();
                EfunLogUtil.logD("$$Pay : [responseString: " + responseString + "]");
                if (TextUtils.isEmpty(responseString)) {
                    EfunLogUtil.logI("网络链接失败...");
                    // errMsg is "" when the string resource is missing.
                    String errMsg = EfunResourceUtil.findStringByName(mContext, "egn_session_timeout");

                    // Without a listener the result is dropped.
                    if (sendOrderRequestOnResult != null)
                        sendOrderRequestOnResult.onSendOrderRequestOnResult(false, errMsg);

                    return;
                }

                // The body is passed on raw and unparsed; the caller checks it.
                if (sendOrderRequestOnResult != null)
                    sendOrderRequestOnResult.onSendOrderRequestOnResult(true, responseString);
            }
        });

        EfunCommandAsyncTask efunCommandAsyncTask = new EfunCommandAsyncTask(mContext, sendNetWorkCmd);
        efunCommandAsyncTask.asyncExecute();
    }

    /**
     * This may be called after execute(), because the callback reads the field only when the
     * command finishes.
     */
    public void setSendOrderRequestOnResult(SendOrderRequestOnResult sendOrderRequestOnResult) {
        this.sendOrderRequestOnResult = sendOrderRequestOnResult;
    }

    public interface SendOrderRequestOnResult {
        /**
         * On failure, response is the timeout message; on success, it is the raw response body.
         */
        void onSendOrderRequestOnResult(boolean isSuccess, String response);
    }
}
