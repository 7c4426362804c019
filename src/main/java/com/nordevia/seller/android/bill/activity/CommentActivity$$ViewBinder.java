/*
 * Wires the comment screen's views into its fields. bind looks up each of the eight views by id in
 * the given source and stores it on the target, and unbind clears the same eight fields.
 * CommentActivity calls bind through ButterKnife.bind right after setContentView, so every id must
 * already be in the inflated layout.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;

import com.nordevia.seller.android.R;

public class CommentActivity$$ViewBinder<T extends com.nordevia.seller.android.bill.activity.CommentActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field when the id is
        // absent. castView throws when the view isn't assignable to the field's declared type, so
        // a layout change surfaces here at bind time.
        view = finder.findRequiredView(source, R.id.title_left_txt_view, "field 'titleLeftTxtView'");
        target.titleLeftTxtView = finder.castView(view, R.id.title_left_txt_view, "field 'titleLeftTxtView'");
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu'");
        target.tvFenshu = finder.castView(view, R.id.tv_fenshu, "field 'tvFenshu'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.good_tab, "field 'goodTab'");
        target.goodTab = finder.castView(view, R.id.good_tab, "field 'goodTab'");
        view = finder.findRequiredView(source, R.id.bad_tab, "field 'badTab'");
        target.badTab = finder.castView(view, R.id.bad_tab, "field 'badTab'");
        view = finder.findRequiredView(source, R.id.all_tab, "field 'allTab'");
        target.allTab = finder.castView(view, R.id.all_tab, "field 'allTab'");
        view = finder.findRequiredView(source, R.id.content_fragment, "field 'contentFragment'");
        target.contentFragment = finder.castView(view, R.id.content_fragment, "field 'contentFragment'");
    }

    /**
     * Nulling the fields drops the target's references to the view tree, so any later use of these
     * fields throws a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.titleLeftTxtView = null;
        target.ratingBar = null;
        target.tvFenshu = null;
        target.tvCommentCount = null;
        target.goodTab = null;
        target.badTab = null;
        target.allTab = null;
        target.contentFragment = null;
    }
}
