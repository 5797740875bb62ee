package com.telleza.wxjm.data.model.message;

/**
 mag : 消息内容
 rid:  ＊独立通知标识。1:独立通知标识。其它：非独立通知。
 id：自动增长、唯一标识
 is_read：读取状态
 del ：是否删除
 create_time：消息生成时间
 */

public class NoticeMessage extends BaseMessage {
    /**
     * mag holds the notice text. The msg inherited from BaseMessage is a separate field.
     */
    public String mag;
    public int rid;
    public int id;
}
