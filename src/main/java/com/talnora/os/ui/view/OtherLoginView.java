/*
 * Builds a vertical login panel with three parts: an account-login button, a divider row with a
 * dashed line behind a centred "other login" tag, and a horizontally scrolling row of third-party
 * login buttons. init lays out the fixed parts. initMap then decides which third-party buttons
 * exist and numbers them from 1 in sorted order, and addThirdloginBtn adds them to the row by
 * walking those numbers. The button fields that initMap fills are shared with addThirdloginBtn,
 * which recognises the Google button by identity, and with the getters, so initMap must run first.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.ThirdLoginBean;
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

public class OtherLoginView extends LinearLayout {

    private Context mContext;
    private BaseButtonView playNowBtn;
    private BaseButtonView accountLoginBtn;
    private BaseButtonView otherAccountTagBtn;
    private BaseButtonView mFacebookBtn;
    private BaseButtonView googleBtn;
    private EfunTwitterButton twitterLoginButton;
    private BaseButtonView mVKBtn;
    /**
     * Third-party buttons keyed by display position, from 1 to the number of buttons, in insertion
     * order. addThirdloginBtn depends on the keys having no gaps.
     */
    private Map<Integer, View> map;

    public OtherLoginView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        this.setContentDescription("OtherLoginView");
        this.setOrientation(LinearLayout.VERTICAL);

        playNowBtn = new BaseButtonView(mContext);
        playNowBtn.setContentDescription("OtherLoginView_PlayNowBtn");
        playNowBtn.setContentName("button_mac");
        playNowBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
        playNowBtn.invalidateView();

        LinearLayout.LayoutParams playNowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseFrameLayout.mButtonHeight);
        playNowParam.topMargin = (int) (BaseFrameLayout.mTextSize * 2);

        accountLoginBtn = new BaseButtonView(mContext);
        accountLoginBtn.setContentDescription("OtherLoginView_LoginBtn");
        accountLoginBtn.setContentName("button_account_login_btn");
        accountLoginBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
        accountLoginBtn.invalidateView();

        LinearLayout.LayoutParams accountLoginParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseFrameLayout.mButtonHeight);
        accountLoginParam.topMargin = (int) BaseFrameLayout.mTextSize;
        this.addView(accountLoginBtn, accountLoginParam);

        RelativeLayout otherAccountRL = new RelativeLayout(mContext);
        // The divider row is 65% of a button's height, truncated to int; with a 100 px button
        // height, h is 65.
        int h = (int) (BaseFrameLayout.mButtonHeight * 0.65);

        LinearLayout.LayoutParams otherAccountRLParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        otherAccountRLParam.topMargin = (int) (BaseFrameLayout.mTextSize * 2);
        this.addView(otherAccountRL, otherAccountRLParam);

        DashedLineView dashedLineView = new DashedLineView(mContext);
        RelativeLayout.LayoutParams dashedLineViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h / 2);

        // The dashed line takes the lower half of the row, starting at its middle. With h = 65,
        // integer division gives a 32 px line with a 32 px top margin, so the centred tag sits
        // across it.
        dashedLineViewParam.topMargin = h / 2;
        otherAccountRL.addView(dashedLineView, dashedLineViewParam);

        otherAccountTagBtn = new BaseButtonView(mContext);
        otherAccountTagBtn.setContentDescription("otherAccountTagBtn");
        otherAccountTagBtn.setContentName("efun_other_login");
        otherAccountTagBtn.setBackgroundResource(createDrawable("efun_ui_mobile_top_title"));
        otherAccountTagBtn.setOtherBtn(true);
        otherAccountTagBtn.setTextSize("efun");
        otherAccountTagBtn.invalidateView();

        // The tag is as wide as its text plus one text size of padding on each side, and it is
        // centred so the dashed line shows on both sides of it.
        RelativeLayout.LayoutParams otherAccountTagParam = new RelativeLayout.LayoutParams((int) ((otherAccountTagBtn.getTextViewLength() + BaseFrameLayout.mTextSize * 2)), ViewGroup.LayoutParams.MATCH_PARENT);
        otherAccountTagParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        otherAccountRL.addView(otherAccountTagBtn, otherAccountTagParam);
        LinearLayout thirdLoginLinearLayout = new LinearLayout(mContext);
        // The icon row is 1.2 button heights tall, for example 120 px for a 100 px button, which
        // leaves room for the square icons of 1.123 button heights set in addThirdloginBtn.
        LinearLayout.LayoutParams thirdLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (BaseFrameLayout.mButtonHeight * 1.2));
        thirdLayoutParams.topMargin = (int) BaseFrameLayout.mTextSize;
        // initMap must run before addThirdloginBtn, because it fills map and the button fields
        // that addThirdloginBtn compares against.
        initMap();
        addThirdloginBtn(thirdLoginLinearLayout,map);
        // Wrapping the row in a HorizontalScrollView lets icons wider than the panel scroll
        // sideways instead of being squeezed.
        HorizontalScrollView hsv = new HorizontalScrollView(mContext);
        hsv.addView(thirdLoginLinearLayout, thirdLayoutParams);
        this.addView(hsv);
    }

    /**
     * Turns the order values held by EfunLoginUtil into numbered buttons. Each login type with a
     * non-null order becomes a ThirdLoginBean, and the list is sorted by ThirdLoginBean's own
     * ordering. Each recognised type is then created in that order and stored under the next key
     * from 1.
     */
    private void initMap() {
        map = new LinkedHashMap<>();
        int count = 0;
        //如果后台未传入，则第三方登录走默认；否则走缓存数据
        if(EfunLoginUtil.getInstance().getLoginBean(mContext) == null && TextUtils.isEmpty(EfunLoginUtil.getInstance().isValuation)){
            EfunLoginUtil.getInstance().setDefaultLogin(mContext);
        }
        List<ThirdLoginBean> thirdLoginBeans = new ArrayList<>();
        // A null order means that login type is not shown at all, and no bean is built for it.
        if(EfunLoginUtil.getInstance().fbOrder != null){
            ThirdLoginBean loginBean = new ThirdLoginBean();
            loginBean.setLoginType("facebook");
            loginBean.setOrder(EfunLoginUtil.getInstance().fbOrder);
            thirdLoginBeans.add(loginBean);
        }
        if(EfunLoginUtil.getInstance().googleOrder != null){
            ThirdLoginBean loginBean = new ThirdLoginBean();
            loginBean.setLoginType("google");
            loginBean.setOrder(EfunLoginUtil.getInstance().googleOrder);
            thirdLoginBeans.add(loginBean);
        }
        if(EfunLoginUtil.getInstance().twitterOrder !=null){
            ThirdLoginBean loginBean = new ThirdLoginBean();
            loginBean.setLoginType("twitter");
            loginBean.setOrder(EfunLoginUtil.getInstance().twitterOrder);
            thirdLoginBeans.add(loginBean);
        }
        if(EfunLoginUtil.getInstance().vkOrder !=null){
            ThirdLoginBean loginBean = new ThirdLoginBean();
            loginBean.setLoginType("vk");
            loginBean.setOrder(EfunLoginUtil.getInstance().vkOrder);
            thirdLoginBeans.add(loginBean);
        }
        //对第三方登录做一个排序
        Collections.sort(thirdLoginBeans);

        // Example: with fbOrder and vkOrder set and the sort placing VK first, VK gets key 1 and
        // Facebook gets key 2.
        for (ThirdLoginBean loginBean : thirdLoginBeans){
            Log.d("loginOrder",loginBean.getLoginType() + " : " + loginBean.getOrder());
            switch (loginBean.getLoginType()){
                case "facebook":
                    // count only grows for a button that is added, so an unknown login type or a
                    // missing Twitter button adds no key and leaves no gap in the numbering.
                    count++;
                    mFacebookBtn = new BaseButtonView(mContext);
                    mFacebookBtn.setContentDescription("OtherLoginView_FacebookBtn");
                    mFacebookBtn.setImageMode("efun");
                    mFacebookBtn.setContentName("efun_ui_fb_btn");
                    mFacebookBtn.invalidateView();
                    map.put(count,mFacebookBtn);
                    break;
                case "google":
                    count++;
                    googleBtn = new BaseButtonView(mContext);
                    googleBtn.setContentDescription("OtherLoginView_GoogleBtn");
                    // With the Google recommend flag, the Google button uses its own selector
                    // background and content name instead of the plain image mode.
                    // addThirdloginBtn checks the same flag to size it.
                    if (Controls.instance().getShowGoogleRecommend()) {
                        googleBtn.setContentName("googlelogin");
                        googleBtn.setGoogleIsRight(true);
                        googleBtn.setBackgroundResource(createDrawable("efun_ui_google_selecter"));
                    } else {
                        googleBtn.setImageMode("efun");
                        googleBtn.setContentName("efun_ui_google_btn");
                    }
                    googleBtn.invalidateView();
                    map.put(count,googleBtn);
                    break;
                case "twitter":
                    // The Twitter button is taken from Controls rather than created here, so it
                    // may already have a parent; addThirdloginBtn detaches it first. Without one
                    // from Controls, no key is added.
                    if (Controls.instance().getTwitterLoginButton() != null) {
                        count++;
                        twitterLoginButton = Controls.instance().getTwitterLoginButton();
                        twitterLoginButton.setContentDescription("OtherLoginView_TwitterBtn");
                        map.put(count,twitterLoginButton);
                    } else {
                        Log.e("efun", "twitterLoginButton is null");
                    }
                    break;
                case "vk":
                    count++;
                    mVKBtn = new BaseButtonView(mContext);
                    mVKBtn.setContentDescription("OtherLoginView_VkBtn");
                    mVKBtn.setImageMode("efun");
                    mVKBtn.setContentName("efun_ui_mobile_vk_login_icon");
                    mVKBtn.invalidateView();
                    map.put(count,mVKBtn);
                    break;
                // An unrecognised login type is only logged and gets no key.
                default:
                    Log.d("efun","第三方登录类型传入有误");
                    break;
            }
        }
        EfunLogUtil.logD("显示的第三方登录按钮个数： "+count + ", googleOreder="+ EfunLoginUtil.getInstance().googleOrder
                + " ,fbOrder="+ EfunLoginUtil.getInstance().fbOrder
                + " ,twitterOrder="+ EfunLoginUtil.getInstance().twitterOrder
                + " ,vkOrder="+ EfunLoginUtil.getInstance().vkOrder);
    }

    /*根据第三方登录顺序来显示图片及大小*/
    private void addThirdloginBtn(LinearLayout thirdLoginLinearLayout, Map<Integer, View> map) {
        // Walks keys 1 to map.size() in order, so buttons appear left to right in sorted order.
        // initMap's gapless numbering is what lets this loop reach every button.
        thirdLoginLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        for (int key = 1; key <= map.size(); key++) {
            // The recommended Google button keeps its natural width and fills the row height.
            // Every other button, including a non-recommended Google one, becomes a square.
            if(map.get(key) == googleBtn && Controls.instance().getShowGoogleRecommend()){
                LinearLayout.LayoutParams googleBtnParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                googleBtnParam.setMargins((int) (BaseFrameLayout.mTextSize * 0.5), 0, 0, 0);
                thirdLoginLinearLayout.addView(map.get(key),googleBtnParam);
            }else {
                // The square side is 1.123 button heights, for example 112 px for a 100 px button
                // inside a 120 px row. Each button gets a left margin of half a text size.
                LinearLayout.LayoutParams thirdBtnParam = new LinearLayout.LayoutParams((int) (BaseFrameLayout.mButtonHeight * 1.123), (int) (BaseFrameLayout.mButtonHeight * 1.123));
                thirdBtnParam.setMargins((int) (BaseFrameLayout.mTextSize * 0.5), 0, 0, 0);
                // Detaching is needed because ViewGroup.addView throws IllegalStateException for a
                // view that already has a parent.
                if (map.get(key).getParent() != null) {
                    ((ViewGroup) map.get(key).getParent()).removeView(map.get(key));
                }
                thirdLoginLinearLayout.addView(map.get(key), thirdBtnParam);
            }

        }
    }

    /**
     * Resolves a drawable resource id from its name through EfunResourceUtil; every background set
     * in this view goes through it.
     */
    public int createDrawable(String filename) {
        return EfunResourceUtil.findDrawableIdByName(this.mContext, filename);
    }

    public BaseButtonView getPlayNowBtn() {
        return playNowBtn;
    }

    public BaseButtonView getAccountLoginBtn() {
        return accountLoginBtn;
    }

    /**
     * Returns null when Facebook has no order, and the Google, Twitter and VK getters behave the
     * same way. The Twitter getter is also null when Controls has no button.
     */
    public BaseButtonView getFacebookBtn() {
        return mFacebookBtn;
    }

    public BaseButtonView getGoogleBtn() {
        return googleBtn;
    }

    public EfunTwitterButton getTwitterLoginButton() {
        return twitterLoginButton;
    }

    public BaseButtonView getVKBtn() {
        return mVKBtn;
    }
}
