/*
 * Singleton payment channel. startEfunPay debounces repeated taps, stamps the order bean with
 * source, type and VND currency, and hands it to AbstractThirdPay's startEfunPay, either at once
 * or after EvlaVio's card entry succeeds. doThirdPay receives the order-creation reply as a JSON
 * string. Depending on the order's paid value, it continues to the bank payment, shows the card
 * result or reports failure through efunPayParamCallback. The single instance carries
 * lastClickTime across calls, and the lifecycle overrides do nothing.
 */
package com.talnora.pay.ng.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.ng.bean.ENgOrderBean;
import com.talnora.pay.ng.utils.ENgConstant;
import com.talnora.pay.third.template.AbstractThirdPay;
import com.vn.evlavio.EvlaVioSdk;
import com.vn.evlavio.bean.SendOrderBean;
import com.vn.evlavio.utils.NgUIHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EvlaVio payment channel. With BankAndWallet, the server order is created first and the
 * EvlaVio bank page opens after it. Any other paid value is a card type: the card is entered
 * first, and the server order is then created with the card number and password.
 */
public class ENgSdkImpl extends AbstractThirdPay {

    /**
     * Taps closer than 2000 ms to the last accepted one are ignored. If a tap is accepted at 10000
     * ms, one at 11500 ms is dropped; because lastClickTime stays at 10000, one at 12100 ms goes
     * through.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Only a returnCode of exactly "0000" counts as success. optString yields an empty string for
     * a missing key, so a reply without a returnCode takes the failure path.
     */
    private static final String RETURN_SUCCESS = "0000";
    private static ENgSdkImpl eNgSdk = null;
    private long lastClickTime = 0;

    private ENgSdkImpl() {
    }

    /**
     * Creates the single instance on the first call. lastClickTime lives on that instance, so the
     * debounce applies across all callers.
     */
    public static ENgSdkImpl getInstance() {
        if (eNgSdk == null) {
            eNgSdk = new ENgSdkImpl();
        }
        return eNgSdk;
    }

    @Override
    public void init(Activity activity) {

    }

    @Override
    protected void beforePay(Activity activity) {

    }

    @Override
    protected String getOrderCreatePageUrl() {
        // Page name this channel supplies to the base class for creating the order.
        return "evlaVio_createOrder.shtml";
    }

