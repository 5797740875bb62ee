package com.telleza.wxjm.data.model.card;

/**
 * 视频卡片
 */
public class BigVideoCard extends BaseCard {
}
