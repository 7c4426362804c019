package com.nordevia.seller.android.bill.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

/**
 * Looks up each bound view by id and casts it to the field's declared type. findRequiredView fails
 * if the layout lacks any of these ids.
 */
public class AccountManageActivity$$ViewBinder<T extends com.nordevia.seller.android.bill.activity.AccountManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bank_name, "field 'bank_name'");
    target.bank_name = (TextView) finder.castView(view, R.id.bank_name, "field 'bank_name'");
    view = (View) finder.findRequiredView(source, R.id.bank_account, "field 'bank_account'");
    target.bank_account = (TextView) finder.castView(view, R.id.bank_account, "field 'bank_account'");
    view = (View) finder.findRequiredView(source, R.id.ali_name, "field 'ali_name'");
    target.ali_name = (TextView) finder.castView(view, R.id.ali_name, "field 'ali_name'");
    view = (View) finder.findRequiredView(source, R.id.ali_account, "field 'ali_account'");
    target.ali_account = (TextView) finder.castView(view, R.id.ali_account, "field 'ali_account'");
    view = (View) finder.findRequiredView(source, R.id.pop_layout, "field 'pop_layout'");
    target.pop_layout = (LinearLayout) finder.castView(view, R.id.pop_layout, "field 'pop_layout'");
    view = (View) finder.findRequiredView(source, R.id.account_bank, "field 'account_bank'");
    target.account_bank = (RelativeLayout) finder.castView(view, R.id.account_bank, "field 'account_bank'");
    view = (View) finder.findRequiredView(source, R.id.account_alipay, "field 'account_alipay'");
    target.account_alipay = (RelativeLayout) finder.castView(view, R.id.account_alipay, "field 'account_alipay'");
    view = (View) finder.findRequiredView(source, R.id.account_alipay_no, "field 'account_alipay_no'");
    target.account_alipay_no = (RelativeLayout) finder.castView(view, R.id.account_alipay_no, "field 'account_alipay_no'");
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
