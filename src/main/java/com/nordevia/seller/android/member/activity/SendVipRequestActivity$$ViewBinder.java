/*
 * Finds the edit_content view of SendVipRequestActivity as a required view and casts it into that
 * field when bound; unbind sets the field back to null.
 */
package com.nordevia.seller.android.member.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class SendVipRequestActivity$$ViewBinder<T extends SendVipRequestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
        target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    }

    @Override
    public void unbind(T target) {
        target.edit_content = null;
    }
}
