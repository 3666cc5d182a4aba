// Plain stand-in for Umeng Share's PlatformConfig (com.umeng.socialize, not served by any registry): the share
// service is not rebuilt, so the platform keys are not used.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
