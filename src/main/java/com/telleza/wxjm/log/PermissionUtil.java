/*
 * Forwards a permission check to Dexter's checkPermission and swallows any exception it throws, so
 * callers get no sign of failure; calls are serialized on the class.
 */
package com.telleza.wxjm.log;

public class PermissionUtil {

    /**
     * 请求权限，异常被忽略
     */
    public static synchronized void requestPermission(final com.karumi.dexter.listener.single.PermissionListener permission, final String msg) {
        try {
            com.karumi.dexter.Dexter.checkPermission(permission, msg);
        } catch (Exception e) {
            return;
        }
    }
}
