/*
 * Puts the member search screen's list and search box into their fields. bind finds each required
 * view by id in the source and casts it onto the target, and unbind sets both fields back to null.
 */
package com.nordevia.seller.android.member.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.RefreshListView;

// Generated code from Butter Knife. Do not modify!
public class VipSearchListActivity$$ViewBinder<T extends VipSearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshListView, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refreshListView, "field 'refreshListView'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
  }

  /**
   * Must clear every field that bind assigns, so the two methods stay matched.
   */
  @Override public void unbind(T target) {
    target.refreshListView = null;
    target.edit_search = null;
  }
}
