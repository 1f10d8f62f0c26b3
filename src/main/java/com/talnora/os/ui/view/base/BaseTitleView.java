/*
 * Builds a title bar with a back button pinned to the left and a title centred in the bar. Sizes
 * come from the subclass's getBackSize and getTitleSize, read as {width, height}. The title's text
 * size comes from BaseFrameLayout.mTextSize.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * Title bar: a back button on the left and the centred title. Sizes are {width, height}; no
 * screen here has a set button.
 */
public abstract class BaseTitleView extends RelativeLayout {

    private final BaseButtonView backButton;

    /**
     * The abstract methods are called from this constructor, before a subclass's own fields are
     * set, so overrides should use only outer or static state. BaseFrameLayout sets mTextSize
     * first; with no BaseFrameLayout built yet, it is 0 and the title gets a text size of 0.
     */
    public BaseTitleView(Context context) {
        super(context);
        int buttonBackground = EfunResourceUtil.findDrawableIdByName(context, "efun_ui_mobile_btn_selecter");

        backButton = new BaseButtonView(context);
        backButton.setContentName("button_back");
        backButton.setTextSize("efun");
        backButton.setBackgroundResource(buttonBackground);
        backButton.invalidateView();
        int[] backSize = getBackSize();
        LayoutParams backParams = new LayoutParams(backSize[0], backSize[1]);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);

        TextView title = new TextView(context);
        title.setText(EfunResourceUtil.findStringByName(context, titleName()));
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        // Example: a 1920 px tall portrait screen gives mHeight 1344 and mTextSize 37.632, so the
        // title is drawn at about 48.9 px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFrameLayout.mTextSize * 1.3f);
        title.setTextColor(Color.DKGRAY);
        int[] titleSize = getTitleSize();
        LayoutParams titleParams = new LayoutParams(titleSize[0], titleSize[1]);
        // Centred on the whole bar, not on the space to the right of the back button, so a title
        // as wide as the bar lies over the button.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);
    }

    /**
     * Name of the title string.
     */
    public abstract String titleName();

    /**
     * The constructor reads neither this nor getSetSize.
     */
    public abstract boolean hasSetButton();

    public abstract int[] getTitleSize();

    public abstract int[] getBackSize();

    public abstract int[] getSetSize();

    /**
     * Built in the constructor, so this never returns null.
     */
    public BaseButtonView getBackButton() {
        return backButton;
    }
}
