/*
 * Finds the two password inputs and the submit button of the reset screen by id and writes them
 * into the target activity's fields; unbind nulls them again.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class GetBackPayPassResetActivity$$ViewBinder<T extends com.nordevia.seller.android.bill.activity.GetBackPayPassResetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the id is absent from the layout, and castView
   * gives the view the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_paypass, "field 'edit_paypass'");
    target.edit_paypass = finder.castView(view, R.id.edit_paypass, "field 'edit_paypass'");
    view = finder.findRequiredView(source, R.id.edit_paypass2, "field 'edit_paypass2'");
    target.edit_paypass2 = finder.castView(view, R.id.edit_paypass2, "field 'edit_paypass2'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * Drops the references the activity holds to its views.
   */
  @Override public void unbind(T target) {
    target.edit_paypass = null;
    target.edit_paypass2 = null;
    target.btn_submit = null;
  }
}
