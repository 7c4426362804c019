/*
 * Binds the five views that MerchantTimeChooseActivity declares into its fields through
 * ButterKnife's Finder, and clears them again on unbind. bind needs the activity's layout already
 * set, because findRequiredView raises an error when an id is not found in the source.
 */
package com.nordevia.seller.android.own.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class MerchantTimeChooseActivity$$ViewBinder<T extends com.nordevia.seller.android.own.activity.MerchantTimeChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up and then cast to the field's declared type, and the quoted text names
    // the field in the error raised if the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime'");
    target.llEndTime = finder.castView(view, R.id.ll_end_time, "field 'llEndTime'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
  }

  /**
   * Setting the fields to null drops the view references the binding created.
   */
  @Override public void unbind(T target) {
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.btnFinish = null;
  }
}
