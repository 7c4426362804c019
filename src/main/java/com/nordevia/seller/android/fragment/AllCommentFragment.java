/*
 * Shows a paged list of comments with pull-to-refresh and load-more, and reports the total row
 * count and score to a host. onCreateView binds the views, shows a loading dialog and makes the
 * first request. It also registers the fragment as the listener for both the swipe layout and the
 * list. parseData loads a page into a new adapter, and parseMoreData appends the next page to the
 * same list. Both share the page counter and the list and adapter fields. Each reply is handled by
 * its code: "1" for data, "0" for no more data, "301" for a login prompt. Any other code only ends
 * the list's refresh state.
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

public class AllCommentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RefreshListView.OnRefreshListener {

    private DialogLogin dialogLogin;
    /**
     * Created by the first successful parseData; parseMoreData appends to this same list, so it
     * needs a prior successful load.
     */
    private List<CommentRecord.Data.Comment> list;
    private CommentAdapter commentAdapter;
    private String fraction_total;
    private String rows;
    /**
     * Filter sent with every CommentRecord request; "0" here, and it is never changed.
     */
    private String type = "0";
    /**
     * Called without a null check on successful loads, so the host must set it before the first
     * reply arrives.
     */
    private OnGetRowsAndGrade onGetRowsAndGrade;
    @Bind(R.id.refresh_list)
    RefreshListView refreshList;
    @Bind(R.id.all_comment_swipe)
    SwipeRefreshLayout allCommentSwipe;

    /**
     * 1-based page number; onRefresh resets it to 1 and moreLoadingListener increments it before
     * each extra request.
     */
    private int page = 1;
    /**
     * Last successful reply's data, also used to tell whether any page has loaded when a later
     * reply has code "0".
     */
    private CommentRecord.Data mData;
    private LoadingDialog dialog;

    public void setOnGetRowsAndGrade(OnGetRowsAndGrade onGetRowsAndGrade) {
        this.onGetRowsAndGrade = onGetRowsAndGrade;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from a container are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_all_comment, null);
        ButterKnife.bind(this, view);
        initData();
        setListener();
        return view;
    }


    private void setListener() {
        allCommentSwipe.setOnRefreshListener(this);
        allCommentSwipe.setColorScheme(android.R.color.holo_orange_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshList.setOnRefreshListener(this);
    }

    /**
     * The loading dialog cannot be cancelled by the user, so it stays until a reply or network
     * error dismisses it.
     */
    private void initData() {
        dialog = new LoadingDialog(getActivity(), R.layout.view_tips_loading2, "正在加载···");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        parseData();
    }


    /**
     * 加载数据
     */
    private void parseData() {
        BaseInput<CommentRecord> input = CommentRecord.Input.buildInput(String.valueOf(page), type);
        GsonRequest<CommentRecord> reuqest = new GsonRequest<CommentRecord>(input,
                new Response.Listener<CommentRecord>() {

                    @Override
                    public void onResponse(CommentRecord commentRecord) {
                        // ButterKnife.unbind in onDestroyView nulls refreshList, so a reply
                        // arriving after the view is gone is dropped here.
                        if (refreshList == null) return;
                        if (commentRecord.success && commentRecord.code.equals("1")) {
                            dialog.dismiss();
                            mData = commentRecord.data;
                            list = mData.comment;
                            fraction_total = mData.fraction.fraction_total;
                            rows = mData.rows;
                            // A fresh adapter replaces the old one, so a refresh discards any
                            // pages appended by parseMoreData.
                            commentAdapter = new CommentAdapter(list, getActivity());
                            refreshList.setAdapter(commentAdapter);
                            // The flag is false when fewer than 10 rows exist in total: for rows
                            // "7" the list is told there is no more and a "no more data" toast
                            // shows; for rows "25" it gets true.
                            if (Integer.parseInt(commentRecord.data.rows) < 10) {
                                refreshList.onRefreshComplete(false);
                                ToastUtil.toastNeeded("没有更多数据了");
                            } else {
                                refreshList.onRefreshComplete(true);

                            }
                            onGetRowsAndGrade.getRowsAndGrade(rows, fraction_total);
                        } else {
                            dialog.dismiss();
                            // Code "0" still reports the last known rows and score to the host,
                            // but only if an earlier load stored mData.
                            if (commentRecord.code.equals("0")) {
                                if (mData != null) {
                                    onGetRowsAndGrade.getRowsAndGrade(rows, fraction_total);
                                }
                                ToastUtil.toastNeeded("没有更多数据了");
                            } else if (commentRecord.code.equals("301")) {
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
                            // Runs for every failure code, so the list always leaves its loading
                            // state.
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


    /**
     * Fetches the current page and appends it to the list set up by parseData, keeping the same
     * adapter.
     */
    private void parseMoreData() {
        BaseInput<CommentRecord> input = CommentRecord.Input.buildInput(String.valueOf(page), type);
        GsonRequest<CommentRecord> reuqest = new GsonRequest<CommentRecord>(input,
                new Response.Listener<CommentRecord>() {

                    @Override
                    public void onResponse(CommentRecord commentRecord) {
                        if (refreshList == null) return;
                        if (commentRecord.success && commentRecord.code.equals("1")) {
                            dialog.dismiss();
                            mData = commentRecord.data;
                            // These locals hide the fields of the same name, so this method leaves
                            // the stored rows and score unchanged.
                            String fraction_total = mData.fraction.fraction_total;
                            String rows = mData.rows;

                            if (commentRecord.data.comment.size() > 0) {
                                list.addAll(commentRecord.data.comment);

                            }
                            commentAdapter.notifyDataSetChanged();
                            // Stops further loading once the list holds every row: with rows "25",
                            // after 20 items the flag is true; after 25 it is false.
                            if (list.size() >= Integer.parseInt(commentRecord.data.rows)) {
                                refreshList.onRefreshComplete(false);
                            } else {
                                refreshList.onRefreshComplete(true);
                            }

                        } else {
                            dialog.dismiss();
                            if (commentRecord.code.equals("0")) {
                                ToastUtil.toastNeeded("没有更多数据了");
                            } else if (commentRecord.code.equals("301")) {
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        parseData();
        // The swipe spinner is hidden at once, while the request is still running.
        allCommentSwipe.setRefreshing(false);
    }

    @Override
    public void moreLoadingListener() {
        // The page is advanced before the request, so a failed request still moves the counter
        // forward.
        page++;
        // With zero delay the load is posted to the current thread's message queue and runs after
        // the list's current callback returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parseMoreData();
            }
        }, 0);
    }

    //传递回调接口
    public interface OnGetRowsAndGrade {
        /**
         * Receives the total row count and the overall score, both as the strings from the reply.
         */
        void getRowsAndGrade(String rows, String fraction_total);

    }

}
