/*
 * Copies seven views from a layout into the matching package-visible fields of a WithDrawActivity,
 * and clears those fields again. bind must run after the activity's content view is set, because
 * it looks up each view by resource id in that hierarchy. unbind reverses bind field by field. The
 * ids and field names here must stay in step with the @Bind fields on WithDrawActivity.
 */
package com.nordevia.seller.android.bill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires that a view with the id exists under source, then casts it
   * to the declared type of the target field. The quoted field name is the text the finder uses to
   * describe the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.with_money, "field 'with_money'");
    target.with_money = finder.castView(view, R.id.with_money, "field 'with_money'");
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw'");
    target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
    view = finder.findRequiredView(source, R.id.with_accountimage, "field 'with_accountimage'");
    target.with_accountimage = finder.castView(view, R.id.with_accountimage, "field 'with_accountimage'");
    view = finder.findRequiredView(source, R.id.with_accountname, "field 'with_accountname'");
    target.with_accountname = finder.castView(view, R.id.with_accountname, "field 'with_accountname'");
    view = finder.findRequiredView(source, R.id.with_accountid, "field 'with_accountid'");
    target.with_accountid = finder.castView(view, R.id.with_accountid, "field 'with_accountid'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.check_account, "field 'check_account'");
    target.check_account = finder.castView(view, R.id.check_account, "field 'check_account'");
  }

  /**
   * Sets the same seven fields back to null, so the target stops holding the views that bind
   * assigned.
   */
  @Override public void unbind(T target) {
    target.with_money = null;
    target.withdraw = null;
    target.with_accountimage = null;
    target.with_accountname = null;
    target.with_accountid = null;
    target.scrollView = null;
    target.check_account = null;
  }
}
