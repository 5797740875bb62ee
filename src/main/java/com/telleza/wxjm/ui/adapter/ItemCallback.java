package com.telleza.wxjm.ui.adapter;

/**
 * Receives one item of type I, such as the data of a clicked row.
 */
public interface ItemCallback<I> {
    void onResult(I item);
}
