// Plain stand-in for Tingyun's NBSEventTrace (com.networkbench.agent.impl.instrumentation, not served by any
// registry): the APM service is not rebuilt, so click and touch events are not traced.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public final class NBSEventTrace {

    private NBSEventTrace() {
    }

    public static void onClickEvent(View view) {
    }

    public static void onTouchEvent(View view, MotionEvent event) {
    }
}
