/*
 * Builds the account binding screen inside the inherited frame layout. It creates a set of bind
 * and password buttons, but adds only the retrieve-password button, into a vertical list wrapped
 * in a ScrollView; the others are reachable only through the getters. The Twitter, Google and VK
 * buttons exist only when the matching order field on the EfunLoginUtil singleton is non-null when
 * the view is built; otherwise their getters return null. Building the buttons can also call
 * setDefaultLogin on that singleton, so constructing this view may change login state.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talnora.os.constant.Constant;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseTitleView;
import com.talnora.os.utils.res.drawable.BitmapUtil;

/**
 * 绑定账号
 */
public class AccountManagerView extends BaseFrameLayout {
    private BaseButtonView mFreeBindBtn;
    private BaseButtonView mFacebookBindBtn;
    /**
     * Stays null unless twitterOrder was non-null during initButtonViews; the Google and VK fields
     * below follow the same rule with their own order fields.
     */
    private BaseButtonView mTwitterBindBtn;
    private BaseButtonView mVKBindBtn;
    private BaseButtonView mGoogleBindBtn;
    private BaseButtonView mRetrievePasswordBtn;
    private BaseButtonView mResetPasswordBtn;
    private RelativeLayout.LayoutParams layoutParams;

    public AccountManagerView(Context context) {
        // init runs after the base constructor, so it relies on the inherited linearLayout,
        // mHeight, index, marginSize and isPortrait already being set; a null linearLayout would
        // fail at the final addView.
        super(context);
        init();
    }

