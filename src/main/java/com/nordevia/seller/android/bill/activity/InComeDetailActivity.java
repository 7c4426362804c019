/*
 * Shows one member's header (avatar, nickname and phone taken from the launching intent) above a
 * paged list of that member's earnings records. initData shows a blocking loading dialog, fills
 * the header, creates the list/adapter pair and calls parseData. parseData requests the current
 * page for the stored uid and appends the rows it receives. Pull-to-refresh clears the list and
 * restarts at page 1, load-more increments the page, and a "301" code opens a login dialog that
 * leads to the login screen.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.adapter.InComeDetailAdapter;
import com.nordevia.seller.android.bill.bean.InComeDetailRecord;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.CircleImageView;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.ArrayList;
import java.util.List;

public class InComeDetailActivity extends PhoneTitleBarActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, RefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.img_user)
    CircleImageView imgUser;

    @Bind(R.id.tv_nice_name)
    TextView tvNiceName;

    @Bind(R.id.tv_tele)
    TextView tvTele;


    @Bind(R.id.refresh_list)
    RefreshListView refreshList;

    @Bind(R.id.income_detail_swipe)
    SwipeRefreshLayout incomeDetailSwipe;


    /**
     * One-based page sent with each request; reset to 1 on refresh and incremented on load-more.
     */
    private int page = 1;

    /**
     * Created and shown once in initData; dismissed at the start of every parseData response and
     * in its error handler.
     */
    private LoadingDialog dialog;

    private static final String size = "10";

    private DialogLogin dialogLogin;

    /**
     * Read from the "uid" extra in initData and sent with every page request.
     */
    private String uid;

    /**
     * Backing list of the adapter. parseData only appends to it, so onRefresh clears it before
     * reloading page 1.
     */
    private List<InComeDetailRecord.Data.InComeDetail> mLists;

    private InComeDetailAdapter inComeDetailAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_detail_activity);
        ButterKnife.bind(this);

        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);

        setTitle("收益详情");
        initData();
        setListener();
    }


    private void setListener() {
        incomeDetailSwipe.setOnRefreshListener(this);//SwipeRefreshLayout 刷新的操作 
        // Sets the colors the swipe spinner cycles through while refreshing.
        incomeDetailSwipe.setColorScheme(android.R.color.holo_orange_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnItemClickListener(this);

    }

    private void initData() {
        // Cannot be dismissed by the user, so the screen stays covered until the first response or
        // error.
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在加载···");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The extra keys match those that InComeActivity.onItemClick puts. The avatar value is
        // appended to an image host path, and Glide shows a placeholder while the image loads.
        uid=getIntent().getStringExtra("uid");
        String avatar = getIntent().getStringExtra("avatar");
        String phone = getIntent().getStringExtra("phone");
        String nickname = getIntent().getStringExtra("nickname");
        tvNiceName.setText(nickname);
        tvTele.setText(phone);
        Glide.with(this).load("http://for-img.shop-share.example/" + avatar)
                .placeholder(R.drawable.def_image_s).into(imgUser);

        // The list exists before parseData runs, because the response listener appends into it.
        mLists = new ArrayList<InComeDetailRecord.Data.InComeDetail>();
        inComeDetailAdapter = new InComeDetailAdapter(mLists, this);
        refreshList.setAdapter(inComeDetailAdapter);

        parseData();
    }


    private void parseData() {
        // Page and uid are read when the input is built, so a page changed before this call
        // decides which slice is fetched.
        BaseInput<InComeDetailRecord> input = InComeDetailRecord.Input.buildInput(size, String.valueOf(page), uid);
        GsonRequest<InComeDetailRecord> reuqest = new GsonRequest<InComeDetailRecord>(input, new Response.Listener<InComeDetailRecord>() {
            @Override
            public void onResponse(InComeDetailRecord refreshEntityRecord) {
                // Dismissed first, so the loading dialog closes whatever the outcome.
                dialog.dismiss();
                if (refreshEntityRecord.success && "1".equals(refreshEntityRecord.code)) {
                    List<InComeDetailRecord.Data.InComeDetail> list = refreshEntityRecord.data.profit;
                    System.out.println("------code---=====>code" + "   " + refreshEntityRecord.code);
                    mLists.addAll(list);
                    inComeDetailAdapter.notifyDataSetChanged();
                    // Example with rows "25": after page 2, 20 < 25 gives true; after page 3, 25 <
                    // 25 gives false.
                    refreshList.onRefreshComplete(mLists.size() < Integer.parseInt(refreshEntityRecord.data.rows));
                } else {
                    // Code "0" shows a no-more-data toast, "301" opens the login dialog, and other
                    // codes show nothing. Every failure path then completes the list refresh with
                    // true.
                    if (refreshEntityRecord.code.equals("0")) {
                        ToastUtil.toastNeeded("没有更多数据了");
                    } else if (refreshEntityRecord.code.equals("301")) {
                        dialogLogin = new DialogLogin(InComeDetailActivity.this, R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLogin.dismiss();
                                IntentUtil.startActivityAndFinish(InComeDetailActivity.this, LoginActivity.class);
                            }
                        });
                    }
                    refreshList.onRefreshComplete(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure completes the list refresh with false, closes the loading
                // dialog and shows a toast.
                refreshList.onRefreshComplete(false);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRefresh() {
        //refresh data
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLists != null) {
                    mLists.clear();
                    inComeDetailAdapter.notifyDataSetChanged();
                    page = 1;
                    parseData();
                    //swipe refreshing status ,for end
                    incomeDetailSwipe.setRefreshing(false);
                } else {
                    incomeDetailSwipe.setRefreshing(false);
                }
            }
        }, 1000);

    }


    @Override
    public void moreLoadingListener() {
        // Incremented before the 500 ms delayed call, so parseData fetches the page after the last
        // one loaded.
        page++;
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                parseData();
            }
        }, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

}
