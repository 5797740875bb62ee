/*
 * A serializable BaseCard subtype that adds a content URL, a thumbnail, first and second type
 * codes and a flag for whether tourists may comment.
 */
package com.telleza.wxjm.data.model.card;

import java.io.Serializable;

public class SwiftCard extends BaseCard implements Serializable {

    public String contentUrl;
    public String thumb;
    public int secondType;
    public int firstType;
    public boolean commentTourist; // 评论是否能游客发表

    /**
     * Also prints url, which is not declared here, and ends with BaseCard's own toString.
     */
    @Override
    public String toString() {
        return "SwiftCard{" +
                "contentUrl='" + contentUrl + '\'' +
                ", thumb='" + thumb + '\'' +
                ", url='" + url + '\'' +
                ", secondType=" + secondType +
                ", firstType=" + firstType +
                ", commentTourist=" + commentTourist +
                "} " + super.toString();
    }
}
