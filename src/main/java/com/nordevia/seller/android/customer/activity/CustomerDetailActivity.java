/*
 * Shows one customer's profile header and a paged list of that customer's orders, fetched from the
 * server ten at a time. initData reads the customer extras from the launching intent, fills the
 * header, attaches an empty adapter to mLists and makes the first request through parseData.
 * Pull-to-refresh clears the list and restarts at page 1, while load-more bumps page and appends;
 * both paths reuse parseData. Tapping a row opens its order detail, and a uid returned from there
 * is used by later requests.
 */
package com.nordevia.seller.android.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.activity.OrderDetailActivity;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.CircleImageView;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.customer.adapter.CustomerDetailAdapter;
import com.nordevia.seller.android.customer.bean.CustomeDetailRecord;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailActivity extends PhoneTitleBarActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,RefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {
    @Bind(R.id.customer_list) RefreshListView refreshList;
    @Bind(R.id.customer_swipe) SwipeRefreshLayout customerDetailSwipe;
    @Bind(R.id.img_user) CircleImageView imgUser;
    @Bind(R.id.tv_nice_name) TextView tvNiceName;
    @Bind(R.id.tv_tele) TextView tvTele;
    @Bind(R.id.tv_count) TextView tvCount;
    /**
     * Page size sent with every request; page is the 1-based page number that refresh resets and
     * load-more increments.
     */
    private static final String size="10";
    private int page=1;
    private String uid;
    List<CustomeDetailRecord.Data.CustomerDetail> mLists;
    private CustomerDetailAdapter customerDetailAdapter;
    private LoadingDialog dialog;
    /**
     * Request code for the order detail screen, matched in onActivityResult.
     */
    private static final int CUSTOMER_UID=100;
    private DialogLogin dialogLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_detail_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        initData();
        setListener();

    }

    private void setListener() {
        //设置下拉刷新
        customerDetailSwipe.setOnRefreshListener(this);
        //设置下拉刷新的标题颜色
        customerDetailSwipe.setColorScheme(android.R.color.holo_orange_dark,android.R.color.holo_green_light
                ,android.R.color.holo_orange_light,android.R.color.holo_red_light);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        this.findViewById(R.id.title_left_txt_view).setOnClickListener(this);

    }

    private void initData() {
        // The loading dialog is created and shown only here, before the first request, and the
        // user can't dismiss it; each response or error from parseData dismisses it.
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在加载···");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        setTitle("客户消费");
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        String phone = intent.getStringExtra("phone");
        String nickname = intent.getStringExtra("nickname");
        String avatar = intent.getStringExtra("avatar");
        // The avatar extra is appended to a fixed image host to form the URL; the placeholder
        // shows until the image loads.
        Glide.with(this).load("http://images.example/" + avatar).placeholder(R.drawable.def_image_s).into(imgUser);
        tvNiceName.setText(nickname);
        tvTele.setText(phone);
        mLists = new ArrayList<>();
        customerDetailAdapter = new CustomerDetailAdapter(mLists, this);
        refreshList.setAdapter(customerDetailAdapter);
        parseData();

    }

    /**
     * 联网解析顾客消费数据
     */
    private void parseData() {
        // The request carries the current size, page and uid, so page and uid must be set before
        // each call.
        BaseInput<CustomeDetailRecord> input = CustomeDetailRecord.Input.buildInput(size,String.valueOf(page),uid);
        GsonRequest<CustomeDetailRecord> reuqest = new GsonRequest<>(input, new Response.Listener<CustomeDetailRecord>() {
            @Override
            public void onResponse(CustomeDetailRecord customeDetailRecord) {
                dialog.dismiss();
                if (customeDetailRecord.success==true&&"1".equals(customeDetailRecord.code)) {
                    List<CustomeDetailRecord.Data.CustomerDetail> list= customeDetailRecord.data.list;
                    System.out.println("------code---=====>code   "+customeDetailRecord.code);
                    // Results are appended rather than replacing the list, so refresh has to clear
                    // mLists before calling parseData.
                    mLists.addAll(list);
                    customerDetailAdapter.notifyDataSetChanged();
                    tvCount.setText(customeDetailRecord.data.rows);
                    // rows is the server's total, and the flag passed is true while fewer items
                    // than that are loaded. With rows "25", after page 1 mLists holds 10, so 10 <
                    // 25 passes true; after page 3 it holds 25 and passes false.
                    refreshList.onRefreshComplete(mLists.size() < Integer.parseInt(customeDetailRecord.data.rows));
                } else {
                    // Code "0" is answered with a no-more-data toast. Code "301" opens a
                    // non-cancelable login dialog whose button opens LoginActivity and finishes
                    // this screen.
                    if (customeDetailRecord.code.equals("0")) {
                        ToastUtil.toastNeeded("没有更多数据了");
                    }else if (customeDetailRecord.code.equals("301")) {
                        dialogLogin = new DialogLogin(CustomerDetailActivity.this, R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLogin.dismiss();
                                IntentUtil.startActivityAndFinish(CustomerDetailActivity.this, LoginActivity.class);
                            }
                        });
                    }
                    // Every unsuccessful response ends the refresh state with false.
                    refreshList.onRefreshComplete(false);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshList.onRefreshComplete(false);
                dialog.dismiss();
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also runs the animated finish, and the event still goes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 清除数据，重新请求
     */
    @Override
    public void onRefresh() {
        // After a one-second delay the list is emptied and page reset to 1, so the next fetch
        // starts from the first page. The swipe indicator is turned off as soon as the request is
        // queued, without waiting for its reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLists != null) {
                    mLists.clear();
                    page=1;
                    parseData();
                    customerDetailSwipe.setRefreshing(false);
                } else {
                    customerDetailSwipe.setRefreshing(false);
                }
            }
        }, 1000);

    }

    /**
     * 继续添加数据
     */
    @Override
    public void moreLoadingListener() {
        // page is incremented before the delayed fetch, so parseData requests the next page 500 ms
        // later and appends it.
        page++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                  parseData();
            }
        }, 500);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position indexes mLists directly to get the order id.
        CustomeDetailRecord.Data.CustomerDetail customerDetail = mLists.get(i);
        String order = customerDetail.id;
        // Passes the order id, a fixed type of "2" and the customer uid, and expects a result
        // under CUSTOMER_UID.
        IntentUtil.startActivityForResultWithString(this, OrderDetailActivity.class,CUSTOMER_UID ,"id", order,"type","2","uid",uid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CUSTOMER_UID:
                // Only a result code of 0 (Activity.RESULT_CANCELED) with data present replaces
                // uid; otherwise the current uid stays.
                if (resultCode == 0 && data != null) {
                    uid = data.getStringExtra("uid");
                }
                break;
            default:
                break;
        }

    }
}
