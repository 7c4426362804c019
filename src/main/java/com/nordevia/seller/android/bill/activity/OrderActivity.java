/*
 * Shows a paged list of the seller's orders fetched from the server, with the total count above
 * it. onCreate binds the views and calls initData, which shows a blocking loading dialog and calls
 * parseData for the first page; parseData replaces the list and builds a new adapter.
 * Pull-to-refresh resets page to 1 and calls parseData again. The list's load-more callback
 * increments page and, after a delay, calls parseMoreData, which appends to the same list and
 * notifies the same adapter, so a successful parseData must come first. Tapping a row opens
 * OrderDetailActivity for that order.
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.adapter.OrderAdapter;
import com.nordevia.seller.android.bill.bean.OrderRecord;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.List;

public class OrderActivity extends PhoneTitleBarActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {

    /**
     * These fields are filled by the generated binder, so their names and types must match what it
     * assigns.
     */
    @Bind(R.id.order_list)
    RefreshListView orderList;
    @Bind(R.id.order_swipe)
    SwipeRefreshLayout orderSwipe;
    @Bind(R.id.tv_count)
    TextView tvCount;
    /**
     * Backing data for the list: parseData replaces it with the first page, parseMoreData appends
     * to it, and onItemClick indexes it by position.
     */
    List<OrderRecord.Data.Order> list;
    /**
     * Total order count as a string from the server; it is shown in tvCount and parsed as an int
     * to decide whether more pages remain.
     */
    String rows;


    /**
     * Page size sent with every request, and compared against rows after the first load.
     */
    private int count = 10;
    /**
     * 1-based page number; onRefresh resets it to 1 and moreLoadingListener increments it before
     * each load-more request.
     */
    int page = 1;
    private RequestQueue mQueue;
    private OrderAdapter orderAdapter;
    private LoadingDialog dialog;
    private DialogLogin dialogLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);
        // Must run after setContentView so the ids exist, and before initData and setListener,
        // which use the bound views.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        mQueue = Volley.newRequestQueue(this);
        setTitle("我的订单");

        initData();
        setListener();
    }

    private void setListener() {
        orderSwipe.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colours.
        orderSwipe.setColorScheme(android.R.color.holo_orange_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The list's own refresh listener is what delivers the moreLoadingListener callbacks.
        orderList.setOnRefreshListener(this);
    }

    private void initData() {

        // The dialog cannot be cancelled by back or an outside touch, so the screen stays blocked
        // until a response or error callback dismisses it.
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在加载···");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        parseData();
        orderList.setOnItemClickListener(this);
    }

    private void parseData() {
        // Asks for `count` rows of page `page`; with the defaults this sends "10" and "1".
        BaseInput<OrderRecord> input = OrderRecord.Input.buildInput(String.valueOf(count), String.valueOf(page), String.valueOf(0));
        GsonRequest<OrderRecord> reuqest = new GsonRequest<OrderRecord>(input,
                new Response.Listener<OrderRecord>() {
                    @Override
                    public void onResponse(OrderRecord orderRecord) {
                        // Only a success flag together with code "1" counts as success; a new
                        // adapter is built each time, so a refresh drops any pages appended
                        // earlier.
                        if (orderRecord.success && "1".equals(orderRecord.code)) {
                            dialog.dismiss();
                            list = orderRecord.data.list;
                            rows = orderRecord.data.rows;

                            tvCount.setText(rows);
                            orderAdapter = new OrderAdapter(list, OrderActivity.this);
                            orderList.setAdapter(orderAdapter);

                            orderAdapter.notifyDataSetChanged();
                            // If the total is below one page there is nothing more to load: rows
                            // "7" < 10 passes false to the footer, while rows "25" passes true.
                            // parseInt throws if rows is not numeric.
                            if (Integer.parseInt(orderRecord.data.rows) < count) {
                                orderList.onRefreshComplete(false);
                            } else {
                                orderList.onRefreshComplete(true);
                            }

                        } else {
                            dialog.dismiss();
                            // Code "301" shows a login prompt that cannot be dismissed; its button
                            // starts LoginActivity and finishes this screen.
                            if ("301".equals(orderRecord.code)) {
                                dialogLogin = new DialogLogin(OrderActivity.this, R.layout.view_tips_loading_reset);
                                dialogLogin.setCancelable(false);
                                dialogLogin.setCanceledOnTouchOutside(false);
                                dialogLogin.show();
                                dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentUtil.startActivityAndFinish(OrderActivity.this, LoginActivity.class);
                                    }
                                });
                            } else if ("0".equals(orderRecord.code)) {
                                // rows still holds the value from the last successful response
                                // here, because this branch does not read it from the record.
                                tvCount.setText(rows);
                                ToastUtil.toastNeeded("没有更多数据了");
                            }
                            // Every non-success code ends the footer's loading state with no more
                            // pages.
                            orderList.onRefreshComplete(false);
                        }
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure, loading stops with no more pages and the blocking
                        // dialog is released.
                        orderList.onRefreshComplete(false);
                        dialog.dismiss();
                        ToastUtil.toastNeeded("亲~网络不给力");
                    }
                });

        NetClient.request(reuqest);
    }

    /**
     * Sends the same request as parseData for the current page, but appends rather than replaces,
     * so list and orderAdapter must already exist.
     */
    private void parseMoreData() {
        BaseInput<OrderRecord> input = OrderRecord.Input.buildInput(String.valueOf(count), String.valueOf(page), String.valueOf(0));
        GsonRequest<OrderRecord> reuqest = new GsonRequest<OrderRecord>(input,
                new Response.Listener<OrderRecord>() {
                    @Override
                    public void onResponse(OrderRecord orderRecord) {
                        // Clears the swipe spinner in case a pull gesture started while the
                        // load-more request was pending.
                        orderSwipe.setRefreshing(false);
                        if (orderRecord.success && "1".equals(orderRecord.code)) {
                            dialog.dismiss();
                            rows = orderRecord.data.rows;

                            tvCount.setText(rows);
                            // Only a non-empty page is added; notifyDataSetChanged then asks the
                            // adapter built by parseData to redraw.
                            if (orderRecord.data.list.size() > 0) {
                                list.addAll(orderRecord.data.list);
                            }

                            orderAdapter.notifyDataSetChanged();

                            // Stops paging once everything is loaded: with rows "25", after page 2
                            // the list holds 20 < 25 (true); after page 3 it holds 10+10+5 = 25
                            // (false).
                            if (list.size() >= Integer.parseInt(orderRecord.data.rows)) {
                                orderList.onRefreshComplete(false);
                            } else {

                                orderList.onRefreshComplete(true);
                            }
                        } else {
                            dialog.dismiss();
                            if ("301".equals(orderRecord.code)) {
                                dialogLogin = new DialogLogin(OrderActivity.this, R.layout.view_tips_loading_reset);
                                dialogLogin.setCancelable(false);
                                dialogLogin.setCanceledOnTouchOutside(false);
                                dialogLogin.show();
                                dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentUtil.startActivityAndFinish(OrderActivity.this, LoginActivity.class);
                                    }
                                });
                            } else if ("0".equals(orderRecord.code)) {
                                tvCount.setText(rows);
                                // Unlike parseData, code "0" here leaves load-more enabled by
                                // passing true.
                                orderList.onRefreshComplete(true);
                            }
                        }
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        orderList.onRefreshComplete(false);
                        dialog.dismiss();
                        ToastUtil.toastNeeded("请检查网络");
                    }
                });

        NetClient.request(reuqest);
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
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page; parseData replaces the list when its response arrives.
        page = 1;
        parseData();
        // The swipe spinner is hidden as soon as the request is queued, not when the response
        // returns.
        orderSwipe.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly; the detail screen receives the order id plus type "1".
        OrderRecord.Data.Order listBean = list.get(position);
        String order = listBean.id;
        IntentUtil.startActivityForPutTwoString(this, OrderDetailActivity.class, "id", order, "type", "1");
    }

    @Override
    public void moreLoadingListener() {
        // page is advanced before the request is sent, and the request goes out 500 ms later on
        // the main thread's Handler.
        page += 1;
        /**加载更多**/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parseMoreData();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the request queue that onCreate created.
        mQueue.stop();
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
