/*
 * Callback reporting a selected pair of values: a type and a subtype.
 */
package com.telleza.wxjm.ui.view;

public interface SelectionPairListener {

    void onPairSelected(int type, int subType);
}
