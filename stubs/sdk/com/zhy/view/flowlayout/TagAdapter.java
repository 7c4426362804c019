// Stand-in for zhy flowlayout's TagAdapter: makes the tag views and holds which tags are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Selects exactly these positions and redraws the attached layout; the select listener is not told. */
    public void setSelectedList(Set<Integer> set) {
        selected.clear();
        selected.addAll(set);
        if (layout != null) {
            layout.setAdapter(this);
        }
    }

    int getCount() {
        return data.size();
    }

    View getTagView(FlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }
}
