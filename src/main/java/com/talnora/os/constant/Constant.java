package com.talnora.os.constant;

/**
 * Layout constants of the login screens.
 */
public class Constant {

    /**
     * Size factors indexed by BaseFrameLayout.index: 0 phone portrait, 1 phone landscape, 2 tablet
     * portrait, 3 tablet landscape. Heights are fractions of mHeight; WIDTH values are multiples of
     * a height.
     */
    public static class ViewSize {
        public static final float[] INPUT_ITEM_HEIGHT = {0.07f, 0.09f, 0.06f, 0.08f};
        public static final float[] OTHER_LOGIN_TITLE_HEIGHT = {0.05f, 0.06f, 0.04f, 0.05f};
        public static final float[] THIRD_LOGIN_BUTTON_HEIGHT = {0.08f, 0.11f, 0.07f, 0.09f};
        public static final float[] COMMON_BUTTON_HEIGHT = {0.14f, 0.18f, 0.12f, 0.16f};
        public static final float[] BASE_INDEX_HEIGHT = {0.07f, 0.09f, 0.06f, 0.08f};
        public static final float[] TITLE_NAME_HEIGHT = {0.07f, 0.09f, 0.06f, 0.08f};
        public static final float[] TITLE_ACCOUNT_MANAGER_WIDTH = {6f, 6f, 6f, 6f};
        public static final float[] TITLE_BACK_HEIGHT = {0.07f, 0.09f, 0.06f, 0.08f};
        public static final float[] TITLE_SET_HEIGHT = {0.06f, 0.08f, 0.05f, 0.07f};
    }
}
