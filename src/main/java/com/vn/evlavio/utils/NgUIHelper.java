/*
 * Builds a centred, non-cancelable result dialog that shows a message and an OK button.
 * showResultDialog sizes the window from the screen orientation, inflates the layout by resource
 * name, and enlarges the message text using the sp size that getFontSize derives from the view's
 * pixel size. On OK it dismisses the dialog first and then calls the caller's listener.
 */
package com.vn.evlavio.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

public class NgUIHelper {

    public static void showResultDialog(final Activity mActivity, String content, final View.OnClickListener onClickListener) {
        // 是否是竖屏
        boolean isPortrait = EfunScreenUtil.getInstance(mActivity).isPortrait(mActivity);
        // 屏幕宽度
        int mScreenWidth = EfunScreenUtil.getInstance(mActivity).getPxWidth();
        // 屏幕高度
        int mScreenHeight = EfunScreenUtil.getInstance(mActivity).getPxHeight();
        // 对话框宽度
        int mDialogWidth;
        // 对话框高度
        int mDlgHeight;
        // Portrait sizes the dialog from the screen width and landscape from the screen height,
        // each at 85% with a 1.1486 ratio. A 1080 px portrait width gives 918 wide and 1054 high,
        // and a 1080 px landscape height gives 918 high and 1054 wide.
        if (isPortrait) {
            mDialogWidth = (int) (mScreenWidth * 0.85);
            // 根据图片的比例宽高为1.1486,进行计算
            mDlgHeight = (int) (mDialogWidth * 1.1486);
        } else {
            mDlgHeight = (int) (mScreenHeight * 0.85);
            mDialogWidth = (int) (mDlgHeight * 1.1486);
        }

        final Dialog mResultDialog = new Dialog(mActivity);
        mResultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android accepts requestFeature only before any content is set, so this call must stay
        // ahead of setContentView below.
        mResultDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去除对话框Title
        // The back key and touches outside do not close the dialog; only the OK button dismisses
        // it.
        mResultDialog.setCancelable(false);
        // The attributes and the content view are applied after show(), so they take effect on the
        // window that is already showing.
        mResultDialog.show();
        Window window = mResultDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.alpha = 1;
        // Only the width is set, with 40 px added, so 918 becomes 958; the height is left to the
        // layout.
        params.width = mDialogWidth + 40;
        window.setAttributes(params);
        window.setContentView(EfunResourceUtil.findLayoutIdByName(mActivity, "egn_dialog_pay_result"));

        TextView mInfoTv = (TextView) mResultDialog.findViewById(EfunResourceUtil.findViewIdByName(mActivity, "tv_egn_pay_result_info"));
        float fSize = getFontSize(mInfoTv, mActivity);
        // The text is 3 sp above the layout size. For example, 42 px at scaled density 3.0 gives
        // 14, so the text is set to 17.
        mInfoTv.setTextSize(fSize + 3);
        // A null or empty content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            mInfoTv.setText(content);
        }
        mResultDialog.findViewById(EfunResourceUtil.findViewIdByName(mActivity, "tv_egn_pay_result_ok")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs; a null listener
                // simply closes it.
                mResultDialog.dismiss();

                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    private static float getFontSize(TextView mTv, Activity mActivity) {
        // 得到当前TextView字体大小
        float size = mTv.getTextSize();
        // 由于getTextSize返回的像素值，所以需要转为sp
        float scaleDensity = mActivity.getResources().getDisplayMetrics().scaledDensity;
        // Pixels are divided by the scaled density, so 48 px at scaled density 3.0 gives 16.
        float scaledSize = size / scaleDensity;
        EfunLogUtil.logD("getFontSize(), Font size is " + scaledSize);

        return scaledSize;
    }
}
