/*
 * Stand-in for the cn.rentevik.platform sign-in SDK (not served): the result of a platform
 * sign-in: the platform (1 Weibo, 2 QQ, 3 WeChat), the openid and the access token.
 */
package cn.rentevik.platform.login;

import java.io.Serializable;

public class AuthResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public int from;
    public String id;
    public String accessToken;

    public void copy(AuthResult other) {
        if (other != null) {
            from = other.from;
            id = other.id;
            accessToken = other.accessToken;
        }
    }

    @Override
    public String toString() {
        return "AuthResult{from=" + from + ", id='" + id + "'}";
    }
}
