// Stand-in for android-wheel's WheelViewAdapter (kankan.wheel.widget.adapters, not served by any registry), cut to
// what the stand-in WheelView needs: the number of items and the text of each.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
