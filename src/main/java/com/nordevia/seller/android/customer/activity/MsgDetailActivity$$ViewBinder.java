/*
 * Wires MsgDetailActivity's two text fields to the views with ids tv_content and tv_time, and
 * clears them again in unbind. In bind, each view is looked up in source as required and then cast
 * to the field's type.
 */
package com.nordevia.seller.android.customer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class MsgDetailActivity$$ViewBinder<T extends com.nordevia.seller.android.customer.activity.MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no such id.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvTime = null;
  }
}