    public AccountManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setContentDescription("EfunAccountManagerView");
        initButtonViews();
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout subLinearLayout = new LinearLayout(mContext);
        subLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // Row height is a fraction of the layout height. For example, an mHeight of 1000 with a
        // ratio of 0.08 gives 80 pixels.
        int viewHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, viewHeight);
        // Leaves half a margin below the row, so a marginSize of 30 gives 15 pixels.
        params.setMargins(0,0,0,marginSize/2);
        // only the retrieve-password button is placed in the list
        subLinearLayout.addView(mRetrievePasswordBtn, params);

        // The ScrollView lets the list scroll when its rows are taller than the space given to it.
        scrollView.addView(subLinearLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // In portrait the scroll view wraps its content with a one-margin bottom gap. In landscape
        // it is fixed at eight row heights wide, for example 8 × 80 = 640 pixels, centred, with a
        // double bottom gap. Side margins use integer division, so a marginSize of 31 gives 10.
        if (isPortrait) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginSize / 3, 0, marginSize / 3, marginSize);
        } else {
            params = new LinearLayout.LayoutParams(viewHeight * 8, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginSize / 3, 0, marginSize / 3, 2 * marginSize);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        // The scroll view is appended to the inherited linearLayout, after whatever the base class
        // already placed there.
        linearLayout.addView(scrollView, params);
    }

    private void initButtonViews() {
        // The cast happens before halving, so odd pixel counts lose one. For example, 85 / 2 gives
        // 42.
        int COMMON_BUTTON_HEIGHT = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
        // Each button gets a test description, a text key via setContentName and the shared
        // selector background, and is then refreshed with invalidateView.
        mResetPasswordBtn = new BaseButtonView(mContext);
        mResetPasswordBtn.setContentDescription("EfunAccountManagerView_ResetPwdBtn");
        mResetPasswordBtn.setContentName("button_reset_pwd_btn");
        mResetPasswordBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
        mResetPasswordBtn.invalidateView();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, COMMON_BUTTON_HEIGHT * 2);
        params.setMargins(marginSize / 3, (int) (1.5 * COMMON_BUTTON_HEIGHT), marginSize / 3, 0);

        mRetrievePasswordBtn = new BaseButtonView(mContext);
        mRetrievePasswordBtn.setContentDescription("EfunAccountManagerView_RetrievePwdBtn");
        mRetrievePasswordBtn.setContentName("button_retrieve_pwd_btn");
        mRetrievePasswordBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
        mRetrievePasswordBtn.invalidateView();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, COMMON_BUTTON_HEIGHT * 2);
        params.setMargins(marginSize / 3, COMMON_BUTTON_HEIGHT, marginSize / 3, 0);
        mFreeBindBtn = new BaseButtonView(mContext);
        mFreeBindBtn.setContentDescription("EfunAccountManagerView_MacBindBtn");
        mFreeBindBtn.setContentName("button_bind_mac_btn");
        mFreeBindBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
        mFreeBindBtn.invalidateView();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, COMMON_BUTTON_HEIGHT * 2);
        params.setMargins(marginSize / 3, COMMON_BUTTON_HEIGHT, marginSize / 3, 0);
        // A default login is set only when no login bean is stored and isValuation is empty. This
        // runs each time the view is built, as a side effect of building it.
        if (EfunLoginUtil.getInstance().getLoginBean(mContext) == null && TextUtils.isEmpty(EfunLoginUtil.getInstance().isValuation)) {
            EfunLoginUtil.getInstance().setDefaultLogin(mContext);
        }
        mFacebookBindBtn = new BaseButtonView(mContext);
        mFacebookBindBtn.setContentDescription("EfunAccountManagerView_FacebookBindBtn");
        mFacebookBindBtn.setContentName("button_bind_fb_btn");
        mFacebookBindBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
        mFacebookBindBtn.invalidateView();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, COMMON_BUTTON_HEIGHT * 2);
        params.setMargins(marginSize / 3, COMMON_BUTTON_HEIGHT, marginSize / 3, 0);

        //twitter
        if(EfunLoginUtil.getInstance().twitterOrder != null){
            mTwitterBindBtn = new BaseButtonView(mContext);
            mTwitterBindBtn.setContentDescription("EfunAccountManagerView_TwitterBindBtn");
            mTwitterBindBtn.setContentName("button_bind_twitter_btn");
            mTwitterBindBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
            mTwitterBindBtn.invalidateView();
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, COMMON_BUTTON_HEIGHT * 2);
            params.setMargins(marginSize / 3, COMMON_BUTTON_HEIGHT, marginSize / 3, 0);
        }

        //google
        if(EfunLoginUtil.getInstance().googleOrder != null){
                mGoogleBindBtn = new BaseButtonView(mContext);
                mGoogleBindBtn.setContentDescription("EfunAccountManagerView_GoogleBindBtn");
                mGoogleBindBtn.setContentName("button_bind_google_btn");
                mGoogleBindBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
                mGoogleBindBtn.invalidateView();
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, COMMON_BUTTON_HEIGHT * 2);
                params.setMargins(marginSize / 3, COMMON_BUTTON_HEIGHT, marginSize / 3, 0);
        }

        //VK
        if(EfunLoginUtil.getInstance().vkOrder != null){
            mVKBindBtn = new BaseButtonView(mContext);
            mVKBindBtn.setContentDescription("EfunAccountManagerView_VkBindBtn");
            mVKBindBtn.setContentName("button_bind_vk_btn");
            mVKBindBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
            mVKBindBtn.invalidateView();
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, COMMON_BUTTON_HEIGHT * 2);
            params.setMargins(marginSize / 3, COMMON_BUTTON_HEIGHT, marginSize / 3, 0);
        }
    }

    @Override
    protected boolean getLayoutContent() {
        return true;
    }

    @Override
    protected boolean getBackBtn() {
        return true;
    }

    @Override
    public String getTitleName() {
        return "button_users_manages";
    }

    @Override
    public BaseTitleView getTitleView() {
        // width and height are scratch fields that each size method overwrites. The title width
        // scales from its height; for example, a height of 60 with a ratio of 4 gives 240. The
        // back and set sizes are square.
        return new BaseTitleView(mContext) {
            int width = 0;
            int height = 0;

            @Override
            public String titleName() {
                return "button_bind_account_btn";
            }

            @Override
            public boolean hasSetButton() {
                return false;
            }

            @Override
            public int[] getTitleSize() {
                height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
                width = (int) (height * Constant.ViewSize.TITLE_ACCOUNT_MANAGER_WIDTH[index]);
                return new int[]{width, height};
            }

            @Override
            public int[] getBackSize() {
                height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
                width = height;
                return new int[]{width, height};
            }

            @Override
            public int[] getSetSize() {
                height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
                width = height;
                return new int[]{width, height};
            }
        };
    }

    @Override
    public boolean isKeepTabTitleWidth() {
        return false;
    }

    public BaseButtonView getfinishAccountBtn() {
        // Returns the back button inherited from the base layout, not one built here.
        return backViewBtn;
    }

    public BaseButtonView getResetPasswordBtn() {
        return mResetPasswordBtn;
    }

    public BaseButtonView getVKBtn() {
        return mVKBindBtn;
    }

    public BaseButtonView getFreeBindBtn() {
        return mFreeBindBtn;
    }

    public BaseButtonView getFacebookBindBtn() {
        return mFacebookBindBtn;
    }
    public BaseButtonView getGoogleBindBtn() {
        return mGoogleBindBtn;
    }

    /**
     * Replaces only the stored reference; the new button is not added to any layout by this class.
     */
    public void setGoogleBindBtn(BaseButtonView mGoogleBindBtn) {
        this.mGoogleBindBtn = mGoogleBindBtn;
    }

    public BaseButtonView getRetrievePasswordBtn() {
        return mRetrievePasswordBtn;
    }
    /**
     * Null unless twitterOrder was non-null when the view was built.
     */
    public BaseButtonView getTwitterBindBtn(){ return mTwitterBindBtn;}
}
