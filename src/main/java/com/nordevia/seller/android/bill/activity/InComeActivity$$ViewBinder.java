/*
 * Binds the eight annotated view fields of an InComeActivity to views found by id in the given
 * source, and clears them again on unbind. bind has to run after the layout is inflated, because
 * findRequiredView fails when an id is absent. unbind sets every field back to null so the
 * activity no longer holds its views.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class InComeActivity$$ViewBinder<T extends InComeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first looks up a view by id and then casts it to the field's declared type.
   * The quoted field name is used in the error raised when the view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hy_money, "field 'hy_money'");
    target.hy_money = finder.castView(view, R.id.hy_money, "field 'hy_money'");
    view = finder.findRequiredView(source, R.id.hy_myvip, "field 'hy_myvip'");
    target.hy_myvip = finder.castView(view, R.id.hy_myvip, "field 'hy_myvip'");
    view = finder.findRequiredView(source, R.id.hy_income, "field 'hy_income'");
    target.hy_income = finder.castView(view, R.id.hy_income, "field 'hy_income'");
    view = finder.findRequiredView(source, R.id.hy_addvip, "field 'hy_addvip'");
    target.hy_addvip = finder.castView(view, R.id.hy_addvip, "field 'hy_addvip'");
    view = finder.findRequiredView(source, R.id.hy_fenxiang, "field 'hy_fenxiang'");
    target.hy_fenxiang = finder.castView(view, R.id.hy_fenxiang, "field 'hy_fenxiang'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.income_swipe, "field 'incomeSwipe'");
    target.incomeSwipe = finder.castView(view, R.id.income_swipe, "field 'incomeSwipe'");
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
  }

  /**
   * Nulls the same fields that bind set, in the same order, so the activity drops its view
   * references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.hy_money = null;
    target.hy_myvip = null;
    target.hy_income = null;
    target.hy_addvip = null;
    target.hy_fenxiang = null;
    target.view = null;
    target.incomeSwipe = null;
    target.refreshList = null;
  }
}
