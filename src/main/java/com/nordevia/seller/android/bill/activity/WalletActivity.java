/*
 * Shows the wallet balance and routes to the recharge, withdrawal, bill list and account
 * management screens. onCreate hides the balance area, registers a receiver for an update
 * broadcast and requests the wallet data. Each response either shows the balance, prompts a fresh
 * login on code "301", or toasts the server's message. Withdrawal and account management first
 * query the account status, which decides between the target screen and SetPayPassActivity.
 */
package com.nordevia.seller.android.bill.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.AccountStatusBean;
import com.nordevia.seller.android.bill.bean.WalletBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class WalletActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    @Bind(R.id.wallrt_money)
    TextView wallrt_money;
    @Bind(R.id.recharge)
    TextView recharge;
    @Bind(R.id.drawscach)
    TextView drawscach;
    @Bind(R.id.view)
    LinearLayout view;
    @Bind(R.id.chakanzhangdan)
    LinearLayout chakanzhangdan;
    @Bind(R.id.bangdingzhanghu)
    LinearLayout bangdingzhanghu;
    /**
     * Kept as a field so that onDestroy can unregister the same instance initData registered.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Any broadcast with this action triggers a new getWalletData call while the receiver is
     * registered.
     */
    private final String action = "com.nordevia.seller.android.updatewallet";
    private DialogLogin dialogLogin;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("我的钱包");
        // The balance area stays hidden until getWalletData receives a response that carries data.
        view.setVisibility(View.GONE);
        initData();
        setListener();
    }

    private void setListener() {
        recharge.setOnClickListener(this);
        drawscach.setOnClickListener(this);
        chakanzhangdan.setOnClickListener(this);
        bangdingzhanghu.setOnClickListener(this);
    }

    private void initData() {
        IntentFilter filter = new IntentFilter(action);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getWalletData();
            }
        };
        registerReceiver(broadcastReceiver, filter);
        getWalletData();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData, so the receiver does not outlive the
        // activity.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;

            case R.id.bangdingzhanghu:
                // The string tells checkAccountStatus where to go once the account is ready: "1"
                // for account management, and "0" (from drawscach) for withdrawal.
                checkAccountStatus("1");
                break;
            case R.id.recharge:
                IntentUtil.startActivity(this, RechargeActivity.class);
                break;
            case R.id.drawscach:
                checkAccountStatus("0");
                break;
            case R.id.chakanzhangdan:
                IntentUtil.startActivity(this, BillListActivity.class);
                break;
        }
    }

    private void getWalletData() {
        final BaseInput<WalletBean> input = WalletBean.Input.buildInput();
        GsonRequest<WalletBean>  request = new GsonRequest<WalletBean>(input, new Response.Listener<WalletBean>() {
            @Override
            public void onResponse(WalletBean response) {
                // Code "301" is checked before the data. It shows a login dialog that back presses
                // and outside touches cannot close; its button finishes this screen and opens
                // LoginActivity. The return skips the balance update.
                if(response.code.equals("301")){
                    dialogLogin=new DialogLogin(WalletActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(WalletActivity.this, LoginActivity.class);
                        }
                    });
                    return;
                }
                // Without data, the server's output text is shown as a toast. With data, the area
                // is revealed and momney is written to wallrt_money.
                if(response.data==null){
                    ToastUtil.toastNeeded(response.output);
                }else{
                    view.setVisibility(View.VISIBLE);
                    wallrt_money.setText(response.data.momney);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows only a fixed toast, and the balance area keeps its
                // previous visibility.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }


    private void checkAccountStatus(final String type) {
        final BaseInput<AccountStatusBean> input = AccountStatusBean.Input.buildInput();
        GsonRequest<AccountStatusBean>  request = new GsonRequest<AccountStatusBean>(input, new Response.Listener<AccountStatusBean>() {
            @Override
            public void onResponse(AccountStatusBean response) {
                if(response.data!=null){
                    // The status string is mapped to an internal code first: "1" becomes 100 and
                    // "2" becomes 300. Any other value leaves -10000, which matches no case below,
                    // so nothing opens. Example: status "2" with type "0" opens
                    // SetPayPassActivity, not WithDrawActivity.
                    int code = -10000;
                    String status = response.data.code;
                    switch (status) {
                        case "1":
                            code = 100;
                            break;
                        case "2":
                            code = 300;
                            break;
                    }
                    switch (code) {
                        case 100:
                            if ("0".equals(type)) {
                                IntentUtil.startActivity(WalletActivity.this, WithDrawActivity.class);
                            } else {
                                IntentUtil.startActivity(WalletActivity.this, AccountManageActivity.class);
                            }
                            break;
                        case 300:
                            IntentUtil.startActivity(WalletActivity.this, SetPayPassActivity.class);
                            break;
                    }
                }else if("301".equals(response.code)){
                    dialogLogin=new DialogLogin(WalletActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(WalletActivity.this, LoginActivity.class);
                        }
                    });
                }else{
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
}
