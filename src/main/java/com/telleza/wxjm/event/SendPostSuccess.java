/*
 * Data-free event whose type alone conveys the outcome to receivers.
 */
package com.telleza.wxjm.event;

public class SendPostSuccess {
    public SendPostSuccess(){};
}
