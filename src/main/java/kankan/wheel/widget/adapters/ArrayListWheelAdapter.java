package kankan.wheel.widget.adapters;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Wheel adapter based on array of list
 */
public class ArrayListWheelAdapter extends AbstractWheelTextAdapter {
	
    // items
    private List<Map<String, String>> items;
    /**
     * Map key whose value is shown as each row's text.
     */
    private String displaykey;
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param items the items
	 */
    public ArrayListWheelAdapter(Context context, List<Map<String, String>> items,String displaykey) {
        super(context);
        
        this.items = items;
        this.displaykey=displaykey;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index out of range gives null instead of throwing. A map without displaykey also
        // gives null.
        if (index >= 0 && index < items.size()) {
            Map<String, String> item = items.get(index);
            return item.get(displaykey);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The list reference is kept, so the count follows later changes to that list.
        return items.size();
    }

}
