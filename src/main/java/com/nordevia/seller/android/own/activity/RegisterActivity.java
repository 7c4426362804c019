/*
 * Registers an account from a phone number, a password typed twice and an SMS verification code. A
 * text watcher enables the send-code button only while the typed number passes
 * VerifyPhoneUtil.isMobileNO. A tap on that button requests a code, and if the server accepts, a
 * 60-second TimeCount disables the button and shows the remaining seconds. The register button
 * checks every field locally before posting through NetClient. A reply with code "2" clears the
 * stored login entries and closes the screen, other failure codes show the server's text, and a
 * network error shows a fixed toast.
 */
package com.nordevia.seller.android.own.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.utils.VerifyPhoneUtil;
import com.nordevia.seller.android.other.activity.MoreWebViewActivity;
import com.nordevia.seller.android.own.bean.OwnRegisterRecord;
import com.nordevia.seller.android.own.bean.OwnRegisterVerifyCodeRecord;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

/**
 * 注册界面
 */
public class RegisterActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    private EditText et_num;
    private EditText et_pwd, et_pwd_again;
    private TextView tv_send_code;
    private EditText et_code;
    private TextView tv_register;
    private ImageView iv_agree;
    private TextView tv_agree, tv_agree2;
    private TimeCount timeCount;//60秒倒计时

    /**
     * onCreate only sets the layout and title bar; view lookups, listeners and the timer are set
     * up in the initView override.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setTitle("注册");
        setRightViewState(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        et_num = (EditText) findViewById(R.id.et_num);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd_again = (EditText) findViewById(R.id.et_pwd_again);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_register = (TextView) findViewById(R.id.tv_register);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_agree2 = (TextView) findViewById(R.id.tv_agree2);

        tv_send_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        iv_agree.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_agree2.setOnClickListener(this);

        // 60,000 ms in 1,000 ms steps gives one label update per second, and this one timer
        // instance is reused for each successful send.
        timeCount = new TimeCount(60 * 1000, 1000);
        // The watcher keeps the send-code button's enabled state in step with every edit of the
        // number field.
        et_num.addTextChangedListener(mEtTextWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code://发送验证码
                // Inner spaces are removed as well as outer ones, so "123 4567" is checked as
                // "1234567".
                String num = et_num.getText().toString().trim().replace(" ", "");

                // This is the same test the watcher uses, and only a number that passes it leads
                // to a request.
                if (!TextUtils.isEmpty(num) && VerifyPhoneUtil.isMobileNO(this, num)) {
                    verifyPhoneNum(num);
                } else {
                    ToastUtil.toastNeeded("请输入电话号码");
                }
                break;

            case R.id.tv_register://注册按钮
                registerNum();
                break;

            case R.id.tv_agree2:
                // Opens MoreWebViewActivity with two string extras, "url" holding the agreement
                // page and "type" holding "3".
                IntentUtil.startActivityForPutTwoString(this, MoreWebViewActivity.class,
                        "url", "http://theme.agreement.example/about/user_agr", "type", "3");
                break;
        }
    }

    /**
     * (注册)
     */
    private void registerNum() {
        // The number is only trimmed here, unlike on the send-code path, so inner spaces count
        // toward the 11-character length check below.
        String num = et_num.getText().toString().trim();//手机号
        String pwd1 = et_pwd.getText().toString().trim();//密码
        String pwd2 = et_pwd_again.getText().toString().trim();//再次输入的密码
        String code = et_code.getText().toString().trim();//验证码
        // Every condition must hold: a valid mobile number exactly 11 characters long, both
        // passwords at least 6 characters, a code of exactly 6 characters, and equal passwords.
        // For example, "abc123" and "abc124" pass the length tests but fail equals.
        if (VerifyPhoneUtil.isMobileNO(this, num) && num.length() == 11 && pwd1.length() >= 6 && pwd2.length() >= 6 && code.length() == 6
                && !TextUtils.isEmpty(num) && !TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2) && !TextUtils.isEmpty(code)
                && pwd1.equals(pwd2)) {
            // Both password entries are sent, and the last argument is passed as an empty string.
            BaseInput<OwnRegisterRecord> input = OwnRegisterRecord.Input.buildInput(num, pwd1, pwd2, code, "");
            System.out.println("======regist======="+input.url);
            GsonRequest<OwnRegisterRecord> request = new GsonRequest<OwnRegisterRecord>(input,
                    new Response.Listener<OwnRegisterRecord>() {
                        @Override
                        public void onResponse(OwnRegisterRecord ownRegisterRecord) {
                            // Nothing is shown when success is true and code is "1". Otherwise
                            // code "2" takes the registered path, whatever success says, and any
                            // other code shows the server's output text.
                            if (!ownRegisterRecord.success || !ownRegisterRecord.code.equals("1")) {
                                if(ownRegisterRecord.code.equals("2")){
                                    ToastUtil.toastNeeded("注册成功,请重新登陆");
                                    // Clears the stored "user" and "pass" entries before closing,
                                    // in line with the toast asking the user to log in again.
                                    SPUtil.remove("user");
                                    SPUtil.remove("pass");
                                    finish();
                                }else{
                                    ToastUtil.toastNeeded(ownRegisterRecord.output);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtil.toastNeeded("亲~网络不给力");
                }
            });
            // NetClient sends the request, and one of the two listeners above handles the outcome.
            NetClient.request(request);
        } else {
            ToastUtil.toastNeeded("请填写完整后重试");
        }
    }

    /**
     * (输入框监听)
     */
    TextWatcher mEtTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // During a countdown, the next onTick disables the button again even if an edit has
            // just re-enabled it.
            updateButtonStateForPhoneET();
        }
    };

    /**
     * (根据手机号设置发送验证码按钮是否可点击)
     */
    private void updateButtonStateForPhoneET() {
        String num = et_num.getText().toString().trim().replace(" ", "");
        if (!TextUtils.isEmpty(num) && VerifyPhoneUtil.isMobileNO(this, num)) {
            tv_send_code.setEnabled(true);
        } else {
            tv_send_code.setEnabled(false);
        }
    }

    /**
     * (60秒倒计时)
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture  总计时时差
         * @param countDownInterval 每个间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 is integer division, so 59,600 ms remaining shows as 59.
            tv_send_code.setText("倒计时:" + millisUntilFinished / 1000 + "秒");
            tv_send_code.setEnabled(false);
        }

        @Override
        public void onFinish() {//计时完毕
            // Restores the original label and re-enables the button whatever number is currently
            // typed.
            tv_send_code.setText("发送验证码");
            tv_send_code.setEnabled(true);
        }
    }

    /**
     * (注册界面的验证码)
     *
     * @param num 传入的手机号
     */
    private void verifyPhoneNum(String num) {
        BaseInput<OwnRegisterVerifyCodeRecord> input = OwnRegisterVerifyCodeRecord.Input.buildInput(num);
        GsonRequest<OwnRegisterVerifyCodeRecord> request = new GsonRequest<OwnRegisterVerifyCodeRecord>(input,
                new Response.Listener<OwnRegisterVerifyCodeRecord>() {
                    @Override
                    public void onResponse(OwnRegisterVerifyCodeRecord verifyRecord) {
                        if (verifyRecord.success) {
                            // The countdown starts only after the server reports success, so a
                            // failed send leaves the button as it was.
                            timeCount.start();
                        } else {
                            ToastUtil.toastNeeded(verifyRecord.output);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.toastNeeded("验证码发送失败,请检查网络是否连接");
            }
        });
        NetClient.request(request);
    }
}
