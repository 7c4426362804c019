/*
 * Looks up the five views of a profit row by ID inside a source view and stores them, cast to
 * their field types, in a ProfitListAdapter.ViewHolder. unbind clears the same five fields.
 * findRequiredView fails when an ID is absent, so the inflated layout must contain every one of
 * them.
 */
package com.nordevia.seller.android.member.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class ProfitListAdapter$ViewHolder$$ViewBinder<T extends ProfitListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found before it is cast, because castView receives the view just found. The
   * quoted field name identifies the field in any failure message. Note that the tv_time ID fills
   * the camel-case tvTime field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.im_logo, "field 'im_logo'");
    target.im_logo = finder.castView(view, R.id.im_logo, "field 'im_logo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_uid, "field 'tv_uid'");
    target.tv_uid = finder.castView(view, R.id.tv_uid, "field 'tv_uid'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tv_money = null;
    target.im_logo = null;
    target.tv_name = null;
    target.tv_uid = null;
    target.tvTime = null;
  }
}
