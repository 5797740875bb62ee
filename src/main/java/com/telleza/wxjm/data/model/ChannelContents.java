/*
 * Collects a channel page's content in three public lists: focus images, data cards and swift
 * cards. Each add method appends its argument to the matching list and ignores a null or empty
 * one, so content from repeated calls stacks up and the lists are never replaced or cleared here.
 */
package com.telleza.wxjm.data.model;

import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.data.model.card.SwiftCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelContents implements Serializable {

    public List<FocusImage> focus = new ArrayList<>();
    public List<BaseCard> data = new ArrayList<>();
    public List<SwiftCard> swift = new ArrayList<>();


    /**
     * Appending rather than assigning keeps earlier entries ahead of later ones.
     */
    public void addFocus(ArrayList<FocusImage> images) {
        if (images != null && !images.isEmpty()) {
            focus.addAll(images);
        }
    }

    public void addData(ArrayList<BaseCard> cards) {
        if (cards != null && !cards.isEmpty()) {
            data.addAll(cards);
        }
    }

    public void addSwift(ArrayList<SwiftCard> swifts) {
        if (swifts != null && !swifts.isEmpty()) {
            swift.addAll(swifts);
        }
    }

    @Override
    public String toString() {
        return "ChannelContents{" +
                "focus=" + focus +
                ", data=" + data +
                ", swift=" + swift +
                '}';
    }
}
