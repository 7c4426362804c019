/*
 * Shows a member-earnings screen: a total amount, four shortcut tiles and a paged list of member
 * records, each of which opens a detail screen. onCreate binds views and calls initData, which
 * sends three independent Volley requests for the total, the share text and the first list page;
 * their listeners update the views when responses arrive. The list request shares the page counter
 * and the list/adapter pair with the pull-to-refresh and load-more callbacks. A server code of
 * "301" from the total or share request opens a non-cancelable dialog whose button goes to the
 * login screen and finishes this one.
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.adapter.InComeAdapter;
import com.nordevia.seller.android.bill.bean.InComeRecord;
import com.nordevia.seller.android.bill.bean.InComeTotal;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.member.activity.ProfitListActivity;
import com.nordevia.seller.android.member.activity.VipAddActivity;
import com.nordevia.seller.android.member.activity.VipListActivity;
import com.nordevia.seller.android.other.bean.QRCodeBean;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for tile clicks, both refresh sources and list item taps;
 * setListener registers it on each view.
 */
public class InComeActivity extends PhoneTitleBarActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {


    /**
     * Receives the total with a currency sign prepended once RequestData gets data.
     */
    @Bind(R.id.hy_money)
    TextView hy_money;

    @Bind(R.id.hy_myvip)
    LinearLayout hy_myvip;

    @Bind(R.id.hy_income)
    LinearLayout hy_income;

    @Bind(R.id.hy_addvip)
    LinearLayout hy_addvip;

    @Bind(R.id.hy_fenxiang)
    LinearLayout hy_fenxiang;

    /**
     * Hidden in onCreate and made visible only in RequestData's success branch, so this block
     * appears only after a total has been received.
     */
    @Bind(R.id.view)
    LinearLayout view;

    /**
     * Pull-to-refresh container; its refresh callback restarts the list at page 1.
     */
    @Bind(R.id.income_swipe)
    SwipeRefreshLayout incomeSwipe;

    @Bind(R.id.refresh_list)
    RefreshListView refreshList;


    private DialogLogin dialogLogin;

    /**
     * One-based page number sent with each list request. onRefresh resets it to 1, and
     * moreLoadingListener increments it before the request is posted.
     */
    private int page=1;

    /**
     * Stays null until the share request succeeds; share() checks for null and uses fixed default
     * title and text in that case.
     */
    private QRCodeBean qRCodeBean;

    /**
     * Backing store handed to the adapter. It is changed in place, so notifyDataSetChanged shows
     * the new rows, and onItemClick reads rows from it by position.
     */
    private List<InComeRecord.Data.InCome> list;

    private InComeAdapter inComeAdapter;

    private LoadingDialog dialog;

    /**
     * Page size, sent as a string, so each request asks for up to 10 rows.
     */
    private static final String size = "10";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks each bound view up in it.
        setContentView(R.layout.in_come_activity);
        ButterKnife.bind(this);

        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        view.setVisibility(View.GONE);

