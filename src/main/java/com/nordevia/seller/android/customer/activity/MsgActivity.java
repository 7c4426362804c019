/*
 * Shows the notification list. onCreate binds views and sets up the title bar, initData fetches
 * the messages through parseData, and setListener wires pull-to-refresh and load-more to this
 * activity. Each successful fetch replaces the whole list with a new adapter, while load-more
 * makes no request. Tapping a message opens MsgDetailActivity with its id.
 */
package com.nordevia.seller.android.customer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.customer.adapter.MsgAdapter;
import com.nordevia.seller.android.customer.bean.MsgRecord;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.List;

public class MsgActivity extends PhoneTitleBarActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,
        RefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {
    @Bind(R.id.refresh_list) RefreshListView refreshList;
    @Bind(R.id.msg_swipe) SwipeRefreshLayout msgSwipe;
    private int page=1;
    /**
     * Holds the messages from the latest successful response; it is null until one arrives.
     */
    private List<MsgRecord.Data> list;
    private MsgAdapter msgAdapter;
    private LoadingDialog dialog;
    private DialogLogin dialogLogin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("消息通知");
        initData();
        setListener();
    }

    private void setListener() {
        //设置下拉刷新
        msgSwipe.setOnRefreshListener(this);
        //设置下拉刷新的标题颜色
        msgSwipe.setColorScheme(android.R.color.holo_orange_dark,android.R.color.holo_green_light
                ,android.R.color.holo_orange_light,android.R.color.holo_red_light);
        refreshList.setOnRefreshListener(this);
    }

    private void initData() {
        parseData();
        refreshList.setOnItemClickListener(this);
    }

    /**
     * 联网解析消息通知
     */
    private void parseData() {
        // A new non-cancelable loading dialog is created and shown on every call, including each
        // pull-to-refresh. The field then refers to the latest one, which the response or error
        // dismisses.
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在加载···");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The request takes no paging arguments.
        BaseInput<MsgRecord> input = MsgRecord.Input.buildInput();
        GsonRequest<MsgRecord> reuqest = new GsonRequest<>(input, new Response.Listener<MsgRecord>() {
            @Override
            public void onResponse(final MsgRecord msgRecord) {
                if (msgRecord.success==true&&"1".equals(msgRecord.code)) {
                    dialog.dismiss();
                    // The whole list from the response replaces list, and a fresh adapter is set
                    // on every success, so items are never appended.
                    list=msgRecord.data;
                    msgAdapter = new MsgAdapter(list, MsgActivity.this);
                    refreshList.setAdapter(msgAdapter);
                    msgAdapter.notifyDataSetChanged();
                } else {
                    dialog.dismiss();
                    // A 301 code shows a non-cancelable login dialog whose button opens
                    // LoginActivity and finishes this screen. The no-more-data toast below is
                    // shown for every unsuccessful response, 301 included.
                    if ("301".equals(msgRecord.code)) {
                        dialogLogin = new DialogLogin(MsgActivity.this, R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.startActivityAndFinish(MsgActivity.this, LoginActivity.class);
                            }
                        });
                    }
                    ToastUtil.toastNeeded("没有更多数据了");
                }
                // Runs after both successful and unsuccessful responses, always with true; only a
                // network error passes false.
                refreshList.onRefreshComplete(true);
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
    protected void initView() {
        super.initView();
        // Makes the left title view a back button handled in onClick.
        this.findViewById(R.id.title_left_txt_view).setOnClickListener(this);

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
        // The back key finishes with the animated transition and still lets the default handling
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // The swipe indicator is switched off right after the request is queued, not when the
        // reply arrives.
        parseData();
        msgSwipe.setRefreshing(false);

    }

    @Override
    public void moreLoadingListener() {
        page++;
        // Load-more makes no request. After 500 ms it shows the no-more-data toast and ends the
        // loading state with true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastNeeded("没有更多数据了");
                refreshList.onRefreshComplete(true);
            }
        }, 500);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the list from the last successful response, and its id is passed to
        // the detail screen under the key "id".
        MsgRecord.Data msgRecord = list.get(i);
        String id = msgRecord.id;
        IntentUtil.startActivityForPutString(this, MsgDetailActivity.class, "id",id);
    }
}
