/*
 * Shows a paged customer list fetched from the server and opens a detail screen when a row is
 * tapped. onCreateView binds the views, shows a blocking loading dialog and asks for page 1
 * through parseData, which replaces list and the adapter. RefreshListView's moreLoadingListener
 * callback raises page and calls parseMoreData after a delay, and that method appends to the same
 * list. Swipe-to-refresh resets page to 1 and reloads. Both request paths share list,
 * customerAdapter, mData and page, and every reply is dropped once the view has been unbound.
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
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.customer.activity.CustomerDetailActivity;
import com.nordevia.seller.android.customer.adapter.CustomerAdapter;
import com.nordevia.seller.android.customer.bean.CustomeRecord;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.List;

public class HighCustomerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
RefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.customer_list)
    RefreshListView customerList;
    @Bind(R.id.customer_swipe)
    SwipeRefreshLayout customerSwipe;
    /**
     * Holds the rows on screen: parseData replaces it with the server's array, parseMoreData
     * appends to it, and onItemClick reads it by position.
     */
    List<CustomeRecord.Data.Customer> list;
    private LoadingDialog dialog;
    private DialogLogin dialogLogin;
    private CustomerAdapter customerAdapter;
    private CustomeRecord.Data mData;
    /**
     * Page number sent with each request, counted from 1; onRefresh resets it and
     * moreLoadingListener raises it by one.
     */
    private int page = 1;
    /**
     * size, page and orderId all go to CustomeRecord.Input.buildInput as strings.
     */
    private String size = "10";
    private String orderId ="2";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so container's layout params are not applied.
        // Binding has to come before initData and setListener, because both use the bound fields.
        View view = inflater.inflate(R.layout.fragment_new_comstomer, null);
        ButterKnife.bind(this, view);
        initData();
        setListener();
        return view;
    }

    private void setListener() {
        customerSwipe.setOnRefreshListener(this);
        customerSwipe.setColorScheme(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        customerList.setOnRefreshListener(this);
        customerList.setOnItemClickListener(this);
    }

    private void initData() {
        // The user cannot cancel this dialog; it stays up until a reply for the first request gets
        // past the null check in one of the listeners.
        dialog = new LoadingDialog(getActivity(), R.layout.view_tips_loading2, "正在加载···");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        parseData();
    }



    private void parseData() {
        BaseInput<CustomeRecord> input = CustomeRecord.Input.buildInput(size, String.valueOf(page), orderId);
        GsonRequest<CustomeRecord> reuqest = new GsonRequest<CustomeRecord>(input, new Response.Listener<CustomeRecord>() {
            @Override
            public void onResponse(CustomeRecord customeRecord) {
                // ButterKnife.unbind in onDestroyView sets customerList to null, so a reply that
                // lands after the view is destroyed returns here without touching any view.
                if (customerList == null) return;
                if (customeRecord.success && customeRecord.code.equals("1")) {
                    dialog.dismiss();
                    mData = customeRecord.data;

                    // A successful first page replaces list outright and gets a new adapter, so
                    // rows loaded before a refresh are dropped.
                    list = mData.customer;
                    if (list != null ) {
                        customerAdapter = new CustomerAdapter(list, getActivity());
                        // An exception from setAdapter is printed, and the rest of the handler
                        // still runs.
                        try {
                            customerList.setAdapter(customerAdapter);
                        } catch (Exception e) {
                            System.out.println("-----yuan======++++" + e.getMessage());
                        }
                    }
                    // rows is parsed as a count and compared with the page size of 10: "7" passes
                    // false and "25" passes true. A non-numeric value throws
                    // NumberFormatException.
                    if(Integer.parseInt(customeRecord.data.rows) < 10){
                        customerList.onRefreshComplete(false);
                    }else {
                        customerList.onRefreshComplete(true);
                    }
                } else {
                    dialog.dismiss();
                    // Code "301" opens a login prompt whose button closes it and calls
                    // IntentUtil.startActivityAndFinish with LoginActivity. The toast and the
                    // false completion below run for every non-success code, 301 included.
                    if(customeRecord.code.equals("301")){
                        dialogLogin = new DialogLogin(getActivity(),R.layout.view_tips_loading_reset);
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
                    ToastUtil.toastNeeded("没有更多数据了");
                    customerList.onRefreshComplete(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request ends loading with false and shows a toast; list and the adapter
                // keep their previous contents.
                if (customerList == null) return;
                dialog.dismiss();
                customerList.onRefreshComplete(false);
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
    }

    /**
     * Fetches the current page and appends it. It depends on an earlier successful parseData
     * having set list and customerAdapter, because both are used here without a null check.
     */
    private void parseMoreData() {
        BaseInput<CustomeRecord> input = CustomeRecord.Input.buildInput(size, String.valueOf(page), orderId);
        GsonRequest<CustomeRecord> reuqest = new GsonRequest<CustomeRecord>(input, new Response.Listener<CustomeRecord>() {
            @Override
            public void onResponse(CustomeRecord customeRecord) {
                if (customerList == null) return;
                if (customeRecord.success && customeRecord.code.equals("1")) {
                    dialog.dismiss();
                    mData = customeRecord.data;
                    // New rows go into the same list object that parseData gave the adapter, and
                    // then the adapter is told the data changed.
                    if(customeRecord.data.customer.size()>0){
                        list.addAll(customeRecord.data.customer);
                    }
                    customerAdapter.notifyDataSetChanged();
                    // Paging stops once list holds at least rows entries. With rows "23", after
                    // page 2 the list has 20 entries and true is passed; after page 3 it has 23
                    // and false is passed.
                    if(list.size()>= Integer.parseInt(customeRecord.data.rows)){
                        customerList.onRefreshComplete(false);
                    }else{
                        customerList.onRefreshComplete(true);
                    }
                }
                else {
                    dialog.dismiss();
                    // Only code "0" shows the no-more-data toast here. "301" opens the login
                    // prompt, and other codes only end loading.
                    if (customeRecord.code.equals("0")) {
                        ToastUtil.toastNeeded("没有更多数据了");
                    } else if(customeRecord.code.equals("301")){
                        dialogLogin = new DialogLogin(getActivity(),R.layout.view_tips_loading_reset);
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
                    customerList.onRefreshComplete(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (customerList == null) return;
                dialog.dismiss();
                customerList.onRefreshComplete(false);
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
    public void moreLoadingListener() {
        // page is raised before the request and keeps its new value whatever the reply, so the
        // next load asks for the page after it.
        page++;
        // new Handler() posts to the calling thread's looper, and the fetch starts 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parseMoreData();
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 through parseData, which swaps in a new list and adapter. The
        // swipe indicator is cleared at once rather than when the reply arrives, and the loading
        // dialog is not shown again.
        page = 1;
        parseData();
        customerSwipe.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly. The four customer strings go to CustomerDetailActivity
        // under the keys uid, phone, nickname and avatar.
        CustomeRecord.Data.Customer customer = list.get(position);
        String uid = customer.uid;
        String phone = customer.phone;
        String nickname = customer.nickname;
        String avatar = customer.avatar;
        IntentUtil.startActivityForPutFourString(getActivity(), CustomerDetailActivity.class, "uid", uid, "phone", phone, "nickname", nickname, "avatar", avatar);
    }
}
