package com.telleza.wxjm.data.model.card;

/**
 * 图集卡片
 */
public class ImagesCard extends BaseCard {
}
