/*
 * Mirrors the shown grid's edit-mode changes into its adapter, so the adapter's editable state
 * follows each entry into and exit from edit mode.
 */
package com.telleza.wxjm.ui.fragment;

import org.askerov.dynamicgrid.DynamicGridView;

class EditModeChangeListener implements DynamicGridView.OnEditModeChangeListener {

    final ChannelSelectFragment fragment;

    EditModeChangeListener(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        fragment.shownAdapter.setEditable(editMode);
    }
}
