/*
 * Routes a tap on a post's linked content to a screen. When cid is 0, the post's url and button
 * text open in a web view. Otherwise the type picks the activity, and cid is passed along, as a
 * number or as a string depending on the target. All values are read from the owning adapter's
 * posterContent at click time, so the tap follows whichever post that adapter currently holds.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.CusWebViewActivity;
import com.telleza.wxjm.ui.DemandDetailActivity;
import com.telleza.wxjm.ui.FmDetailActivity;
import com.telleza.wxjm.ui.ImagePageActivity;
import com.telleza.wxjm.ui.LiveDetailActivity;
import com.telleza.wxjm.ui.NewsPageActivity;
import com.telleza.wxjm.ui.PosterDetailActivity;
import com.telleza.wxjm.ui.SpecialActivity;
import com.telleza.wxjm.ui.StrategyPageActivity;
import com.telleza.wxjm.ui.VideoPageActivity;
import com.telleza.wxjm.ui.ZhiboActivity;

class ContentClickListener implements View.OnClickListener {

    /**
     * Supplies both the context for starting activities and the posterContent read on every click;
     * nothing is captured at construction.
     */
    final PostDetailAdapter item;

    ContentClickListener(PostDetailAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.posterContent.cid == 0) {
            CusWebViewActivity.launch(item.context,
                    item.posterContent.url, item.posterContent.button);
        } else {
            // Types without a case here fall out of the switch, so the tap does nothing. Examples
            // are type 6 and type 10.
            switch (item.posterContent.type) {
                case 1:// 专题详情
                    SpecialActivity.start(item.context, item.posterContent.cid, "专题详情");
                    break;
                case 2:// 新闻
                    NewsPageActivity.start(item.context, item.posterContent.cid,
                            item.posterContent.content_url, item.posterContent.button);
                    break;
                case 3:// 图集
                    ImagePageActivity.start(item.context, item.posterContent.cid);
                    break;
                case 4:// 视频
                    VideoPageActivity.start(item.context, item.posterContent.cid);
                    break;
                case 5:
                    StrategyPageActivity.launch(item.context, item.posterContent.cid,
                            item.posterContent.content_url, "攻略详情");
                    break;
                case 7:
                    // Same target as the news case, but with an extra false argument passed to
                    // NewsPageActivity.start.
                    NewsPageActivity.start(item.context, item.posterContent.cid,
                            item.posterContent.content_url, item.posterContent.button, false);
                    break;
                case 8:
                    // Passes exactly the same arguments as type 2.
                    NewsPageActivity.start(item.context, item.posterContent.cid,
                            item.posterContent.content_url, item.posterContent.button);
                    break;
                case 9: // 直播
                    ZhiboActivity.start(item.context, item.posterContent.cid);
                    break;
                case 11: // 直播节目
                    // Activities from here on take the id as a string built by concatenation, so
                    // cid 42 becomes "42".
                    LiveDetailActivity.start(item.context, item.posterContent.cid + "", 1);
                    break;
                case 12: // 电台
                    FmDetailActivity.start(item.context, item.posterContent.cid + "", 2);
                    break;
                case 13: // 点播
                    DemandDetailActivity.launch(item.context, item.posterContent.cid + "", item.posterContent.button);
                    break;
                case 14:// 帖子
                    PosterDetailActivity.start(item.context, item.posterContent.cid + "", true);
                    break;
            }
        }
    }
}
