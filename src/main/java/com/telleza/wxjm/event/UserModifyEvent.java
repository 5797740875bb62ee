/*
 * Carries the name and gender strings exactly as given to the constructor.
 */
package com.telleza.wxjm.event;

public class UserModifyEvent {

    public String name;
    public String gender;

    public UserModifyEvent(String name, String gender) {
        this.name = name;
        this.gender = gender;
    }
}
