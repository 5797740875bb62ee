/*
 * Turns numeric content types into screen launches and card JSON into typed card objects. openCard
 * resolves a fragment's activity and dispatches on the card's own type, while openLink dispatches
 * on a type passed in together with a loose id, URLs and title, so callers need no card object.
 * parseCard picks the card class to deserialize from a type number, and both navigation methods
 * ignore types they have no case for.
 */
package com.telleza.wxjm.manager;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.data.model.card.BigImageCard;
import com.telleza.wxjm.data.model.card.BigVideoCard;
import com.telleza.wxjm.data.model.card.ImagesCard;
import com.telleza.wxjm.data.model.card.SmallImageCard;
import com.telleza.wxjm.data.model.card.SmallImagesCard;
import com.telleza.wxjm.data.model.card.TextCard;
import com.telleza.wxjm.data.model.card.VoteCard;
import com.telleza.wxjm.log.JsonUtils;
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
import com.telleza.wxjm.ui.fragment.BaseFragment;

import org.json.JSONObject;

public class CardNavigator {

    /**
     * 打开卡片Activity
     *
     * @param card     卡片实例
     * @param fragment Fragment实例
     */
    public static void openCard(BaseCard card, BaseFragment fragment) {
        // getActivity returns null once the fragment is detached; the call then does nothing.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            openCard(card, activity, new FragmentMessageRunnable(fragment));
        }
    }

    /**
     * 打开卡片Activity
     *
     * @param card     卡片实例
     * @param activity Activity实例
     */
    private static void openCard(BaseCard card, Activity activity,Runnable runnable) {
        // A null card is ignored, and types without a case, such as 5, 6 or anything above 9, open
        // nothing.
        if (card != null) {
            switch (card.getType()) {
                case 1:
                    SpecialActivity.start(activity, card.getId(), card.getTitle());
                    break;
                // Types 2 and 8 open the same news page with the card's share URL.
                case 2:
                    NewsPageActivity.start(activity, card.getId(), card.getShare_url(),card.getTitle());
                    break;
                case 3:
                    ImagePageActivity.start(activity, card.getId());
                    break;
                case 4:
                    VideoPageActivity.start(activity, card.getId());
                    break;
                // Type 7 requires the card to be a VoteCard, otherwise the cast throws
                // ClassCastException; it opens the news page with the vote content URL and false
                // as the extra flag.
                case 7:
                    NewsPageActivity.start(activity, card.getId(), ((VoteCard)card).getContentUrl(), card.getTitle(),false);
                    break;
                case 8:
                    NewsPageActivity.start(activity, card.getId(), card.getShare_url(),card.getTitle());
                    break;
                case 9:
                    ZhiboActivity.start(activity, card.getId());
                    break;
            }
        }
    }

    /**
     * 解析卡片Json字符串
     *
     * @param type 卡片类型
     * @param json 卡片Json字符串
     * @return 卡片实例
     */
    public static BaseCard parseCard(int type, JSONObject json) {
        BaseCard card;
        // The JSON object is serialized back to a string for JsonUtils; type 0 and any value
        // outside 1 to 5 both yield a TextCard.
        switch (type) {
            case 0:
                card = JsonUtils.fromJson(json.toString(), TextCard.class);
                break;
            case 1:
                card = JsonUtils.fromJson(json.toString(), SmallImageCard.class);
                break;
            case 2:
                card = JsonUtils.fromJson(json.toString(), BigImageCard.class);
                break;
            case 3:
                card = JsonUtils.fromJson(json.toString(), SmallImagesCard.class);
                break;
            case 4:
                card = JsonUtils.fromJson(json.toString(), ImagesCard.class);
                break;
            case 5:
                card = JsonUtils.fromJson(json.toString(), BigVideoCard.class);
                break;
            default:
                card = JsonUtils.fromJson(json.toString(), TextCard.class);
                break;
        }
        return card;
    }

    /**
     * Type 0 is the only case that uses contentUrl, opening it in a web view; the others use cid.
     * Types without a case, such as 6, 10 or anything above 14, open nothing.
     */
    public static void openLink(int type, Activity activity, int cid, String shareUrl, String title, String contentUrl) {
        switch (type) {
            case 0:
                CusWebViewActivity.launch(activity, contentUrl, title);
                break;
            case 1:
                // Types 1 and 5 ignore the title argument and pass a fixed screen title instead.
                SpecialActivity.start(activity, cid, "专题详情");
                break;
            case 2:
                NewsPageActivity.start(activity, cid, shareUrl,title);
                break;
            case 3:
                ImagePageActivity.start(activity,cid);
                break;
            case 4:
                VideoPageActivity.start(activity, cid);
                break;
            case 5:
                StrategyPageActivity.launch(activity,cid,shareUrl,"攻略详情");
                break;
            case 7:
                NewsPageActivity.start(activity, cid,shareUrl,title,false);
                break;
            case 8:
                NewsPageActivity.start(activity,cid,shareUrl,title);
                break;
            case 9:
                ZhiboActivity.start(activity, cid);
                break;
            // Types 11 to 14 take the id as a string: cid 42 with type 12 calls
            // FmDetailActivity.start(activity, "42", 2).
            case 11://直播
                LiveDetailActivity.start(activity, cid+"", 1);
                break;
            case 12://fm
                FmDetailActivity.start(activity, cid+"", 2);
                break;
            case 13://点播
                DemandDetailActivity.launch(activity,cid+"",shareUrl);
                break;
            case 14://海报
                PosterDetailActivity.start(activity,cid+"",true);
                break;
        }
    }
}
