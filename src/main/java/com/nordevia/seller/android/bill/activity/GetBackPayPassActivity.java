/*
 * Runs the first step of recovering the payment password. The phone number arrives in the launch
 * intent and is shown read-only; the user requests an SMS code and then submits it. A successful
 * send starts a 60-second countdown that disables the send link, and typing exactly six characters
 * into the code field enables Next. Next sends the code to the server and, on success, opens the
 * reset screen carrying the token and code. A reply with code 301 to either request shows a
 * non-cancelable dialog leading to login; other failures show the server's message or a
 * network-error toast.
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.PassBackCodeBean;
import com.nordevia.seller.android.bill.bean.PayPassVerifyCodeRecord;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class GetBackPayPassActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.edit_sms)
    EditText edit_sms;
    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * Created anew by each 301 response; the dialog's click handler goes through this field to
     * dismiss it.
     */
    private DialogLogin dialogLogin;
    /**
     * Taken from the intent; it is not sent with the verification request, only forwarded to the
     * reset screen.
     */
    private String token;
    private String phone;
    /**
     * The running countdown, kept so onDestroy can cancel it; it is replaced each time a code is
     * sent successfully.
     */
    private MyCount mc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getbackpaypass_activity);
        // Binding must follow setContentView and come before initData and setListener, which both
        // use the bound fields.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("找回密码");
        initData();
        setListener();
    }

    private void setListener() {
        btn_next.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        edit_sms.addTextChangedListener(textWatcher_sms);
    }

    private void initData() {
        // 接收传过来的数据
        token = getIntent().getStringExtra("token");
        phone = getIntent().getStringExtra("phone");

        edit_phone.setText(phone);
        // Next stays disabled until the code watcher sees six characters; the phone field is
        // display-only.
        btn_next.setEnabled(false);
        edit_phone.setEnabled(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title's left text acts as the back control; onClick handles it by finishing with an
        // animation.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    // 事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:  // 下一步
                String  s2= edit_sms.getText().toString().trim();
                // The request is built from the trimmed code alone; the token is only carried
                // forward on success.
                passNext(token,s2);

                break;

            case R.id.title_left_txt_view: // 返回
                IntentUtil.finishWithAni(this);
                break;

            case R.id.tv_send_code: // 发送验证码
                sendCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback from writing to this activity's
        // views after it is destroyed; mc stays null if no code was ever sent successfully.
        if (mc != null) {
            mc.cancel();
        }
    }

    // 倒计时  Timer
    private void changestate(){
        tv_send_code.setEnabled(false);  // 不可用
        // 60000 ms in total with a 1000 ms step, so the label updates about once a second for a
        // minute before onFinish re-enables the link.
        mc = new MyCount(60000, 1000);  // new  实例。
        mc.start();
    }


    // 发送验证码  请求
    private void sendCode() {
        BaseInput<PayPassVerifyCodeRecord> baseInput = PayPassVerifyCodeRecord.Input.buildInput();
        GsonRequest<PayPassVerifyCodeRecord> request = new GsonRequest<PayPassVerifyCodeRecord>(baseInput, new Response.Listener<PayPassVerifyCodeRecord>() {
            @Override
            public void onResponse(PayPassVerifyCodeRecord response) {
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the link clickable for another try.
                if (response.success) {
                    changestate();
                    ToastUtil.toastNeeded("验证码已发送，请注意查收");
                } else if (response.code.equals("301")) {
                    dialogLogin = new DialogLogin(GetBackPayPassActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(GetBackPayPassActivity.this, LoginActivity.class);
                        }
                    });
                } else {
                    ToastUtil.toastNeeded(response.output);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as no connection or a timeout, ends up here without
                // changing the button states.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }



    /**
     * 点击了 下一步后，将验证码提交到下一页面
     */
    private void passNext(final String token, final String code) {
        BaseInput<PassBackCodeBean> baseInput = PassBackCodeBean.Input.buildInput(code);
        GsonRequest<PassBackCodeBean> request = new GsonRequest<PassBackCodeBean>(baseInput, new Response.Listener<PassBackCodeBean>() {
            @Override
            public void onResponse(PassBackCodeBean response) {
                // On success both token and code are handed to the reset screen as the extras
                // "token" and "code", and this screen finishes.
                if (response.success) {
                    // 成功 到下一页,重置密码页
                    IntentUtil.startActivityForPutTwoStringAndFinish(GetBackPayPassActivity.this,
                            GetBackPayPassResetActivity.class, "token", token, "code", code);
                } else if (response.code.equals("301")) {
                    dialogLogin = new DialogLogin(GetBackPayPassActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(GetBackPayPassActivity.this, LoginActivity.class);
                        }
                    });
                } else {
                    ToastUtil.toastNeeded(response.output);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }



    // 验证码输入框  监听
    private TextWatcher textWatcher_sms = new TextWatcher() {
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
            String s = arg0.toString();
            // Exactly six characters enable Next: "12345" or "1234567" disables it, "123456"
            // enables it.
            if (s.length() == 6){
                btn_next.setEnabled(true);  // 可用.
            }else {
                btn_next.setEnabled(false);  // 不可用.
            }
        }
    };




    // timer 定时器倒计时
    class MyCount extends CountDownTimer {  // 继承CountDownTimer
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {  //倒计时完成以后的事件
            // Restores the link's label and clickability so another code can be requested.
            tv_send_code.setEnabled(true); // tv 设置可用
            tv_send_code.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {  // 倒计时过程。
            // Integer division truncates the remaining time; for example, 59400 ms shows 59.
            tv_send_code.setText("剩余"+millisUntilFinished/1000+"秒");
        }
    }
}
