/*
 * Pairs a coin change and its int type with the ScoreUser it concerns.
 */
package com.telleza.wxjm.data.model.group;

public class GroupScoreUser {
    public int id;
    public int uid;
    public int pid;
    public int coin;
    public int type;
    public ScoreUser user;
    public String create_time;
}
