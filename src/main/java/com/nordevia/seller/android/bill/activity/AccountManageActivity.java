/*
 * Shows the bank and Alipay account details from an AccountBean and lets the user open the screens
 * that change them after the pay password is checked. getAccount loads the bean, stores it in bean
 * and fills the rows through updateUI. Tapping a row disables the rows and opens the password
 * popup for that account type. A completed password goes to validatePass, which on success starts
 * a binding screen with the returned token, and onActivityResult then reloads the account.
 * Password errors open PassError's dialog, and a "301" code in getAccount sends the user to log in
 * again.
 */
package com.nordevia.seller.android.bill.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.AccountBean;
import com.nordevia.seller.android.bill.bean.ValidatePassBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.CustomPassDialog;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.pupop.ShowInputPassPopupBottom;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

/**
 * 账户管理
 */
public class AccountManageActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    /**
     * Last account loaded by getAccount, and null until the first response with data. The popup
     * and dialog callbacks read true_name and the current account values from it.
     */
    AccountBean bean;
    @Bind(R.id.bank_name)
    TextView bank_name;
    @Bind(R.id.bank_account)
    TextView bank_account;
    @Bind(R.id.ali_name)
    TextView ali_name;
    @Bind(R.id.ali_account)
    TextView ali_account;

    private DialogLogin dialogLogin;

    @Bind(R.id.pop_layout)
    LinearLayout pop_layout;
    /**
     * Replaced on each row tap. The listener callbacks dismiss whatever popup this field holds at
     * the time they run.
     */
    ShowInputPassPopupBottom showInputPassPopupBottom;

    @Bind(R.id.account_bank)
    RelativeLayout account_bank;
    @Bind(R.id.account_alipay)
    RelativeLayout account_alipay;
    @Bind(R.id.account_alipay_no)
    RelativeLayout account_alipay_no;

    /**
     * Account types that travel from the row taps through the popup to validatePass, which chooses
     * the binding screen by them.
     */
    final int BANK = 0;
    final int ALIPAY = 1;
    final int NEWALIPAY = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountmanage_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("账户管理");
        initData();
        setListener();
    }

    private void setListener() {
        account_bank.setOnClickListener(this);
        account_alipay.setOnClickListener(this);
        account_alipay_no.setOnClickListener(this);
    }

    private void initData() {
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
            case R.id.account_bank:
                ShowPassInputPopupWindow(BANK);
                break;
            case R.id.account_alipay:
                ShowPassInputPopupWindow(ALIPAY);
                break;
            case R.id.account_alipay_no:
                ShowPassInputPopupWindow(NEWALIPAY);
                break;

            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            default:
                break;
        }

        // Runs after every click, including the back button, so the three rows stay disabled until
        // a popup callback calls setEnable(true). This keeps a second tap from opening another
        // popup while one is showing.
        setEnable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the account for any request code and result, including the 10 and 11 used by
        // validatePass, so the rows reflect the server's account once a binding screen closes.
        getAccount();
    }

    private void updateUI(AccountBean bean) {
        // A null bean leaves the rows untouched. Whenever a bean is given, the bank row is shown.
        if (bean != null) {
            bank_name.setText(bean.data.bank_name);
            bank_account.setText(bean.data.account);
            account_bank.setVisibility(View.VISIBLE);
            // An empty alipay string shows the row for adding an Alipay account and hides the
            // bound one. Any other value shows the bound row with that text, and so does null,
            // since null is not equal to "".
            if ("".equals(bean.data.alipay)) {
                account_alipay_no.setVisibility(View.VISIBLE);
                account_alipay.setVisibility(View.GONE);
            } else {
                ali_account.setText(bean.data.alipay);
                account_alipay.setVisibility(View.VISIBLE);
                account_alipay_no.setVisibility(View.GONE);
            }
        }
    }


    private void setEnable(boolean b) {
        account_bank.setEnabled(b);
        account_alipay.setEnabled(b);
        account_alipay_no.setEnabled(b);
    }

    /**
     * 输入支付密码的软键盘弹起
     */
    private void ShowPassInputPopupWindow(final int accountType) {
        // Each callback re-enables the rows, undoing the setEnable(false) in onClick. accountType
        // is captured so that the password is checked for the row that was tapped.
        showInputPassPopupBottom = new ShowInputPassPopupBottom(AccountManageActivity.this, new ShowInputPassPopupBottom.OnCompleteListener() {

            @Override
            public void onComple(String s) {
                // The popup is dismissed before the request is sent. After a failed check it
                // reopens only through the "112" dialog in PassError.
                showInputPassPopupBottom.dismiss();
                validatePass(s, accountType);
                setEnable(true);
            }

            @Override
            public void onClose() {
                setEnable(true);
            }

            @Override
            public void onForget() {
                showInputPassPopupBottom.dismiss();
                setEnable(true);
                // Opens the pay-password recovery screen, passing the true name taken from bean.
                IntentUtil.startActivityForPutString(AccountManageActivity.this, GetBackPayPassAccountActivity.class, "true_name", bean.data.true_name);
            }

            @Override
            public void beforeDismiss() {
                setEnable(true);
            }
        });
        showInputPassPopupBottom.showAtLocation(pop_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void PassError(String output, final String code, final int accountType) {
        CustomPassDialog.Builder builder = new CustomPassDialog.Builder(this);
        builder.setMessage(output);
        // Buttons depend on the response code. "112" gets a forget-password button and a re-enter
        // button, "119" gets a single confirm button, and any other code shows only the server's
        // message with no buttons set here.
        switch (code) {
            case "112":
                builder.setPositiveButton("忘记密码", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtil.startActivityForPutString(AccountManageActivity.this, GetBackPayPassAccountActivity.class, "true_name", bean.data.true_name);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("重新输入", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reopening with the same accountType means a second try still leads to
                        // the same binding screen.
                        ShowPassInputPopupWindow(accountType);
                        dialog.dismiss();
                    }
                });
                break;
            case "119":
                builder.setPositiveButton("确 定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }

        Dialog dialog = builder.create(false);
        dialog.show();
    }

    private void validatePass(String pay_password, final int accountType) {
        BaseInput<ValidatePassBean> input = ValidatePassBean.Input.buildInput(pay_password);
        GsonRequest<ValidatePassBean> reuqest = new GsonRequest<>(input, new Response.Listener<ValidatePassBean>() {
            @Override
            public void onResponse(ValidatePassBean response) {
                // On success, response.data.code is passed on as the token extra. Request code 10
                // marks the bank screen and 11 both Alipay cases, and onActivityResult handles
                // them alike.
                if (response.isSuccess()) {
                    switch (accountType) {
                        case BANK:
                            IntentUtil.startActivityForResultWithFourString(AccountManageActivity.this, BindingBankIDActivity.class, 10, "true_name", bean.data.true_name, "bank_account", bean.data.account, "bank_name", bean.data.bank_name, "token", response.data.code);
                            break;
                        case ALIPAY:
                            IntentUtil.startActivityForResultWithFourString(AccountManageActivity.this, BindingAlipayIDActivity.class, 11, "true_name", bean.data.true_name, "alipay", bean.data.alipay, "phone", bean.data.alipay, "token", response.data.code);
                            break;
                        // Starts the same screen with the same extras as ALIPAY, so the two cases
                        // differ only in which row was tapped.
                        case NEWALIPAY:
                            IntentUtil.startActivityForResultWithFourString(AccountManageActivity.this, BindingAlipayIDActivity.class, 11, "true_name", bean.data.true_name, "alipay", bean.data.alipay, "phone", bean.data.alipay, "token", response.data.code);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Here "301" shows only a toast, not the login dialog that getAccount uses.
                    if ("301".equals(response.code)) {
                        ToastUtil.toastNeeded("您的账户已在其他设备上登录，请重新登录！");
                    } else {
                        PassError(response.output, response.code, accountType);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure ends with a toast only, because the rows were already
                // re-enabled before the request was sent.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });

        NetClient.request(reuqest);
    }


    private void getAccount() {

        BaseInput<AccountBean> input = AccountBean.Input.buildInput();
        GsonRequest<AccountBean> request = new GsonRequest<AccountBean>(input, new Response.Listener<AccountBean>() {
            @Override
            public void onResponse(AccountBean response) {
                // For "301", a dialog that back and outside taps cannot cancel is shown. Its
                // button opens LoginActivity and finishes this screen, while bean and the rows
                // keep their earlier values.
                if (response.code.equals("301")) {
                    dialogLogin = new DialogLogin(AccountManageActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(AccountManageActivity.this, LoginActivity.class);
                        }
                    });
                    return;
                } else {
                    // A response without data shows the server's output text and leaves bean
                    // unchanged.
                    if (response.data == null) {
                        ToastUtil.toastNeeded(response.output);
                        return;
                    }
                }
                // bean is replaced only here, so the callbacks see the last account that arrived
                // with data.
                bean = response;
                updateUI(bean);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

}
