// Stand-in for Huawei's install-referrer listener (not served): Branch's referrer code names it, and the JVM's verifier needs it.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
