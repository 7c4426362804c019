/*
 * Binds the three TextViews of an order row holder (order number, time and payment). Each is
 * looked up by id in source as a required view and cast to TextView, and unbind sets all three
 * back to null. A row layout that lacks any of these ids makes bind fail.
 */
package com.nordevia.seller.android.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class CustomerDetailAdapter$ViewHolder$$ViewBinder<T extends com.nordevia.seller.android.customer.adapter.CustomerDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.<TextView>castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay'");
    target.tvOrderPay = finder.<TextView>castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
  }

  @Override public void unbind(T target) {
    target.tvOrderNum = null;
    target.tvTime = null;
    target.tvOrderPay = null;
  }
}
