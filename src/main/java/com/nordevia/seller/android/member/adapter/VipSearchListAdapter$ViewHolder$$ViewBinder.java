/*
 * Looks up the name, logo, user ID and add button of a search-result row by ID inside a source
 * view. It assigns them, cast to their field types, to a VipSearchListAdapter.ViewHolder. unbind
 * nulls the same four fields. findRequiredView fails if any ID is missing from the layout.
 */
package com.nordevia.seller.android.member.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class VipSearchListAdapter$ViewHolder$$ViewBinder<T extends VipSearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup precedes its cast, and the quoted field name appears in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_name, "field 'vip_name'");
    target.vip_name = finder.castView(view, R.id.vip_name, "field 'vip_name'");
    view = finder.findRequiredView(source, R.id.vip_logo, "field 'vip_logo'");
    target.vip_logo = finder.castView(view, R.id.vip_logo, "field 'vip_logo'");
    view = finder.findRequiredView(source, R.id.vip_uid, "field 'vip_uid'");
    target.vip_uid = finder.castView(view, R.id.vip_uid, "field 'vip_uid'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
  }

  /**
   * Clearing the fields releases the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.vip_name = null;
    target.vip_logo = null;
    target.vip_uid = null;
    target.btn_add = null;
  }
}
