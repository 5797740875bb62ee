package com.telleza.wxjm.data.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * The notice settings: start holds the switched-on kinds, end the switched-off ones.
 */
public class MsgSet implements Serializable {
    public List<Item> start;
    public List<Item> end;

    /**
     * One kind of notice; isOpen is 1 when it is on.
     */
    public static class Item implements Serializable {
        public int id;
        public String title;
        public String desc;
        public String icon;
        public int isOpen;
    }
}
