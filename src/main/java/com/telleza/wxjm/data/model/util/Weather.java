package com.telleza.wxjm.data.model.util;

import android.text.TextUtils;

public class Weather {
    //气温
    public int temp;
    //风力
    public int wind_level;
    //天气状况
    public String condition;
    //湿度
    public int humidity;
    //更新时间
    public String updatetime;
    //图标地址
    public String icon;
    //天气图标资源id
    public int res;
    //风
    public String wind_dir;
    public int values;

    /**
     * Sets res from condition, so call it after condition is filled. res does not follow later
     * changes to condition. A null or empty condition gets the same id as 晴. Text that matches
     * none of the checks leaves res unchanged, which is 0 if nothing set it before. Every
     * comparison runs even after a match, and the last match wins.
     */
    public void setImage() {

        if (TextUtils.isEmpty(condition)) {
            res = 2130837981;
        } else {
            if (condition.equals("晴")) {
                res = 2130837981;
            }
            if (condition.equals("阴")) {
                res = 2130837985;
            }
            if (condition.equals("多云")) {
                res = 2130837978;
            }
            if (condition.equals("小雨")) {
                res = 2130837984;
            }

            if (condition.equals("大雨")) {
                res = 2130837976;
            }
            if (condition.equals("中雨")) {
                res = 2130837989;
            }
            if (condition.equals("小到中雨")) {
                res = 2130837983;
            }
            if (condition.equals("暴雨")) {
                res = 2130837971;
            }
            if (condition.equals("阵雨")) {
                res = 2130837987;
            }
            if (condition.equals("雷阵雨")) {
                res = 2130837979;
            }
            if (condition.equals("暴雨到大暴雨")) {
                res = 2130837972;
            }
            if (condition.equals("暴雨到大暴雨")) {
                res = 2130837972;
            }
            if (condition.equals("大暴雨")) {
                res = 2130837974;
            }
            if (condition.equals("大到暴雨")) {
                res = 2130837975;
            }
            if (condition.equals("中到大雨")) {
                res = 2130837988;
            }
            if (condition.equals("中到大雨")) {
                res = 2130837988;
            }
            if (condition.equals("特大暴雨")) {
                res = 2130837982;
            }
            if (condition.equals("大暴雨到特大暴雨")) {
                res = 2130837973;
            }
            if (condition.equals("冻雨")) {
                res = 2130837977;
            }
            if (condition.equals("雷阵雨伴有冰雹")) {
                res = 2130837980;
            }

        }

    }

}
