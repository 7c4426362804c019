/*
 * Connects MsgActivity to its layout through ButterKnife. bind finds the required message list and
 * its swipe container by id and assigns them to the target, and unbind clears both fields.
 */
package com.nordevia.seller.android.customer.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.RefreshListView;

public class MsgActivity$$ViewBinder<T extends MsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes binding fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.msg_swipe, "field 'msgSwipe'");
    target.msgSwipe = finder.castView(view, R.id.msg_swipe, "field 'msgSwipe'");
  }

  @Override public void unbind(T target) {
    target.refreshList = null;
    target.msgSwipe = null;
  }
}