    @Override
    protected <T> void doThirdPay(final Activity activity, String response, T bean) {

        ENgOrderBean eNgOrderBean = null;
        if (bean instanceof ENgOrderBean) {
            eNgOrderBean = (ENgOrderBean) bean;
        }
        // paid drives both the success and the failure branches below. "BankAndWallet" is the only
        // value handled separately; every other value takes the card path.
        final String paid = eNgOrderBean.getPaid();
        try {
            JSONObject jsonObj = new JSONObject(response);
            String resultCode = jsonObj.optString("returnCode");
            String message = jsonObj.optString("errorMsg");

            if (RETURN_SUCCESS.equals(resultCode)) {
                // On success, BankAndWallet still has to go through the EvlaVio bank payment.
                // For card payments the server reply ends the flow: a success dialog is shown, and
                // closing it dismisses the card view and reports success.
                switch (paid) {
                    case "BankAndWallet":
                        String merchantId = jsonObj.optString("merchantId");
                        String eOrderId = jsonObj.optString("efunOrderId");
                        String cancelUrl = jsonObj.optString("cancelUrl");
                        String notifyUrl = jsonObj.optString("notifyUrl");
                        String returnUrl = jsonObj.optString("returnUrl");
                        String merchantAccount = jsonObj.optString("merchantAccount");
                        String checkSum = jsonObj.optString("checkSum");
                        String buyerEmail = jsonObj.optString("buyerEmail");
                        String buyerAddress = jsonObj.optString("buyerAddress");
                        String buyerMobile = jsonObj.optString("buyerMobile");
                        String buyerFullname = jsonObj.optString("buyerFullname");
                        String sendOrderUrl = jsonObj.optString("sendOrderUrl");
                        // The amount comes from the order bean, parsed as an integer. The
                        // merchant, order id, URLs, checksum and buyer details come from the
                        // server reply.
                        SendOrderBean sendOrderBean = new SendOrderBean(merchantAccount, eOrderId,
                                Integer.valueOf(eNgOrderBean.getAmount()), returnUrl, cancelUrl, notifyUrl);
                        sendOrderBean.setChecksum(checkSum);
                        sendOrderBean.setBuyerEmail(buyerEmail);
                        sendOrderBean.setBuyerAddress(buyerAddress);
                        sendOrderBean.setBuyerMobile(buyerMobile);
                        sendOrderBean.setBuyerFullName(buyerFullname);
                        // The bank payment's outcome is forwarded to efunPayParamCallback, as
                        // success with an empty string or as failure. When the callback is null,
                        // the outcome is dropped.
                        EvlaVioSdk.getInstance().payWithBank(activity, sendOrderBean,
                                merchantId, sendOrderUrl, "", eNgOrderBean.getUserId(),
                                eNgOrderBean.getGameCode(), new EvlaVioSdk.OnNgPayListener() {
                                    @Override
                                    public void onPaySuccess(String... msg) {
                                        if (efunPayParamCallback != null) {
                                            efunPayParamCallback.onfinishSuccessPay("");
                                        }
                                    }

                                    @Override
                                    public void onPayFail(String msg) {
                                        if (efunPayParamCallback != null) {
                                            efunPayParamCallback.onfinishfailPay();
                                        }
                                    }
                                });
                        break;
                    default:
                        // For card payments, no success dialog is shown when no callback is set.
                        if (efunPayParamCallback != null) {
                            String successMsg = EfunResourceUtil.findStringByName(activity, "egn_hint_pay_success");
                            NgUIHelper.showResultDialog(activity, successMsg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EvlaVioSdk.getInstance().dismissCardView();
                                    efunPayParamCallback.onfinishSuccessPay("");
                                }
                            });
                        }
                        break;
                }
            } else {
                // A missing or empty errorMsg is replaced, so the dialog text is never empty.
                if (TextUtils.isEmpty(message)) {
                    message = "create order failed";
                }
                NgUIHelper.showResultDialog(activity, message, null);
                // For BankAndWallet, the callback first receives the returnCode, the message and
                // ENgConstant.PAY_FROM, then the failure. Card payments only get the dialog.
                switch (paid) {
                    case "BankAndWallet":
                        if (efunPayParamCallback != null) {
                            efunPayParamCallback.payParamCallback(resultCode, message, ENgConstant.PAY_FROM);
                            efunPayParamCallback.onfinishfailPay();
                        }
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON fails like a refused order: the dialog shows, and only
            // BankAndWallet reports the failure, since the card view stays open.
            NgUIHelper.showResultDialog(activity, "create order failed", null);
            if ("BankAndWallet".equals(paid) && efunPayParamCallback != null) {
                efunPayParamCallback.onfinishfailPay();
            }
        }
    }

    @Override
    protected void afterPay(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public <T> void startEfunPay(final Activity ctx, T bean) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;

        // A bean of any other type does nothing, although it has already updated lastClickTime.
        if (bean instanceof ENgOrderBean) {

            final ENgOrderBean eNgOrderBean = (ENgOrderBean) bean;
            final String paid = eNgOrderBean.getPaid();
            // These fields are set before either path, so an order created directly or after card
            // entry carries the same source, type and currency.
            eNgOrderBean.setPayFrom("efun");
            eNgOrderBean.setPayType("SDK");
            eNgOrderBean.setCurrency(ENgConstant.CURRENCY_VND);
            if ("BankAndWallet".equals(paid)) {
                super.startEfunPay(ctx, eNgOrderBean);
            } else {
                // Card entry runs first. On success it passes the card number in msg[0] and the
                // password in msg[1], which are copied into the bean before the server order is
                // created. ENgSdkImpl.super is needed to reach the base method from inside the
                // anonymous listener.
                EvlaVioSdk.getInstance().payWithCard(ctx, paid, new EvlaVioSdk.OnNgPayListener() {
                    @Override
                    public void onPaySuccess(String... msg) {
                        eNgOrderBean.setCardNo(msg[0]);
                        eNgOrderBean.setCardPwd(msg[1]);
                        ENgSdkImpl.super.startEfunPay(ctx, eNgOrderBean);
                    }

                    @Override
                    public void onPayFail(String msg) {
                        // Failed card entry reports failure without creating an order.
                        if (efunPayParamCallback != null) {
                            efunPayParamCallback.onfinishfailPay();
                        }
                    }
                });
            }

        }

    }

}
