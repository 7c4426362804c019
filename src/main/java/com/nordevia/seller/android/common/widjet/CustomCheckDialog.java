/*
 * Builds a title-less dialog entirely in code: a vertical layout holding a centred message and a
 * row of equal-width buttons. The Builder only stores text and listeners; create() assembles the
 * views and applies cancelability. Subclasses choose the concrete dialog class by overriding the
 * package-private newDialog factory, which create() calls first.
 */
package com.nordevia.seller.android.common.widjet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with up to two buttons, made by its Builder. Only the buttons that were set
 * are shown; each passes the dialog to its listener.
 */
public class CustomCheckDialog extends Dialog {

    CustomCheckDialog(Context context) {
        super(context);
    }

    /**
     * Setters return the builder so calls can be chained; nothing is built until create().
     */
    public static class Builder {
        private final Context context;
        private String message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The hook subclasses override to return their own dialog type; the rest of create() is
         * shared.
         */
        CustomCheckDialog newDialog(Context context) {
            return new CustomCheckDialog(context);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomCheckDialog create(boolean cancelable) {
            CustomCheckDialog dialog = newDialog(context);
            // Must come before setContentView below, or the framework throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16dp converted to pixels; at density 2 this is 32px.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // Bottom padding is half the others, e.g. 16px at density 2.
            root.setPadding(pad, pad, pad, pad / 2);
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextSize(16);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, pad, 0, pad);
            root.addView(text);
            LinearLayout buttons = new LinearLayout(context);
            // The negative button is added first, so it sits to the left of the positive one.
            addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            // With false, neither the back key nor a touch outside closes the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private void addButton(LinearLayout row, final Dialog dialog, String text, final DialogInterface.OnClickListener listener, final int which) {
            // A null text means that button was never set, so nothing is added.
            if (text == null) {
                return;
            }
            Button button = new Button(row.getContext());
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE; nothing here
                    // dismisses the dialog, so the listener must do that itself.
                    listener.onClick(dialog, which);
                }
            });
            // Zero width with weight 1 splits the row equally among however many buttons were
            // added.
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
