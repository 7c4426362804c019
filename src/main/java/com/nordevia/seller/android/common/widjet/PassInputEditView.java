/*
 * Builds a payment-password panel in code: a top row holding a close mark and a centred title, a
 * SecurityPasswordEditText, and a right-aligned forget link. The constructor attaches no
 * listeners; the two setters relay events outward, turning the digit field's completion into
 * EditCompleListener and turning taps on the close and forget texts into the two callbacks.
 * Nothing is reported until those setters are called.
 */
package com.nordevia.seller.android.common.widjet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Payment-password entry: a close button and title, six digit boxes, and "忘记密码?". It reports
 * the six digits once entered, and the close/forget taps.
 */
public class PassInputEditView extends LinearLayout {

    public interface OnEditCompleListener {
        void EditCompleListener(String password);
    }

    public interface OnCloseAndForgetListener {
        void forgetListener();

        void closeListener();
    }

    private final TextView close;
    private final TextView forget;
    private final SecurityPasswordEditText password;

    public PassInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12dp in pixels, reused for the panel border, the gap after the close mark and the space
        // around the digit row.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        LinearLayout top = new LinearLayout(context);
        close = new TextView(context);
        close.setText("×");
        close.setTextSize(22);
        close.setPadding(0, 0, pad, 0);
        top.addView(close);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title fill whatever the close mark leaves in the row.
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top);
        // Created with null attrs since it is built in code; its padding separates it from the
        // title and the link.
        password = new SecurityPasswordEditText(context, null);
        password.setPadding(0, pad, 0, pad);
        addView(password);
        forget = new TextView(context);
        forget.setText("忘记密码?");
        forget.setTextColor(0xff25b6ed);
        forget.setGravity(Gravity.RIGHT);
        addView(forget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces any earlier completion listener on the field; the digit string is passed on
     * unchanged.
     */
    public void SetOnEditCompleListener(final OnEditCompleListener listener) {
        password.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String num) {
                listener.EditCompleListener(num);
            }
        });
    }

    /**
     * One listener object serves both texts, and a later call replaces both click handlers.
     */
    public void SetOnCloseAndForgetListener(final OnCloseAndForgetListener listener) {
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closeListener();
            }
        });
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.forgetListener();
            }
        });
    }
}
