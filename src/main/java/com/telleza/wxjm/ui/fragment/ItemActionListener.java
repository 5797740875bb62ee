/*
 * Callback that reports an action on a list item, given the item's id as a string and its
 * position.
 */
package com.telleza.wxjm.ui.fragment;

public interface ItemActionListener {
    void onItemAction(String id, int position);
}
