/*
 * Binds six views of the recharge screen to a RechargeActivity's fields, and later clears those
 * fields again. bind looks up each id in source and casts the view to the type of the field it is
 * assigned to. unbind sets the same six fields back to null. The fields are package-private in
 * RechargeActivity so this class can write them directly.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent from
   * source. Each castView call then casts to the matching field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_money, "field 'recharge_money'");
    target.recharge_money = finder.castView(view, R.id.recharge_money, "field 'recharge_money'");
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge'");
    target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
    view = finder.findRequiredView(source, R.id.recharge_payimage, "field 'recharge_payimage'");
    target.recharge_payimage = finder.castView(view, R.id.recharge_payimage, "field 'recharge_payimage'");
    view = finder.findRequiredView(source, R.id.recharge_payname, "field 'recharge_payname'");
    target.recharge_payname = finder.castView(view, R.id.recharge_payname, "field 'recharge_payname'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.check_payment, "field 'check_payment'");
    target.check_payment = finder.castView(view, R.id.check_payment, "field 'check_payment'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.recharge_money = null;
    target.recharge = null;
    target.recharge_payimage = null;
    target.recharge_payname = null;
    target.scrollView = null;
    target.check_payment = null;
  }
}
