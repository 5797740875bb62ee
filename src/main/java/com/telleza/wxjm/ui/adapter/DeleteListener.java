/*
 * Callback that receives a deleted row's item id as a string and its list position.
 */
package com.telleza.wxjm.ui.adapter;

public interface DeleteListener {
    void onDelete(String id , int postion);
}
