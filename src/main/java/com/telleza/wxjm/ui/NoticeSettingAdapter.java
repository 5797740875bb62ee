/*
 * Builds each grid cell of notice settings from the item_notice_setting row layout and keeps a
 * NoticeSettingHolder in the view's tag for reuse. getView fills only the icon, which iconOf picks
 * from the item's id, and the title, and it hides the other five views of the row.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.MsgSet;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of notice settings: the type's icon (as on NoticeSettingDetailActivity) and its title.
 */
class NoticeSettingAdapter extends BaseListAdapter<MsgSet.Item> {
    final NoticeSettingActivity activity;
    final LayoutInflater inflater;

    NoticeSettingAdapter(NoticeSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected List<MsgSet.Item> createItemList() {
        return new ArrayList<MsgSet.Item>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeSettingHolder holder;
        // A recycled view with no tag has no holder to cast, so it is inflated afresh instead.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_notice_setting, parent, false);
            holder = new NoticeSettingHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoticeSettingHolder) convertView.getTag();
        }
        MsgSet.Item item = items.get(position);
        holder.icon.setImageResource(iconOf(item.id));
        holder.title.setText(item.title);
        // The notice list adapters use the same layout, so the subtitle, content, extra text,
        // divider and time are hidden here to leave a cell with just an icon and a title.
        holder.subtitle.setVisibility(View.GONE);
        holder.content.setVisibility(View.GONE);
        holder.extra.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.time.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Maps a setting type id to its icon: 1 to 6 each have their own drawable, and any other
     * value, such as 0 or 7, falls back to ic_n_mine_respond.
     */
    private static int iconOf(int type) {
        switch (type) {
            case 1: return R.drawable.ic_n_mine_comment;
            case 2: return R.drawable.ic_n_mine_mock;
            case 3: return R.drawable.ic_n_mine_praise;
            case 4: return R.drawable.ic_n_mine_attention;
            case 5: return R.drawable.ic_n_list_time;
            case 6: return R.drawable.ic_n_system_public;
            default: return R.drawable.ic_n_mine_respond;
        }
    }
}
