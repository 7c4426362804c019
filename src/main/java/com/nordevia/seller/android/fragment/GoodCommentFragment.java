/*
 * Loads comments of type "1" page by page into a list wrapped in a swipe-to-refresh layout.
 * Creating the view binds the widgets, shows a loading dialog that cannot be cancelled, and
 * fetches page 1 through parseData, which installs a new list and adapter. A swipe resets page to
 * 1 and calls parseData again. The list's load-more callback raises page and calls parseMoreData,
 * which appends rows to the list already held by the adapter. Every callback checks refreshList
 * first because onDestroyView nulls it.
 */
package com.nordevia.seller.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.adapter.CommentAdapter;
import com.nordevia.seller.android.bill.bean.CommentRecord;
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

/**
 * The same instance is registered as the swipe listener and as the list's refresh listener.
 */
public class GoodCommentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RefreshListView.OnRefreshListener{
    @Bind(R.id.refresh_list)
    RefreshListView refreshList;
    @Bind(R.id.all_comment_swipe)
    SwipeRefreshLayout allCommentSwipe;

    private CommentRecord.Data mData;
    /**
     * Replaced wholesale by parseData and grown in place by parseMoreData, so a next-page response
     * needs an earlier successful first load.
     */
    private List<CommentRecord.Data.Comment> list;

    /**
     * Comment category sent with every request, alongside the page number.
     */
    private String type = "1";
    /**
     * The first page is 1. It is reset by onRefresh and incremented by moreLoadingListener.
     */
    private int page = 1;
    private CommentAdapter commentAdapter;

    private DialogLogin dialogLogin;

    /**
     * Shown once in initData and dismissed on every response or error path.
     */
    private LoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_all_comment, null);
        ButterKnife.bind(this, view);
        initData();
        setListener();
        return view;
    }

    private void setListener() {
        allCommentSwipe.setOnRefreshListener(this);
        allCommentSwipe.setColorScheme(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshList.setOnRefreshListener(this);
    }

    private void initData() {
        dialog = new LoadingDialog(getActivity(),R.layout.view_tips_loading2,"正在加载···");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        parseData();
    }

    private void parseData() {
        BaseInput<CommentRecord> input = CommentRecord.Input.buildInput(String.valueOf(page),type);
        GsonRequest<CommentRecord> reuqest = new GsonRequest<CommentRecord>(input, new Response.Listener<CommentRecord>() {
            @Override
            public void onResponse(CommentRecord response) {
                // Skips all work if the view was destroyed while the request was in flight.
                if (refreshList == null) return;
                if (response.success&&response.code.equals("1")) {
                    dialog.dismiss();
                    mData = response.data;
                    list = mData.comment;
                    String total = mData.fraction.fraction_total;
                    String rows = mData.rows;
                    // Each first-page load builds a new adapter, dropping any rows appended by
                    // parseMoreData.
                    commentAdapter = new CommentAdapter(list,getActivity());
                    refreshList.setAdapter(commentAdapter);
                    // The rows value decides whether load-more stays on: "4" turns it off and
                    // shows a toast, while "30" turns it on.
                    if (Integer.parseInt(response.data.rows) <10) {
                        refreshList.onRefreshComplete(false);
                        ToastUtil.toastNeeded("没有更多数据了");
                    }else
                        refreshList.onRefreshComplete(true);
                }else {
                    dialog.dismiss();
                    // Code "301" leads to a login dialog whose button closes the current activity
                    // and opens LoginActivity. Code "0" shows a toast, and any other code shows
                    // nothing.
                    if (response.code.equals("0")) {
                        ToastUtil.toastNeeded("没有更多数据了");
                    }else if (response.code.equals("301")) {
                        dialogLogin = new DialogLogin(getActivity(), R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLogin.dismiss();
                                IntentUtil.startActivityAndFinish(getActivity(), LoginActivity.class);
                            }
                        });
                    }
                    refreshList.onRefreshComplete(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parsing error, the dialog is dismissed, load-more is disabled
                // and a toast is shown.
                if (refreshList == null) return;
                dialog.dismiss();
                refreshList.onRefreshComplete(false);
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
    }
    private void parseMoreData() {
        BaseInput<CommentRecord> input = CommentRecord.Input.buildInput(String.valueOf(page),type);
        GsonRequest<CommentRecord> reuqest = new GsonRequest<CommentRecord>(input, new Response.Listener<CommentRecord>() {
            @Override
            public void onResponse(CommentRecord response) {
                if (refreshList == null) return;
                if (response.success&&response.code.equals("1")) {
                    // Dismissing again has no effect when the loading dialog was already closed by
                    // an earlier response.
                    dialog.dismiss();
                    mData = response.data;
                    if (response.data.comment.size()>0) {
                        list.addAll(response.data.comment);
                    }
                    commentAdapter.notifyDataSetChanged();
                    // Load-more stays on while fewer rows are shown than rows reports. For
                    // example, 10 of "12" keeps it on, and 12 of "12" turns it off.
                    if (list.size() >= Integer.parseInt(response.data.rows)) {
                        refreshList.onRefreshComplete(false);
                    }else {
                        refreshList.onRefreshComplete(true);
                    }
                }else {
                    dialog.dismiss();
                    if (response.code.equals("0")) {
                        ToastUtil.toastNeeded("没有更多数据了");
                    }else if (response.code.equals("301")) {
                        dialogLogin = new DialogLogin(getActivity(), R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLogin.dismiss();
                                IntentUtil.startActivityAndFinish(getActivity(), LoginActivity.class);
                            }
                        });
                    }
                    refreshList.onRefreshComplete(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refreshList == null) return;
                dialog.dismiss();
                refreshList.onRefreshComplete(false);
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, refreshList and allCommentSwipe are null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The spinner is cleared right after the request is issued, not when the response arrives.
        parseData();
        allCommentSwipe.setRefreshing(false);
    }

    @Override
    public void moreLoadingListener() {
        // Incremented first, so parseMoreData requests the following page.
        page++;

        // Posting with no delay defers parseMoreData to a later turn of this thread's message
        // loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parseMoreData();
            }
        }, 0);
    }
}
