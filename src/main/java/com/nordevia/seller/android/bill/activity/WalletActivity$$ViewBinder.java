/*
 * Connects six views of the wallet layout to WalletActivity's fields and clears them again.
 * ButterKnife.bind(this) in onCreate runs bind after setContentView.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a required view by id, failing with an exception that names the quoted field
    // if the id is absent. It then casts the view to the field's declared type, TextView or
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.wallrt_money, "field 'wallrt_money'");
    target.wallrt_money = finder.castView(view, R.id.wallrt_money, "field 'wallrt_money'");
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge'");
    target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
    view = finder.findRequiredView(source, R.id.drawscach, "field 'drawscach'");
    target.drawscach = finder.castView(view, R.id.drawscach, "field 'drawscach'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.chakanzhangdan, "field 'chakanzhangdan'");
    target.chakanzhangdan = finder.castView(view, R.id.chakanzhangdan, "field 'chakanzhangdan'");
    view = finder.findRequiredView(source, R.id.bangdingzhanghu, "field 'bangdingzhanghu'");
    target.bangdingzhanghu = finder.castView(view, R.id.bangdingzhanghu, "field 'bangdingzhanghu'");
  }

  /**
   * Nulling every field releases the activity's hold on its views. A field added to bind needs a
   * line here too.
   */
  @Override public void unbind(T target) {
    target.wallrt_money = null;
    target.recharge = null;
    target.drawscach = null;
    target.view = null;
    target.chakanzhangdan = null;
    target.bangdingzhanghu = null;
  }
}
