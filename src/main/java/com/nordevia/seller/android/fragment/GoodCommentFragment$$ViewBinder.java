/*
 * Looks up the list and swipe layout by id in the inflated view, casts them and stores them in the
 * fragment. Unbinding clears both fields.
 */
package com.nordevia.seller.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.RefreshListView;

public class GoodCommentFragment$$ViewBinder<T extends GoodCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.all_comment_swipe, "field 'allCommentSwipe'");
    target.allCommentSwipe = finder.castView(view, R.id.all_comment_swipe, "field 'allCommentSwipe'");
  }

  /**
   * Once these fields are null, the fragment's network callbacks recognise that its view has been
   * destroyed and stop early.
   */
  @Override public void unbind(T target) {
    target.refreshList = null;
    target.allCommentSwipe = null;
  }
}
