package com.talnora.os.control;

import com.talnora.os.ui.view.base.EfunTwitterButton;

/**
 * Display switches of the login screens.
 */
public class Controls {

    private static final Controls INSTANCE = new Controls();

    /**
     * Twitter sign-in is not part of this project, so this stays null.
     */
    private EfunTwitterButton twitterLoginButton;

    public static Controls instance() {
        return INSTANCE;
    }

    public boolean getShowGoogleRecommend() {
        return false;
    }

    public EfunTwitterButton getTwitterLoginButton() {
        return twitterLoginButton;
    }

    /**
     * True: the "other login" tag uses the colour "threelogin".
     */
    public boolean getTextViewColor() {
        return true;
    }
}
