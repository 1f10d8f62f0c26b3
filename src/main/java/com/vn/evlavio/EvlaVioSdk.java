/*
 * Runs two payment flows through one shared instance. The card flow maps a card-type code to a
 * drawable, shows a non-cancelable input dialog sized from the screen, and hands the trimmed
 * serial and PIN to the caller's OnNgPayListener.onPaySuccess, at most once per two seconds. The
 * bank flow registers a close listener on the shared instance, fills fixed fields into the order
 * and sends it. On response code "00" it checks the order with an MD5 sign, and on "0000" it
 * starts CheckOutActivity with the token and URLs. The close listener later reports success only
 * when the closing URL matches the order's return URL.
 */
package com.vn.evlavio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.vn.evlavio.api.CheckOrderRequest;
import com.vn.evlavio.api.SendOrderRequest;
import com.vn.evlavio.bean.CheckOrderBean;
import com.vn.evlavio.bean.SendOrderBean;
import com.vn.evlavio.ui.activity.CheckOutActivity;
import com.vn.evlavio.utils.Commons;
import com.vn.evlavio.utils.NgUIHelper;

import org.json.JSONObject;

/**
 * Singleton: the close listener, the open card dialog and the last accepted click time are shared
 * by every caller of getInstance.
 */
public class EvlaVioSdk {
    private static final String TAG = "evlavio";
    private static EvlaVioSdk evlaVioSdk;
    /**
     * 发送订单结果：成功
     */
    private static String SEND_REQUEST_SUCCESS_00 = "00";
    /**
     * 订单校验结果：成功
     */
    private static String CHECK_ORDER_SUCCESS_0000 = "0000";

    private OnNgPayListener onNgPayListener;
    /**
     * Set by payWithBank and returned by getOnCheckOutCloseListener; each payWithBank call
     * replaces the previous one, so only the latest order's return URL is matched.
     */
    private OnCheckOutCloseListener onCheckOutCloseListener;

    /**
     * Points at the card dialog while it is open so dismissCardView can close it from outside; set
     * back to null whenever this class dismisses it.
     */
    private Dialog cardDialog;

    private EvlaVioSdk() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static EvlaVioSdk getInstance() {
        if (evlaVioSdk == null) {
            evlaVioSdk = new EvlaVioSdk();
        }
        return evlaVioSdk;
    }

    /**
     * 通过卡类型 弹出卡支付界面
     * @param mActivity
     * @param cardType 卡类型 (VMS-Mobifone ,VIETTEL-Viettel, VNP-Vinaphone)
     * @param onNgPayListener
     */
    public void payWithCard(Activity mActivity, String cardType, OnNgPayListener onNgPayListener) {
        // Stays 0 for any code other than the three handled below, which tells showCardInputDialog
        // to keep the layout's default icon; a null cardType throws NullPointerException from the
        // string switch.
        int cardImageId = 0;
        switch (cardType) {
            case "VMS":
                cardImageId = EfunResourceUtil.findDrawableIdByName(mActivity, "iv_egn_ecard_mobifone");
                break;
            case "VIETTEL":
                cardImageId = EfunResourceUtil.findDrawableIdByName(mActivity, "iv_egn_ecard_viettel");
                break;
            case "VNP":
                cardImageId = EfunResourceUtil.findDrawableIdByName(mActivity, "iv_egn_ecard_vinaphone");
                break;
            default:
                break;
        }
        showCardInputDialog(mActivity, cardImageId, onNgPayListener);
    }

