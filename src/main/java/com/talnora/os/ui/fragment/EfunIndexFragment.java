/*
 * The first login screen: shows an EfunIndexView and opens LoginFragment when its login button is
 * pressed.
 */
package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.os.ui.view.EfunIndexView;

/**
 * First screen of the login activity; its login button opens the account login.
 */
public class EfunIndexFragment extends BaseFragment {
    private EfunIndexView indexView;

    @Override
    protected View getContentView() {
        indexView = new EfunIndexView(mContext);
        return indexView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        // Only the login button gets a listener here.
        indexView.getLoginBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == indexView.getLoginBtn()) {
            // Pushed with the back-stack tag "LOGIN", so back returns to this screen.
            startFragment(new LoginFragment(), "LOGIN");
        }
    }
}
