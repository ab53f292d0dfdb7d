// Stand-in for the Hotline support SDK's init config: the app id and key handed to Hotline.init.
package com.ralrolor.hotline;

public class HotlineConfig {

    final String appId;
    final String appKey;

    public HotlineConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
