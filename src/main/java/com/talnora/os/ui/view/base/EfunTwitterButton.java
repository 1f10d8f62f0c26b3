package com.talnora.os.ui.view.base;

import android.content.Context;

/**
 * Twitter login button. Twitter sign-in is not part of this project, so nothing creates one.
 */
public class EfunTwitterButton extends BaseButtonView {

    public EfunTwitterButton(Context context) {
        super(context);
    }
}
