/*
 * Holds one category's channel lists: every channel, the user's custom selection, and shown and
 * hidden subsets, each starting as an empty list. buildOthers derives the channels in all that are
 * missing from custom.
 */
package com.telleza.wxjm.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CateChannels implements Serializable {

    private List<Channel> all = new ArrayList<>();
    private List<Channel> custom = new ArrayList<>();
    private List<Channel> show = new ArrayList<>();
    private List<Channel> hide = new ArrayList<>();

    public List<Channel> getAll() {
        return all;
    }

    public void setAll(List<Channel> all) {
        this.all = all;
    }

    public List<Channel> getCustom() {
        return custom;
    }

    public void setCustom(List<Channel> custom) {
        this.custom = custom;
    }

    public List<Channel> getShow() {
        return show;
    }

    public void setShow(List<Channel> show) {
        this.show = show;
    }

    public List<Channel> getHide() {
        return hide;
    }

    public void setHide(List<Channel> hide) {
        this.hide = hide;
    }

    /**
     * Walks all in order and keeps each channel that custom does not contain, adding the result of
     * cloneChannel rather than the stored object. A null custom keeps every channel, and a null
     * all gives an empty list. Example: all = [A, B, C] and custom = [B] gives clones of A and C.
     * Matching goes through List.contains, so it follows Channel's equals.
     */
    public List<Channel> buildOthers() {
        List<Channel> channels = new ArrayList<>();
        if (all != null) {
            for (Channel item : all) {
                if (custom == null || custom.contains(item) == false) {
                    channels.add(item.cloneChannel());
                }
            }
        }
        return channels;
    }

    /**
     * Prints only all and custom; show and hide are left out.
     */
    @Override
    public String toString() {
        return "CateChannels{" +
                "all=" + all +
                ", custom=" + custom +
                '}';
    }
}
