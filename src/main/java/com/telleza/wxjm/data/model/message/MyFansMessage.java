/*
 * Adds only a name to the inherited BaseMessage fields.
 */
package com.telleza.wxjm.data.model.message;

public class MyFansMessage extends BaseMessage{
    public String name;
}
