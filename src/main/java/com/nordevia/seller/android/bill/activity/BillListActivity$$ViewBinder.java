/*
 * Binds the swipe refresh container and the list view of BillListActivity by id, casting each to
 * its field type. unbind nulls both fields so the activity no longer holds them.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class BillListActivity$$ViewBinder<T extends com.nordevia.seller.android.bill.activity.BillListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the failure if the id is not found in source.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.refreshListView, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refreshListView, "field 'refreshListView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.refreshListView = null;
  }
}
