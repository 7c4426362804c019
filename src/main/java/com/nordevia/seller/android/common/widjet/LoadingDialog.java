package com.nordevia.seller.android.common.widjet;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.nordevia.seller.android.R;

/**
 * A "loading" dialog over the caller's layout, with text in its TextView tv_tips.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int layoutResId, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        ((TextView) findViewById(R.id.tv_tips)).setText(text);
    }
}
