/*
 * ButterKnife binder for the settings screen. bind resolves the four clickable rows, the exit
 * button and the version label by id and casts each to its field type. unbind sets the same six
 * fields back to null, so the activity lets go of its view references.
 */
package com.nordevia.seller.android.other.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails when bind runs rather
    // than leaving a field null.
    view = finder.findRequiredView(source, R.id.rl_own, "field 'rlOwn'");
    target.rlOwn = finder.castView(view, R.id.rl_own, "field 'rlOwn'");
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp'");
    target.rlHelp = finder.castView(view, R.id.rl_help, "field 'rlHelp'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate'");
    target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
  }

  /**
   * This must clear the same fields that bind assigns; any view added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.rlOwn = null;
    target.rlHelp = null;
    target.rlUpdate = null;
    target.rlFeedback = null;
    target.btnExit = null;
    target.tvCode = null;
  }
}
