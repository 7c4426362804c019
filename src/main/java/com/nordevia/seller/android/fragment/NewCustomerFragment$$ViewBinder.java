/*
 * Fills NewCustomerFragment's two view fields for ButterKnife. bind looks up each id in the
 * inflated view and casts it into its field, and unbind sets both fields back to null.
 */
package com.nordevia.seller.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.RefreshListView;

public class NewCustomerFragment$$ViewBinder<T extends NewCustomerFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted field description when the layout has no view with
     * that id.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.customer_list, "field 'customerList'");
        target.customerList = finder.castView(view, R.id.customer_list, "field 'customerList'");
        view = finder.findRequiredView(source, R.id.customer_swipe, "field 'customerSwipe'");
        target.customerSwipe = finder.castView(view, R.id.customer_swipe, "field 'customerSwipe'");
    }

    /**
     * The fragment's reply listeners check customerList for null, so clearing it here makes
     * replies that arrive after the view is gone return early.
     */
    @Override
    public void unbind(T target) {
        target.customerList = null;
        target.customerSwipe = null;
    }
}
