/*
 * Click handler for the second view's retry area. It calls onConfirm on the layout's listener and
 * does nothing when no listener is set.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class StateLayoutClickListener implements View.OnClickListener {
    final StateLayout stateLayout;

    StateLayoutClickListener(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    @Override
    public void onClick(View v) {
        if(stateLayout.clickListener != null){
            stateLayout.clickListener.onConfirm();
        }
    }
}
