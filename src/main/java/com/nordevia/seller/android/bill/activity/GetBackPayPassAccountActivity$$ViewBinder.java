/*
 * Binds the three views of the account check screen (real name field, account field and next
 * button) to the target in bind, and nulls them in unbind. findRequiredView throws if any id is
 * missing from the layout.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;

import com.nordevia.seller.android.R;

public class GetBackPayPassAccountActivity$$ViewBinder<T extends com.nordevia.seller.android.bill.activity.GetBackPayPassAccountActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_realname, "field 'edit_realname'");
        target.edit_realname = finder.castView(view, R.id.edit_realname, "field 'edit_realname'");
        view = finder.findRequiredView(source, R.id.edit_account, "field 'edit_account'");
        target.edit_account = finder.castView(view, R.id.edit_account, "field 'edit_account'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
        target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    }

    /**
     * After this, the target's three fields stay null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.edit_realname = null;
        target.edit_account = null;
        target.btn_next = null;
    }
}
