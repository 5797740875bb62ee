/*
 * A share sheet anchored to the bottom of the screen. The constructor inflates the share layout
 * and gives each platform button its own click listener holding this dialog; the cancel button
 * gets a dismiss listener. onCreate then places the window at the bottom at full screen width and
 * lets a touch outside cancel it. setPlatformListener stores the platform callback in
 * platformListener.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

public class ShareDialog extends CommonDialog {

    OnPlatformClickListener platformListener;

    /**
     * The constructor is private, so instances come only from here, always with the bottom share
     * theme.
     */
    public static ShareDialog create(Context context) {
        return new ShareDialog(context, R.style.BottomShareDialogTheme);
    }

    private ShareDialog(Context context, int themeId) {
        super(context, themeId);
        View contentView = getLayoutInflater().inflate(R.layout.jm_share_dialog, null);
        contentView.findViewById(R.id.action_weibo).setOnClickListener(new ShareWeiboClickListener(this));
        contentView.findViewById(R.id.action_wechat).setOnClickListener(new ShareWechatClickListener(this));
        contentView.findViewById(R.id.action_wechat_timeline).setOnClickListener(new ShareWechatTimelineClickListener(this));
        contentView.findViewById(R.id.action_qq).setOnClickListener(new ShareQqClickListener(this));
        contentView.findViewById(R.id.action_qzone).setOnClickListener(new ShareQzoneClickListener(this));
        contentView.findViewById(R.id.action_other).setOnClickListener(new ShareOtherClickListener(this));
        contentView.findViewById(R.id.share_dialog_cancel).setOnClickListener(new ShareDialogDismissListener(this));
        setContent(contentView, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is changed, to the screen width reported by AppConfig; the other
        // attributes read from the window, such as height, are written back unchanged.
        params.width = AppConfig.getScreenSize(getContext()).x;

        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

    }

    public void setPlatformListener(OnPlatformClickListener listener) {
        platformListener = listener;
    }
}
