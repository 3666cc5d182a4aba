/*
 * TextView subclass built only from code, with a single constructor taking just a Context.
 */
package external.views;

import android.content.Context;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public void init() {
        getBackground();
    }
}
