/*
 * Builds the login home screen: a logo, an account login button, a dashed divider with a centered
 * label, and a row of third-party login icons that can scroll sideways. Both constructors call
 * init(). init() first calls initButtonViews(), which creates the buttons and fills map in sorted
 * order, then lays those buttons out through addThirdLogin(). Sizes come from mHeight times the
 * Constant.ViewSize entry picked by index. isPortrait and isPhone choose between full-width
 * stacked placement and centered fixed-width placement. The getters hand the created buttons to
 * other code.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.os.bean.ThirdLoginBean;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.os.utils.res.drawable.DashedLineView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 首页试图
 */

public class EfunIndexView extends BaseFrameLayout {


    /**
     * Number of icons per row in the portrait phone layout: up to this count addThirdLogin uses
     * one row, and above it a second row.
     */
    private static final int LINE_ITEM_TOTAL_SUM = 5;//一行显示 5 个第三方图标
    private BaseButtonView mLoginBtn;//登陆按钮
    private BaseButtonView mFacebookBtn;//facebook
    private BaseButtonView googleBtn;//google
    /**
     * Not created here but taken from Controls, so the same instance can be shared with other
     * views, which is why addThirdLogin detaches it from any old parent first.
     */
    private EfunTwitterButton twitterLoginButton;
    private BaseButtonView mVKBtn;
    /**
     * Built in initButtonViews() with the "button_mac" content name and handed out by
     * getPlayNow().
     */
    private BaseButtonView playnow;

    private BaseButtonView otherBtn;//其他登陆方式
    // 自定义布局参数
    private RelativeLayout.LayoutParams layoutParams;

    // 登陆组件的高
    private int loginItemHeight;

    // 是否展示logo
    private boolean isShowLogo = true;


    /**
     * init() runs after the base constructor and reads fields it inherits, such as mHeight, index,
     * isPortrait, marginSize and mContainerLayout.
     */
    public EfunIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EfunIndexView(Context context) {
        super(context);
        init();
    }


    // 初始化组件
    private void init() {
        setContentDescription("EfunIndexView");
        // Base row height, the unit for the logo and login button sizes: for example, mHeight 800
        // with a ratio of 0.05 gives 40.
        int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
        // Field initializers run before the constructor body calls init(), and nothing here
        // changes isShowLogo, so the logo is always added.
        if (isShowLogo) {// 是否展示logo
            efunlogo = new BaseButtonView(mContext);
            efunlogo.setContentName("efun_ui_logo");
            efunlogo.setImageMode("efun");
            efunlogo.invalidateView();

            // In portrait the logo spans the width and is three rows tall. In landscape it is
            // fixed at 6 by 2.7 rows, for example 240 by 108 for a height of 40, centered with
            // triple side margins.
            if (isPortrait) {
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height * 3);
                params.setMargins(marginSize, (int) (0.3 * marginSize), marginSize, (int) (0.5 * marginSize));
            } else {
                params = new LinearLayout.LayoutParams(height * 6, (int) (height * 2.7));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.setMargins(marginSize * 3, (int) (0.3 * marginSize), marginSize * 3, (int) (0.5 * marginSize));
            }
            mContainerLayout.addView(efunlogo, params);
        }

        // 初始化按钮
        initButtonViews();

