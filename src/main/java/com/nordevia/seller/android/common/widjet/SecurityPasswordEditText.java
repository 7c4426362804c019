/*
 * Stacks a row of six bordered boxes under a hidden numeric EditText of the same height, so
 * touches focus the hidden field and the keyboard types into it. A TextWatcher mirrors the text
 * length into the boxes and reports the full string once the length reaches six. clearSecurityEdit
 * and delTextValue change the hidden text, which goes back through the same watcher, so the boxes
 * stay in step.
 */
package com.nordevia.seller.android.common.widjet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes showing a dot per digit of an internal EditText (laid transparently over them).
 * When six digits are present the listener gets them; it may clear the field from there.
 */
public class SecurityPasswordEditText extends FrameLayout {

    public interface SecurityEditCompleListener {
        void onNumCompleted(String num);
    }

    /**
     * Sets both the number of boxes and the input length limit.
     */
    private static final int LENGTH = 6;
    private final EditText edit;
    private final TextView[] boxes = new TextView[LENGTH];
    private SecurityEditCompleListener listener;

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44dp box side in pixels, e.g. 132px at density 3.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // A stroke width of 1 is in pixels, not dp.
            border.setStroke(1, Color.GRAY);
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundDrawable(border);
            // Fixed square boxes, so six of them need 264dp of width.
            row.addView(boxes[i], new LinearLayout.LayoutParams(size, size));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        edit = new EditText(context);
        // Brings up a numeric keyboard; the password variation masks what is typed.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input past six characters is dropped, so the field never holds more than six.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text and background and a hidden cursor leave only the boxes visible beneath
        // it.
        edit.setTextColor(Color.TRANSPARENT);
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.setCursorVisible(false);
        // Added after the row, so it is drawn on top and receives the touches.
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Box i shows a dot while the text is longer than i; a length of 3 fills boxes
                    // 0 to 2.
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
                // Fires on every change that leaves six characters, so deleting and retyping the
                // last digit reports again.
                if (s.length() == LENGTH && listener != null) {
                    listener.onNumCompleted(s.toString());
                }
            }
        });
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        this.listener = listener;
    }

    public EditText getSecurityEdit() {
        return edit;
    }

    public void clearSecurityEdit() {
        // Goes through the watcher, which blanks every box; length 0 does not call the listener.
        edit.setText("");
    }

    /** Removes the last digit. */
    public void delTextValue() {
        Editable text = edit.getText();
        if (text.length() > 0) {
            // Deleting through the Editable also notifies the watcher; an empty field is left as
            // it is.
            text.delete(text.length() - 1, text.length());
        }
    }
}
