/*
 * Final step of a password reset: the user enters the new password twice, and the phone number and
 * verification code come from the intent extras "phone_num" and "code". Spaces are stripped from
 * both entries, which must match and be at least 6 characters before resetPwd posts them through
 * NetClient. On success the stored "pass" entry is removed, LoginActivity is started and this
 * screen finishes. A server failure or a network error only shows a toast.
 */
package com.nordevia.seller.android.own.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.own.bean.ResetPwdRecord;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

/**
 * 重置密码
 */
public class ResetPwdActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    private EditText et_pwd1, et_pwd2;
    private TextView tv_ok;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_activity);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setTitle("重置密码");
        setRightViewState(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        et_pwd1 = (EditText) findViewById(R.id.et_pwd1);
        et_pwd2 = (EditText) findViewById(R.id.et_pwd2);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Spaces are removed everywhere, not only at the ends, so "ab c123" becomes
                // "abc123" before the checks.
                String pwd1 = et_pwd1.getText().toString().trim().replace(" ", "");
                String pwd2 = et_pwd2.getText().toString().trim().replace(" ", "");
                // A pair of "abc123" passes, but "abc12" twice fails on length and "abc123" with
                // "abc124" fails on equals.
                if (pwd1.length() == pwd2.length() && pwd1.length() >= 6 && pwd1.equals(pwd2)) {
                    resetPwd(pwd1);
                } else {
                    // On rejection, inputs shorter than 6 characters get the length message and
                    // the others get the mismatch message.
                    if (pwd1.length() < 6) {
                        ToastUtil.toastNeeded("请输入大于6个字符的密码");
                    } else {
                        ToastUtil.toastNeeded("两次输入密码不一致");
                    }
                }

                break;
        }
    }

    /**
     * (重置)
     */
    private void resetPwd(String pwd) {
        // The extras are read when the request is built, and the new password fills both the
        // password and the confirmation argument.
        BaseInput<ResetPwdRecord> input = ResetPwdRecord.Input.buildInput(getIntent().getStringExtra("phone_num"),
                getIntent().getStringExtra("code"), pwd, pwd);
        GsonRequest<ResetPwdRecord> request = new GsonRequest<ResetPwdRecord>(input,
                new Response.Listener<ResetPwdRecord>() {
                    @Override
                    public void onResponse(ResetPwdRecord verifyRecord) {
                        // Only the success flag is checked, and on failure a fixed message is
                        // shown instead of the server's text.
                        if (verifyRecord.success) {
                            ToastUtil.toastNeeded("重置密码成功,请重新登陆");
                            // The login screen is started before this one finishes, and the saved
                            // "pass" entry is dropped because it holds the old password.
                            IntentUtil.startActivity(ResetPwdActivity.this, LoginActivity.class);
                            SPUtil.remove("pass");
                            finish();
                        } else {
                            ToastUtil.toastNeeded("重置密码失败,请稍后重试");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }
}
