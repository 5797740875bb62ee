/*
 * Stand-in for the cn.rentevik.platform sign-in SDK (not served): hears the progress of a
 * sign-in (2 = started, 3 = authorised with an AuthResult, 6 = failed).
 */
package cn.rentevik.platform.login;

public interface ILoginListener {
    void loginStatus(int code, Object data);
}
