/*
 * Sends shared content from a screen to a social platform chosen by SharePlatform. The content
 * comes from an IShareContentProvider that must be set beforehand. Each platform path first checks
 * that its app is installed and shows a toast instead when it is not. Weibo and WeChat show a
 * loading indicator and start a worker thread that fetches the image. That thread hands back to
 * the UI thread, where the send happens and the indicator is dismissed. QQ, Qzone and copying run
 * directly on the calling thread.
 */
package com.telleza.wxjm.manager;

import android.text.TextUtils;
import android.widget.Toast;

import cn.rentevik.platform.QQManager;
import cn.rentevik.platform.ShareModel;
import cn.rentevik.platform.WechatManager;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.provider.IShareContentProvider;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.ClipboardUtil;
import com.telleza.wxjm.ui.BaseActivity;

import java.util.ArrayList;

public class ShareHelper {
    /**
     * Package-private because the share tasks and send runnables use it to load images, post to
     * the UI thread and dismiss loading.
     */
    BaseActivity activity;
    private IShareContentProvider shareContentProvider;

    public ShareHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void setShareContentProvider(IShareContentProvider shareContentProvider) {
        this.shareContentProvider = shareContentProvider;
    }

    public void shareTo(SharePlatform platform) {
        // Without a provider the call does nothing, so setShareContentProvider must come first.
        if (shareContentProvider != null) {
            switch (platform) {
                case WEIBO:
                    shareToWeibo(shareContentProvider.getWeiboShareModel());
                    break;
                case WECHAT:
                    shareToWechat(shareContentProvider.getWeChatShareModel(), 0);
                    break;
                case WECHAT_TIMELINE:
                    shareToWechat(shareContentProvider.getWeChatShareModel(), 1);
                    break;
                case QQ:
                    shareToQQ(shareContentProvider.getQQShareModel());
                    break;
                case QZONE:
                    shareToQzone(shareContentProvider.getQzoneShareModel());
                    break;
                case OTHER:
                    copyToClipboard(shareContentProvider.copy());
                    break;
            }
        }
    }

    private void shareToWeibo(ShareModel model) {
        if(!AppConfig.isAppInstalled(activity, "com.sina.weibo")){
            Toast.makeText(activity, R.string.tips_weibo_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }

        String imageUri = model.getImageUri();
        // The indicator stays up until WeiboSendRunnable dismisses it after the send.
        activity.showLoading(R.string.tips_handling, true);
        new WeiboShareTask(this, imageUri, model).start();
    }

    // shareType: 0 sends to a friend, 1 posts to the timeline
    private void shareToWechat(ShareModel model, int shareType) {
        if (!WechatManager.getInstance(activity).isInstalled()) {
            Toast.makeText(activity, R.string.tips_wechat_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the timeline target needs the extra support check; sending to a friend needs just
        // an installed app.
        if (1 == shareType
                && !WechatManager.getInstance(activity).isSupported()) {
            Toast.makeText(activity, R.string.tips_wechat_not_supported_timeline, Toast.LENGTH_SHORT).show();
            return;
        }

        String imageUri = model.getImageUri();
        activity.showLoading(R.string.tips_handling, true);
        new WechatShareTask(this, imageUri, model, shareType).start();
    }

    /**
     * Called on the UI thread by WechatSendRunnable after WechatShareTask has set the thumbnail.
     */
    final void sendWechatFriend(ShareModel model) {
        WechatManager.getInstance(activity).sendFriend(model.getTitle(), model.getDescription(), model.getShareUrl(), model.getThumbnail());
    }

    final void sendWechatTimeline(ShareModel model) {
        WechatManager.getInstance(activity).sendTimeLine(model.getTitle(), model.getDescription(), model.getShareUrl(), model.getThumbnail());
    }

    private void shareToQQ(ShareModel model) {
        if (!QQManager.isInstalled(activity)) {
            Toast.makeText(activity, R.string.tips_qq_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }

        QQManager qqManager = QQManager.getInstance(activity);
        // Image type 1 shares just the image address; every other type shares a link card with
        // title, description and image.
        switch (model.getImageType()) {
            case 1:
                qqManager.shareToQQWithImage(activity, model.getImageUri());
                break;

            default:
                qqManager.shareToQQWithNetworkImage(activity, model.getTitle(), model.getDescription(), model.getShareUrl(), model.getImageUri());
                break;
        }

    }

    private void shareToQzone(ShareModel model) {
        if (!QQManager.isInstalled(activity)) {
            Toast.makeText(activity, R.string.tips_qq_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<String> imageList = new ArrayList<>();
        String imageUri = model.getImageUri();
        // Qzone always gets at least one image; a fixed default address is used when the model has
        // none.
        if (!TextUtils.isEmpty(imageUri)) {
            imageList.add(imageUri);
        } else {
            imageList.add("http://static.example/assets/web/v2.0/img/app2.png");
        }
        QQManager.getInstance(activity).shareToQzoneWithNetWorkImages(activity, model.getTitle(), model.getDescription(), model.getShareUrl(), imageList);
    }

    private void copyToClipboard(String copy_text) {
        ClipboardUtil.copy(activity, copy_text);
        // Shows a fixed confirmation text after handing the text to ClipboardUtil.
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
    }

}