    /**
     * 支持账号支付
     * @param context
     * @param sendOrderBean 订单对象
     * @param merchantID 商户号
     * @param sendOrderUrl 接口正是地址
     * @param merchantPwd 商户密码
     * @param userId
     * @param gameCode
     * @param onNgPayListener
     */
    public void payWithBank(Context context, SendOrderBean sendOrderBean, String merchantID, String sendOrderUrl, String merchantPwd, String userId, String gameCode, OnNgPayListener onNgPayListener) {
        // Registered before the order is sent. param[1] is read as the URL the checkout closed on,
        // so onClose needs at least two values. An empty URL reports nothing, a case-insensitive
        // match with the return URL reports success, and any other URL reports failure with an
        // empty message.
        EvlaVioSdk.getInstance().setOnCheckOutCloseListener(new OnCheckOutCloseListener() {
            @Override
            public void onClose(String... param) {
                String url = param[1];
                if (!TextUtils.isEmpty(url)) {
                    if (url.equalsIgnoreCase(sendOrderBean.getReturnUrl())) {
                        if (onNgPayListener != null) {
                            onNgPayListener.onPaySuccess();
                        }
                    } else {
                        if (onNgPayListener != null) {
                            onNgPayListener.onPayFail("");
                        }
                    }
                }
            }
        });

        //发送订单
        sendOrderBean.setFunc("sendOrder");
        sendOrderBean.setVersion("1.0");
        sendOrderBean.setMerchantID(merchantID);
        sendOrderBean.setCurrency("vnd");
        sendOrderBean.setLanguage("vi");

        SendOrderRequest sendOrderRequest = new SendOrderRequest(sendOrderUrl);
        sendOrderRequest.execute(context, sendOrderBean);
        sendOrderRequest.setSendOrderRequestOnResult(new SendOrderRequest.SendOrderRequestOnResult() {
            @Override
            public void onSendOrderRequestOnResult(boolean result, String data) {
                // A false result means the request itself failed, and data is passed unchanged to
                // onPayFail as the error text.
                if (result) {
                    try {
                        JSONObject objResult = new JSONObject(data);
                        final String responseCode = objResult.getString("response_code");
                        // Only "00" leads on to the order check; any other code reports failure
                        // and shows the text that Commons.getCodeError gives for that code.
                        if (SEND_REQUEST_SUCCESS_00.equals(responseCode)) {
                            final String tokenCode = objResult.getString("token_code");
                            final String checkoutUrl = objResult.getString("checkout_url");
                            // The order check runs on the UI thread; with a non-Activity context
                            // it is skipped and no listener method is called.
                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkOrder(context, tokenCode, userId, gameCode, checkoutUrl, sendOrderBean, onNgPayListener);
                                    }
                                });
                            }
                        } else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (onNgPayListener != null) {
                                        onNgPayListener.onPayFail("");
                                    }
                                    if (context instanceof Activity) {
                                        NgUIHelper.showResultDialog((Activity) context, Commons.getCodeError(context, responseCode), null);
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        // A missing key or unparsable JSON lands here and is reported as failure
                        // with an empty message.
                        ex.printStackTrace();
                        if (onNgPayListener != null) {
                            onNgPayListener.onPayFail("");
                        }
                    }
                } else {
                    if (onNgPayListener != null) {
                        onNgPayListener.onPayFail(data);
                    }
                }
            }
        });
    }

    /**
     * 生成checksum
     *
     * @return
     */
    private String getChecksum(SendOrderBean sendOrderBean, String merchantPwd) {
        EfunLogUtil.logD("Checksum:" + sendOrderBean.toString());
        String stringSendOrder = sendOrderBean.getFunc() + "|"
                + sendOrderBean.getVersion() + "|"
                + sendOrderBean.getMerchantID() + "|"
                + sendOrderBean.getMerchantAccount() + "|"
                + sendOrderBean.getOrderCode() + "|"
                + sendOrderBean.getTotalAmount() + "|"
                + sendOrderBean.getCurrency() + "|"
                + sendOrderBean.getLanguage() + "|"
                + sendOrderBean.getReturnUrl() + "|"
                + sendOrderBean.getCancelUrl() + "|"
                + sendOrderBean.getNotifyUrl() + "|"
                + sendOrderBean.getBuyerFullName() + "|"
                + sendOrderBean.getBuyerEmail() + "|"
                + sendOrderBean.getBuyerMobile() + "|"
                + sendOrderBean.getBuyerAddress() + "|"
                + merchantPwd;
        return Commons.md5(stringSendOrder);
    }

    /**
     * 校验订单
     *
     * @param context
     * @param mTokenCode
     * @param userId
     * @param gameCode
     * @param checkoutUrl
     * @param sendOrderBean
     * @param onNgPayListener
     */
    private void checkOrder(final Context context, final String mTokenCode, String userId, String gameCode, final String checkoutUrl, SendOrderBean sendOrderBean, final OnNgPayListener onNgPayListener) {
        EfunLogUtil.logD("checkOrder:mTokenCode:" + mTokenCode + "\n" +
                "userId:" + userId + "\n" +
                "gameCode:" + gameCode + "\n" +
                "orderCode:" + sendOrderBean.getOrderCode() + "\n" +
                "checkoutUrl:" + checkoutUrl + "\n");
        CheckOrderBean checkOrderBean = new CheckOrderBean();
        checkOrderBean.setEfunOrderId(sendOrderBean.getOrderCode());
        checkOrderBean.setTokenCode(mTokenCode);
        // The sign is the MD5 of the order code immediately followed by the token with no
        // separator, e.g. order "A1" and token "T9" hash "A1T9".
        checkOrderBean.setSign(Commons.md5(sendOrderBean.getOrderCode() + mTokenCode));

        CheckOrderRequest checkOrderRequest = new CheckOrderRequest();
        checkOrderRequest.execute(context, checkOrderBean);
        checkOrderRequest.setCheckOrderRequestOnResult(new CheckOrderRequest.CheckOrderRequestOnResult() {
            @Override
            public void onCheckOrderRequestOnResult(boolean result, String data) {
                if (result) {
                    try {
                        JSONObject objResult = new JSONObject(data);
                        final String responseCode = objResult.getString("returnCode");
                        final String errorMessage = objResult.optString("errorMsg");
                        // On "0000" the checkout screen opens and the final outcome comes later
                        // through the close listener; no listener method is called here.
                        if (CHECK_ORDER_SUCCESS_0000.equals(responseCode)) {
                            Intent intentCheckout = new Intent(context, CheckOutActivity.class);
                            intentCheckout.putExtra(CheckOutActivity.TOKEN_CODE, mTokenCode);
                            intentCheckout.putExtra(CheckOutActivity.CHECKOUT_URL, checkoutUrl);
                            intentCheckout.putExtra(CheckOutActivity.RETURN_URL, sendOrderBean.getReturnUrl());
                            intentCheckout.putExtra(CheckOutActivity.CANCEL_URL, sendOrderBean.getCancelUrl());
                            context.startActivity(intentCheckout);
                        } else {
                            // A dialog is shown only when errorMsg is present and the context is
                            // an Activity, but onPayFail is called either way, possibly with an
                            // empty string.
                            if (!TextUtils.isEmpty(errorMessage)) {
                                if (context instanceof Activity) {
                                    NgUIHelper.showResultDialog((Activity) context, errorMessage, null);
                                }
                            }
                            if (onNgPayListener != null) {
                                onNgPayListener.onPayFail(errorMessage);
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (onNgPayListener != null) {
                            onNgPayListener.onPayFail("");
                        }
                    }
                } else {
                    if (onNgPayListener != null) {
                        onNgPayListener.onPayFail(data);
                    }
                }
            }
        });
    }



    /**
     * Builds the dialog in a fixed order: window features, show, size, content, then child sizes,
     * because the child views only exist after setContentView.
     */
    private void showCardInputDialog(final Activity mActivity, int cardImageId, final OnNgPayListener onNgPayListener) {
        boolean isPortrait = EfunScreenUtil.getInstance(mActivity).isPortrait(mActivity);
        int mScreenWidth = EfunScreenUtil.getInstance(mActivity).getPxWidth();
        int mScreenHeight = EfunScreenUtil.getInstance(mActivity).getPxHeight();

        int dialogWidth;
        int dialogHeight;
        // Portrait: the width is 85% of the screen width and the height is 1.1486 times that.
        // Landscape: the height is 85% of the screen height and the width is 1.1486 times that.
        // For example, a portrait screen 1080 px wide gives a width of 918 and a height of
        // (int)(918*1.1486)=1054.
        if (isPortrait) {
            dialogWidth = (int) (mScreenWidth * 0.85);
            dialogHeight = (int) (dialogWidth * 1.1486);
        } else {
            dialogHeight = (int) (mScreenHeight * 0.85);
            dialogWidth = (int) (dialogHeight * 1.1486);
        }

        final Dialog mCardInputDialog;
        mCardInputDialog = new Dialog(mActivity);
        // Kept so dismissCardView can close this dialog; a second call replaces the reference to
        // an earlier dialog.
        cardDialog = mCardInputDialog;
        //透明化背景
        mCardInputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature must run before any content view is set, which is why it comes before
        // show and setContentView.
        mCardInputDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close it; only the close image or dismissCardView does.
        mCardInputDialog.setCancelable(false);
        mCardInputDialog.show();
        Window window = mCardInputDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        // Width and height are applied after show so the window uses these sizes rather than its
        // defaults.
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        window.setAttributes(lp);

        window.setContentView(EfunResourceUtil.findLayoutIdByName(mActivity, "egn_dialog_ecard_input"));

        ImageView mIconImg = (ImageView) mCardInputDialog.findViewById(EfunResourceUtil.findViewIdByName(mActivity, "img_egn_ecard_icon"));
        if (cardImageId != 0) {
            mIconImg.setImageResource(cardImageId);
        }
        RelativeLayout.LayoutParams mIconImgLayoutParams = (RelativeLayout.LayoutParams) mIconImg.getLayoutParams();
        // The icon is 21.5% of the dialog height and 2.727 times as wide as it is tall, e.g. a
        // height of 1054 gives 226 by (int)(226*2.727)=616.
        mIconImgLayoutParams.height = (int) (dialogHeight * 0.215);
        mIconImgLayoutParams.width = (int) (mIconImgLayoutParams.height * 2.727);

        final EditText mSeriEt = (EditText) mCardInputDialog.findViewById(EfunResourceUtil.findViewIdByName(mActivity, "et_egn_ecard_seri"));
        // Both input fields are 70% of the dialog width, e.g. 918 gives 642.
        mSeriEt.getLayoutParams().width = (int) (dialogWidth * 0.7);
        final EditText mPinEt = (EditText) mCardInputDialog.findViewById(EfunResourceUtil.findViewIdByName(mActivity, "et_egn_ecard_pin"));
        mPinEt.getLayoutParams().width = (int) (dialogWidth * 0.7);


        TextView txtPay = (TextView) mCardInputDialog.findViewById(EfunResourceUtil.findViewIdByName(mActivity, "tv_egn_ecard_pay"));
        LinearLayout.LayoutParams txtPayLayoutParams = (LinearLayout.LayoutParams) txtPay.getLayoutParams();
        // The pay button is 15.3% of the dialog height and 2.96 times as wide as it is tall, e.g.
        // 1054 gives 161 by 476.
        txtPayLayoutParams.height = (int) (dialogHeight * 0.153);
        txtPayLayoutParams.width = (int) (txtPayLayoutParams.height * 2.96);

        txtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The serial is checked before the PIN. Values are trimmed only when passed on, so
                // whitespace-only input passes the empty check and arrives as an empty string.
                String seriNo = mSeriEt.getText().toString();
                String pinNo = mPinEt.getText().toString();
                if (TextUtils.isEmpty(seriNo)) {
                    Toast.makeText(mActivity, EfunResourceUtil.findStringByName(mActivity, "egn_hint_seri_null"), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pinNo)) {
                    Toast.makeText(mActivity, EfunResourceUtil.findStringByName(mActivity, "egn_hint_pin_null"), Toast.LENGTH_SHORT).show();
                } else {
                    long currentTime = System.currentTimeMillis();
                    // Accepted clicks closer than 2000 ms apart are dropped silently. The dialog
                    // stays open after onPaySuccess, so the caller closes it with dismissCardView.
                    if (currentTime - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
                        mLastClickTime = currentTime;
                        if (onNgPayListener != null) {
                            onNgPayListener.onPaySuccess(seriNo.trim(), pinNo.trim());
                        }
                    }
                }
            }
        });

        // Closing reports failure with an empty message, then dismisses the dialog and clears the
        // shared reference.
        mCardInputDialog.findViewById(EfunResourceUtil.findViewIdByName(mActivity, "img_egn_ecard_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNgPayListener != null) {
                    onNgPayListener.onPayFail("");
                }
                if (mCardInputDialog != null) {
                    mCardInputDialog.dismiss();
                    cardDialog = null;
                }
            }
        });
    }

    public OnCheckOutCloseListener getOnCheckOutCloseListener() {
        return onCheckOutCloseListener;
    }

    /**
     * Replaces any earlier listener; payWithBank calls this on every order.
     */
    public void setOnCheckOutCloseListener(OnCheckOutCloseListener onCheckOutCloseListener) {
        this.onCheckOutCloseListener = onCheckOutCloseListener;
    }

    /**
     * Minimum gap in milliseconds between two accepted pay clicks in the card dialog.
     */
    private final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Starts at 0, so the first valid click always passes; it is shared across dialogs because it
     * lives on the singleton.
     */
    private long mLastClickTime = 0;

    //关闭dialog
    public void dismissCardView() {
        // Does nothing when no dialog is open or it is already hidden; otherwise dismisses it and
        // clears the reference so a later call is a no-op.
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
            cardDialog = null;
        }
    }

    /**
     * The card flow calls onPaySuccess with serial and PIN, and the bank flow calls it with no
     * arguments. onPayFail receives an empty string, the raw request data, or the server's
     * errorMsg.
     */
    public interface OnNgPayListener {
        void onPaySuccess(String... param);

        void onPayFail(String errorMessage);
    }

    /**
     * payWithBank's implementation reads param[1] as the URL at which the checkout closed.
     */
    public interface OnCheckOutCloseListener {
        void onClose(String... param);
    }
}
