package com.telleza.wxjm.data.model.card;

/**
 * 三小图卡片
 */
public class SmallImagesCard extends BaseCard {
}
