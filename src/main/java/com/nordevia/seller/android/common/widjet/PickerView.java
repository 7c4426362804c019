/*
 * Draws up to five entries around the selection and lets vertical drags move it. Touch handling
 * adds finger movement to offset, turns each half row of drag into one selection step, and
 * invalidates; onDraw then places rows relative to the current offset. Releasing snaps offset back
 * to zero.
 */
package com.nordevia.seller.android.common.widjet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the selected entry sits in the middle, neighbours above and below; dragging
 * moves the selection one entry per row height. The selection index is the list index.
 */
public class PickerView extends View {
    private List<String> data = new ArrayList<>();
    private int selected;
    /**
     * Drag distance in pixels not yet turned into a selection change; after each move it stays
     * within half a row either way.
     */
    private float offset;
    private float lastY;
    private final float rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * density);
    }

    public void setData(List<String> data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void setSelected(int index) {
        selected = index;
        offset = 0;
        invalidate();
    }

    public String getSelectText() {
        // Throws when data is empty, because index 0 does not exist then.
        return data.get(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = -2; i <= 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // Row i is drawn i row heights from the vertical centre, shifted by the drag offset.
            float y = getHeight() / 2f + i * rowHeight + offset;
            // 0 at the centre, rising to 1 at 2.5 rows away; one row away gives 0.4.
            float distance = Math.min(1f, Math.abs(y - getHeight() / 2f) / (2.5f * rowHeight));
            // Alpha falls from 255 at the centre to 51 at the edge; distance 0.4 gives 255 * 0.68
            // = 173, on a dark grey colour.
            paint.setColor(((int) (255 * (1 - distance * 0.8f)) << 24) | 0x333333);
            // Subtracting half of descent plus ascent centres the glyphs vertically on y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down past half a row selects the previous entry and moves offset back
                // by one row; with rowHeight 80, offset 50 becomes -30.
                while (offset > rowHeight / 2 && selected > 0) {
                    selected--;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                // At either end of the list the loops stop, so this clamp keeps the text from
                // sliding more than half a row.
                offset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, offset));
                break;
            default:
                // Up, cancel and any other action snap straight back to the selected row, with no
                // animation.
                offset = 0;
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so move events keep arriving.
        return true;
    }
}
