package com.telleza.wxjm.data.model.detail;

/**
 * A news or strategy article. is_reward and is_score are 0/1 flags: coins already claimed.
 */
public class NewsDetail extends BaseDetail {
    public int is_reward;
    public int is_score;
    public Score score;
}
