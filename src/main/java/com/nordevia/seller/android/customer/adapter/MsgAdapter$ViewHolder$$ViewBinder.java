/*
 * Binds the four views of a message row holder: imgRed as an ImageView, and tvMsg, tvTime and
 * tvContent as TextViews. Each is looked up by id in source as a required view and then cast to
 * the field's type, so a missing id or a mismatched view type makes bind fail. unbind sets all
 * four fields back to null.
 */
package com.nordevia.seller.android.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class MsgAdapter$ViewHolder$$ViewBinder<T extends com.nordevia.seller.android.customer.adapter.MsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_red, "field 'imgRed'");
    target.imgRed = finder.<ImageView>castView(view, R.id.img_red, "field 'imgRed'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.<TextView>castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.imgRed = null;
    target.tvMsg = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
