package com.telleza.wxjm.data.model.card;

/**
 * 大图卡片
 */
public class BigImageCard extends BaseCard {
}
