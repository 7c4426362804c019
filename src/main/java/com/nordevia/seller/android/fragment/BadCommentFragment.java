/*
 * Shows a paged list of comments of type "3" inside a swipe-to-refresh layout, loading the pages
 * from the server. onCreateView binds the views, shows a blocking loading dialog and requests page
 * 1 before the listeners are attached. A swipe resets page to 1 and reloads through parseData,
 * which replaces the list and the adapter. Reaching the list end raises page and calls
 * parseMoreData, which appends to that same list. Both requests share page, list, commentAdapter
 * and the loading dialog, and each callback returns early once onDestroyView has cleared the bound
 * views.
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
 * One instance serves as the listener for both the swipe layout and the list, registered in
 * setListener.
 */
public class BadCommentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshListView.OnRefreshListener {
    @Bind(R.id.refresh_list)
    RefreshListView refreshList;
    @Bind(R.id.all_comment_swipe)
    SwipeRefreshLayout allCommentSwipe;

    /**
     * Holds the latest response payload and is replaced on every successful response.
     */
    private CommentRecord.Data mData;
    /**
     * Holds the rows given to the adapter. parseData replaces it and parseMoreData appends to it,
     * so a successful parseData must come before any append.
     */
    private List<CommentRecord.Data.Comment> list;

    private String type = "3";
    /**
     * Page number sent with each request, starting at 1. onRefresh resets it to 1, and
     * moreLoadingListener raises it by one before fetching.
     */
    private int page = 1;
    private CommentAdapter commentAdapter;

    /**
     * Kept in a field so the button's click handler can dismiss the dialog it belongs to.
     */
    private DialogLogin dialogLogin;

    private LoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_comment, null);
        // Binding must come before initData and setListener, because both read refreshList and
        // allCommentSwipe.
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
        // Back and outside touches cannot close it, so it stays up until a response or error
        // callback dismisses it.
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
                // The response can arrive after onDestroyView has cleared the bound views, and
                // this check skips all UI work in that case.
                if (refreshList == null) return;
                // Only success together with code "1" counts as data. Every other outcome goes to
                // the else branch.
                if (response.success&&response.code.equals("1")) {
                    dialog.dismiss();
                    mData = response.data;
                    list = mData.comment;
                    String total = mData.fraction.fraction_total;
                    String rows = mData.rows;
                    // A new adapter is built around the fresh list, which discards any pages
                    // appended earlier.
                    commentAdapter = new CommentAdapter(list, getActivity());
                    refreshList.setAdapter(commentAdapter);
                    // For example, rows "7" turns load-more off and shows a toast. Rows "25"
                    // leaves it on, so the list may ask for page 2.
                    if (Integer.parseInt(response.data.rows) <10) {
                        refreshList.onRefreshComplete(false);
                        ToastUtil.toastNeeded("没有更多数据了");
                    }else {
                        refreshList.onRefreshComplete(true);
                    }
                }else {
                    dialog.dismiss();
                    // Code "0" only shows a toast. Code "301" opens a dialog that cannot be
                    // cancelled, whose button opens LoginActivity through
                    // IntentUtil.startActivityAndFinish. Other codes show nothing.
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
                // A network or parsing error dismisses the dialog, turns load-more off and shows a
                // toast, unless the view is already gone.
                if (refreshList == null) return;
                dialog.dismiss();
                refreshList.onRefreshComplete(false);
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
    }


    /**
     * Fetches the page chosen by moreLoadingListener and appends it to the list that parseData
     * built.
     */
    private void parseMoreData() {
        BaseInput<CommentRecord> input = CommentRecord.Input.buildInput(String.valueOf(page),type);
        GsonRequest<CommentRecord> reuqest = new GsonRequest<CommentRecord>(input, new Response.Listener<CommentRecord>() {
            @Override
            public void onResponse(CommentRecord response) {
                if (refreshList == null) return;
                if (response.success&&response.code.equals("1")) {
                    dialog.dismiss();
                    mData = response.data;
                    // An empty page leaves list unchanged, but the adapter is still notified.
                    if (response.data.comment.size()>0) {
                        list.addAll(response.data.comment);
                    }
                    commentAdapter.notifyDataSetChanged();
                    // Compares the accumulated count with rows. With rows "25", 20 shown rows keep
                    // load-more on, and a further 5 bring the count to 25 and turn it off.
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
        // Nulls the bound fields, which the null checks in every callback rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes parseData replace the list rather than extend it.
        page = 1;
        parseData();
        // Stops the swipe spinner at once instead of waiting for the response.
        allCommentSwipe.setRefreshing(false);
    }

    @Override
    public void moreLoadingListener() {
        // Raised before the request so that parseMoreData asks for the next page.
        page++;
        // Even with a zero delay, the fetch is posted to the current thread's Looper queue and
        // runs after this callback returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parseMoreData();
            }
        }, 0);
    }
}
