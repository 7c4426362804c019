package com.nordevia.seller.android.common.widjet;

import android.content.Context;

/**
 * The pay-password answers' dialog: a CustomCheckDialog whose buttons are all optional.
 */
public class CustomPassDialog extends CustomCheckDialog {

    CustomPassDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomCheckDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        CustomCheckDialog newDialog(Context context) {
            return new CustomPassDialog(context);
        }
    }
}
