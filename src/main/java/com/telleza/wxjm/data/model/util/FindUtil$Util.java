package com.telleza.wxjm.data.model.util;

/**
 * An entry in a FindUtil group. id and cid are strings even though the sample shows numbers.
 */
public class FindUtil$Util {

    /**
     * type : 工作提醒
     * title : 井陉县国税局
     * cate : 税务
     * id : 1
     * collect : false
     * fav_users : 0
     * cid : 2
     * address : 县委后
     */

    public String type;
    public String title;
    public String cate;
    public String icon;
    public String id;
    public boolean collect;
    public int fav_users;
    public String cid;
    public String address;
}
