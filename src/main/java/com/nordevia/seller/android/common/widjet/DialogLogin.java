package com.nordevia.seller.android.common.widjet;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import com.nordevia.seller.android.R;

/**
 * The "log in again" dialog over the caller's layout; callers wire btnLogin (id btn_login).
 */
public class DialogLogin extends Dialog {
    public Button btnLogin;

    public DialogLogin(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        btnLogin = (Button) findViewById(R.id.btn_login);
    }
}
