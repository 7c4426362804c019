/*
 * Shows the result of a WeChat payment once the WeChat SDK calls back into this screen. onCreate
 * and onNewIntent pass the incoming intent to IWXAPI.handleIntent, which invokes onResp. For a pay
 * response, onResp reads the order number and amount from SPUtil and queries the server through
 * payResult. The server answer then drives updateView's success or failure layout. finish removes
 * both stored values so they do not carry over to a later payment.
 */
package com.nordevia.seller.android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.RechargeResultBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class WXPayEntryActivity extends PhoneTitleBarActivity implements
        IWXAPIEventHandler, OnClickListener {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Bind(R.id.tv_orderno)
    TextView tv_orderno;
    @Bind(R.id.tv_ordermomney)
    TextView tv_ordermomney;
    @Bind(R.id.tv_payresult)
    TextView tv_payresult;
    @Bind(R.id.image_result)
    ImageView image_result;
    @Bind(R.id.imageView2)
    ImageView iamge_line;
    @Bind(R.id.firstview)
    View firstview;

    private IWXAPI api;
    private String order_momney;
    private String pay_sn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpay_result);
        // Views must be bound before handleIntent on the next lines, because the callback it
        // triggers can end in updateView writing to these fields.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("支付结果");
        api = WXAPIFactory.createWXAPI(this, "params_appid");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the left title text the close control, which onClick handles.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it, then lets the SDK dispatch it
        // again when this activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay response
        if (resp.getType() == 5) {
            // The shown outcome is decided only by the server query in payResult, never by
            // resp.errCode. The block below is empty.
            order_momney = SPUtil.getString("order_momney");
            pay_sn = SPUtil.getString("pay_sn");
            payResult(pay_sn);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK || resp.errCode != BaseResp.ErrCode.ERR_COMM){

            }
        }
    }

    /**
     * Both branches hide firstview and show image_result. Only the result text and the two
     * drawables differ.
     */
    private void updateView(Boolean isSucceed) {
        tv_orderno.setText(pay_sn);
        // If no amount was stored, string concatenation renders it as "￥null".
        tv_ordermomney.setText("￥"+order_momney);
        if (isSucceed){
            tv_payresult.setText("支付成功");
            iamge_line.setImageResource(R.drawable.paysuccess_line);
            image_result.setImageResource(R.drawable.paysuccess);
            image_result.setVisibility(View.VISIBLE);
            firstview.setVisibility(View.GONE);
        }else {
            tv_payresult.setText("支付失败");
            iamge_line.setImageResource(R.drawable.payfailline);
            image_result.setImageResource(R.drawable.payfailure);
            image_result.setVisibility(View.VISIBLE);
            firstview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;

            default:

                break;
        }
    }

    @Override
    public void finish() {
        // Clears both keys before closing, so a later result screen does not reuse this order's
        // values.
        SPUtil.remove("pay_sn");
        SPUtil.remove("order_momney");
        super.finish();
    }

    /**
     * Success requires both response.success and a code equal to "2". Any other reply, or any
     * Volley error, shows the failure layout. All UI updates happen in these listeners, after
     * NetClient sends the request.
     */
    private void payResult(String p_sn){
        BaseInput<RechargeResultBean> input = RechargeResultBean.Input.buildInput(p_sn);
        GsonRequest<RechargeResultBean> request = new GsonRequest<RechargeResultBean>(
                input, new Response.Listener<RechargeResultBean>() {
            @Override
            public void onResponse(RechargeResultBean response) {
                if (response.success && ("2".equals(response.code))) {
                    ToastUtil.toastNeeded("支付成功");
                    Intent intent = new Intent("com.nordevia.seller.android.updatewallet");
                    // On success, broadcasts this action so any registered receiver can refresh
                    // wallet data.
                    sendBroadcast(intent);
                    updateView(true);
                }else {
                    updateView(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
                updateView(false);
            }
        });
        NetClient.request(request);
    }
}
