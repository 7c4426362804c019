/*
 * Connects the views in the set-payment-password layout to the fields of SetPayPassActivity, then
 * releases them again. ButterKnife.bind(this) in the activity's onCreate runs bind once, after
 * setContentView. unbind clears the same thirteen fields that bind fills.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.SecurityPasswordEditText;

public class SetPayPassActivity$$ViewBinder<T extends SetPayPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. First, findRequiredView looks the id up in source and fails with
   * an exception naming the quoted field if the id is absent. Then castView casts the found view
   * to the field's declared type. The one local view is reused for every pair, so each lookup must
   * be followed by its cast before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ten digit keys come first, in order 0 to 9. Their displayed text is exactly what
    // SetPayPassActivity appends to the entry.
    view = finder.findRequiredView(source, R.id.tv_item0, "field 'tv_item0'");
    target.tv_item0 = finder.castView(view, R.id.tv_item0, "field 'tv_item0'");
    view = finder.findRequiredView(source, R.id.tv_item1, "field 'tv_item1'");
    target.tv_item1 = finder.castView(view, R.id.tv_item1, "field 'tv_item1'");
    view = finder.findRequiredView(source, R.id.tv_item2, "field 'tv_item2'");
    target.tv_item2 = finder.castView(view, R.id.tv_item2, "field 'tv_item2'");
    view = finder.findRequiredView(source, R.id.tv_item3, "field 'tv_item3'");
    target.tv_item3 = finder.castView(view, R.id.tv_item3, "field 'tv_item3'");
    view = finder.findRequiredView(source, R.id.tv_item4, "field 'tv_item4'");
    target.tv_item4 = finder.castView(view, R.id.tv_item4, "field 'tv_item4'");
    view = finder.findRequiredView(source, R.id.tv_item5, "field 'tv_item5'");
    target.tv_item5 = finder.castView(view, R.id.tv_item5, "field 'tv_item5'");
    view = finder.findRequiredView(source, R.id.tv_item6, "field 'tv_item6'");
    target.tv_item6 = finder.castView(view, R.id.tv_item6, "field 'tv_item6'");
    view = finder.findRequiredView(source, R.id.tv_item7, "field 'tv_item7'");
    target.tv_item7 = finder.castView(view, R.id.tv_item7, "field 'tv_item7'");
    view = finder.findRequiredView(source, R.id.tv_item8, "field 'tv_item8'");
    target.tv_item8 = finder.castView(view, R.id.tv_item8, "field 'tv_item8'");
    view = finder.findRequiredView(source, R.id.tv_item9, "field 'tv_item9'");
    target.tv_item9 = finder.castView(view, R.id.tv_item9, "field 'tv_item9'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    // The entry widget is cast to SecurityPasswordEditText, so a layout element of a different
    // class would fail at castView.
    view = finder.findRequiredView(source, R.id.securityPasswordEditText, "field 'securityPasswordEditText'");
    target.securityPasswordEditText = finder.castView(view, R.id.securityPasswordEditText, "field 'securityPasswordEditText'");
    view = finder.findRequiredView(source, R.id.im_item, "field 'im_item'");
    target.im_item = finder.castView(view, R.id.im_item, "field 'im_item'");
  }

  /**
   * Setting every bound field to null drops the activity's references to its view tree. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_item0 = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_item4 = null;
    target.tv_item5 = null;
    target.tv_item6 = null;
    target.tv_item7 = null;
    target.tv_item8 = null;
    target.tv_item9 = null;
    target.tv_message = null;
    target.securityPasswordEditText = null;
    target.im_item = null;
  }
}
