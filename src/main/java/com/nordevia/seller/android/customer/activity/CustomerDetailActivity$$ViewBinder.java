/*
 * Connects CustomerDetailActivity to its layout through ButterKnife. bind finds six required views
 * by id (the avatar, nickname, phone and count views, plus the order list and its swipe
 * container), casts each to its field type and assigns it to the target. unbind sets the same six
 * fields back to null.
 */
package com.nordevia.seller.android.customer.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.CircleImageView;
import com.nordevia.seller.android.common.widjet.RefreshListView;

public class CustomerDetailActivity$$ViewBinder<T extends CustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id stops binding with an error naming the field in
   * quotes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tv_nice_name, "field 'tvNiceName'");
    target.tvNiceName = finder.castView(view, R.id.tv_nice_name, "field 'tvNiceName'");
    view = finder.findRequiredView(source, R.id.tv_tele, "field 'tvTele'");
    target.tvTele = finder.castView(view, R.id.tv_tele, "field 'tvTele'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.customer_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.customer_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.customer_swipe, "field 'customerDetailSwipe'");
    target.customerDetailSwipe = finder.castView(view, R.id.customer_swipe, "field 'customerDetailSwipe'");
  }

  /**
   * Clears exactly the fields bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvNiceName = null;
    target.tvTele = null;
    target.tvCount = null;
    target.refreshList = null;
    target.customerDetailSwipe = null;
  }
}
