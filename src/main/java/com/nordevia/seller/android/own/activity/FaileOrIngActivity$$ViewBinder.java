/*
 * Looks up four views by id in the given source and stores each one, cast to its field type, in
 * the target FaileOrIngActivity; unbind clears the same four fields.
 */
package com.nordevia.seller.android.own.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class FaileOrIngActivity$$ViewBinder<T extends FaileOrIngActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the id is absent from
    // the layout, so a layout without any one of these views makes bind fail.
    view = finder.findRequiredView(source, R.id.iv_shenghezhong, "field 'ivShenghezhong'");
    target.ivShenghezhong = finder.castView(view, R.id.iv_shenghezhong, "field 'ivShenghezhong'");
    view = finder.findRequiredView(source, R.id.ll_shenhezhong, "field 'llShenhezhong'");
    target.llShenhezhong = finder.castView(view, R.id.ll_shenhezhong, "field 'llShenhezhong'");
    view = finder.findRequiredView(source, R.id.iv_shenheshibai, "field 'ivShenheshibai'");
    target.ivShenheshibai = finder.castView(view, R.id.iv_shenheshibai, "field 'ivShenheshibai'");
    view = finder.findRequiredView(source, R.id.shenheshibai, "field 'shenheshibai'");
    target.shenheshibai = finder.castView(view, R.id.shenheshibai, "field 'shenheshibai'");
  }

  /**
   * Setting the fields to null drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.ivShenghezhong = null;
    target.llShenhezhong = null;
    target.ivShenheshibai = null;
    target.shenheshibai = null;
  }
}
