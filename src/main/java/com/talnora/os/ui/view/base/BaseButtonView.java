package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * A button showing either a text (string resource) or an image (drawable resource). Configure it
 * with the setters, then call invalidateView() to build its content.
 */
public class BaseButtonView extends FrameLayout {

    private final Context mContext;
    private String contentName;
    private boolean imageMode;
    private boolean normalTextSize;
    private String contentNameColor;
    private boolean withGoogleIcon;
    private TextView textView;

    public BaseButtonView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Name of the string (text mode) or drawable (image mode) to show.
     */
    public void setContentName(String name) {
        this.contentName = name;
    }

    /**
     * Image mode: shows the drawable called contentName instead of a text. "efun" is the only skin.
     */
    public void setImageMode(String skin) {
        this.imageMode = "efun".equals(skin);
    }

    /**
     * Label size BaseFrameLayout.mTextSize instead of the default 1.2 * mTextSize.
     */
    public void setTextSize(String skin) {
        this.normalTextSize = "efun".equals(skin);
    }

    /**
     * A label ("other login" tag) rather than a button: not clickable.
     */
    public void setOtherBtn(boolean isOtherBtn) {
        setClickable(!isOtherBtn);
    }

    /**
     * Text colour from the colour resource called colourName (default white).
     */
    public void setContentNameColor(String colourName) {
        this.contentNameColor = colourName;
    }

    /**
     * The recommended Google style: the Google icon left of the text.
     */
    public void setGoogleIsRight(boolean withGoogleIcon) {
        this.withGoogleIcon = withGoogleIcon;
    }

    /**
     * Rebuilds the only child from the current settings.
     */
    public void invalidateView() {
        removeAllViews();
        textView = null;
        if (imageMode) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, contentName));
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        textView = new TextView(mContext);
        textView.setText(EfunResourceUtil.findStringByName(mContext, contentName));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        float size = normalTextSize ? BaseFrameLayout.mTextSize : 1.2f * BaseFrameLayout.mTextSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        if (contentNameColor != null) {
            textView.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, contentNameColor)));
        } else {
            textView.setTextColor(Color.WHITE);
        }
        if (withGoogleIcon) {
            int iconId = EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_google_btn");
            if (iconId != 0) {
                Drawable icon = mContext.getDrawable(iconId);
                int iconSize = (int) (1.5f * size);
                icon.setBounds(0, 0, iconSize, iconSize);
                textView.setCompoundDrawables(icon, null, null, null);
                textView.setCompoundDrawablePadding((int) (size / 2));
            }
        }
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Width of the text at its size, in px (0 in image mode or before invalidateView()).
     */
    public float getTextViewLength() {
        if (textView == null) {
            return 0;
        }
        return textView.getPaint().measureText(textView.getText().toString());
    }
}
