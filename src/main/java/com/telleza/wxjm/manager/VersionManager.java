/*
 * An eagerly created single instance. Its checkVersion posts device and login fields to the
 * version endpoint, and VersionRequest then decides whether to show an update dialog.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class VersionManager {
    public static VersionManager instance = new VersionManager();

    private VersionManager() {
    }

    public void checkVersion() {
        Map<String, String> params = new HashMap<>();
        ApiParams.putDeviceInfo(params, true);

        VersionRequest request = new VersionRequest(this, 1, ApiUrls.versionGet, "data", params);
        request.execute();
    }

}
