/*
 * Holds one image's ids, URLs and size, keeping the size as strings and turning it into a
 * width-to-height ratio on demand.
 */
package com.telleza.wxjm.data.model.share;

/**
 * 图片列表
 */

public class ShareImage {
    //id
    public String id;
    //一览图url
    public String yImage;
    //图片url
    public String image;
    //引用id
    public String rid;

    //height
    public String heigth;
    //width
    public String width;

    /**
     * Divides width by height, so "800" and "400" give 2.0. A null or non-numeric size throws
     * inside the try and returns 1. A zero height gives infinity or NaN, and a negative result
     * also falls back to 1.
     */
    public float getWhRadio(){
        try{
            int width = Integer.parseInt(this.width);
            int heigth = Integer.parseInt(this.heigth);
            float scale = width * 1.0f / heigth;
            if(scale <= 0 || Float.isNaN(scale) || Float.isInfinite(scale)){
                scale = 1;
            }
            return scale;
        }catch (Exception e){
        }
        return 1;
    }
}
