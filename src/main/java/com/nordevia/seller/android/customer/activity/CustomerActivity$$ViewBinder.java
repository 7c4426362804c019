/*
 * Connects CustomerActivity to its layout through ButterKnife. bind looks up four required views
 * by id in the source, casts each to its field type and stores it on the target, and unbind nulls
 * the same four fields so the activity no longer holds the views.
 */
package com.nordevia.seller.android.customer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class CustomerActivity$$ViewBinder<T extends CustomerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with an error naming the quoted field if the id is absent, so
   * every listed id must exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_txt_view, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_left_txt_view, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.new_tab, "field 'mNewTabIndicator'");
    target.mNewTabIndicator = finder.castView(view, R.id.new_tab, "field 'mNewTabIndicator'");
    view = finder.findRequiredView(source, R.id.high_tab, "field 'mHighTabIndicator'");
    target.mHighTabIndicator = finder.castView(view, R.id.high_tab, "field 'mHighTabIndicator'");
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.tvCount = null;
    target.mNewTabIndicator = null;
    target.mHighTabIndicator = null;
  }
}
