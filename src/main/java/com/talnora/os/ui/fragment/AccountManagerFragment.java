/*
 * Shows an AccountManagerView and wires its finish button. Pressing that button pops the back
 * stack, returning to the screen that opened this one.
 */
package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.os.ui.view.AccountManagerView;

/**
 * Account manager screen; its back button returns to the previous screen.
 */
public class AccountManagerFragment extends BaseFragment {
    private AccountManagerView accountManagerView;

    @Override
    protected View getContentView() {
        accountManagerView = new AccountManagerView(mContext);
        return accountManagerView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        accountManagerView.getfinishAccountBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared by identity with the same button that got the listener in initListeners.
        if (v == accountManagerView.getfinishAccountBtn()) {
            finishFragment();
        }
    }
}
