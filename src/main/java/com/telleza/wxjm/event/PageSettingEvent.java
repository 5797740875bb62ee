/*
 * Carries the int font value passed to the constructor in a public field.
 */
package com.telleza.wxjm.event;

public class PageSettingEvent {
    public int font;

    public PageSettingEvent(int font) {
        this.font = font;
    }
}
