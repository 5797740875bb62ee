/*
 * Location status whose final code is 1000 success, 1001 failed, 1002 locating or 1003 timeout.
 * LocateTimeoutTask posts the timeout code.
 */
package com.telleza.wxjm.event;

public class LocateEvent {
    public static final int CODE_LOCATING = 1002;
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_FAILED = 1001;
    public static final int CODE_LOCATE_TIMEOUT = 1003;

    public final int code;
    public LocateEvent(int code) {
        this.code = code;
    }
}
