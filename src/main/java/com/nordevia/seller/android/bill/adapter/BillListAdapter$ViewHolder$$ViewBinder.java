/*
 * Wires the five row widgets of a bill list item into a BillListAdapter.ViewHolder through
 * ButterKnife's ViewBinder contract. bind looks each view up by id in the source and casts it into
 * the matching holder field, and unbind clears those fields again.
 */
package com.nordevia.seller.android.bill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class BillListAdapter$ViewHolder$$ViewBinder<T extends BillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated row, so a layout that drops any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.im_tubiao, "field 'im_tubiao'");
    target.im_tubiao = finder.castView(view, R.id.im_tubiao, "field 'im_tubiao'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tv_model'");
    target.tv_model = finder.castView(view, R.id.tv_model, "field 'tv_model'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // The id tv_time feeds the field tvTime; the quoted text names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tv_money = null;
    target.im_tubiao = null;
    target.tv_model = null;
    target.tv_type = null;
    target.tvTime = null;
  }
}
