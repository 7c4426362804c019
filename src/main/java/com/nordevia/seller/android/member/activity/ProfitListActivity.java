/*
 * Shows a paged list of profit entries and their total count, loading 10 entries per page.
 * Pull-to-refresh resets to page 1 and calls getData, which replaces list and builds a new
 * adapter. The list's load-more callback advances indexpage and calls getMoreData, which appends
 * to that same list and notifies the existing adapter, so it needs an earlier successful getData.
 * Each failure path of getMoreData steps indexpage back so the same page is asked for again, and a
 * reply code of "301" in either request opens the login dialog instead.
 */
package com.nordevia.seller.android.member.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.CommonUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.member.adapter.ProfitListAdapter;
import com.nordevia.seller.android.member.bean.ProfitBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.List;

public class ProfitListActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.refreshListView)
    RefreshListView refreshListView;
    @Bind(R.id.tv_total)
    TextView tv_total;

    /**
     * Null until getData gets a reply with data; getData replaces it and getMoreData appends to
     * it.
     */
    List<ProfitBean.Data.ProfitItemBean>  list;
    ProfitListAdapter profitListAdapter;
    /**
     * Number of the last page requested, starting at 1; load-more failures undo their increment so
     * it matches the last page actually shown.
     */
    private int indexpage = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viplist_activity);
        // Binding must come before initData, which uses swipeRefreshLayout and starts the first
        // request.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("收益明细");
        initData();
        setListener();

    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexpage = 1;
                getData(indexpage,10);
            }
        });
        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void moreLoadingListener() {
                // Incremented before the request: if page 2 fails, getMoreData decrements back to
                // 1 and the next load-more asks for page 2 again.
                indexpage++;
                getMoreData(indexpage, 10);
            }
        });
    }

    private void initData() {

        swipeRefreshLayout.setColorScheme(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        getData(indexpage,10);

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

    private void getData(int page,final int pageSize){
        BaseInput<ProfitBean> input = ProfitBean.Input.buildInput(""+page,""+pageSize);
        final GsonRequest<ProfitBean> request = new GsonRequest<ProfitBean>(input, new Response.Listener<ProfitBean>() {
            @Override
            public void onResponse(ProfitBean data) {
                // Only this request stops the swipe spinner; getMoreData never touches it.
                swipeRefreshLayout.setRefreshing(false);
                if(data.code.equals("301")){
                    CommonUtil.showLoginDialog(ProfitListActivity.this);
                    refreshListView.onRefreshComplete(false);
                }else {
                    if (data.data==null  ) {
                        ToastUtil.toastNeeded(data.output);
                        tv_total.setText("0");
                        // Passes true only when an earlier page is still held in list.
                        refreshListView.onRefreshComplete(list != null);
                    } else {
                        list = data.data.list;
                        tv_total.setText("" + data.data.rows);
                        // A new adapter is built for every full reload rather than notifying the
                        // old one.
                        profitListAdapter = new ProfitListAdapter(list);
                        refreshListView.setAdapter(profitListAdapter);

                        // rows is also shown as the total: with rows 7 and pageSize 10 everything
                        // fit in one page and false is passed; with rows 25, true is passed.
                        if(data.data.rows<pageSize){
                            refreshListView.onRefreshComplete(false);
                        }else {
                            refreshListView.onRefreshComplete(true);
                        }

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
                // After an error, loading more can still be tried once a page is shown.
                refreshListView.onRefreshComplete(list != null);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        NetClient.request(request);
    }

    private void getMoreData(int page,int pageSize){
        BaseInput<ProfitBean> input = ProfitBean.Input.buildInput(""+page,""+pageSize);
        final GsonRequest<ProfitBean> request = new GsonRequest<ProfitBean>(input, new Response.Listener<ProfitBean>() {
            @Override
            public void onResponse(ProfitBean data) {
                if(data.code.equals("301")){
                    CommonUtil.showLoginDialog(ProfitListActivity.this);
                    refreshListView.onRefreshComplete(false);
                }else {
                    if (data.data==null) {
                        ToastUtil.toastNeeded(data.output);
                        refreshListView.onRefreshComplete(true);
                        // Undoes the increment made before the request, so the same page is
                        // requested next time.
                        indexpage--;
                    } else {
                        if (data.data.list.size() > 0) {
                            list.addAll(data.data.list);
                        }
                        profitListAdapter.notifyDataSetChanged();
                        // With rows 25 and pages of 10, after page 2 list holds 20 and true is
                        // passed; after page 3 it holds 25 and false is passed.
                        if (list.size() >= data.data.rows) {
                            refreshListView.onRefreshComplete(false);
                        } else {
                            refreshListView.onRefreshComplete(true);
                        }

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
                refreshListView.onRefreshComplete(true);
                // Same rollback as the null-data case, so a retry repeats the failed page.
                indexpage--;
            }
        });

        NetClient.request(request);
    }
}
