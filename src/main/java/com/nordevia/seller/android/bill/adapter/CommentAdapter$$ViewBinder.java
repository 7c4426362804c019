/*
 * Binds the iv_msg and tv_msg views found in a source into the ivMsg and tvMsg fields declared on
 * CommentAdapter itself, not on its ViewHolder, and clears both fields on unbind. A missing id
 * makes findRequiredView fail with the quoted field name.
 */
package com.nordevia.seller.android.bill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class CommentAdapter$$ViewBinder<T extends com.nordevia.seller.android.bill.adapter.CommentAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
  }

  @Override public void unbind(T target) {
    target.ivMsg = null;
    target.tvMsg = null;
  }
}
