/*
 * Callback reporting that a type and subtype pair of values changed.
 */
package com.telleza.wxjm.ui.view;

public interface ValuePairListener {
    void onValuesChanged(int type, int subType);
}
