/*
 * Wraps one padded TextView and swaps its colour and background when focus changes. setTabIcon
 * only stores two resource ids, which are read when setCurrentFocus(true) runs, so they must be
 * set first or the lookup of id 0 fails.
 */
package com.nordevia.seller.android.customer.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab showing its hint text. Focused, the text takes the colour and background given to
 * setTabIcon; unfocused, it has its default colour and no background.
 */
public class TabIndicator extends LinearLayout {
    private final TextView hint;
    private final ColorStateList normalColors;
    private int colorRes;
    private int drawableRes;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hint = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(2 * pad, pad, 2 * pad, pad);
        addView(hint);
        // Captures the TextView's default colours so that unfocusing can restore them exactly.
        normalColors = hint.getTextColors();
    }

    public void setTabHint(String text) {
        hint.setText(text);
    }

    public void setTabIcon(int colorRes, int drawableRes) {
        this.colorRes = colorRes;
        this.drawableRes = drawableRes;
    }

    public void setCurrentFocus(boolean focus) {
        if (focus) {
            // Resolves the stored colour id only now, each time focus is gained.
            hint.setTextColor(getResources().getColor(colorRes));
            hint.setBackgroundResource(drawableRes);
        } else {
            hint.setTextColor(normalColors);
            // Resource 0 removes the background.
            hint.setBackgroundResource(0);
        }
    }
}
