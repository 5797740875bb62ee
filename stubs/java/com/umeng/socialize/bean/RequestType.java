/*
 * Stand-in for the old Umeng social SDK (4.x, not served): the request type passed to
 * UMServiceFactory.
 */
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL
}