        setTitle("会员收益");
        // initData runs before setListener, so the requests are sent before the tiles and lists
        // get their listeners.
        initData();
        setListener();
    }


    private void setListener() {
        hy_myvip.setOnClickListener(this);
        hy_income.setOnClickListener(this);
        hy_addvip.setOnClickListener(this);
        hy_fenxiang.setOnClickListener(this);
        incomeSwipe.setOnRefreshListener(this);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnItemClickListener(this);
    }

    /**
     * The list and adapter are created before RequestList is called, because its response listener
     * writes into that same list and notifies that adapter.
     */
    private void initData() {
        RequestData();
        RequestShareData();
        list = new ArrayList<InComeRecord.Data.InCome>();
        inComeAdapter = new InComeAdapter(list, this);
        refreshList.setAdapter(inComeAdapter);
        RequestList();
    }


    @Override
    protected void initView() {
        super.initView();
        // The title bar's left text is not a bound field, so it is found here and routed to
        // onClick, which closes the screen.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each id maps to one action: the left title finishes with an animation, three tiles open
        // the member list, profit list and add-member screens, and the share tile opens the share
        // panel. Any other id is ignored.
        switch (view.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            case R.id.hy_myvip:
                IntentUtil.startActivity(this, VipListActivity.class);
                break;
            case R.id.hy_income:
                IntentUtil.startActivity(this, ProfitListActivity.class);
                break;
            case R.id.hy_addvip:
                IntentUtil.startActivity(this, VipAddActivity.class);
                break;
            case R.id.hy_fenxiang:
                share();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1; the response then clears the list before adding rows. The swipe
        // spinner is stopped right away rather than when the response arrives.
        page = 1;
        RequestList();
        incomeSwipe.setRefreshing(false);
    }


    @Override
    public void moreLoadingListener() {
        // The page is incremented before the delayed request runs, so the call 500 ms later
        // fetches the next page, for example page 2 after page 1.
        page++;
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                RequestList();
            }
        }, 500);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
        // The position indexes the backing list directly. The record's four fields are passed as
        // string extras under the keys that InComeDetailActivity reads back.
        String uid = list.get(postion).uid;
        String avatar = list.get(postion).avatar;
        String phone = list.get(postion).phone;
        String nickname = list.get(postion).nickname;
        IntentUtil.startActivityForPutFourString(this, InComeDetailActivity.class, "uid", uid, "avatar", avatar, "phone", phone, "nickname", nickname);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with an animation, and the event is still handed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    //设置分享
    private void share() {
        // Builds a share panel for four platforms. Title and text come from qRCodeBean when it has
        // loaded, otherwise from fixed defaults, and the target link ends with the uid stored in
        // SPUtil.
        UMImage image = new UMImage(this, R.drawable.logo);//资源文件
        String uid = SPUtil.getString("uid");

        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(qRCodeBean == null ? "我在示例商城上开店。欢迎光临本店铺" : qRCodeBean.data.content)
                .withTitle(qRCodeBean == null ? "我在示例商城上开店啦" : qRCodeBean.data.title)
                .withTargetUrl("http://www.shop-share.example/share/seller/y" + uid)
                .withMedia(image)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Only logs the chosen platform on a result; errors and cancels are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    private void RequestData() {
        BaseInput<InComeTotal> input = InComeTotal.Input.buildInput();
        GsonRequest<InComeTotal> request = new GsonRequest<InComeTotal>(input, new Response.Listener<InComeTotal>() {
            @Override
            public void onResponse(InComeTotal incomes) {

                // The "301" check comes first and returns, so neither the amount nor the hidden
                // block is touched when a login is needed.
                if (incomes.code.equals("301")) {
                    dialogLogin = new DialogLogin(InComeActivity.this, R.layout.view_tips_loading_reset);
                    dialogLogin.setCancelable(false);
                    dialogLogin.setCanceledOnTouchOutside(false);
                    dialogLogin.show();
                    dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogLogin.dismiss();
                            IntentUtil.startActivityAndFinish(InComeActivity.this, LoginActivity.class);
                        }
                    });
                    return;
                }

                // Without data, the server's output message is shown as a toast and the block
                // stays hidden.
                if (incomes.data == null) {
                    ToastUtil.toastNeeded(incomes.output);
                } else {
                    hy_money.setText("￥" + incomes.data.money);

                    view.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast, so the amount keeps whatever text it had.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

    private void RequestShareData() {
        BaseInput<QRCodeBean> input = QRCodeBean.Input.buildInput();
        GsonRequest<QRCodeBean> request = new GsonRequest<QRCodeBean>(input, new Response.Listener<QRCodeBean>() {
            @Override
            public void onResponse(QRCodeBean qRCodeBeans) {

                // On success the bean is kept for share(). On failure, code "301" opens the login
                // dialog and any other code shows the server's output message.
                if (qRCodeBeans.success) {
                    qRCodeBean = qRCodeBeans;

                } else {
                    if(qRCodeBeans.code.equals("301")){
                        dialogLogin = new DialogLogin(InComeActivity.this,R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLogin.dismiss();
                                IntentUtil.startActivityAndFinish(InComeActivity.this,LoginActivity.class);
                            }
                        });
                    }else{
                        ToastUtil.toastNeeded(qRCodeBeans.output);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

    /**
     * Fetches one page of members from customer/user_profit. Page 1 replaces the rows shown, later
     * pages are appended; load-more stays on while fewer than rows are shown.
     */
    private void RequestList() {
        // Page and size are read when the request is built, so the page value at send time decides
        // which slice is returned.
        BaseInput<InComeRecord> input = InComeRecord.Input.buildInput(size, String.valueOf(page));
        GsonRequest<InComeRecord> request = new GsonRequest<InComeRecord>(input, new Response.Listener<InComeRecord>() {
            @Override
            public void onResponse(InComeRecord inComeRecord) {
                // A page counts as received only when success is true and the code is exactly "1".
                if (inComeRecord.success && "1".equals(inComeRecord.code)) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(inComeRecord.data.profit);
                    inComeAdapter.notifyDataSetChanged();
                    // Example with rows "25": after page 1 the list holds 10, 10 < 25 gives true;
                    // after page 3 it holds 25, 25 < 25 gives false.
                    refreshList.onRefreshComplete(list.size() < Integer.parseInt(inComeRecord.data.rows));
                } else {
                    // Any server-side failure completes the list refresh with false.
                    refreshList.onRefreshComplete(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshList.onRefreshComplete(false);
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

}
