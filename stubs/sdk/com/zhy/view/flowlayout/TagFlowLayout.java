// Stand-in for zhy flowlayout's TagFlowLayout: a FlowLayout of the adapter's tags; a tap toggles a
// tag's selection (shown as the view's selected state) and reports the selected positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getTagView(this, i);
            tag.setSelected(adapter.selected.contains(i));
            tag.setOnClickListener(v -> toggle(v, position));
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * Any number of tags may be selected here, because this stub offers no maximum selection
     * count, unlike the library's TagFlowLayout.
     */
    private void toggle(View tag, int position) {
        if (!adapter.selected.remove(position)) {
            adapter.selected.add(position);
        }
        tag.setSelected(adapter.selected.contains(position));
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(adapter.selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }
}
