package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.UnLineTextView;

/**
 * Base of the login screens: a centred panel (mContainerLayout) with an optional title bar and a
 * content layout (linearLayout). All sizes derive from mHeight, a share of the screen height.
 * Both constructors finish the whole setup, so subclasses can use the fields right after super().
 */
public abstract class BaseFrameLayout extends FrameLayout {

    /** Text size in px of the current screen. */
    public static float mTextSize;
    /** Height in px of the common buttons and input fields. */
    public static int mButtonHeight;

    protected Context mContext;
    protected int mHeight;
    /** 0 phone portrait, 1 phone landscape, 2 tablet portrait, 3 tablet landscape. */
    protected int index;
    protected int marginSize;
    protected boolean isPortrait;
    protected boolean isPhone;
    protected LinearLayout.LayoutParams params;
    protected LinearLayout linearLayout;
    protected LinearLayout mContainerLayout;
    protected BaseButtonView efunlogo;
    protected BaseButtonView backViewBtn;
    protected UnLineTextView userManagerView;
    protected String version;
    protected String appPlatform;
    protected String packageName;

    public BaseFrameLayout(Context context) {
        super(context);
        setUp(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        mContext = context;
        EfunScreenUtil screenUtil = EfunScreenUtil.getInstance(context);
        int screenHeight = screenUtil.getPxHeight();
        isPortrait = screenUtil.isPortrait(context);
        isPhone = context.getResources().getConfiguration().smallestScreenWidthDp < 600;
        index = (isPhone ? 0 : 2) + (isPortrait ? 0 : 1);
        mHeight = (int) (screenHeight * (isPortrait ? 0.7 : 0.9));
        marginSize = (int) (mHeight * 0.03);
        mTextSize = mHeight * 0.028f;
        mButtonHeight = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index] / 2);

        mContainerLayout = new LinearLayout(context);
        mContainerLayout.setOrientation(LinearLayout.VERTICAL);
        mContainerLayout.setPadding(marginSize, marginSize, marginSize, marginSize);
        mContainerLayout.setBackgroundColor(Color.rgb(245, 245, 245));
        LayoutParams containerParams;
        if (isPortrait) {
            containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            containerParams.leftMargin = marginSize;
            containerParams.rightMargin = marginSize;
        } else {
            containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        addView(mContainerLayout, containerParams);

        if (getLayoutContent()) {
            BaseTitleView title = getTitleView();
            int[] titleSize = title.getTitleSize();
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    isKeepTabTitleWidth() ? titleSize[0] : LinearLayout.LayoutParams.MATCH_PARENT, titleSize[1]);
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            mContainerLayout.addView(title, titleParams);
            backViewBtn = title.getBackButton();
            backViewBtn.setVisibility(getBackBtn() ? View.VISIBLE : View.GONE);

            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            mContainerLayout.addView(linearLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    protected String createString(String name) {
        return EfunResourceUtil.findStringByName(mContext, name);
    }

    protected int createDrawable(String name) {
        return EfunResourceUtil.findDrawableIdByName(mContext, name);
    }

    /**
     * True to build the title bar and linearLayout.
     */
    protected abstract boolean getLayoutContent();

    /**
     * True to show the back button of the title bar.
     */
    protected abstract boolean getBackBtn();

    /**
     * Name of the title string.
     */
    public abstract String getTitleName();

    /**
     * True: the title keeps its own width instead of the panel width.
     */
    public abstract boolean isKeepTabTitleWidth();

    /**
     * The title bar; sizes from Constant.ViewSize at index.
     */
    public BaseTitleView getTitleView() {
        return new BaseTitleView(mContext) {
            @Override
            public String titleName() {
                return getTitleName();
            }

            @Override
            public boolean hasSetButton() {
                return false;
            }

            @Override
            public int[] getTitleSize() {
                int height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
                return new int[]{(int) (height * Constant.ViewSize.TITLE_ACCOUNT_MANAGER_WIDTH[index]), height};
            }

            @Override
            public int[] getBackSize() {
                int height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
                return new int[]{height, height};
            }

            @Override
            public int[] getSetSize() {
                int height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
                return new int[]{height, height};
            }
        };
    }
}
