/*
 * Holds current weather values and maps the condition text to a drawable icon id. setImage must
 * run after condition is set, since it writes res from it; until then res stays 0.
 */
package com.telleza.wxjm.data.model.util;

import android.text.TextUtils;
import com.telleza.wxjm.R;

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
     * Compares condition against each known phrase with exact equals. Because distinct phrases
     * can't both equal it, at most one distinct mapping applies. A phrase outside the list leaves
     * res unchanged, for example 0 on a fresh object, so callers must handle a zero id. Matching
     * is exact: a phrase with extra spaces or wording, such as "晴 " or "晴转多云", matches nothing.
     */
    public void setImage() {

        // A null or empty condition falls back to the clear-sky icon instead of leaving res unset.
        if (TextUtils.isEmpty(condition)) {
            res = R.drawable.weather_qing;
        } else {
            if (condition.equals("晴")) {
                res = R.drawable.weather_qing;
            }
            if (condition.equals("阴")) {
                res = R.drawable.weather_yin;
            }
            if (condition.equals("多云")) {
                res = R.drawable.weather_duoyun;
            }
            if (condition.equals("小雨")) {
                res = R.drawable.weather_xiaoyu;
            }

            if (condition.equals("大雨")) {
                res = R.drawable.weather_dayu;
            }
            if (condition.equals("中雨")) {
                res = R.drawable.weather_zhongyu;
            }
            if (condition.equals("小到中雨")) {
                res = R.drawable.weather_xiaoyu_zhongyu;
            }
            if (condition.equals("暴雨")) {
                res = R.drawable.weather_baoyu;
            }
            if (condition.equals("阵雨")) {
                res = R.drawable.weather_zhenyu;
            }
            if (condition.equals("雷阵雨")) {
                res = R.drawable.weather_leizhenyu;
            }
            if (condition.equals("暴雨到大暴雨")) {
                res = R.drawable.weather_baoyu_dabaoyu;
            }
            if (condition.equals("暴雨到大暴雨")) {
                res = R.drawable.weather_baoyu_dabaoyu;
            }
            if (condition.equals("大暴雨")) {
                res = R.drawable.weather_dabaoyu;
            }
            if (condition.equals("大到暴雨")) {
                res = R.drawable.weather_dayu_baoyu;
            }
            if (condition.equals("中到大雨")) {
                res = R.drawable.weather_zhongyu_dayu;
            }
            if (condition.equals("中到大雨")) {
                res = R.drawable.weather_zhongyu_dayu;
            }
            if (condition.equals("特大暴雨")) {
                res = R.drawable.weather_tedabaoyu;
            }
            if (condition.equals("大暴雨到特大暴雨")) {
                res = R.drawable.weather_dabaoyu_tedabaoyu;
            }
            if (condition.equals("冻雨")) {
                res = R.drawable.weather_dongyu;
            }
            if (condition.equals("雷阵雨伴有冰雹")) {
                res = R.drawable.weather_leizhenyu_bingbao;
            }

        }

    }

}
