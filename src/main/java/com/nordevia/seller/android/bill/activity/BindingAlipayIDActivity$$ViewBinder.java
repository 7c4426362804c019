/*
 * Copies four views from BindingAlipayIDActivity's layout into its package-visible fields, and
 * clears them again. bind looks up each id with findRequiredView, which throws with the quoted
 * field name when the id is missing from source, then castView casts the view to the field's
 * declared type. unbind sets the same four fields back to null so the activity no longer holds the
 * views.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class BindingAlipayIDActivity$$ViewBinder<T extends BindingAlipayIDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_account, "field 'edit_account'");
    target.edit_account = finder.castView(view, R.id.edit_account, "field 'edit_account'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  @Override public void unbind(T target) {
    target.edit_name = null;
    target.edit_account = null;
    target.edit_phone = null;
    target.btn_submit = null;
  }
}
