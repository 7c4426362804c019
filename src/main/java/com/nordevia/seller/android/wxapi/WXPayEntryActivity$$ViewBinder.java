/*
 * Binds six views found in source to the fields of a WXPayEntryActivity target, and unbind nulls
 * the same six fields. Each lookup uses findRequiredView, so a missing id fails the bind rather
 * than leaving a field null.
 */
package com.nordevia.seller.android.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

// Generated code from Butter Knife. Do not modify!
public class WXPayEntryActivity$$ViewBinder<T extends com.nordevia.seller.android.wxapi.WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderno, "field 'tv_orderno'");
    target.tv_orderno = finder.castView(view, R.id.tv_orderno, "field 'tv_orderno'");
    view = finder.findRequiredView(source, R.id.tv_ordermomney, "field 'tv_ordermomney'");
    target.tv_ordermomney = finder.castView(view, R.id.tv_ordermomney, "field 'tv_ordermomney'");
    view = finder.findRequiredView(source, R.id.tv_payresult, "field 'tv_payresult'");
    target.tv_payresult = finder.castView(view, R.id.tv_payresult, "field 'tv_payresult'");
    view = finder.findRequiredView(source, R.id.image_result, "field 'image_result'");
    target.image_result = finder.castView(view, R.id.image_result, "field 'image_result'");
    // The id here is R.id.imageView2, while the target field and the error label use the name
    // iamge_line.
    view = finder.findRequiredView(source, R.id.imageView2, "field 'iamge_line'");
    target.iamge_line = finder.castView(view, R.id.imageView2, "field 'iamge_line'");
    view = finder.findRequiredView(source, R.id.firstview, "field 'firstview'");
    // No castView step is needed because firstview is declared as a plain View.
    target.firstview = view;
  }

  /**
   * Clears every field bind set, so the target holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_orderno = null;
    target.tv_ordermomney = null;
    target.tv_payresult = null;
    target.image_result = null;
    target.iamge_line = null;
    target.firstview = null;
  }
}
