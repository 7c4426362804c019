/*
 * Searches for a member by keyword and lets the user send that member a request. onCreate binds
 * the views and sets the title, initData calls onRefreshComplete(false) on the list, and
 * setListener listens for edit_search's keyboard action. Each editor action clears the list and
 * calls RequestData. A response with data builds a one-row adapter, and its send callback starts
 * SendVipRequestActivity with the member's uid.
 */
package com.nordevia.seller.android.member.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.nordevia.seller.android.member.adapter.VipSearchListAdapter;
import com.nordevia.seller.android.member.bean.VipSearchResultBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 会员搜索
 */
public class VipSearchListActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.refreshListView)
    RefreshListView refreshListView;
    @Bind(R.id.edit_search)
    EditText edit_search;
    VipSearchListAdapter vipSearchListAdapter;
    /**
     * Rebuilt after each search that returns data, and it holds only the single result object from
     * that response.
     */
    List<VipSearchResultBean.Data.ListBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain refreshListView and edit_search, because ButterKnife.bind looks
        // both up as required views.
        setContentView(R.layout.profit_search_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("会员搜索");
        initData();
        setListener();
    }


    private void setListener() {


        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Surrounding whitespace is trimmed before the text is sent as the search key.
                String key = edit_search.getText().toString().trim();
                // The list is cleared first, so the old result is gone even when the new search
                // fails or returns no data.
                refreshListView.setAdapter(null);
                RequestData(key);
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });

    }

    private void initData() {
        // Passes false, as VipListActivity does when no further pages remain, because search
        // results come back as a single item with no pages.
        refreshListView.onRefreshComplete(false);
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
        }

    }

    private void RequestData(String key) {

        BaseInput<VipSearchResultBean> input = VipSearchResultBean.Input.buildInput(key);
        GsonRequest<VipSearchResultBean> request = new GsonRequest<VipSearchResultBean>(input, new Response.Listener<VipSearchResultBean>() {
            @Override
            public void onResponse(VipSearchResultBean response) {

                if (!response.code.equals("301")) {
                    if (response.data == null) {
                        ToastUtil.toastNeeded(response.output);
                    } else {
                        // response.data.list is one object, not a collection, so it is wrapped as
                        // the only row.
                        list = new ArrayList<>();
                        list.add(response.data.list);
                        vipSearchListAdapter = new VipSearchListAdapter(list, new VipSearchListAdapter.OnClickListener() {
                            @Override
                            public void onSendRequest(VipSearchResultBean.Data.ListBean bean) {
                                // The member's uid is handed to SendVipRequestActivity under the
                                // key "id".
                                IntentUtil.startActivityForPutStringAndFinish(VipSearchListActivity.this, SendVipRequestActivity.class, "id", bean.uid);
                            }
                        });
                        refreshListView.setAdapter(vipSearchListAdapter);
                    }
                } else {
                    // A 301 code shows the login dialog instead of results, and the list stays
                    // empty because it was cleared before the request.
                    CommonUtil.showLoginDialog(VipSearchListActivity.this);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast, so the list stays cleared.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }


}
