/*
 * Shows a paged list of bills with pull-to-refresh and load-more, asking for ten rows per request.
 * indexpage holds the page last requested. Pulling down resets it to 1, and getData replaces the
 * list and adapter. Reaching the end raises it, and getMoreData appends to that same list,
 * stepping indexpage back when a page fails so the next attempt asks for that page again. Both
 * requests answer a "301" code with a login dialog.
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.adapter.BillListAdapter;
import com.nordevia.seller.android.bill.bean.BillBean;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.List;

public class BillListActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    /**
     * Rows now shown, set by each getData success. It is the list handed to billListAdapter, and
     * getMoreData adds to it before notifying the adapter.
     */
    List<BillBean.Data.ListBean>  list;

    @Bind(R.id.refreshListView)
    RefreshListView refreshListView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One-based page number of the last request. It starts at 1 for the first load in initData.
     */
    private int indexpage = 1;
    BillListAdapter billListAdapter;
    private DialogLogin dialogLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billlist_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("账单");
        initData();
        setListener();
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging before the reload so that a later load-more asks for page 2.
                indexpage = 1;
                getData(indexpage, 10);
            }
        });
        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void moreLoadingListener() {
                // Raised before the request is sent. getMoreData undoes this on a response without
                // data or a network error: for example, if page 3 fails, indexpage returns to 2.
                indexpage = indexpage + 1;
                getMoreData(indexpage, 10);
            }
        });
    }

    private void initData() {
        swipeRefreshLayout.setColorScheme(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        getData(indexpage, 10);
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
            default:
                break;
        }
    }


    /**
     * Loads one page, replaces the whole list and creates a new adapter each time. It stops the
     * swipe spinner on every response and on error.
     */
    private void getData(int page, final int rows) {

        BaseInput<BillBean> input = BillBean.Input.buildInput(""+page,""+rows);
        GsonRequest<BillBean> request = new GsonRequest<>(input, new Response.Listener<BillBean>() {
            @Override
            public void onResponse(BillBean response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.code.equals("301")) {
                    dialogLogin = new DialogLogin(BillListActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(BillListActivity.this, LoginActivity.class);
                        }
                    });
                    return;
                } else {
                    if (response.data == null) {
                        ToastUtil.toastNeeded(response.output);
                        return;
                    }
                }
                list = response.data.list;
                billListAdapter = new BillListAdapter(list);
                refreshListView.setAdapter(billListAdapter);
                // The response's rows value is compared with the page size requested. For example,
                // rows 7 against 10 passes false to onRefreshComplete, while rows of 10 or more
                // passes true.
                if (response.data.rows < rows) {
                    refreshListView.onRefreshComplete(false);
                }else{
                    refreshListView.onRefreshComplete(true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
                // After a failed load the flag passed is true, and the previous list stays on
                // screen.
                refreshListView.onRefreshComplete(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        NetClient.request(request);
    }
    /**
     * Needs list and billListAdapter from an earlier successful getData, since it appends to that
     * list and notifies that adapter. It leaves the swipe spinner alone.
     */
    private void getMoreData(int page,int rows) {

        BaseInput<BillBean> input = BillBean.Input.buildInput(""+page,""+rows);
        GsonRequest<BillBean> request = new GsonRequest<>(input, new Response.Listener<BillBean>() {
            @Override
            public void onResponse(BillBean response) {
                if (response.code.equals("301")) {
                    dialogLogin = new DialogLogin(BillListActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(BillListActivity.this, LoginActivity.class);
                        }
                    });
                    return;
                } else {
                    // A response without data rolls indexpage back so the same page is requested
                    // next time.
                    if (response.data == null) {
                        ToastUtil.toastNeeded(response.output);
                        refreshListView.onRefreshComplete(true);
                        indexpage = indexpage - 1;
                        return;
                    }
                }
                if (response.data.list.size() > 0) {
                    list.addAll(response.data.list);
                }
                billListAdapter.notifyDataSetChanged();
                // Here the response's rows value is compared with the number of rows now in list,
                // not with the page size. With 20 rows loaded, rows 25 passes true and rows 20
                // passes false.
                if (list.size() >= response.data.rows) {
                    refreshListView.onRefreshComplete(false);
                }else{
                    refreshListView.onRefreshComplete(true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
                refreshListView.onRefreshComplete(true);
                // Rolling indexpage back keeps the page number in step with the pages actually
                // loaded.
                indexpage = indexpage - 1;
            }
        });
        NetClient.request(request);
    }
}
