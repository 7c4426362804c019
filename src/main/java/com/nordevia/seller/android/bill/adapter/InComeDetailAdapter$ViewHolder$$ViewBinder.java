/*
 * Binds and releases the two text views of an income row holder: bind finds each view by resource
 * ID in the source and casts it into the matching field, and unbind nulls both fields so the
 * holder no longer keeps the views.
 */
package com.nordevia.seller.android.bill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class InComeDetailAdapter$ViewHolder$$ViewBinder<T extends InComeDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the layout
    // lacks this ID.
    view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay'");
    target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tv_add_time, "field 'tvAddTime'");
  }

  @Override public void unbind(T target) {
    target.tvOrderPay = null;
    target.tvAddTime = null;
  }
}
