// Plain stand-in for Tingyun's NBSAppAgent (com.networkbench.agent.impl, not served by any registry): the APM
// (performance analytics) service is not rebuilt, so the agent collects and sends nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public final class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }
}
