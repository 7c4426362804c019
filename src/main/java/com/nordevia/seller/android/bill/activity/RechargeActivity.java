/*
 * Lets the user type a top-up amount, pick one of two payment methods from a bottom popup, and
 * pay. The recharge button checks the amount, shows a blocking loading dialog and sends an order
 * request chosen by PAYMODEL. An Alipay order string is paid on a background thread, and the
 * result comes back through mHandler, which queries the order by pay_sn. A WeChat order fills a
 * PayReq and sends it to the WeChat SDK. The text watcher limits the amount's format and keeps the
 * button enabled only while the field holds text.
 */
package com.nordevia.seller.android.bill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.RechargeAliBean;
import com.nordevia.seller.android.bill.bean.RechargeResultBean;
import com.nordevia.seller.android.bill.bean.RechargeWXBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.PayResult;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.pupop.SelectPaymentPopupBottom;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RechargeActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    /**
     * These views are assigned by RechargeActivity$$ViewBinder when onCreate calls
     * ButterKnife.bind, so they are null before that call.
     */
    @Bind(R.id.recharge_money)
    EditText recharge_money;
    @Bind(R.id.recharge)
    Button recharge;
    @Bind(R.id.recharge_payimage)
    ImageView recharge_payimage;
    @Bind(R.id.recharge_payname)
    TextView recharge_payname;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.check_payment)
    LinearLayout check_payment;
    private SelectPaymentPopupBottom selectPayModel;
    /**
     * Created with a null app id when the activity is constructed; PayWX registers an id only just
     * before sending a request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this,null);
    /**
     * Set from the Alipay order response before payment starts, and read later by mHandler to
     * query the result.
     */
    private String pay_sn;//订单号
    private final int ALIRESULT = 0;
    private LoadingDialog dialog;
    /**
     * ALIPAY and WXPAY match the popup item indices 0 and 1; PAYMODEL starts on ALIPAY, which
     * matches the default icon-free state until the user picks one.
     */
    private int ALIPAY=0;
    private int WXPAY=1;
    private int PAYMODEL=ALIPAY; //0是支付宝，1是微信
    /**
     * Built in a field initializer, so it runs messages on the thread that creates the activity,
     * not on the payment thread that sends them. Only ALIRESULT is handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ALIRESULT: {
                    // PayResult parses the raw string returned by PayTask.pay in Pay_ALI.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult(pay_sn);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.toastNeeded("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.toastNeeded("支付失败");
                            // 支付宝确认是否以及成功所以调用接口
                            payResult(pay_sn);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false passes the message on to the Handler's own handleMessage, which is
            // not overridden here, so nothing more happens.
            return false;
        }
    });
    private DialogLogin dialogLogin;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        // Must follow setContentView so the ids exist, and must precede setListener and initData,
        // which dereference the bound fields.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("充值");
        initData();
        setListener();

    }

    private void setListener() {
        recharge.setOnClickListener(this);
        check_payment.setOnClickListener(this);
        recharge_money.addTextChangedListener(mTextWatcher);
    }

    private void initData() {
        // The button stays disabled until the text watcher sees non-blank input.
        recharge.setEnabled(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The left title view is routed through onClick, which finishes the activity with an
        // animation.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(RechargeActivity.this);
                break;
            case R.id.check_payment:
                selectPaymodel();
                break;
            case R.id.recharge:
                Recharge();
                break;
        }
    }

    private void selectPaymodel() {
        //隐藏输入法
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // A new popup is built on every tap and receives the current PAYMODEL along with the item
        // callback below.
        selectPayModel = new SelectPaymentPopupBottom(RechargeActivity.this, itemsOnClick1,PAYMODEL);
        selectPayModel.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    //选择不同的支付方式
    private SelectPaymentPopupBottom.OnItemClick itemsOnClick1 = new SelectPaymentPopupBottom.OnItemClick() {
        @Override
        public void itemClick(int item) {
            // Item 0 selects ALIPAY and item 1 selects WXPAY, each also updating the icon and
            // label. Any other item only dismisses the popup.
            selectPayModel.dismiss();
            switch (item) {
                case 0:
                    PAYMODEL=ALIPAY;
                    recharge_payimage.setImageResource(R.drawable.zhifubao);
                    recharge_payname.setText("支付宝");
                    break;
                case 1:
                    PAYMODEL=WXPAY;
                    recharge_payimage.setImageResource(R.drawable.weixinzhifu);
                    recharge_payname.setText("微信");
                    break;
            }
        }
    };
    private void PayWX(RechargeWXBean bean) {
        // If the WeChat app is not installed, nothing happens here; the caller has already
        // dismissed the loading dialog.
        if (msgApi.isWXAppInstalled()){
            msgApi.registerApp("YOUR_WX_APP_ID");
            PayReq req = new PayReq();
            // Copies the server-signed order fields one to one; the server's package1 field goes
            // into packageValue.
            req.appId =  bean.data.order.appid;
            req.partnerId = bean.data.order.partnerid;
            req.prepayId  = bean.data.order.prepayid;
            req.nonceStr  = bean.data.order.noncestr;
            req.timeStamp = bean.data.order.timestamp;
            req.packageValue = bean.data.order.package1;
            req.sign = bean.data.order.sign;
            msgApi.sendReq(req);
            // The activity closes right after the request is sent. Unlike the Alipay path, this
            // method makes no result query.
            finish();
            }
    }
    private void Pay_ALI(final String str) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                String result = alipay.pay(str, true);
                // Tagging the result as ALIRESULT makes mHandler parse it and query the order on
                // its own thread.
                Message msg = new Message();
                msg.what = ALIRESULT;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private void Recharge(){
        // Any parse failure leaves parseFloat at 0. For example, "" or "abc" gives 0 and shows the
        // toast, and so does "0.00". "12.50" becomes 12.5f and is sent as "12.5".
        String momney = recharge_money.getText().toString().trim();
        float parseFloat = 0;
        try {
            parseFloat = Float.parseFloat(momney);
        }catch (Exception e){

        }
        if (parseFloat==0){
            ToastUtil.toastNeeded("请输入正确的金额");
        }else {
            // The dialog cannot be cancelled, so it stays up until a response or error listener in
            // rechargeRequest dismisses it.
            dialog = new LoadingDialog(RechargeActivity.this, R.layout.view_tips_loading2, "");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            rechargeRequest(PAYMODEL,parseFloat+"");
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }
        @Override
        public void afterTextChanged(Editable s) {
            editStart = recharge_money.getSelectionStart();
            editEnd = recharge_money.getSelectionEnd();
            //整数最多五位，小数最多两位
            Pattern pt = Pattern.compile("^[0-9]{0,5}+\\.{0,1}[0-9]{0,2}$");
            Matcher mt = pt.matcher(s);
            // Strings of one character are never trimmed. On a mismatch, the character just before
            // the cursor is removed. For example, typing "5" after "12.34" gives "12.345",
            // editStart 6, so delete(5,6) restores "12.34" with the cursor at 5. The shortened
            // text matches, so the watcher passes that these edits trigger delete nothing further.
            if (!mt.matches()&&s.length()>1) {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart - 1;
                recharge_money.setText(s);
                recharge_money.setSelection(tempSelection);//光标回到删除的位置
            }
            // Any non-blank text enables the button, including text that Recharge later rejects as
            // 0.
            if (s.toString().trim().length() > 0) {
                recharge.setEnabled(true);
            } else {
                recharge.setEnabled(false);
            }
        }
    };
    //充值接口
    private void rechargeRequest(int pay_model, final String money) {
        // ALIPAY requests an Alipay order string; any other value takes the WeChat branch.
        if (pay_model==ALIPAY){
            BaseInput<RechargeAliBean> input = RechargeAliBean.Input.buildInput(money);
            GsonRequest<RechargeAliBean> request = new GsonRequest<RechargeAliBean>(input, new Response.Listener<RechargeAliBean>() {
                @Override
                public void onResponse(RechargeAliBean response) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    // Code "301" shows a non-cancelable dialog whose button opens LoginActivity
                    // and finishes this activity.
                    if (response.code.equals("301")){
                        dialogLogin = new DialogLogin(RechargeActivity.this,R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLogin.dismiss();
                                IntentUtil.startActivityAndFinish(RechargeActivity.this, LoginActivity.class);
                            }
                        });
                    }else if (response.data == null){
                        ToastUtil.toastNeeded(response.output);
                    }
                    // This check is separate from the chain above, so it runs whatever the code
                    // was. pay_sn is stored before payment starts so mHandler can query it
                    // afterwards.
                    if (response.data != null) {
                        pay_sn = response.data.pay_sn;
                        Pay_ALI(response.data.alipay);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Alipay request errors only close the loading dialog and show no message.
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });
            NetClient.request(request);
        }else {
            //微信支付
            BaseInput<RechargeWXBean> input = RechargeWXBean.Input.buildInput(money);
            GsonRequest<RechargeWXBean> request = new GsonRequest<RechargeWXBean>(input, new Response.Listener<RechargeWXBean>() {
                @Override
                public void onResponse(RechargeWXBean response) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    // A null data field shows a fixed re-login message; response.code is not
                    // checked on this branch.
                    if (response.data == null){
                        ToastUtil.toastNeeded("您的账户已在其他地方登陆，请重新登陆！");
                    }else {
                        // Stored through SPUtil because PayWX finishes this activity right after
                        // sending, so its fields do not outlive the payment. The amount stored is
                        // the raw trimmed text, such as "12.50", not the parsed "12.5".
                        SPUtil.put("pay_sn",response.data.pay_sn);
                        SPUtil.put("order_momney",recharge_money.getText().toString().trim());
                        PayWX(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    ToastUtil.toastNeeded("亲~网络不给力");
                }
            });
            NetClient.request(request);
        }
    }

    /**
     * Every outcome closes the activity. Success with code "2" toasts and broadcasts the
     * wallet-update action first; any other response shows the server's output text; a network
     * error shows a failure toast.
     */
    private void payResult(String pay_sn) {
        BaseInput<RechargeResultBean> input = RechargeResultBean.Input.buildInput(pay_sn);
        GsonRequest<RechargeResultBean> request = new GsonRequest<RechargeResultBean>(input, new Response.Listener<RechargeResultBean>() {
            @Override
            public void onResponse(RechargeResultBean response) {
                if (response.success&&"2".equals(response.code)){
                    ToastUtil.toastNeeded("支付成功");
                    // The broadcast is implicit, so it reaches any receiver registered for this
                    // action string.
                    Intent intent = new Intent("com.nordevia.seller.android.updatewallet");
                    sendBroadcast(intent);
                    finish();
                }else {
                    ToastUtil.toastNeeded(response.output);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("支付失败");
                finish();
            }
        });
        NetClient.request(request);
    }
}
