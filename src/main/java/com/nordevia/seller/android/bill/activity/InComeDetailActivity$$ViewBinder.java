/*
 * Binds the five annotated view fields of an InComeDetailActivity by id and sets them back to null
 * on unbind. Each lookup fails with the quoted field name when the view is absent or has an
 * incompatible type, so bind has to run after the layout is set.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class InComeDetailActivity$$ViewBinder<T extends InComeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tv_nice_name, "field 'tvNiceName'");
    target.tvNiceName = finder.castView(view, R.id.tv_nice_name, "field 'tvNiceName'");
    view = finder.findRequiredView(source, R.id.tv_tele, "field 'tvTele'");
    target.tvTele = finder.castView(view, R.id.tv_tele, "field 'tvTele'");
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.income_detail_swipe, "field 'incomeDetailSwipe'");
    target.incomeDetailSwipe = finder.castView(view, R.id.income_detail_swipe, "field 'incomeDetailSwipe'");
  }

  /**
   * Clears each field that bind assigned, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvNiceName = null;
    target.tvTele = null;
    target.refreshList = null;
    target.incomeDetailSwipe = null;
  }
}
