/*
 * Lets a seller withdraw money to a bank card or to Alipay. On creation the screen loads the
 * seller's accounts and shows the bank account. The seller types an amount, which a text watcher
 * limits in format and uses to enable the button at 10 or more. Tapping the button opens a
 * password popup, and the chained requests run in order: validatePass first, then withDrawRequest
 * only after the server accepts the password. A login-expired code "301" from any of the three
 * requests shows a dialog that leads to LoginActivity. The field ACCOUNT carries the chosen
 * channel from the account picker through to the withdrawal request.
 */
package com.nordevia.seller.android.bill.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.AccountBean;
import com.nordevia.seller.android.bill.bean.ValidatePassBean;
import com.nordevia.seller.android.bill.bean.WithDrawBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.CustomPassDialog;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.pupop.SelectAccountPopupBottom;
import com.nordevia.seller.android.pupop.ShowInputPassPopupBottom;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WithDrawActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    @Bind(R.id.with_money)
    EditText with_money;

    @Bind(R.id.withdraw)
    Button withdraw;

    @Bind(R.id.with_accountimage)
    ImageView with_accountimage;
    @Bind(R.id.with_accountname)
    TextView with_accountname;
    @Bind(R.id.with_accountid)
    TextView with_accountid;

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.check_account)
    RelativeLayout check_account;

    private ShowInputPassPopupBottom showInputPassPopupBottom;
    private SelectAccountPopupBottom selectAccountPopupBottom;
    private DialogLogin dialogLogin;

    /**
     * BANK and ALIPAY are the two channel values that ACCOUNT can hold. withDrawRequest turns them
     * into the server's account-model codes.
     */
    private int BANK = 0;
    private int ALIPAY = 1;

    /**
     * The channel starts as bank, matching the bank account that getAccount shows first.
     */
    private int ACCOUNT = BANK;

    /**
     * This field is written only by getAccount. Until a usable response arrives, selectAccount
     * does nothing and the forgot-password paths pass a null name.
     */
    private AccountBean bean;
    /**
     * The loading dialog opened by validatePass. It is kept in a field because, on success, it
     * stays visible through withDrawRequest, whose handlers dismiss it.
     */
    private LoadingDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("提现");

        initData();

        setListener();
    }

    private void setListener() {
        withdraw.setOnClickListener(this);
        check_account.setOnClickListener(this);
        with_money.addTextChangedListener(mTextWatcher);
    }
    private void initData(){
        // The button starts disabled. Only mTextWatcher enables it, once the amount reaches 10.
        withdraw.setEnabled(false);
        getAccount();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            case R.id.check_account:
                selectAccount();
                break;
            case R.id.withdraw:
                WithDraw();
                break;
        }
    }
    /**
     * Opening the picker depends on the account data, so taps made before getAccount succeeds are
     * ignored.
     */
    private void selectAccount(){
        if (bean != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden first, so it does not cover a popup anchored at the
            // bottom of the screen.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // The current ACCOUNT is handed to the popup along with the data and the click
            // callback.
            selectAccountPopupBottom = new SelectAccountPopupBottom(this, bean, itemsOnClick1, ACCOUNT);
            selectAccountPopupBottom.showAtLocation(scrollView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        }
    }

    // 根据popuWindow里面所显示的text来设置对应的操作
    private SelectAccountPopupBottom.OnItemClick itemsOnClick1 = new SelectAccountPopupBottom.OnItemClick() {
        // Position 0 switches to the bank channel and shows the bank name and account tail.
        // Position 1 switches to Alipay and shows its account. Any other position only dismisses
        // the popup.
        public void itemClick(int position) {
            selectAccountPopupBottom.dismiss();
            switch (position) {
                case 0:
                    ACCOUNT = BANK;
                    with_accountimage.setImageResource(R.drawable.chongzhi_union_pay);
                    with_accountname.setText(bean.data.bank_name);
                    with_accountid.setText("尾号 "+ bean.data.account);
                    break;
                case 1:
                    ACCOUNT = ALIPAY;
                    with_accountimage.setImageResource(R.drawable.chongzhi_zhifubao);
                    with_accountname.setText("支付宝");
                    with_accountid.setText(bean.data.alipay);
                    break;
            }

        }
    };

    private void ShowPassInputPopupWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Only onComple and onForget act. onComple starts the validation with the channel chosen
        // at that moment.
        showInputPassPopupBottom = new ShowInputPassPopupBottom(this, new ShowInputPassPopupBottom.OnCompleteListener() {
            @Override
            public void onComple(String pass) {
                showInputPassPopupBottom.dismiss();
                // The amount is read again when the password is completed, not when the button was
                // tapped.
                String momney = with_money.getText().toString().trim();
                validatePass(ACCOUNT, momney, pass);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onForget() { // 忘记了密码
                showInputPassPopupBottom.dismiss();
                IntentUtil.startActivityForPutString(WithDrawActivity.this, GetBackPayPassAccountActivity.class, "true_name", bean == null ? null : bean.data.true_name);
            }

            @Override
            public void beforeDismiss() {

            }
        });


        // 显示在最底层
        showInputPassPopupBottom.showAtLocation(scrollView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the failure dialog for a rejected password check. Code "112" offers two buttons:
     * forgot password, or re-enter, which reopens the password popup. Code "119" offers only a
     * confirm button. Any other code still shows output as the message, with no buttons added
     * here.
     */
    private void PassError(final String output, String code) {

        CustomPassDialog.Builder builder = new CustomPassDialog.Builder(this);
        builder.setMessage(output);

        switch (code) {
            case "112": // 支付密码错误
                builder.setPositiveButton("忘记密码", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtil.startActivityForPutString(WithDrawActivity.this, GetBackPayPassAccountActivity.class, "true_name", bean == null ? null : bean.data.true_name);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("重新输入",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ShowPassInputPopupWindow();
                                dialog.dismiss();
                            }
                        });
                break;

            case "119":
                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }

        builder.create(false).show();
    }

    private void getAccount() {
        // The response handler sets bean and the visible account fields, so the UI is updated only
        // when this request returns.
        final BaseInput<AccountBean> input = AccountBean.Input.buildInput();
        GsonRequest<AccountBean> request = new GsonRequest<>(input, new Response.Listener<AccountBean>() {
            @Override
            public void onResponse(AccountBean response) {
                // Codes "301" and "0" return early, leaving bean null. Every other code goes on to
                // store the response.
                if (response.code.equals("301")) { // 登录过期
                    dialogLogin = new DialogLogin(WithDrawActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(WithDrawActivity.this, LoginActivity.class);
                        }
                    });
                    return;
                } else if (response.code.equals("0")) {
                    ToastUtil.toastNeeded(response.output);
                    return;
                }
                bean = response; // 赋值给全局变量
                // Shows the bank account by default, which agrees with ACCOUNT's initial BANK
                // value.
                with_accountimage.setImageResource(R.drawable.chongzhi_union_pay);
                with_accountname.setText(bean.data.bank_name);
                with_accountid.setText("尾号 "+ bean.data.account);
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
     * Shows a loading dialog that cannot be cancelled, then asks the server to check pay_password.
     * On success it chains straight into withDrawRequest and leaves the dialog open. On "301", on
     * any other failure code, and on a network error, it dismisses the dialog first.
     */
    private void validatePass(final int pay_model, final String money, final String pay_password) {
        dialog = new LoadingDialog(this,
                R.layout.view_tips_loading2, "");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        BaseInput<ValidatePassBean> input = ValidatePassBean.Input.buildInput(pay_password);
        GsonRequest<ValidatePassBean> reuqest = new GsonRequest<>(input, new Response.Listener<ValidatePassBean>() {
            @Override
            public void onResponse(ValidatePassBean response) {
                // On a successful check, the same channel, amount and password go on to the
                // withdrawal request.
                if (response.isSuccess()) { // 密码验证正确，开始提现
                    withDrawRequest(pay_model, money, pay_password);
                } else if (response.code.equals("301")) { // 登录过期
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialogLogin = new DialogLogin(WithDrawActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(WithDrawActivity.this, LoginActivity.class);
                        }
                    });
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    PassError(response.output, response.code); // 密码错误
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
    }

    /**
     * Runs when the withdraw button is tapped. A parse failure leaves number at 0, so an empty
     * amount and an unparsable one both take the toast branch. For example, "12.5" parses to 12.5
     * and opens the password popup. The 10-or-more rule is enforced only by the button's enabled
     * state, not here.
     */
    private void WithDraw() {
        String momney = with_money.getText().toString().trim();
        // 验证数据合法性
        float number = 0f;
        try {
            number = Float.parseFloat(momney);
        } catch (Exception e) {
        }
        if (number == 0) {
            ToastUtil.toastNeeded("请输入正确的金额");
        } else { // 已经是有效数字
            ShowPassInputPopupWindow();
        }
    }

    /**
     * Maps the channel to the server's account model: BANK becomes "3", and any other value,
     * ALIPAY included, stays "1". The amount is sent as the trimmed text, not as the parsed float.
     */
    private void withDrawRequest(int pay_model, String money, String password) {
        String accountmodel = "1";
        if (pay_model == BANK) {
            accountmodel = "3";
        }
        BaseInput<WithDrawBean> input = WithDrawBean.Input.buildInput(accountmodel, money, password);
        GsonRequest<WithDrawBean> request = new GsonRequest<WithDrawBean>(input, new Response.Listener<WithDrawBean>() {
            @Override
            public void onResponse(WithDrawBean response) {
                // This is where the loading dialog opened by validatePass ends on the success
                // path.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response.isSuccess()) {
                    // A successful response counts as a completed withdrawal only when its code is
                    // "2". In that case a wallet-update broadcast is sent and this screen is
                    // replaced by WithSuccessActivity. Other successful codes only show output.
                    if ("2".equals(response.getCode())) {
                        Intent intent = new Intent("com.nordevia.seller.android.updatewallet");
                        sendBroadcast(intent);
                        IntentUtil.startActivityAndFinish(WithDrawActivity.this, WithSuccessActivity.class);
                    } else {
                        ToastUtil.toastNeeded(response.output);
                    }

                } else if ("301".equals(response.code)) { // 登录过期
                    dialogLogin = new DialogLogin(WithDrawActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(WithDrawActivity.this, LoginActivity.class);
                        }
                    });
                } else {
                    ToastUtil.toastNeeded(response.output);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

    //用于输入金额的监听
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The selection is captured before any deletion, so the removal below targets the
        // character just before the cursor.
        private int editStart;
        private int editEnd;

        public void afterTextChanged(Editable s) {
            editStart = with_money.getSelectionStart();
            editEnd = with_money.getSelectionEnd();

            // Accepts up to five digits, an optional single dot and up to two decimals. "12345.67"
            // matches, while "123456" and "12.345" do not.
            Pattern pt = Pattern.compile("^[0-9]{0,5}+\\.{0,1}[0-9]{0,2}$");
            Matcher mt = pt.matcher(s);
            // A rejected edit loses the character just before the cursor. For example, typing 5 at
            // the end of "12.34" gives "12.345" with the cursor at 6, and delete(5, 6) restores
            // "12.34". Text of a single character is never trimmed. setText runs this watcher
            // again on the shortened text.
            if (!mt.matches() && s.length() > 1) { // 小点后面的只能到2位
                s.delete(editStart - 1, editEnd);
                int tempSelection = editEnd;
                with_money.setText(s);
                with_money.setSelection(tempSelection);
            }

            // Text that will not parse, such as "" or ".", leaves f at 0, which keeps the button
            // disabled.
            float f = 0;
            try {
                f = Float.parseFloat(s.toString().trim());
            } catch (Exception e) {
            }
            // The threshold is inclusive: "9.99" disables the button and "10" enables it.
            if (f >= 10) {
                withdraw.setEnabled(true);
            } else {
                withdraw.setEnabled(false);
            }
        }
    };
}
