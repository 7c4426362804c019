/*
 * Completes payment-password recovery. The token and SMS code from the previous screen arrive in
 * the intent, and the user types the new password twice. Submit is enabled only while both fields
 * hold more than five characters, and pressing it compares the trimmed entries. Matching entries
 * are sent together with the token and code; a mismatch clears both fields and asks for re-entry.
 * The reply either finishes the screen with a success toast, shows the re-login dialog for code
 * 301, or toasts the server's message, and network errors toast a generic message.
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.PassBackResetBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class GetBackPayPassResetActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    String token;  // 重置密码，要用到token
    String code;  // 找回密码，上页的验证码。

    @Bind(R.id.edit_paypass)
    EditText edit_paypass;
    @Bind(R.id.edit_paypass2)
    EditText edit_paypass2;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Recreated on each 301 reply; its login button dismisses it through this field.
     */
    private DialogLogin dialogLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getbackpaypass_reset_activity);
        // The fields must be bound before initData disables the button and setListener attaches
        // the watchers.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("找回密码");
        initData();
        setListener();
    }

    private void setListener() {
        btn_submit.setOnClickListener(this);
        edit_paypass.addTextChangedListener(textWatcher_1);
        edit_paypass2.addTextChangedListener(textWatcher_2);
    }

    private void initData() {
        // 接收传过来的数据
        token = getIntent().getStringExtra("token");
        code = getIntent().getStringExtra("code");
        // Stays disabled until the watchers see enough characters in both fields.
        btn_submit.setEnabled(false);
    }


    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:  // 完成
                String p1 = edit_paypass.getText().toString().trim();
                String p2 = edit_paypass2.getText().toString().trim();
                // The comparison is made after trimming, so " 123456" and "123456" count as equal.
                if (p1.equals(p2)){
                    // 两次密码一致，准备提交
                    passSubmin(token,p1,p2);
                }else {
                    // 两次密码不相同
                    edit_paypass.setText("");
                    // Clearing both fields also fires both watchers, which turns Submit off again.
                    edit_paypass2.setText("");
                    ToastUtil.toastNeeded("两次密码不一致，请重新输入");
                }
                break;

            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            default:
                break;
        }
    }


    /**
     * 找回支付密码后，点击了 确认，提交更新密码
     */
    private void passSubmin(final String token,String s1,String s2) {
        // 请求连接，要传4个参数。
        BaseInput<PassBackResetBean> baseInput = PassBackResetBean.Input.buildInput(token,s1,s2,code );
        // Both entries go into the request even though they are equal, along with the token
        // parameter and the code field read from the intent.
        GsonRequest<PassBackResetBean> request = new GsonRequest<PassBackResetBean>(baseInput, new Response.Listener<PassBackResetBean>() {
            @Override
            public void onResponse(PassBackResetBean response) {
                // On success the screen just finishes; it does not start another activity.
                if (response.success) {
                    // 成功 , 直接finish.
                    ToastUtil.toastNeeded("密码重置成功！");
                    IntentUtil.finishWithAni(GetBackPayPassResetActivity.this);
                } else if (response.code.equals("301")) {
                    // A 301 reply opens a dialog that back presses and outside taps cannot
                    // dismiss; its button opens the login screen and finishes this one.
                    dialogLogin = new DialogLogin(GetBackPayPassResetActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(GetBackPayPassResetActivity.this, LoginActivity.class);
                        }
                    });
                } else {
                    ToastUtil.toastNeeded(response.output);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports connection and timeout failures here; the typed passwords are
                // left in place.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }


    /**
     * 主要用于： 控制 确认按钮 的可用性。
     */
    private TextWatcher textWatcher_1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
        }
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            String s1 = arg0.toString();
            String s2 = edit_paypass2.getText().toString().trim();
            // Both lengths must exceed 5: with "12345" and "123456" Submit stays off, and with
            // "123456" in each it turns on. This field's text is counted untrimmed and the other
            // field's text trimmed.
            if (s1.length()>5 && s2.length()>5){
                btn_submit.setEnabled(true);
            }else {
                btn_submit.setEnabled(false);
            }
        }
    };
    private TextWatcher textWatcher_2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
        }
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            String s2 = arg0.toString();
            String s1 = edit_paypass.getText().toString().trim();
            // Mirrors the first watcher, so an edit in either field re-applies the same rule.
            if (s2.length()>5 && s1.length()>5){
                btn_submit.setEnabled(true);
            }else {
                btn_submit.setEnabled(false);
            }
        }
    };
}
