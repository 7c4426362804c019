/*
 * Fills all thirteen widget fields of CommentAdapter.ViewHolder from a comment row, so every id
 * listed here must exist in that row's layout or findRequiredView fails with the quoted field
 * name. castView converts each view to the field's declared type, such as CircleImageView,
 * RatingBar or LinearLayout. unbind nulls the same thirteen fields so the holder stops referencing
 * the row.
 */
package com.nordevia.seller.android.bill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.CircleImageView;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends com.nordevia.seller.android.bill.adapter.CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.ll_my_comment, "field 'llMyComment'");
    target.llMyComment = finder.castView(view, R.id.ll_my_comment, "field 'llMyComment'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_user_comment, "field 'tvUserComment'");
    target.tvUserComment = finder.castView(view, R.id.tv_user_comment, "field 'tvUserComment'");
    // view1 and view2 are plain View fields, so the found view is stored without a castView call.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.tv_my_comment, "field 'tvMyComment'");
    target.tvMyComment = finder.castView(view, R.id.tv_my_comment, "field 'tvMyComment'");
    view = finder.findRequiredView(source, R.id.ll_is_no_or_yes, "field 'llIsNoOrYes'");
    // CommentAdapter toggles llIsNoOrYes, view1, view2, reply and tvMyComment together depending
    // on whether a comment has a reply, so these bindings must stay in step with that code.
    target.llIsNoOrYes = finder.castView(view, R.id.ll_is_no_or_yes, "field 'llIsNoOrYes'");
  }

  /**
   * Each field set in bind is reset here. A binding added without a matching reset keeps the old
   * row reachable through the holder.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvNickname = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.llMyComment = null;
    target.ratingBar = null;
    target.tvTime = null;
    target.tvUserComment = null;
    target.view1 = null;
    target.reply = null;
    target.view2 = null;
    target.tvMyComment = null;
    target.llIsNoOrYes = null;
  }
}
