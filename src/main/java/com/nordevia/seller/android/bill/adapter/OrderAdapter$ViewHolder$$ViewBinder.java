/*
 * Binds and releases the five views of an order row holder. bind finds each view by resource ID in
 * the source, fails through findRequiredView if any is absent, and casts it to the field's
 * declared type: ImageView for ivRedImg and TextView for the others. unbind nulls all five fields
 * so the holder no longer keeps the views.
 */
package com.nordevia.seller.android.bill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.iv_red_img, "field 'ivRedImg'");
    target.ivRedImg = finder.castView(view, R.id.iv_red_img, "field 'ivRedImg'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay'");
    target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Clears every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvOrderNum = null;
    target.ivRedImg = null;
    target.tv2 = null;
    target.tvOrderPay = null;
    target.tvTime = null;
  }
}
