/*
 * Logs a user in with a phone number and password, then fetches the account status and opens the
 * screen that status calls for. The login click validates the input, disables tv_login and calls
 * login(), which stores the values through SPUtil and sends the login request. A successful reply
 * stores uid, sign and code, and initUserState then sends a second request built from uid and
 * sign. The status reply chooses MainActivity, EditActivity or FaileOrIngActivity with "error" or
 * "ing". Every failure path re-enables tv_login and restores its label.
 */
package com.nordevia.seller.android.own.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.utils.VerifyPhoneUtil;
import com.nordevia.seller.android.own.bean.OwnLoginRecord;
import com.nordevia.seller.android.own.bean.UserStateRecord;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

//登录
public class LoginActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    private EditText et_num;
    private EditText et_pwd;
    private String phoneNum;
    private String pwd;
    private TextView tv_login;
    private TextView tv_register;
    private TextView tv_forget_pwd;
    private TextView tv_code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already false if the base class reads it
        // during its own setup.
        needImmersive = false;
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.login_activity);

        // Called directly here, after setContentViewNoTitle, so the fields exist before initData
        // fills them.
        initView();
        initData();
    }

    private void initData() {
        tv_code.setText("当前版本："+AppUtil.getAppVersionName(this));
        // login() writes these keys before it sends its request, so they hold the last attempted
        // values whether or not that login succeeded; the password field is filled only when a
        // value is stored.
        String user = SPUtil.getString("user");
        String pass = SPUtil.getString("pass");
        et_num.setText(user);
        if (!TextUtils.isEmpty(pass)){
            et_pwd.setText(pass);
        }
    }

    @Override
    protected void initView() {
        et_num = (EditText) findViewById(R.id.et_num);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tv_code = (TextView) findViewById(R.id.tv_code);

        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login:
                phoneNum = et_num.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                if (!VerifyPhoneUtil.isMobileNO(this, phoneNum) || !VerifyPhoneUtil.checkPassword(this, pwd)){
                    ToastUtil.toastNeeded("账号或密码错误");
                    return;
                }
                // Disabling the button stops repeated taps from sending parallel login requests;
                // each failure callback turns it back on.
                tv_login.setEnabled(false);
                tv_login.setText("登录中");
                login();
                break;
            case R.id.tv_register:
                IntentUtil.startActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                IntentUtil.startActivity(this, ForgetPwdActivity.class);
                break;
        }
    }

    private void login() {
        SPUtil.put("user", phoneNum);
        SPUtil.put("pass", pwd);
        BaseInput<OwnLoginRecord> input = OwnLoginRecord.Input.buildInput(phoneNum, pwd);
        GsonRequest<OwnLoginRecord> request = new GsonRequest<OwnLoginRecord>(input, new Response.Listener<OwnLoginRecord>() {
            public void onResponse(OwnLoginRecord ownLoginRecord) {
                // Both the success flag and the code "1" are required; any other combination shows
                // the server's output text.
                if (ownLoginRecord.success && "1".equals(ownLoginRecord.code)){

                    // These are stored before the status request, which is itself built from the
                    // uid and sign in the same record.
                    SPUtil.put("uid", ownLoginRecord.data.uid);
                    SPUtil.put("sign", ownLoginRecord.data.sign);
                    SPUtil.put("code", ownLoginRecord.data.code);

                    switchActivityByStatue(ownLoginRecord);
                }else{
                    tv_login.setEnabled(true);
                    tv_login.setText("登录");
                    ToastUtil.toastNeeded(ownLoginRecord.output);
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                tv_login.setEnabled(true);
                tv_login.setText("登录");
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

    /**
     * Only delegates to initUserState; the status reply decides the next screen.
     */
    private void switchActivityByStatue(OwnLoginRecord ownLoginRecord) {
        initUserState(ownLoginRecord);
    }

    private void initUserState(OwnLoginRecord ownLoginRecord) {
        GsonRequest<UserStateRecord> request = new GsonRequest<UserStateRecord>(
                UserStateRecord.Input.buildInput(ownLoginRecord.data.uid, ownLoginRecord.data.sign),
                new Response.Listener<UserStateRecord>() {
                    public void onResponse(UserStateRecord response) {
                        // The status is stored before branching, so it is kept even for values the
                        // switch does not handle.
                        SPUtil.put("status", response.data.status);
                        switch (response.data.status) {
                            case "1":
                                //1：用户状态正常
                                IntentUtil.startActivity(LoginActivity.this, MainActivity.class);
                                break;
                            case "2":
                                //商家信息审核失败,再次审核
                                IntentUtil.startActivityForPutString(LoginActivity.this, FaileOrIngActivity.class, "faile_or_ing", "error");
                                break;
                            case "3":
                                //填写商家信息
                                IntentUtil.startActivity(LoginActivity.this, EditActivity.class);
                                break;
                            case "4":
                                //商户信息审核中,请等待
                                IntentUtil.startActivityForPutString(LoginActivity.this, FaileOrIngActivity.class, "faile_or_ing", "ing");
                                break;
                        }
                        // finish() runs after the switch on each reply, closing the login screen
                        // once a status arrives.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        // When this request fails, the uid, sign and code are already stored, and
                        // the re-enabled button lets the user try again.
                        tv_login.setEnabled(true);
                        tv_login.setText("登录");
                        ToastUtil.toastNeeded("亲~网络不给力");
                    }
                }
        );
        NetClient.request(request);
    }
}
