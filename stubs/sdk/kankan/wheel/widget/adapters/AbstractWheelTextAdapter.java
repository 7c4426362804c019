// Stand-in for android-wheel's AbstractWheelTextAdapter: the items a WheelView shows, as text.
package kankan.wheel.widget.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {
    protected AbstractWheelTextAdapter(Context context) {
    }

    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();
}
