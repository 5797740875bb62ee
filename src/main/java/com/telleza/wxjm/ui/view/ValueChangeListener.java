/*
 * Callback carrying one integer value, such as the NearbyDialog choices 1 to 4.
 */
package com.telleza.wxjm.ui.view;

public interface ValueChangeListener {
    void onValueChanged(int value);
}
