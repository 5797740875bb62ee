/*
 * Serializable holder for a single session id string.
 */
package com.telleza.wxjm.data.model;

import java.io.Serializable;

public class SessionId implements Serializable {
    public String sessionid;

}
