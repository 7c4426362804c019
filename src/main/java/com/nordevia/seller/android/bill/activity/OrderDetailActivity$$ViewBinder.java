/*
 * Binds the nine TextViews that OrderDetailActivity marks with @Bind. bind finds each id in the
 * given source as a required view and casts it to TextView, so a missing id or a view of the wrong
 * type fails at bind time. unbind nulls the same nine fields so the activity no longer holds its
 * views. Each lookup passes the field name, which the Finder can use to report which binding
 * failed.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses one local view per lookup in sequence; the order follows the field declarations and has
   * no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.<TextView>castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.<TextView>castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.<TextView>castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.<TextView>castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_deal_all, "field 'tvDealAll'");
    target.tvDealAll = finder.<TextView>castView(view, R.id.tv_deal_all, "field 'tvDealAll'");
    view = finder.findRequiredView(source, R.id.tv_discount_pay, "field 'tvDiscountPay'");
    target.tvDiscountPay = finder.<TextView>castView(view, R.id.tv_discount_pay, "field 'tvDiscountPay'");
    view = finder.findRequiredView(source, R.id.tv_fenrun, "field 'tvFenrun'");
    target.tvFenrun = finder.<TextView>castView(view, R.id.tv_fenrun, "field 'tvFenrun'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.<TextView>castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
  }

  /**
   * Clears every field that bind assigned and nothing else.
   */
  @Override public void unbind(T target) {
    target.tvPay = null;
    target.tvOrderNum = null;
    target.tvName = null;
    target.tvDiscount = null;
    target.tvStatus = null;
    target.tvDealAll = null;
    target.tvDiscountPay = null;
    target.tvFenrun = null;
    target.tvPayPrice = null;
  }
}
