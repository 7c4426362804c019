/*
 * Finds the refreshListView and tv_search views of VipAddActivity as required views and casts them
 * into those fields when bound; unbind sets both fields back to null. Adding a bound field to the
 * activity means extending both methods.
 */
package com.nordevia.seller.android.member.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.RefreshListView;

public class VipAddActivity$$ViewBinder <T extends VipAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshListView, "field 'refreshListView'");
        target.refreshListView = finder.castView(view, R.id.refreshListView, "field 'refreshListView'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
        target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    }

    @Override
    public void unbind(T target) {
        target.refreshListView = null;
        target.tv_search = null;
    }
}
