/*
 * Builds the register screen in code: a two-field BaseInputView for account and password, with a
 * register button below it. On a click it checks both fields locally. When they pass, it sends a
 * type-1 request through SdkManager, which handles the reply and closes the activity on success.
 */
package com.talnora.os.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.utils.res.drawable.BitmapUtil;

/**
 * Register screen: account and password inputs and a register button.
 */
public class RegisterFragment extends BaseFragment {
    private BaseInputView inputView;
    private BaseButtonView registerBtn;

    @Override
    protected View getContentView() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The login activity is translucent: the same light panel as the other login screens.
        layout.setBackgroundColor(Color.rgb(245, 245, 245));

        // An anonymous subclass configures the inputs; each array has one entry per field,
        // matching inputNums. Field 0 is the plain account and field 1 the masked password.
        inputView = new BaseInputView(mContext) {
            @Override
            public int[] setInputImeOptions() {
                // Next on the account field moves to the password field; Done ends input on the
                // last field.
                return new int[]{EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE};
            }

            @Override
            public String[] setInputHints() {
                return new String[]{"hint_account", "hint_password"};
            }

            @Override
            public boolean[] passwordTypes() {
                return new boolean[]{false, true};
            }

            @Override
            public int inputNums() {
                return 2;
            }

            @Override
            public String inputBackground() {
                return "efun_ui_input_2_bg";
            }
        };
        layout.addView(inputView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The label name must be set before invalidateView, which builds the text from it.
        registerBtn = new BaseButtonView(mContext);
        registerBtn.setContentName("button_register_btn");
        registerBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
        registerBtn.invalidateView();
        layout.addView(registerBtn, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, BaseFrameLayout.mButtonHeight));
        return layout;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        registerBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == registerBtn) {
            String[] contents = inputView.getContentValues();
            // The account is checked as typed, but the password only after trim. A password of
            // spaces alone is rejected, while an account of spaces passes.
            if (TextUtils.isEmpty(contents[0])) {
                toast("toast_empty_account");
            } else if (TextUtils.isEmpty(contents[1].trim())) {
                toast("toast_empty_password");
            } else {
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(1);
                // The untrimmed values are the ones sent and later saved.
                request.setContentValues(contents);
                mManager.sdkRequest(mContext, request);
            }
        }
    }
}
