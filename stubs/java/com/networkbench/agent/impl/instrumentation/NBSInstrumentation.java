// Stand-in for Tingyun's NBSInstrumentation (com.networkbench.agent.impl.instrumentation, not served by any
// registry): hands back the connection it wraps, untraced.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
