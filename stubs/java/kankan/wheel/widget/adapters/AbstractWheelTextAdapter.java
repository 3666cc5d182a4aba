// Stand-in for android-wheel's AbstractWheelTextAdapter (kankan.wheel.widget.adapters, not served by any registry):
// the base of a text adapter; subclasses give the count and the text of each item.
package kankan.wheel.widget.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }
}
