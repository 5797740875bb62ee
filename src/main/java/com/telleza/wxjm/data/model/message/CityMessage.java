/*
 * Adds an id, title and desc to the fields inherited from BaseMessage.
 */
package com.telleza.wxjm.data.model.message;

public class CityMessage extends BaseMessage{
    public String id;
    public String title;
    public String desc;
}
