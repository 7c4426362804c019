/*
 * Looks up the three required views of the shop configuration screen in the given source and
 * stores them in the activity's fields, cast to each field's type. unbind clears those same
 * fields.
 */
package com.nordevia.seller.android.own.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopConfigActivty$$ViewBinder<T extends com.nordevia.seller.android.own.activity.ShopConfigActivty>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so the layout
		// must contain all three ids.
		view = finder.findRequiredView(source, R.id.fl_choose, "field 'flChoose'");
		target.flChoose = finder.castView(view, R.id.fl_choose, "field 'flChoose'");
		view = finder.findRequiredView(source, R.id.fl_exist, "field 'flExist'");
		target.flExist = finder.castView(view, R.id.fl_exist, "field 'flExist'");
		view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
		target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
	}

	@Override
	public void unbind(T target) {
		target.flChoose = null;
		target.flExist = null;
		target.btnFinish = null;
	}
}
