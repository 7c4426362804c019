/*
 * First step of recovering the payment password. The real name arrives in the intent and is filled
 * in, the user types an account, and the next button stays disabled until the account has at least
 * 14 characters. Pressing next sends the trimmed account to the server. A "301" code asks the user
 * to log in again, a response without data shows the server's message, and otherwise the returned
 * code and phone go to GetBackPayPassActivity as "token" and "phone" while this screen finishes.
 */
package com.nordevia.seller.android.bill.activity;

import android.content.Intent;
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
import com.nordevia.seller.android.bill.bean.PassBackAcountBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

/**
 * 找回支付密码的账户验证界面
 */

public class GetBackPayPassAccountActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    //布局和自定义控件
    @Bind(R.id.edit_realname)
    EditText edit_realname;
    @Bind(R.id.edit_account)
    EditText edit_account;
    @Bind(R.id.btn_next)
    Button btn_next;

    //全局变量
     String true_name;
    private DialogLogin dialogLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getbackpaypass_account_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("找回密码");

        initData();
        setListener();
    }

    private void setListener() {
        btn_next.setOnClickListener(this);
        // The watcher is the only code that enables btn_next, which initData disables first.
        edit_account.addTextChangedListener(textWatcher);
    }

    private void initData() {

        Intent intent = getIntent();
        true_name = intent.getStringExtra("true_name");
        edit_realname.setText(true_name);
        // Starting disabled stops a click from sending the account before the watcher has seen at
        // least 14 characters.
        btn_next.setEnabled(false);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_next:
                String account = edit_account.getText().toString().trim();
                // The trimmed text is sent, while the watcher counts untrimmed characters. So 13
                // characters plus a trailing space enable the button, but only 13 are sent.
                passNext(account);//网络请求
                break;
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            default:
                break;
        }
    }


    /**
     * 验证账户
     * @param account
     */
    private void passNext(String account) {
        BaseInput<PassBackAcountBean> input = PassBackAcountBean.Input.buildInput(account);
        GsonRequest<PassBackAcountBean> request = new GsonRequest<PassBackAcountBean>(input, new Response.Listener<PassBackAcountBean>() {
            @Override
            public void onResponse(PassBackAcountBean response) {

                //判断code
                if (response.code.equals("301")) {
                    dialogLogin = new DialogLogin(GetBackPayPassAccountActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(GetBackPayPassAccountActivity.this, LoginActivity.class);
                        }
                    });
                    return;
                } else if (response.data == null) {//账户错误
                    ToastUtil.toastNeeded(response.output);
                    return;
                }
                String randomstr = response.data.code;
                String phone = response.data.phone;


                // The response's data.code is forwarded under the key "token" and data.phone under
                // "phone" for the next screen, and this screen finishes.
                IntentUtil.startActivityForPutTwoStringAndFinish(GetBackPayPassAccountActivity.this,GetBackPayPassActivity.class,"token",randomstr,"phone",phone);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });

        NetClient.request(request);
    }


    /**
     * 账户输入监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String accoutStr = s.toString();
            // Runs after every edit. For example, 13 characters keep the button disabled, 14 or
            // more enable it, and deleting back below 14 disables it again.
            if (accoutStr.length() >= 14) {
                btn_next.setEnabled(true);
            } else {
                btn_next.setEnabled(false);
            }

        }
    };

}
