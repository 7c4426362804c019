/*
 * Runs a two-step phone check. tv_send validates the typed number and asks the server to send a
 * code; on success it starts a 60-second countdown that keeps tv_send disabled. tv_next validates
 * the number and a six-character code, asks the server to verify them, and on success opens
 * ResetPwdActivity with both values. Requests go through NetClient as GsonRequests whose listeners
 * update the UI. The TimeCount timer is created in initView and cancelled in onDestroy.
 */
package com.nordevia.seller.android.own.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.utils.VerifyPhoneUtil;
import com.nordevia.seller.android.own.bean.OwnResetPwdVerifyCodeRecord;
import com.nordevia.seller.android.own.bean.VerifyResetPwdRecord;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

//忘记密码
public class ForgetPwdActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    private TextView tv_send;
    private TextView tv_next;
    private EditText et_num;
    private EditText et_code;
    private String num1;
    private String code;
    /**
     * Created once in initView with 60000 ms in total and 1000 ms steps; verifyPhoneNum starts it
     * and onDestroy cancels it.
     */
    private TimeCount timeCount;

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_activity);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setTitle("找回密码");
        setRightViewState(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        et_num = (EditText) findViewById(R.id.et_num);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_next = (TextView) findViewById(R.id.tv_next);
        timeCount = new TimeCount(60000, 1000);

        tv_send.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_send:
                //验证码
                String num = et_num.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(num) || !VerifyPhoneUtil.isMobileNO(this, num)){
                    ToastUtil.toastNeeded("请输入电话号码");
                    return;
                }
                verifyPhoneNum(num);
                break;
            case R.id.tv_next:
                // Kept in fields so the response listener can pass these same values to
                // ResetPwdActivity; a later click overwrites them.
                num1 = et_num.getText().toString().trim().replace(" ", "");
                code = et_code.getText().toString().trim().replace(" ", "");
                // The code is checked only for its length, so any six characters are sent to the
                // server.
                if (!VerifyPhoneUtil.isMobileNO(this, num1) || code.length()!=6){
                    ToastUtil.toastNeeded("手机号码或验证码有误");
                    return;
                }
                //验证验证码
                BaseInput<VerifyResetPwdRecord> input = VerifyResetPwdRecord.Input.buildInput(num1,code);
                // The listener runs when the reply arrives; only the success flag opens
                // ResetPwdActivity, with the extras "phone_num" and "code".
                GsonRequest<VerifyResetPwdRecord> request = new GsonRequest<VerifyResetPwdRecord>(input, new Response.Listener<VerifyResetPwdRecord>() {
                    public void onResponse(VerifyResetPwdRecord verifyRecord) {
                        if (verifyRecord.success){
                            IntentUtil.startActivityForPutTwoString(ForgetPwdActivity.this, ResetPwdActivity.class, "phone_num", num1 , "code", code);
                        }else{
                            ToastUtil.toastNeeded("验证失败,请重试");
                        }
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.toastNeeded("验证失败,请检查网络是否连接");
                    }
                });
                NetClient.request(request);

                break;
        }
    }

    private void verifyPhoneNum(String num) {
        BaseInput<OwnResetPwdVerifyCodeRecord> input = OwnResetPwdVerifyCodeRecord.Input.buildInput(num);
        GsonRequest<OwnResetPwdVerifyCodeRecord> request = new GsonRequest<OwnResetPwdVerifyCodeRecord>(input, new Response.Listener<OwnResetPwdVerifyCodeRecord>() {
            public void onResponse(OwnResetPwdVerifyCodeRecord verifyRecord) {
                // The countdown starts only on a successful reply; otherwise the server's output
                // text is shown and the timer is not started.
                if (verifyRecord.success){
                    timeCount.start();
                    ToastUtil.toastNeeded("发送成功");
                }else{
                    ToastUtil.toastNeeded(verifyRecord.output);
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.toastNeeded("验证码发送失败,请检查网络是否连接");
            }
        });
        NetClient.request(request);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to tv_send after the activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发,还原控件
            // Restores the label and re-enables sending once the 60 seconds have run out.
            tv_send.setText("发送验证码");
            tv_send.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the remainder, so 59400 ms remaining shows 59;
            // setEnabled(false) is repeated on each tick, which keeps the button off until
            // onFinish.
            tv_send.setText("倒计时:" + millisUntilFinished /1000 + "秒");
            tv_send.setEnabled(false);
        }
    }

}
