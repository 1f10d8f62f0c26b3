package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import com.talnora.os.ui.view.base.BaseFrameLayout;

/**
 * A text link: contents[1] is the text, underlined when contents[0] is "1".
 */
public class UnLineTextView extends TextView {

    /**
     * @param sizeLevel text size in halves of BaseFrameLayout.mTextSize (2 = normal size)
     */
    public UnLineTextView(Context context, int sizeLevel, String[] contents) {
        super(context);
        setText(contents[1]);
        if ("1".equals(contents[0])) {
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFrameLayout.mTextSize * sizeLevel / 2);
        // Dark text, readable on the light login panel whatever the activity theme is.
        setTextColor(Color.DKGRAY);
    }
}
