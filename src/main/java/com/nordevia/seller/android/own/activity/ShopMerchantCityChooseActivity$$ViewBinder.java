/*
 * Binds the city-choose screen's two views, the detail text and the finish button. Each is looked
 * up by resource id in the source and cast into the matching field of the target; the description
 * string names the field if the lookup fails.
 */
package com.nordevia.seller.android.own.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class ShopMerchantCityChooseActivity$$ViewBinder<T extends ShopMerchantCityChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
        target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    }

    /**
     * Clearing both fields drops the target's references to the bound views.
     */
    @Override public void unbind(T target) {
        target.tvDetail = null;
        target.btnFinish = null;
    }
}
