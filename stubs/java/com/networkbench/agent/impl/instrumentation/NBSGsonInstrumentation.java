// Stand-in for Tingyun's NBSGsonInstrumentation (com.networkbench.agent.impl.instrumentation, not served by any
// registry): each call goes straight to the Gson method it wraps, with no timing recorded.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public final class NBSGsonInstrumentation {

    private NBSGsonInstrumentation() {
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
