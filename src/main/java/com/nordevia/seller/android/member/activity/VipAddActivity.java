/*
 * Lists requests fetched from the server and lets the user agree to or refuse each one, with a
 * search button that opens VipSearchListActivity. getData fetches the whole list in one request
 * and builds a fresh adapter whose callbacks route an item's uid to Agree or Refused. Both go
 * through answer with status "1" or "2". Any reply other than "301" reloads the list through
 * getData, so the screen is rebuilt from the server after each decision.
 */
package com.nordevia.seller.android.member.activity;

import android.os.Bundle;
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
import com.nordevia.seller.android.member.adapter.VipAddRequestListAdapter;
import com.nordevia.seller.android.member.bean.VipAddRequestBean;
import com.nordevia.seller.android.member.bean.VipAgreeRequestBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.List;

public class VipAddActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.refreshListView)
    RefreshListView refreshListView;
    @Bind(R.id.tv_search)
    TextView tv_search;

    VipAddRequestListAdapter vipAddRequestListAdapter;
    /**
     * Replaced on each getData reply that carries data; the adapter is built over this same list.
     */
    List<VipAddRequestBean.Data.ListBean> list;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitadd_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("增加会员");
        initData();
        setListener();

    }

    private void setListener() {
        tv_search.setOnClickListener(this);
    }

    private void initData() {

        getData();
        // Called once right after the request is sent, with false. setListener adds no load-more
        // listener on this screen, and getData's reply never calls this method.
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
            case R.id.tv_search:
                IntentUtil.startActivity(this,VipSearchListActivity.class);
                break;
            default:
                break;

        }

    }

    private void getData(){
        BaseInput<VipAddRequestBean> input = VipAddRequestBean.Input.buildInput();
        final GsonRequest<VipAddRequestBean> request=new GsonRequest<VipAddRequestBean>(input, new Response.Listener<VipAddRequestBean>() {
            @Override
            public void onResponse(VipAddRequestBean data) {
                // A "301" reply opens the login dialog; a reply with null data is ignored without
                // a message and leaves any current list in place.
                if(data.code.equals("301")){
                    CommonUtil.showLoginDialog(VipAddActivity.this);
                }else if (data.data != null) {
                        list = data.data.list;
                        // A new adapter is built on every load; its agree and refuse callbacks
                        // pass only the item's uid on.
                        vipAddRequestListAdapter = new VipAddRequestListAdapter(list, new VipAddRequestListAdapter.OnClickListener() {
                            @Override
                            public void onAgree(VipAddRequestBean.Data.ListBean item) {
                                Agree(item.uid);
                            }

                            @Override
                            public void onRefused(VipAddRequestBean.Data.ListBean item) {
                                Refused(item.uid);
                            }
                        });
                        refreshListView.setAdapter(vipAddRequestListAdapter);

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

    /**
     * Agree sends status "1" and Refused sends "2" through the shared answer request.
     */
    private void Agree(String id){
        answer(id, "1");
    }
    private void Refused(String id){
        answer(id, "2");
    }

    /** Sends the answer to the request with the list's own status code, then reloads the list. */
    private void answer(String id, String status) {
        BaseInput<VipAgreeRequestBean> input = VipAgreeRequestBean.Input.buildInput(id, status);
        GsonRequest<VipAgreeRequestBean> request = new GsonRequest<VipAgreeRequestBean>(input, new Response.Listener<VipAgreeRequestBean>() {
            @Override
            public void onResponse(VipAgreeRequestBean data) {
                if (data.code.equals("301")) {
                    CommonUtil.showLoginDialog(VipAddActivity.this);
                } else {
                    ToastUtil.toastNeeded(data.output);
                    // Reloads after any reply other than "301", whatever the output says, so the
                    // list is rebuilt from the server's current data.
                    getData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list is not reloaded, so the item stays visible and can
                // be answered again.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }
}
