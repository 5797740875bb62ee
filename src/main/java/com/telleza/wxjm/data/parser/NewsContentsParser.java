/*
 * Turns a channel JSON response into a ChannelContents with focus images, cards and swift cards.
 * The top-level arrays "focus", "data" and "swift" are each read on their own. Focus and swift are
 * mapped to model lists through JsonUtils with a Gson TypeToken. Each "data" entry goes to
 * CardNavigator by its card_type, and only non-null cards are kept. A missing array leaves that
 * part of the result untouched.
 */
package com.telleza.wxjm.data.parser;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telleza.wxjm.data.model.ChannelContents;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.data.model.card.SwiftCard;
import com.telleza.wxjm.log.JsonUtils;
import com.telleza.wxjm.manager.CardNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsContentsParser implements IParser<ChannelContents> {

    @Override
    public ChannelContents parse(String response) throws JSONException {
        ChannelContents result = null;
        // A null or empty response returns null, not an empty ChannelContents. Malformed JSON
        // throws JSONException from the JSONObject constructor.
        if (!TextUtils.isEmpty(response)) {
            JSONObject data = new JSONObject(response);
            result = new ChannelContents();

            // parse focus
            JSONArray focusData = data.optJSONArray("focus");
            // Focus is added only when the array has at least one item. The anonymous TypeToken
            // subclass keeps the generic List<FocusImage> type, which erasure would otherwise
            // lose.
            if (focusData != null && focusData.length() > 0) {
                ArrayList<FocusImage> focus = JsonUtils.fromJson(focusData.toString(), new TypeToken<List<FocusImage>>(){}.getType());
                result.addFocus(focus);
            }

            // parse data
            JSONArray elementData = data.optJSONArray("data");
            // Unlike focus and swift, an empty "data" array still calls addData, passing an empty
            // list.
            if (elementData != null) {
                ArrayList<BaseCard> elements = parseElements(elementData);
                result.addData(elements);
            }

            // parse swift
            JSONArray swiftData = data.optJSONArray("swift");
            if (swiftData != null && swiftData.length() > 0) {
                ArrayList<SwiftCard> swift = JsonUtils.fromJson(swiftData.toString(), new TypeToken<List<SwiftCard>>(){}.getType());
                result.addSwift(swift);
            }


        }

        return result;
    }

    /**
     * Walks the array in order and returns a fresh list, skipping entries that are not JSON
     * objects. For example, with [{"card_type":2}, "x", 5] only the first entry reaches
     * parseElement.
     */
    private ArrayList<BaseCard> parseElements(JSONArray jsonArray) {
        int len = jsonArray.length();
        ArrayList<BaseCard> elements = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                parseElement(elements, jsonObject);
            }
        }

        return elements;
    }

    private void parseElement(ArrayList<BaseCard> elements, JSONObject json) {
        // A missing or non-numeric card_type becomes 0 through optInt, and that value still goes
        // to CardNavigator.
        int type = json.optInt("card_type");
        BaseCard element = CardNavigator.parseCard(type, json);
        // A null from CardNavigator drops the entry instead of adding a null card.
        if (element != null ) {
            elements.add(element);
        }
    }

}
