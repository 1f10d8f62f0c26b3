/*
 * Shows the login screen, fills its two inputs from stored account and password values, and routes
 * button clicks to other screens or to a login request. loginView is created in getContentView, so
 * that method must run before initDatas and initListeners use it. The input values are an array
 * with the account at index 0 and the password at index 1, both when filling the fields and when
 * reading them back.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.LoginView;

public class LoginFragment extends BaseFragment {
    private LoginView loginView;

    @Override
    protected View getContentView() {
        loginView = new LoginView(mContext);
        return loginView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        String accountStr = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
        String password = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_PASSWORD");
        // The account and password are decrypted together in one array, in the same order the
        // input view expects when they are passed to setContentValues.
        String[] values = decryptEfunData(new String[]{accountStr, password});
        loginView.getInputLayoutView().setContentValues(values);
    }

    @Override
    protected void initListeners() {
        loginView.getUserManagerView().setOnClickListener(this);
        loginView.getRegisterButtonView().setOnClickListener(this);
        loginView.getLoginButtonView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == loginView.getUserManagerView()) {
            startFragment(new AccountManagerFragment(), "ANNOUNCEMENT");
        } else if (v == loginView.getRegisterButtonView()) {
            startFragment(new RegisterFragment(), "REGISTER");
        } else if (v == loginView.getLoginButtonView()) {
            String contents[] = loginView.getInputLayoutView().getContentValues();
            // The account is tested as typed, but the password is trimmed first. A password of
            // only spaces is rejected, while an account of only spaces passes.
            if (TextUtils.isEmpty(contents[0])) {
                toast("toast_empty_account");
            } else if (TextUtils.isEmpty(contents[1].trim())) {
                toast("toast_empty_password");
            } else {
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(6);
                // The field values go into the request unchanged; the password trimmed for the
                // check above is not the one sent.
                request.setContentValues(contents);
                mManager.sdkRequest(mContext, request);
            }
        } else if (v == loginView.getfinishLoginBtn()) {
            finishFragment();
        }
    }
}
