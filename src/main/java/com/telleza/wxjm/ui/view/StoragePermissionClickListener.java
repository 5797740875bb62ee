/*
 * Share button handler that requests storage write permission through PermissionUtil; sharing
 * starts from PermissionRequestListener only once the permission is granted.
 */
package com.telleza.wxjm.ui.view;

import android.Manifest;
import android.view.View;

import com.telleza.wxjm.log.PermissionUtil;

class StoragePermissionClickListener implements View.OnClickListener {

    final PageBottomBar bar;

    StoragePermissionClickListener(PageBottomBar pageBottomBar) {
        bar = pageBottomBar;
    }

    @Override
    public void onClick(View v) {
        PermissionUtil.requestPermission(new PermissionRequestListener(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


}
