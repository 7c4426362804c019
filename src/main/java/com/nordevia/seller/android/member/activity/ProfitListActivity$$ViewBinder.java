/*
 * Wires the three views that ProfitListActivity uses into its fields and releases them again. bind
 * looks each id up as a required view and casts it to the field's type. unbind nulls the same
 * three fields, so both methods must change together when a field is added.
 */
package com.nordevia.seller.android.member.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.RefreshListView;

public class ProfitListActivity$$ViewBinder<T extends ProfitListActivity> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(ButterKnife.Finder finder, final T target, Object source) {
            View view;
            // The quoted field name is used in the error ButterKnife raises when this id is absent
            // from the layout.
            view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
            target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
            view = finder.findRequiredView(source, R.id.refreshListView, "field 'refreshListView'");
            target.refreshListView = finder.castView(view, R.id.refreshListView, "field 'refreshListView'");
            view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
            target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
        }

        @Override
        public void unbind(T target) {
            target.swipeRefreshLayout = null;
            target.refreshListView = null;
            target.tv_total = null;
        }
    }
