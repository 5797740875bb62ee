/*
 * Holds an invitation offer: title, image, invitation code, content text, a numeric flag and a
 * link.
 */
package com.telleza.wxjm.data.model.personal;

public class InviteBean {

    /**
     * title : 赢iPhone 7
     * invitation_code : 13192
     * content : 井陉民生一站式生活服务平台
     * is_pid : 0
     */

    public String title;
    public String image;
    public String invitation_code;
    public String content;
    public int is_pid;
    public String url;
}
