/*
 * Builds the account login form: a scrollable block of two inputs for account and password, a
 * right-aligned account-management link, then login and register buttons, all added to
 * linearLayout in that order. Sizes come from one row height taken from
 * Constant.ViewSize.BASE_INDEX_HEIGHT at index. Portrait layouts fill the width, and landscape
 * layouts use a centered block eight rows wide. The getters return the views built in init().
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;

/**
 * 登录界面
 *
 */
public class LoginView extends BaseFrameLayout {

    /**
     * 布局参数
     */
    private RelativeLayout.LayoutParams layoutParams = null;
    /**
     * 输入提示文本
     */
    private BaseInputView baseInputView = null;
    /**
     * 注册按钮
     */
    private BaseButtonView registerButtonView;
    /**
     * 登录按钮
     */
    private BaseButtonView loginButtonView;


    /**
     * init() runs after the base constructor and uses inherited fields such as mHeight, index,
     * isPortrait, marginSize and linearLayout.
     */
    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginView(Context context) {
        super(context);
        init();
    }

    /**
     * 初始化布局组件
     */
    public void init() {
        setContentDescription("EfunLoginView");

        // 拿到布局高度并根据规则计算出输入框的高度 
        int height = (int) (mHeight * Constant.ViewSize.BASE_INDEX_HEIGHT[index]);
        // width is two rows, and landscape blocks use 4 * width: for example, height 40 gives 320
        // px.
        int width = 2 * height;
        if (isPortrait) {//是否竖向布局
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {//横版布局
            params = new LinearLayout.LayoutParams(4 * width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }

        // The field keeps the instance actually placed on screen, since getInputView() builds a
        // new one on every call.
        baseInputView = getInputView();

        // These margins apply to either branch because they run after the choice: one third of
        // marginSize per side, for example 10 for 30.
        params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
        ScrollView sv = new ScrollView(mContext);
        // fillViewport stretches the input block to the scroll view's height when the block is
        // shorter.
        sv.setFillViewport(true);
        linearLayout.addView(sv, params);
        sv.addView(baseInputView);

        //登陆界面两个输入框下面的布局组件
        RelativeLayout userManagerLayout = new RelativeLayout(mContext);
        if (isPortrait) {//是否竖向布局
            // A strip half a row tall holds the account-management link.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 2);
        } else {//横版布局
            params = new LinearLayout.LayoutParams(4 * width, height / 2);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }

        params.setMargins(marginSize / 3, marginSize / 3, marginSize / 3, 0);
        // This CENTER overwrites the CENTER_HORIZONTAL set in the landscape branch.
        params.gravity = Gravity.CENTER;

        linearLayout.addView(userManagerLayout, params);//添加到线性布局中
        // 切换用户--用户管理
        userManagerView = new UnLineTextView(
                mContext,
                2,
                new String[]{
                        "1",
                        createString("button_users_manages")
                }
        );
        userManagerView.setContentDescription("EfunLoginView_AccountManage");
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the link to the right edge of the strip.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        userManagerLayout.addView(userManagerView, layoutParams);//添加到相对布局中底部


        // 登录按钮
        loginButtonView = new BaseButtonView(mContext);
        loginButtonView.setContentDescription("EfunLoginView_LoginBtn");
        loginButtonView.setContentName("button_login_btn");
        loginButtonView.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
        loginButtonView.invalidateView();
        if (isPortrait) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        } else {
            params = new LinearLayout.LayoutParams(4 * width, height);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        // The login button sits half a marginSize below the link strip.
        params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);
        linearLayout.addView(loginButtonView, params);

        // 注册按钮
        registerButtonView = new BaseButtonView(mContext);
        registerButtonView.setContentDescription("EfunLoginView_RegisterBtn");
        registerButtonView.setContentName("button_register_btn");
        registerButtonView.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
        registerButtonView.invalidateView();
        if (isPortrait) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            // The gap above register is half a row in portrait and a quarter in landscape: for
            // example, height 40 gives 20 or 10.
            params.setMargins(marginSize / 3, height / 2, marginSize / 3, 0);
        } else {
            params = new LinearLayout.LayoutParams(4 * width, height);
            params.setMargins(marginSize / 3, height / 4, marginSize / 3, 0);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        linearLayout.addView(registerButtonView, params);  // 注册按钮
    }

    /**
     * 因为有多个输入框所以拿到布局的各个控件对象
     *
     * @return BaseInputView
     */
    public BaseInputView getInputView() {
        // Each array returned below has one entry per field counted by inputNums(): index 0 is the
        // account field and index 1 the password field.
        return new BaseInputView(mContext) {
            @Override
            public int[] setInputImeOptions() {
                // Next moves from the account field to the password field, and Done ends on the
                // password field.
                return new int[]{EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE};
            }

            @Override
            public String[] setInputHints() {
                return new String[]{
                        "hint_account",//账号输入提示
                        "hint_password"//密码输入提示
                };
            }

            @Override
            public boolean[] passwordTypes() {
                // Only the second field masks its input.
                return new boolean[]{false, true};
            }

            @Override
            public int inputNums() {
                return 2;
            }

            @Override
            public String inputBackground() {
                return "efun_ui_input_2_bg";
            }

        };
    }

    /**
     * 获取登录按钮
     *
     * @return BaseButtonView
     */
    public BaseButtonView getLoginButtonView() {
        return loginButtonView;
    }

    /**
     * 获取输入框内容视图
     *
     * @return BaseInputView
     */
    public BaseInputView getInputLayoutView() {
        // Returns the same instance that init() placed in the scroll view.
        return baseInputView;
    }

    /**
     * 获取注册按钮
     *
     * @return BaseButtonView
     */
    public BaseButtonView getRegisterButtonView() {
        return registerButtonView;
    }

    /**
     * 获取用户管理按钮
     *
     * @return UnLineTextView
     */
    public UnLineTextView getUserManagerView() {
        return userManagerView;
    }

    /**
     * These hook answers give a title key, a true content flag, no back button and an unkept tab
     * title width; EfunIndexView returns the opposite for each.
     */
    @Override
    protected boolean getLayoutContent() {
        return true;
    }

    /**
     * Returns backViewBtn, a field this class never sets itself.
     */
    public BaseButtonView getfinishLoginBtn() {
        return backViewBtn;
    }

    @Override
    protected boolean getBackBtn() {
        return false;
    }

    @Override
    public String getTitleName() {
        return "title_account_login";
    }

    @Override
    public boolean isKeepTabTitleWidth() {
        return false;
    }

}
