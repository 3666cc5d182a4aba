// Plain stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils, not served by any registry): the push service is
// not rebuilt, so there is no data collection to authorise.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
