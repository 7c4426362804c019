/*
 * Fills the four views of a customer row holder (avatar, nickname, total and add time) from the
 * item view passed as source, and nulls them again in unbind. Each field is found by id as a
 * required view and then cast to its declared type: CircleImageView for the avatar and TextView
 * for the rest. A row layout that lacks one of these ids, or holds a different view type under
 * one, therefore fails at bind time.
 */
package com.nordevia.seller.android.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.CircleImageView;

public class CustomerAdapter$ViewHolder$$ViewBinder<T extends com.nordevia.seller.android.customer.adapter.CustomerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.<CircleImageView>castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.<TextView>castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.<TextView>castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime'");
    target.tvAddTime = finder.<TextView>castView(view, R.id.tv_add_time, "field 'tvAddTime'");
  }

  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvNickname = null;
    target.tvTotal = null;
    target.tvAddTime = null;
  }
}
