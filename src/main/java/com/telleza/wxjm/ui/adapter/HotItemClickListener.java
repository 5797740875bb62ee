/*
 * Item-click handler for the hot-utilities grid of UtilityAdapter. The position one past the last
 * hot item opens CollectUtilActivity, or the login screen when logged out. The entry titled "扫一扫"
 * starts the QR scanner once the camera permission is held. Any other entry opens its address in
 * CusWebViewActivity.
 */
package com.telleza.wxjm.ui.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.qr.CaptureActivity;
import com.telleza.wxjm.ui.CollectUtilActivity;
import com.telleza.wxjm.ui.CusWebViewActivity;
import com.telleza.wxjm.ui.LoginActivity;

class HotItemClickListener implements AdapterView.OnItemClickListener {

    final UtilityAdapter owner;
    final UtilAdapter utilAdapter;

    HotItemClickListener(UtilityAdapter owner, UtilAdapter utilAdapter) {
        this.owner = owner;
        this.utilAdapter = utilAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Equal to hot.size() means the cell after the last hot item, such as the extra "全部" cell
        // a UtilAdapter adds when showAll is set; with 7 hot items, position 7 lands here.
        if (position == owner.utilContent.hot.size()) {
            if (LoginManager.getInstance(owner.context).isLoggedIn()) {
                Intent intent = new Intent(owner.context, CollectUtilActivity.class);
                owner.context.startActivity(intent);
            } else {
                LoginActivity.start(owner.context);
            }
        } else {
            // The check reads owner.utilContent.hot while the web-view branch reads utilAdapter,
            // so both must hold the same items in the same order.
            if(TextUtils.equals(owner.utilContent.hot.get(position).getTitle(), "扫一扫")){
                // runtime camera permission is needed from API 23 on
                if(Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(owner.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 2 goes through the fragment, and the early return means no
                        // scanner is started until the permission exists.
                        owner.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                        return;
                    }else{
                        CaptureActivity.start(owner.context);
                    }
                }else{
                    CaptureActivity.start(owner.context);
                }
            }else {
                // getItemAt reads the adapter's own list; it returns null only for positions at or
                // past that list's size.
                CusWebViewActivity.launch(owner.context, utilAdapter.getItemAt(position).getAddress(),
                        utilAdapter.getItemAt(position).getTitle());
            }
        }
    }
}
