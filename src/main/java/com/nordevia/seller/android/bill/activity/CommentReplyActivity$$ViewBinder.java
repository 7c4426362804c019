/*
 * Wires the reply screen's seven views into the target's fields in bind and clears them in unbind.
 * CommentReplyActivity runs bind through ButterKnife.bind right after setContentView, so the
 * comment_reply layout must contain every id.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;

import com.nordevia.seller.android.R;

public class CommentReplyActivity$$ViewBinder<T extends com.nordevia.seller.android.bill.activity.CommentReplyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws when its id is missing, and castView fails when the view
        // doesn't match the field's type, for example if img_user isn't a CircleImageView.
        view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
        target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_user_comment, "field 'tvUserComment'");
        target.tvUserComment = finder.castView(view, R.id.tv_user_comment, "field 'tvUserComment'");
        view = finder.findRequiredView(source, R.id.et_reply, "field 'etReply'");
        target.etReply = finder.castView(view, R.id.et_reply, "field 'etReply'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    }

    /**
     * Clearing the fields releases the view references, and the activity must not touch them after
     * this.
     */
    @Override public void unbind(T target) {
        target.imgUser = null;
        target.tvNickname = null;
        target.tvTime = null;
        target.tvUserComment = null;
        target.etReply = null;
        target.btnSubmit = null;
        target.ratingBar = null;
    }
}
