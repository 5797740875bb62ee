package com.telleza.wxjm.data.model.card;

/**
 * 小图卡片
 */
public class SmallImageCard extends BaseCard {
}
