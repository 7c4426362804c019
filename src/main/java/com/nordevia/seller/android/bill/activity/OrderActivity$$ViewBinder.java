/*
 * Binds the three views that OrderActivity marks with @Bind. bind looks each id up in the given
 * source as a required view and casts it to the field's type, and unbind clears the same fields.
 */
package com.nordevia.seller.android.bill.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.RefreshListView;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here at bind time
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = finder.<RefreshListView>castView(view, R.id.order_list, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.order_swipe, "field 'orderSwipe'");
    target.orderSwipe = finder.<SwipeRefreshLayout>castView(view, R.id.order_swipe, "field 'orderSwipe'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.<TextView>castView(view, R.id.tv_count, "field 'tvCount'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.orderList = null;
    target.orderSwipe = null;
    target.tvCount = null;
  }
}
