/*
 * Item-click handler for the collected-utilities grid of UtilityAdapter. The entry titled "扫一扫"
 * goes down a camera-permission path that can end in the QR scanner. Every other entry opens its
 * address in CusWebViewActivity, titled with the item's title.
 */
package com.telleza.wxjm.ui.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.log.PermissionUtil;
import com.telleza.wxjm.ui.CusWebViewActivity;

class CollectItemClickListener implements AdapterView.OnItemClickListener {

    final UtilityAdapter owner;
    final UtilAdapter utilAdapter;

    CollectItemClickListener(UtilityAdapter owner, UtilAdapter utilAdapter) {
        this.owner = owner;
        this.utilAdapter = utilAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Matching is done on the item title in owner.utilContent.collect, not on an id, so
        // renaming that entry sends it to the web-view branch instead.
        if(TextUtils.equals(owner.utilContent.collect.get(position).getTitle(),"扫一扫")){
            // runtime camera permission is needed from API 23 on
            if(Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(owner.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, the request goes through the owning fragment with
                    // request code 2, and nothing else is started here.
                    owner.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                }else{
                    // With the permission already held, Dexter is still asked, and its grant
                    // callback is what opens the scanner.
                    PermissionUtil.requestPermission(new CameraPermissionListener(this), Manifest.permission.CAMERA);
                }
            }else{
                PermissionUtil.requestPermission(new LegacyPermissionListener(this), Manifest.permission.CAMERA);
            }


        }else{
            // The item is read twice from utilAdapter by the same position; for a position past
            // its items, getItemAt returns null.
            CusWebViewActivity.launch(owner.context, utilAdapter.getItemAt(position).getAddress(),
                    utilAdapter.getItemAt(position).getTitle());
        }
    }
}
