// Stand-in for android-wheel's WheelView: a vertical wheel drawing the adapter's items, the current
// one centred between its neighbours; dragging or setCurrentItem changes it and tells the listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;
    private float dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are drawn as plain text at a fixed 18sp in this stub, while android-wheel's
        // WheelView lays out the item views its adapter builds.
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int itemHeight() {
        return (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float centre = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centre - h / 2f, getWidth(), centre - h / 2f, paint);
        canvas.drawLine(0, centre + h / 2f, getWidth(), centre + h / 2f, paint);
        if (adapter == null) {
            return;
        }
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            float y = centre + dragged + (i - currentItem) * h;
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            CharSequence text = adapter.getItemText(i);
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            canvas.drawText(text == null ? "" : text.toString(), getWidth() / 2f, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                if (adapter != null && adapter.getItemsCount() > 0) {
                    // Dragging down by one row brings the previous item to the centre.
                    int target = Math.max(0, Math.min(adapter.getItemsCount() - 1,
                            currentItem - Math.round(dragged / itemHeight())));
                    dragged -= (currentItem - target) * itemHeight();
                    setCurrentItem(target);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back to the current row, with no fling or animated
                // settle, unlike android-wheel, which scrolls on with the release speed.
                dragged = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
