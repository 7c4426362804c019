/*
 * Copies the eight layout views that AccountManageActivity uses into its fields, and clears them
 * again. bind looks up each view by id in source and casts it to the field's type. unbind sets
 * each of those same fields back to null, so the two methods must list the same fields.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class AccountManageActivity$$ViewBinder<T extends com.nordevia.seller.android.bill.activity.AccountManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // in that failure. castView then converts the view to the declared field type, such as
    // TextView for bank_name or RelativeLayout for account_bank.
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bank_name'");
    target.bank_name = finder.castView(view, R.id.bank_name, "field 'bank_name'");
    view = finder.findRequiredView(source, R.id.bank_account, "field 'bank_account'");
    target.bank_account = finder.castView(view, R.id.bank_account, "field 'bank_account'");
    view = finder.findRequiredView(source, R.id.ali_name, "field 'ali_name'");
    target.ali_name = finder.castView(view, R.id.ali_name, "field 'ali_name'");
    view = finder.findRequiredView(source, R.id.ali_account, "field 'ali_account'");
    target.ali_account = finder.castView(view, R.id.ali_account, "field 'ali_account'");
    view = finder.findRequiredView(source, R.id.pop_layout, "field 'pop_layout'");
    target.pop_layout = finder.castView(view, R.id.pop_layout, "field 'pop_layout'");
    view = finder.findRequiredView(source, R.id.account_bank, "field 'account_bank'");
    target.account_bank = finder.castView(view, R.id.account_bank, "field 'account_bank'");
    view = finder.findRequiredView(source, R.id.account_alipay, "field 'account_alipay'");
    target.account_alipay = finder.castView(view, R.id.account_alipay, "field 'account_alipay'");
    view = finder.findRequiredView(source, R.id.account_alipay_no, "field 'account_alipay_no'");
    target.account_alipay_no = finder.castView(view, R.id.account_alipay_no, "field 'account_alipay_no'");
  }

  @Override
  public void unbind(T target) {
    target.bank_name = null;
    target.bank_account = null;
    target.ali_name = null;
    target.ali_account = null;
    target.pop_layout = null;
    target.account_bank = null;
    target.account_alipay = null;
    target.account_alipay_no = null;
  }
}
