/*
 * Binds the phone screen's editable detail field and finish button. Each is looked up by resource
 * id in the source and cast into the target's field; the description string names the field if the
 * lookup fails.
 */
package com.nordevia.seller.android.own.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;

public class ShopMerchantPhoneActivity$$ViewBinder<T extends ShopMerchantPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_detail, "field 'editDetail'");
        target.editDetail = finder.castView(view, R.id.edit_detail, "field 'editDetail'");
        view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
        target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    }

    /**
     * Clearing both fields drops the target's references to the bound views.
     */
    @Override public void unbind(T target) {
        target.editDetail = null;
        target.btnFinish = null;
    }
}
