// Plain stand-in for JPush's InstrumentedActivity (cn.jpush.android.api, not served by any registry): the push
// service is not rebuilt, so it is a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
