/*
 * Screen that binds an Alipay account. It prefills from Intent extras and keeps the submit button
 * enabled only while both the name and account fields hold text. On submit it sends the fixed type
 * "2", the typed account and the token in one Volley request. onCreate binds the views before
 * initData and setListener because both use the bound fields. The answer either closes the screen,
 * asks the user to log in again on code "301", or shows the server output; a network error shows a
 * toast.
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
import com.nordevia.seller.android.bill.bean.BindingAlipayBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class BindingAlipayIDActivity extends PhoneTitleBarActivity implements View.OnClickListener{
    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.edit_account)
    EditText edit_account;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Values read from the Intent in initData; each may be null when its extra is absent. type is
     * fixed at "2" and sent with every submit.
     */
    String true_name;
    String alipay;
    String type;
    String phone;
    String token;
    private DialogLogin dialogLogin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingalipay_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("绑定支付宝");
        // initData runs before setListener, so the prefilled name never reaches the watchers and
        // the button stays disabled until the account field is edited.
        initData();
        setListener();
    }

    private void setListener() {
        btn_submit.setOnClickListener(this);
        edit_name.addTextChangedListener(textWatcher_name);
        edit_account.addTextChangedListener(textWatcher_account);
    }

    /**
     * 获取传递过的参数
     */
    private void initData() {
        true_name = getIntent().getStringExtra("true_name");
        alipay  = getIntent().getStringExtra("alipay");
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        // Starts disabled; only the two watchers enable it later.
        btn_submit.setEnabled(false);
        type = "2";
        // A known real name is shown read-only, so only the account can change.
        if (true_name!=null){
            edit_name.setText(true_name);
            edit_name.setEnabled(false);
        }
        // An existing account and phone appear only as hints, so the fields stay empty and a new
        // account must still be typed before the button enables.
        if (alipay != null){
            edit_account.setHint(alipay);
            edit_phone.setHint(phone);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar's left text acts as the back control; it and the submit button share this
        // class's onClick.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            case R.id.btn_submit:
                String name = edit_name.getText().toString().trim();
                String account = edit_account.getText().toString().trim();
                // Only the trimmed account is sent; the name on screen is not part of the request.
                passSubmit(account);
                break;
        }
    }

    /**
     * 账户名称
     */
    private TextWatcher textWatcher_name = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both watchers apply one rule from opposite sides: the changed field's text and the
            // other field's trimmed text must both be non-empty. The changed text is not trimmed,
            // so text of only spaces counts as present.
            String name = s.toString();
            String account= edit_account.getText().toString().trim();

            if (account.length()>0 && name.length()>0){
                btn_submit.setEnabled(true);
            }else {
                btn_submit.setEnabled(false);
            }


        }
    };

    /**
     * 账户号
     */
    private TextWatcher textWatcher_account = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String account = s.toString();
            String name = edit_name.getText().toString().trim();

            if (account.length()>0 && name.length()>0){
                btn_submit.setEnabled(true);
            }else {
                btn_submit.setEnabled(false);
            }
        }
    };


    /**
     * 提交申请
     */
    private void passSubmit(String account) {

        // The request carries the fixed type, the trimmed account and the token from the Intent.
        BaseInput<BindingAlipayBean> mInput = BindingAlipayBean.Input.buildInput(type, account, token);
        GsonRequest<BindingAlipayBean> mRequest = new GsonRequest<BindingAlipayBean>(mInput, new Response.Listener<BindingAlipayBean>() {
            @Override
            public void onResponse(BindingAlipayBean resp) {
                if (resp.success){

                    ToastUtil.toastNeeded("绑定成功！");
                    IntentUtil.finishWithAni(BindingAlipayIDActivity.this);
                }else if( "301".equals(resp.code)){
                    dialogLogin = new DialogLogin(BindingAlipayIDActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(BindingAlipayIDActivity.this, LoginActivity.class);
                        }
                    });

                }else {
                    ToastUtil.toastNeeded("绑定失败 "+resp.output);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");

            }
        });

        NetClient.request(mRequest);
    }


}
