/*
 * Holds an article's detail as public fields, with getters that return each field unchanged and a
 * toString that prints every field for debugging.
 */
package com.telleza.wxjm.data.model.personal;

import com.telleza.wxjm.data.model.Tag;

import java.util.List;

/**
 * 文章详情
 */
public class Detial {
    public long id;
    public String title;
    public List<String> image;
    public int type;
    public int cate;
    public String share_url;
    /**
     * Unlike the list entry in Article, the detail carries src and has no url or album_id field.
     */
    public String src;
    public String desc;
    public String pub_time;
    public long views;
    public List<Tag> tags;

    public String getDesc() {
        return desc;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public long getViews() {
        return views;
    }

    public String getPub_time() {
        return pub_time;
    }

    public String getSrc() {
        return src;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getCate() {
        return cate;
    }

    public int getType() {
        return type;
    }

    public List<String> getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so a null string prints as null inside its quotes. The
        // lists print through their own toString, for example image=[a.jpg, b.jpg].
        return "Detial{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", image=" + image +
                ", type=" + type +
                ", cate=" + cate +
                ", share_url='" + share_url + '\'' +
                ", src='" + src + '\'' +
                ", desc='" + desc + '\'' +
                ", pub_time='" + pub_time + '\'' +
                ", views=" + views +
                ", tags=" + tags +
                '}';
    }
}
