package com.telleza.wxjm.log;

public class PermissionUtil {

    /**
     * 请求权限，异常被忽略
     */
    public static synchronized void requestPermission(final com.karumi.dexter.a.b.a_2 permission, final String msg) {
        // Any exception from the request is swallowed, and callers get no failure signal.
        try {
            com.karumi.dexter.b.a(permission, msg);
        } catch (Exception e) {
            return;
        }
    }
}
