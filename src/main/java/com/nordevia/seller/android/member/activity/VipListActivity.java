/*
 * Shows a paged list of the user's members along with their total count. onCreate binds the views,
 * initData sends the first page request, and setListener then adds pull-to-refresh (back to page 1
 * through getData) and load-more (next page through getMoreData). getData replaces list and
 * vipListAdapter, while getMoreData appends to that list. indexpage is the state the two share: it
 * goes up before a load-more and goes down again when that load fails or brings no data. A "301"
 * code from either request opens the login dialog.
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
import com.nordevia.seller.android.member.adapter.VipListAdapter;
import com.nordevia.seller.android.member.bean.VipBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.List;

/**
 * @Description: 我的会员
 */
public class VipListActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.refreshListView)
    RefreshListView refreshListView;
    @Bind(R.id.tv_total)
    TextView tv_total;
    /**
     * This is the 1-based number of the last page asked for. Load-more raises it first, and a
     * failed or empty load-more lowers it again, so it ends up naming the last page that actually
     * loaded.
     */
    private int indexpage = 1;
    VipListAdapter vipListAdapter;
    /**
     * Stays null until getData gets a response with data. getData's empty and error paths pass
     * list != null to onRefreshComplete.
     */
    List<VipBean.Data.MyFriendBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viplist_activity);
        // Must come after setContentView so the views exist, and before initData, which uses
        // swipeRefreshLayout.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("我的会员");
        initData();
        setListener();
    }


    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down restarts at page 1, and getData then replaces the list instead of
                // appending to it.
                indexpage = 1;
                getData(indexpage, 10);
            }
        });

        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void moreLoadingListener() {
                // The page is raised before the request so getMoreData asks for the next one;
                // getMoreData's failure paths undo this.
                indexpage++;
                getMoreData(indexpage, 10);
            }
        });

    }

    private void initData() {
        swipeRefreshLayout.setColorScheme(
                android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        getData(indexpage, 10);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar's left text acts as a back button, and onClick closes the screen through
        // IntentUtil.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            default:
        }

    }

    /**
     * Asks for one page and swaps the whole list for its result. size is final because the
     * response listener compares rows against it.
     */
    private void getData(int page, final int size) {
        BaseInput<VipBean> input = VipBean.Input.buildInput("" + page, "" + size);
        GsonRequest<VipBean> request = new GsonRequest<VipBean>(input, new Response.Listener<VipBean>() {
            @Override
            public void onResponse(VipBean response) {
                // The swipe spinner stops on every response, whether the request came from a pull
                // or from initData.
                swipeRefreshLayout.setRefreshing(false);
                if (response.code.equals("301")) {
                    CommonUtil.showLoginDialog(VipListActivity.this);
                    refreshListView.onRefreshComplete(false);
                } else {
                    if (response.data == null) {
                        ToastUtil.toastNeeded(response.output);
                        tv_total.setText("0");
                        // With no data, the total shows 0, and onRefreshComplete gets true only
                        // when an earlier response has already filled list.
                        refreshListView.onRefreshComplete(list != null);
                    } else {
                            list = response.data.list;
                            tv_total.setText("" + response.data.rows);

                            // A new adapter is built every time, so a refresh throws away any
                            // pages that getMoreData had appended.
                            vipListAdapter = new VipListAdapter(list);
                            refreshListView.setAdapter(vipListAdapter);
                            // rows is the total shown in tv_total. With size 10, rows 7 passes
                            // false and rows 25 passes true.
                            if (response.data.rows < size) {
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
                refreshListView.onRefreshComplete(list != null);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        NetClient.request(request);
    }

    /***
     *  加载更多
     ***/

    private void getMoreData(int page, int size) {
        // Asks for page indexpage and appends it to the list. It uses list and vipListAdapter as
        // getData left them, and it does not touch the swipe spinner.
        BaseInput<VipBean> input = VipBean.Input.buildInput("" + page, "" + size);
        GsonRequest<VipBean> request = new GsonRequest<VipBean>(input, new Response.Listener<VipBean>() {
            @Override
            public void onResponse(VipBean response) {
                if (response.code.equals("301")) {
                    CommonUtil.showLoginDialog(VipListActivity.this);
                    refreshListView.onRefreshComplete(false);
                } else {
                    if (response.data == null) {
                        ToastUtil.toastNeeded(response.output);
                        refreshListView.onRefreshComplete(true);
                        // Undoes the raise made in moreLoadingListener, so the next load-more asks
                        // for the same page again.
                        indexpage--;
                    } else {
                            if (response.data.list.size() > 0) {
                                list.addAll(response.data.list);
                            }
                            vipListAdapter.notifyDataSetChanged();
                            // Loading stops once the gathered list reaches the total. For example,
                            // with rows 25, pages of 10, 10 and 5 bring the size to 25, and false
                            // is passed.
                            if (list.size() >= response.data.rows) {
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
                // Same rollback as the empty-data branch: a failed page is asked for again on the
                // next load-more.
                indexpage--;
            }
        });
        NetClient.request(request);
    }
}
