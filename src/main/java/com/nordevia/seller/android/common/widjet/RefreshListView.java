/*
 * Adds a footer text and watches its own scroll state to trigger paging. hasMore and loading gate
 * the trigger: it fires only when scrolling stops with the footer in view, more rows are expected
 * and no load is pending. hasMore starts false, so nothing loads and the footer stays hidden until
 * the first onRefreshComplete(true).
 */
package com.nordevia.seller.android.common.widjet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a load-more footer (no header, so click positions are list indexes). While
 * more rows exist, scrolling to the end shows "正在加载..." and calls moreLoadingListener() once;
 * onRefreshComplete(hasMore) ends that, and false hides the footer until a later true.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void moreLoadingListener();
    }

    private final TextView footerText;
    private OnRefreshListener onRefreshListener;
    /**
     * Set only by onRefreshComplete; while false, scrolling never triggers a load.
     */
    private boolean hasMore;
    /**
     * Set when a load is triggered and cleared only by onRefreshComplete, so repeated idle states
     * at the end do not call the listener twice.
     */
    private boolean loading;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerText.setPadding(0, pad, 0, pad);
        footerText.setText("上拉加载更多");
        footerText.setVisibility(GONE);
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Added with null data and not selectable; it counts in getCount, so the last position is
        // the footer itself.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Must follow every moreLoadingListener call, or loading stays true and no further load is
     * ever triggered.
     */
    public void onRefreshComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        footerText.setText("上拉加载更多");
        footerText.setVisibility(hasMore ? VISIBLE : GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The listener must be set before scrolling stops at the end; one set later waits for the
        // next idle state.
        if (scrollState == SCROLL_STATE_IDLE && hasMore && !loading && onRefreshListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            footerText.setText("正在加载...");
            onRefreshListener.moreLoadingListener();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
