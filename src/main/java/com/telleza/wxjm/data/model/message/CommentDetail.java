package com.telleza.wxjm.data.model.message;

/**
 {
 "id":"",	//通知id
 "date":"",	//时间格式化
 "user":{	//用户信息
 "id":"",			//用户id
 "name":"",			//用户昵称
 "image":"",   //用户头像
 "gender":""	//用户性别 1：男 2：女 0：未知
 "level":""   //用户等级
 },
 "comment":{	//评论主信息
 "msg":"",	//评论回复内容
 "del":"",	//评论是否被删除1已删除
 },
 "content":{	//评论主内容信息
 "id":"",	//内容id
 "title":"",	//内容标题
 "content":"",   //评论内容部分
 "cate":"",	//当前评论内容提及的话题信息例如"#天气预报#"
 "del":"",	//评论是否被删除1已删除
 "msg":"" ,     //被评论的内容被删除提示信息
 "share_url":"",//分享链接
 },
 "msg":""	//系统通知内容供显示的内容。非正常信息不在这里体现，较详细信息请从$status中获取
 "status":"",  //本消息结果返回状态编号
 }
 */

public class CommentDetail {
    /**
     * id and status are declared int, so they must hold numeric values even though the sample
     * above shows quoted strings.
     */
    public int id;
    public String date;
    public User user;
    public CommentMsg comment;
    public Content content;
    public String msg;
    public int status;

}
