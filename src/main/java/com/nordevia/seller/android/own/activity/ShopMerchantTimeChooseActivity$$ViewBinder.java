/*
 * Connects the time-choose activity's five view fields to the views in its layout, and releases
 * them again later. bind looks up each id in the source and passes a field description that
 * ButterKnife reports if a required view is missing. It then casts the view to the field's type
 * and stores it. unbind sets the same five fields back to null so the activity no longer refers to
 * those views.
 */
package com.nordevia.seller.android.own.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class ShopMerchantTimeChooseActivity$$ViewBinder<T extends ShopMerchantTimeChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * This must null exactly the fields that bind assigns; any new binding above needs a matching
   * null line here.
   */
  @Override public void unbind(T target) {
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.btnFinish = null;
  }
}
