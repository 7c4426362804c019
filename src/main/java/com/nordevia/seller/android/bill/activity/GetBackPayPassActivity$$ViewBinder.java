/*
 * Looks up the four views of the pay-password recovery screen by resource id and stores them in
 * the target activity's fields. Unbind clears those fields again.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class GetBackPayPassActivity$$ViewBinder<T extends com.nordevia.seller.android.bill.activity.GetBackPayPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails if the id is missing from the source layout, and
   * castView converts the view to the field's declared type. The quoted field name is used in the
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.edit_sms, "field 'edit_sms'");
    target.edit_sms = finder.castView(view, R.id.edit_sms, "field 'edit_sms'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'");
    target.tv_send_code = finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.edit_phone = null;
    target.edit_sms = null;
    target.btn_next = null;
    target.tv_send_code = null;
  }
}
