/*
 * Posts a CheckOrderBean to a payment endpoint on a background task and reports the outcome to an
 * optional listener. The same endpoint path is appended to two configured base URLs, and both URLs
 * go to one network command. A missing or empty response becomes a failure carrying a localized
 * timeout message; any other response is passed on unparsed as a success. The listener is read
 * only when the callback runs, so it should be set before execute is called.
 */
package com.vn.evlavio.api;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.third.execute.BaseNetWorkCmd;
import com.vn.evlavio.bean.CheckOrderBean;

public class CheckOrderRequest {

    /**
     * Read at callback time; when null, the result is discarded.
     */
    private CheckOrderRequestOnResult checkOrderRequestOnResult;

    public void execute(Context mContext, CheckOrderBean checkOrderBean) {

        String preferredUrl = EfunResConfiguration.getEfunPayPreferredUrl(mContext) + "evlavio_saveTokenBySDK.shtml";
        String spareUrl = EfunResConfiguration.getEfunPaySpareUrl(mContext) + "evlavio_saveTokenBySDK.shtml";

        BaseNetWorkCmd<CheckOrderBean> checkNetWorkCmd = new BaseNetWorkCmd<CheckOrderBean>(
                mContext, checkOrderBean, preferredUrl, spareUrl);
        checkNetWorkCmd.setCommandMsg("waiting...");
        checkNetWorkCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                // A null command is treated like an empty response and so takes the failure path.
                String responseString = efunCommand == null ? null : efunCommand.getResponse();
                EfunLogUtil.logD("$$Pay : [responseString: " + responseString + "]");
                if (TextUtils.isEmpty(responseString)) {
                    // 链接网络失败
                    EfunLogUtil.logI("网络链接失败...");
                    String errMsg = EfunResourceUtil.findStringByName(mContext, "egn_session_timeout");

                    // On failure the second argument is the localized message, not a response
                    // body.
                    if (checkOrderRequestOnResult != null)
                        checkOrderRequestOnResult.onCheckOrderRequestOnResult(false, errMsg);

                    return;
                }

                // On success the raw response string is passed as is, so parsing is left to the
                // listener.
                if (checkOrderRequestOnResult != null)
                    checkOrderRequestOnResult.onCheckOrderRequestOnResult(true, responseString);
            }
        });

        EfunCommandAsyncTask efunCommandAsyncTask = new EfunCommandAsyncTask(mContext, checkNetWorkCmd);
        // The request runs asynchronously, so execute returns before the listener is called.
        efunCommandAsyncTask.asyncExecute();
    }

    public CheckOrderRequestOnResult getCheckOrderRequestOnResult() {
        return checkOrderRequestOnResult;
    }

    public void setCheckOrderRequestOnResult(CheckOrderRequestOnResult checkOrderRequestOnResult) {
        this.checkOrderRequestOnResult = checkOrderRequestOnResult;
    }

    public interface CheckOrderRequestOnResult {
        void onCheckOrderRequestOnResult(boolean isSuccess, String response);
    }
}
