package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * A vertical group of inputNums() text fields on one background. The arrays returned by the
 * subclass are index-aligned, one entry per field.
 */
public abstract class BaseInputView extends LinearLayout {

    private final EditText[] inputs;

    public BaseInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, inputBackground()));
        int[] imeOptions = setInputImeOptions();
        String[] hints = setInputHints();
        boolean[] passwords = passwordTypes();
        int padding = (int) (BaseFrameLayout.mTextSize / 2);
        inputs = new EditText[inputNums()];
        for (int i = 0; i < inputs.length; i++) {
            EditText input = new EditText(context);
            input.setHint(EfunResourceUtil.findStringByName(context, hints[i]));
            input.setImeOptions(imeOptions[i]);
            // setSingleLine before setInputType, or it would undo the password masking.
            input.setSingleLine(true);
            if (passwords[i]) {
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                input.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFrameLayout.mTextSize);
            input.setTextColor(Color.DKGRAY);
            input.setHintTextColor(Color.GRAY);
            // The background drawable belongs to the whole view.
            input.setBackground(null);
            input.setPadding(padding, 0, padding, 0);
            addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseFrameLayout.mButtonHeight));
            inputs[i] = input;
        }
    }

    public abstract int[] setInputImeOptions();

    /**
     * Names of the hint strings.
     */
    public abstract String[] setInputHints();

    public abstract boolean[] passwordTypes();

    public abstract int inputNums();

    /**
     * Name of the background drawable.
     */
    public abstract String inputBackground();

    /**
     * Fills the fields in order; null entries give empty fields.
     */
    public void setContentValues(String[] values) {
        for (int i = 0; i < inputs.length && i < values.length; i++) {
            inputs[i].setText(values[i] == null ? "" : values[i]);
        }
    }

    /**
     * The field texts in order, never null.
     */
    public String[] getContentValues() {
        String[] values = new String[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            values[i] = inputs[i].getText().toString();
        }
        return values;
    }
}