        // 设置登陆按钮
        if (isPortrait) {
            // In portrait the login button spans the width at one row tall. In landscape it is
            // eight rows wide, for example 320 px for a height of 40, and centered.
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, marginSize, 0, marginSize);
        } else {
            params = new LinearLayout.LayoutParams(8 * height, height);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, marginSize, 0, marginSize);
        }

        // mLoginBtn exists only after initButtonViews() above, so that call must stay before this
        // addView.
        mContainerLayout.addView(mLoginBtn, params);

        // 其他登陆方式标题(视觉规范图中分割线)高度
        int otherLoginTitleHeight = (int) (mHeight * Constant.ViewSize.OTHER_LOGIN_TITLE_HEIGHT[index]);
        // The divider row is a RelativeLayout so the label can be stacked on the dashed line and
        // centered over it.
        RelativeLayout otherLoginTitlelayout = new RelativeLayout(mContext);
        // The dashed strip is 1.8 text sizes tall and pushed down 0.9 text sizes: for example,
        // mTextSize 20 gives a strip 36 tall starting 18 from the top.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (1.8 * mTextSize));
        layoutParams.setMargins(0, (int) (0.9 * mTextSize), 0, 0);


        DashedLineView line = new DashedLineView(mContext);
        otherLoginTitlelayout.addView(line, layoutParams);

        otherBtn = new BaseButtonView(mContext);
        otherBtn.setContentName("efun_other_login");
        otherBtn.setTextSize("efun");
        otherBtn.setOtherBtn(true);
        if (Controls.instance().getTextViewColor()) {
            otherBtn.setContentNameColor("threelogin");
        }
        otherBtn.setBackgroundResource(createDrawable("efun_ui_mobile_top_title"));
        otherBtn.invalidateView();

        // The width hugs the label, adding one text size of padding on each side: for example,
        // text length 100 and mTextSize 20 give 140. Because it is centered and added after the
        // line, it draws over the middle of the dash.
        layoutParams = new RelativeLayout.LayoutParams((int) (otherBtn.getTextViewLength() + (2 * mTextSize)), LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = (int) (2 * mTextSize);
        layoutParams.rightMargin = (int) (2 * mTextSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        otherLoginTitlelayout.addView(otherBtn, layoutParams);
        mContainerLayout.addView(otherLoginTitlelayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, otherLoginTitleHeight));

        // 第三方登录图标布局
        LinearLayout third_login_Layout = new LinearLayout(mContext);
        // 其他登陆方式组件的高度
        loginItemHeight = (int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
        // loginItemHeight must be computed on the line above first, since addThirdLogin sizes each
        // square icon from it. map was already filled by initButtonViews().
        addThirdLogin(third_login_Layout, map);
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loginItemHeight);
        // mTextSize is truncated before scaling: for example, 20.7 becomes 20, giving a 6 px top
        // margin.
        params.topMargin = (int) (0.3 * (int) (mTextSize));

        // The icon row may be wider than the screen, and the scroll view lets it scroll sideways
        // instead of clipping.
        HorizontalScrollView scrollview = new HorizontalScrollView(mContext);
        scrollview.addView(third_login_Layout);
        mContainerLayout.addView(scrollview, params);

    }


    //将图标添加到等分布局中
    private void addThirdLogin(LinearLayout itemGroup, Map<Integer, Object> list) {
        // With no configured login types, itemGroup stays empty, and init still adds the empty
        // scroll view.
        if (list == null || list.isEmpty()) {
            return;
        }

        itemGroup.setGravity(Gravity.CENTER_VERTICAL);
        itemGroup.setOrientation(LinearLayout.HORIZONTAL);
        // Used for the recommended google button, which is built as a labelled button with a
        // background rather than an icon, so it keeps its content width instead of a square size.
        LinearLayout.LayoutParams googleLoginItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Every other icon is a square of loginItemHeight. Phones get a wider left gap: marginSize
        // 30 gives 15 left and 3 right on a phone, and 6 left and 3 right otherwise.
        LinearLayout.LayoutParams loginItemParams = new LinearLayout.LayoutParams(loginItemHeight, loginItemHeight);
        if (isPhone) {
            loginItemParams.setMargins(marginSize / 2, 0, marginSize / 10, 0);
        } else {
            loginItemParams.setMargins(marginSize / 5, 0, marginSize / 10, 0);
        }

        // twitter 登录按钮修改
        if (Controls.instance().getTwitterLoginButton() != null && Controls.instance().getTwitterLoginButton().getParent() != null) {
            ViewGroup parentView = (ViewGroup) Controls.instance().getTwitterLoginButton().getParent();
            parentView.removeView(Controls.instance().getTwitterLoginButton());
        }

        // Portrait phones wrap after LINE_ITEM_TOTAL_SUM items. Landscape or non-phone layouts
        // take the final else branch and keep everything in one row.
        if (isPhone && (isPortrait)) {// 判断如果是横屏,在一行显示，如果是竖屏判断全部数量是否小于等于5,在一行显示，大于5 换行显示
            if (list.size() <= LINE_ITEM_TOTAL_SUM) {
                itemGroup.setOrientation(LinearLayout.HORIZONTAL);
                for (Map.Entry<Integer, Object> entity : list.entrySet()) {
                    // A null entry comes from a missing twitter button. It is skipped without
                    // leaving a gap in the row, though its key number stays used.
                    if (entity.getValue() == null) {
                        continue;
                    }
                    // The check on googleBtn compares identity, so only the button built in
                    // initButtonViews gets wrap width, and only while recommend mode is on.
                    if (Controls.instance().getShowGoogleRecommend()) {
                        if (entity.getValue() instanceof EfunTwitterButton) {
                            itemGroup.addView((EfunTwitterButton) entity.getValue(), loginItemParams);
                        } else if (entity.getValue() == googleBtn) {
                            itemGroup.addView((BaseButtonView) entity.getValue(), googleLoginItemParams);
                        } else {
                            itemGroup.addView((BaseButtonView) entity.getValue(), loginItemParams);
                        }
                    } else {
                        if (entity.getValue() instanceof EfunTwitterButton) {
                            itemGroup.addView((EfunTwitterButton) entity.getValue(), loginItemParams);
                        } else {
                            itemGroup.addView((BaseButtonView) entity.getValue(), loginItemParams);
                        }
                    }
                }
            } else {
                // itemGroup becomes a vertical stack of two horizontal rows, each weighted 1 so
                // they share the height.
                itemGroup.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams lineItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                LinearLayout lineItemOne = new LinearLayout(mContext);
                LinearLayout lineItemTwo = new LinearLayout(mContext);
                lineItemOne.setOrientation(LinearLayout.HORIZONTAL);
                lineItemTwo.setOrientation(LinearLayout.HORIZONTAL);

                int mItemSum = 0;
                for (Map.Entry<Integer, Object> entity : list.entrySet()) {
                    if (entity.getValue() == null) {
                        continue;
                    }
                    // mItemSum counts only placed, non-null entries, so the first five go to
                    // lineItemOne and the rest to lineItemTwo: for example, seven entries split
                    // into five and two.
                    if (mItemSum < LINE_ITEM_TOTAL_SUM) {
                        lineItemOne.addView((BaseButtonView) entity.getValue(), loginItemParams);
                    } else {
                        lineItemTwo.addView((BaseButtonView) entity.getValue(), loginItemParams);
                    }
                    mItemSum++;
                }
                itemGroup.addView(lineItemOne, lineItemParams);
                lineItemParams.setMargins(0, marginSize / 2, 0, marginSize / 10);
                itemGroup.addView(lineItemTwo, lineItemParams);
            }
        } else {
            // All icons go in one row here, picking the same layout params as the single-row
            // portrait case.
            for (Map.Entry<Integer, Object> entity : list.entrySet()) {
                if (entity.getValue() == null) {
                    continue;
                }
                if (Controls.instance().getShowGoogleRecommend()) {
                    if (entity.getValue() instanceof EfunTwitterButton) {
                        itemGroup.addView((EfunTwitterButton) entity.getValue(), loginItemParams);
                    } else if (entity.getValue() == googleBtn) {
                        itemGroup.addView((BaseButtonView) entity.getValue(), googleLoginItemParams);
                    } else {
                        itemGroup.addView((BaseButtonView) entity.getValue(), loginItemParams);
                    }
                } else {
                    if (entity.getValue() instanceof EfunTwitterButton) {
                        itemGroup.addView((EfunTwitterButton) entity.getValue(), loginItemParams);
                    } else {
                        itemGroup.addView((BaseButtonView) entity.getValue(), loginItemParams);
                    }
                }
            }
        }

    }


    /**
     * Keys are 1-based positions in display order. LinkedHashMap keeps insertion order, so
     * iteration in addThirdLogin follows the sorted order.
     */
    private Map<Integer, Object> map;

    private void initButtonViews() {
        // 登录
        mLoginBtn = new BaseButtonView(mContext);
        mLoginBtn.setContentDescription("EfunIndexView_LoginBtn");
        mLoginBtn.setContentName("button_account_login_btn");
        mLoginBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
        mLoginBtn.invalidateView();
        // mac登录
        playnow = new BaseButtonView(mContext);
        playnow.setContentDescription("EfunIndexView_MacBtn");
        playnow.setContentName("button_mac");
        playnow.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
        playnow.invalidateView();

        // 第三方登录按钮（横版样式，一行最多5个）
        map = new LinkedHashMap<>();
        // Next map key, raised only for recognized login types.
        int count = 0;
        version = EfunLocalUtil.getVersionName(mContext);
        appPlatform = EfunResConfiguration.getAppPlatform(mContext);
        // 当前没有登录
        if (EfunLoginUtil.getInstance().getLoginBean(mContext) == null && TextUtils.isEmpty(EfunLoginUtil.getInstance().isValuation)) {
            EfunLoginUtil.getInstance().setDefaultLogin(mContext);
        }

        packageName = mContext.getPackageName();

        // Only login types whose order field is non-null get a bean, so a null order leaves that
        // button uncreated and absent from map.
        List<ThirdLoginBean> thirdLoginBeans = new ArrayList<>();
        if (EfunLoginUtil.getInstance().fbOrder != null) {
            ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
            thirdLoginBean.setLoginType("facebook");
            thirdLoginBean.setOrder(EfunLoginUtil.getInstance().fbOrder);
            thirdLoginBeans.add(thirdLoginBean);
        }
        if (EfunLoginUtil.getInstance().googleOrder != null) {
            ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
            thirdLoginBean.setLoginType("google");
            thirdLoginBean.setOrder(EfunLoginUtil.getInstance().googleOrder);
            thirdLoginBeans.add(thirdLoginBean);
        }
        if (EfunLoginUtil.getInstance().twitterOrder != null) {
            ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
            thirdLoginBean.setLoginType("twitter");
            thirdLoginBean.setOrder(EfunLoginUtil.getInstance().twitterOrder);
            thirdLoginBeans.add(thirdLoginBean);
        }
        if (EfunLoginUtil.getInstance().vkOrder != null) {
            ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
            thirdLoginBean.setLoginType("vk");
            thirdLoginBean.setOrder(EfunLoginUtil.getInstance().vkOrder);
            thirdLoginBeans.add(thirdLoginBean);
        }
        // Sorting uses ThirdLoginBean's natural ordering, which decides each button's key and its
        // place in the row.
        Collections.sort(thirdLoginBeans);

        for (ThirdLoginBean loginBean : thirdLoginBeans) {
            Log.d("jimmy", loginBean.getLoginType() + " : " + loginBean.getOrder());
            switch (loginBean.getLoginType()) {// 以下添加第几个图标不能更改

                case "facebook":
                    count++;
                    mFacebookBtn = new BaseButtonView(mContext);
                    mFacebookBtn.setContentDescription("EfunIndexView_FacebookBtn");
                    mFacebookBtn.setImageMode("efun");
                    mFacebookBtn.setContentName("efun_ui_fb_btn");
                    mFacebookBtn.invalidateView();
                    map.put(count, mFacebookBtn);
                    break;

                case "google":
                    count++;
                    googleBtn = new BaseButtonView(mContext);
                    googleBtn.setContentDescription("EfunIndexView_GoogleBtn");

                    if (Controls.instance().getShowGoogleRecommend()) {// 推荐
                        googleBtn.setContentName("googlelogin");
                        googleBtn.setGoogleIsRight(true);
                        googleBtn.setBackgroundResource(createDrawable("efun_ui_google_selecter"));

                    } else {
                        googleBtn.setImageMode("efun");
                        googleBtn.setContentName("efun_ui_google_btn");
                    }
                    googleBtn.invalidateView();
                    map.put(count, googleBtn);
                    break;

                case "twitter":
                    count++;
                    // For twitter no new button is made. When Controls has none, an error is
                    // logged and the field's current value, null on a fresh view, is stored, which
                    // addThirdLogin then skips.
                    if (Controls.instance().getTwitterLoginButton() != null) {
                        twitterLoginButton = Controls.instance().getTwitterLoginButton();
                        twitterLoginButton.setContentDescription("EfunIndexView_TwitterBtn");
                    } else {
                        Log.e("efun", "twitterLoginButton is null");
                    }
                    map.put(count, twitterLoginButton);
                    break;

                case "vk":
                    count++;
                    mVKBtn = new BaseButtonView(mContext);
                    mVKBtn.setContentDescription("EfunIndexView_VkBtn");
                    mVKBtn.setImageMode("efun");
                    mVKBtn.setContentName("efun_ui_mobile_vk_login_icon");
                    mVKBtn.invalidateView();
                    map.put(count, mVKBtn);
                    break;

                // An unrecognized type is logged and neither counted nor added to map.
                default:
                    Log.d("efun", "第三方登录类型传入有误");
                    break;
            }
        }

        // count can exceed the number of icons shown, because a missing twitter button is still
        // counted.
        EfunLogUtil.logD("显示的第三方登录按钮个数： " + count + ", googleOreder=" + EfunLoginUtil.getInstance().googleOrder + " ,fbOrder=" + EfunLoginUtil.getInstance().fbOrder + " ,twitterOrder=" + EfunLoginUtil.getInstance().twitterOrder + " ,vkOrder=" + EfunLoginUtil.getInstance().vkOrder);
    }


    public BaseButtonView getPlayNow() {
        return playnow;
    }

    public BaseButtonView getLoginBtn() {
        return mLoginBtn;
    }

    /**
     * Like the other login getters, this returns null when its order field was null, since the
     * button is then never created.
     */
    public BaseButtonView getFacebookBtn() {
        return mFacebookBtn;
    }

    public BaseButtonView getGoogleBtn() {
        return googleBtn;
    }

    /**
     * Returns the shared instance taken from Controls, or null if none was available.
     */
    public EfunTwitterButton getTwitter() {
        return twitterLoginButton;
    }

    public BaseButtonView getVK() {
        return mVKBtn;
    }

    /**
     * These fixed answers to the BaseFrameLayout hooks give no title text, a false content flag, a
     * back button and a kept tab title width; LoginView returns the opposite for all four.
     */
    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    protected boolean getLayoutContent() {
        return false;
    }

    @Override
    protected boolean getBackBtn() {
        return true;
    }

    @Override
    public boolean isKeepTabTitleWidth() {
        return true;
    }

}
