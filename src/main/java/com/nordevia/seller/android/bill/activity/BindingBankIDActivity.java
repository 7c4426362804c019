/*
 * Screen that binds or edits a bank card. initData reads the Intent extras, and a present
 * true_name switches to edit mode with the name, account and bank name prefilled. As the account
 * is typed, its first 12 digits go to a lookup that fills the bank name. The submit button is
 * enabled only with at least 14 account characters, a non-empty name and a usable bank name.
 * Submitting sends an edit request with the token in edit mode, or a new-binding request with name
 * and password otherwise. Either one closes the screen on success or toasts the server output.
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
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
import com.nordevia.seller.android.bill.bean.BindingBankBean;
import com.nordevia.seller.android.bill.bean.EditBankBean;
import com.nordevia.seller.android.bill.bean.GetBankNameBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class BindingBankIDActivity extends PhoneTitleBarActivity implements View.OnClickListener{
    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.edit_account)
    EditText edit_account;
    @Bind(R.id.tv_bankname)
    TextView tv_bankname;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Intent extras read once in initData; each may be null. type is fixed at "1" and is sent only
     * with edit requests.
     */
    String true_name;
    String bank_account;
    String type;
    String password;
    String bank_name;
    String token;
    /**
     * Set by initData when true_name is present; it chooses which request passSubmit builds.
     */
    boolean isEdit = false;
    private DialogLogin dialogLogin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingbank_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("绑定银行卡");
        // initData runs before setListener, so the prefilled texts do not reach the watchers. In
        // edit mode the button stays disabled until a field is edited, and laststr is still empty
        // then.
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
        password = getIntent().getStringExtra("password");
        true_name = getIntent().getStringExtra("true_name");
        bank_account = getIntent().getStringExtra("bank_account");
        bank_name = getIntent().getStringExtra("bank_name");
        token = getIntent().getStringExtra("token");
        btn_submit.setEnabled(false);
        type = "1";
        // Edit mode depends on true_name alone; bank_account and bank_name are shown as they
        // arrive, and the name becomes read-only.
        if (true_name!=null){
            edit_name.setText(true_name);
            edit_name.setEnabled(false);
            edit_account.setText(bank_account);
            tv_bankname.setText(bank_name);
            isEdit = true;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The left title text, hooked up in initView, closes the screen with the animated
            // finish.
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            case R.id.btn_submit:
                String name = edit_name.getText().toString().trim();
                String account = edit_account.getText().toString().trim();
                String bankname = tv_bankname.getText().toString().trim();
                // The bank name sent is the label's text: whatever the last accepted lookup wrote,
                // or the prefilled value in edit mode.
                passSubmit(name, account,bankname,isEdit);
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
            // This watcher decides both ways. With the untrimmed new name non-empty, at least 14
            // account characters and a bank name that is neither empty nor 暂不支持该银行, it enables the
            // button; otherwise it disables it.
            String name = s.toString();
            String account= edit_account.getText().toString().trim();
            String banknameStr = tv_bankname.getText().toString().trim();

            if (account.length()>=14 && !"暂不支持该银行".equals(banknameStr) && !"".equals(banknameStr) && name.length()>0){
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
        // Holds the previous account text, so the watcher can tell when the length falls below 12
        // or 14, and whether the first 12 digits changed.
        String laststr = "";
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
            // A single character means the field was just started or cut back to one, so any old
            // bank name is cleared.
            if ( account.length() ==1){
                tv_bankname.setText("");
            }
            // The lookup fires whenever the first 12 digits are new, whether typed one by one or
            // pasted in one go. Until it answers the old bank name is dropped and the button is
            // disabled.
            if (account.length()>=12 && !laststr.startsWith(account.substring(0, 12))){
                tv_bankname.setText("");
                btn_submit.setEnabled(false);
                // Worked example: when digits are typed one by one, the 12th digit makes laststr
                // (11 digits) fail the startsWith test, which starts one lookup. At the 13th digit
                // laststr already begins with the same 12 digits, so no new lookup is sent.
                // Changing any of the first 12 digits starts another lookup.
                getBankNameById(account.substring(0, 12));
            }
            // Enables from 14 characters on. The lookup started at 12 is asynchronous, so the bank
            // name may still be empty here; its answer checks the button again.
            if (account.length()>=14 && !"暂不支持该银行".equals(tv_bankname.getText().toString()) && !"".equals(tv_bankname.getText().toString())  && !"".equals(name)){
                btn_submit.setEnabled(true);
            }
            // Shrinking from 12 or more to fewer characters, for example by deleting back to 11,
            // drops the bank name. That name no longer matches the number.
            if (laststr.length()>=12 && account.length()<12){
                tv_bankname.setText("");
            }
            // Shrinking from 14 or more to fewer characters disables the button again.
            if (laststr.length()>=14 && account.length()<14){
                btn_submit.setEnabled(false);
            }

            // Stored last, so every comparison above sees the previous text.
            laststr = account;
        }
    };

    /**
     * 通过银行卡号获取银行名称
     * @param accountId
     */
    private  void getBankNameById(String accountId){

        // accountId is the 12-character prefix. Several lookups can be pending at once, and the
        // startsWith test on each answer keeps only one that matches the current field.
        BaseInput<GetBankNameBean> mInput = GetBankNameBean.Input.buildInput(accountId);

        GsonRequest<GetBankNameBean> mRequest = new GsonRequest<GetBankNameBean>(mInput, new Response.Listener<GetBankNameBean>() {
            @Override
            public void onResponse(GetBankNameBean resp) {

                // A null data is treated as a failed lookup. Code "301" opens a dialog that back
                // and outside touches cannot close, whose button leads to login. Any other failure
                // toasts the server output and leaves the label as it is.
                if (resp.data == null) {
                    if ("301".equals(resp.code)) {
                        dialogLogin = new DialogLogin(BindingBankIDActivity.this, R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLogin.dismiss();
                                IntentUtil.startActivityAndFinish(BindingBankIDActivity.this, LoginActivity.class);
                            }
                        });

                    } else {
                        ToastUtil.toastNeeded(resp.output);
                    }
                }else if (edit_account.getText().toString().startsWith(accountId)) {
                    // Only an answer for the number still in the field is shown. Setting this
                    // label runs neither watcher, so the button is checked here again.
                    tv_bankname.setText(resp.data.bank_name);
                    textWatcher_name.afterTextChanged(edit_name.getText());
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

    /**
     * 提交申请
     */
    private void passSubmit(String name, String account, String bankname, boolean isEdit) {
        if (isEdit){
            // Edit requests carry the fixed type, the account, the bank name and the Intent token;
            // the displayed name is not sent.
            BaseInput<EditBankBean> mInput = EditBankBean.Input.buildInput(type, account, bankname, token);

            GsonRequest<EditBankBean> mRequest = new GsonRequest<EditBankBean>(mInput, new Response.Listener<EditBankBean>() {
                @Override
                public void onResponse(EditBankBean resp) {

                    // Both request kinds handle the answer the same way: success toasts and closes
                    // the screen, and anything else toasts the server output.
                    if (resp.success){

                        ToastUtil.toastNeeded("绑定成功！");
                        IntentUtil.finishWithAni(BindingBankIDActivity.this);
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
        }else {
            // A new binding sends the name, account and bank name, with the password extra passed
            // twice as the fourth and fifth arguments; no token is included.
            BaseInput<BindingBankBean> mInput = BindingBankBean.Input.buildInput(name, account, bankname, password, password);

            GsonRequest<BindingBankBean> mRequest = new GsonRequest<BindingBankBean>(mInput, new Response.Listener<BindingBankBean>() {
                @Override
                public void onResponse(BindingBankBean resp) {

                    if (resp.success){

                        ToastUtil.toastNeeded("绑定成功！");
                        IntentUtil.finishWithAni(BindingBankIDActivity.this);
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


}
