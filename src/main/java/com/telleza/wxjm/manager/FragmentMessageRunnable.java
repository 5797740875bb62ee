/*
 * When run, shows the network error string as a toast on the fragment it was given.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.fragment.BaseFragment;

final class FragmentMessageRunnable implements Runnable {
    final BaseFragment fragment;
    FragmentMessageRunnable(BaseFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.showToastResource(R.string.error_network);
    }
}
