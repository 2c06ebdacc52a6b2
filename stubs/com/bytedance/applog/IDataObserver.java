/*
 * Stand-in for ByteDance's AppLog SDK (com.bytedance.applog), which is not served. The callbacks
 * AppLog makes to an observer once it knows the device's ids or the remote config.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String did, String iid, String ssid, String userUniqueId,
                       String bdDid, String clientUdid);

    void onRemoteConfigGet(boolean changed, JSONObject appVer);

    void onRemoteAbConfigGet(boolean changed, JSONObject abVids);

    void onAbVidsChange(String vids, String abSdkVersion);
}
