/*
 * Binds the four widgets of an income row (avatar, nickname, phone and total) into
 * InComeAdapter.ViewHolder fields by id, using castView to each field's type, and nulls them again
 * in unbind. A row layout missing any of these ids makes findRequiredView fail with the quoted
 * field name.
 */
package com.nordevia.seller.android.bill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.CircleImageView;

public class InComeAdapter$ViewHolder$$ViewBinder<T extends InComeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // imgUser is cast to CircleImageView, so the view under img_user must be one.
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
  }

  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvTotal = null;
  }
}
