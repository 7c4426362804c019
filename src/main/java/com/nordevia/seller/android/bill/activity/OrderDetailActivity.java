/*
 * Shows the details of one order. onCreate binds the views and calls initData, which reads "id"
 * and "type" from the launching intent, plus "uid" when type is "2", and then calls parseData.
 * parseData requests the order by id. On success, setTextView fills the nine text views from the
 * response; code "301" shows a login prompt, and a network error shows a toast. OrderActivity
 * opens this screen with type "1".
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.OrderDetailRecord;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.DataFormatUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class OrderDetailActivity extends PhoneTitleBarActivity implements View.OnClickListener {


    /**
     * Order id taken from the intent extra "id"; it is the only input to the detail request.
     */
    private String id;
    private DialogLogin dialogLogin;
    /**
     * Launch source marker read from the "type" extra; "1" comes from OrderActivity, and "2" also
     * makes initData read uid.
     */
    private String type;
    /**
     * Read only when type is "2".
     */
    private String uid;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_deal_all)
    TextView tvDealAll;
    @Bind(R.id.tv_discount_pay)
    TextView tvDiscountPay;
    @Bind(R.id.tv_fenrun)
    TextView tvFenrun;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        ButterKnife.bind(this);
        setTitle("订单详情");
        setRightViewState(View.GONE);
        setLeftViewName(R.string.title_left_empty_placeholder);
        initData();
        setListener();
    }

    private void setListener() {

    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        if ("2".equals(type)) {
            uid = getIntent().getStringExtra("uid");
        }

        parseData();
    }


    private void parseData() {
        BaseInput<OrderDetailRecord> input = OrderDetailRecord.Input.buildInput(id);
        GsonRequest<OrderDetailRecord> reuqest = new GsonRequest<>(input,
                new Response.Listener<OrderDetailRecord>() {
                    @Override
                    public void onResponse(OrderDetailRecord orderDetailRecord) {
                        // Only a success flag together with code "1" fills the views; codes other
                        // than "301" change nothing, so the views keep their layout text.
                        if (orderDetailRecord.success && "1".equals(orderDetailRecord.code)) {
                            OrderDetailRecord.Data data = orderDetailRecord.data;
                            setTextView(data);
                        } else if (orderDetailRecord.code.equals("301")) {
                            dialogLogin = new DialogLogin(OrderDetailActivity.this, R.layout.view_tips_loading_reset);
                            dialogLogin.setCancelable(false);
                            dialogLogin.setCanceledOnTouchOutside(false);
                            dialogLogin.show();
                            dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The prompt is dismissed before LoginActivity starts and this
                                    // screen finishes.
                                    dialogLogin.dismiss();
                                    IntentUtil.startActivityAndFinish(OrderDetailActivity.this, LoginActivity.class);

                                }
                            });
                        }
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.toastNeeded("亲~网络不给力");
                    }
                });

        NetClient.request(reuqest);
    }

    private void setTextView(OrderDetailRecord.Data data) {

        tvPay.setText(data.total);
        tvOrderNum.setText(data.order_sn);
        tvName.setText(data.nickname);
        // zhekou is parsed as a float. Exactly 10 gets a fixed label, and any other value such as
        // "8.5" is shown followed by a suffix character. A non-numeric value throws
        // NumberFormatException.
        if (Float.parseFloat(data.zhekou) == 10f) {
            tvDiscount.setText("不打折");
        } else {
            tvDiscount.setText(data.zhekou + "折");
        }

        // The order time is formatted through DataFormatUtil.parseTimeFinish before display.
        tvStatus.setText(DataFormatUtil.parseTimeFinish(data.order_time));
        tvDealAll.setText(data.fee_total);
        tvDiscountPay.setText(data.youhui);
        tvFenrun.setText(data.fenrun);
        tvPayPrice.setText(data.shifu);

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
                // Only types "1" and "2" close the screen on a title tap, and both use the same
                // animated finish.
                if ("1".equals(type)) {
                    IntentUtil.finishWithAni(this);
                } else if ("2".equals(type)) {

                    IntentUtil.finishWithAni(this);
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the animation, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);
    }

}
