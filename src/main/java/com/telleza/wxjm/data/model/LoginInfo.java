/*
 * Serializable pairing of the signed-in User with the AuthResult from the platform login library.
 */
package com.telleza.wxjm.data.model;

import cn.rentevik.platform.login.AuthResult;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    public User user;
    public AuthResult auth;

    @Override
    public String toString() {
        return "LoginInfo{" +
                "user=" + user +
                ", auth=" + auth +
                '}';
    }
}
