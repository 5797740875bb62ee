package com.telleza.wxjm.data.model.card;

/**
 * 纯文字卡片
 */
public class TextCard extends BaseCard {
}
