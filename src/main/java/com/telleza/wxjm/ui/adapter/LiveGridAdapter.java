/*
 * Feeds a grid of live channels (TV or FM) from its own copy of a Live list. Each cell is a
 * list_item_live_simple row whose LiveItemHolder is kept in the view's tag. getView fills the
 * cover image, name, title and show time, and loads images with the owning TvLiveListAdapter's
 * context and inflater.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.live.Live;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class LiveGridAdapter extends BaseAdapter {
    final TvLiveListAdapter adapter;
    /**
     * Stays null until the first setLives call with a list, and getCount reports 0 until then.
     */
    private List<Live> lives;

    LiveGridAdapter(TvLiveListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public Object getItem(int position) {

        return getLive(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * 设置直播内容(电视、广播)
     */
    public void setLives(List<Live> lives) {
        // Skips the work only when given the exact object already held. Because this field is
        // always the adapter's own ArrayList, a caller's list normally differs, so each call
        // recopies the entries. A null argument keeps the old entries and sends no notification.
        if (this.lives != lives) {
            if (this.lives == null) {
                this.lives = new ArrayList<>();
            }

            if (lives != null) {
                if (this.lives.size() > 0) {
                    this.lives.clear();
                }//移除原数据
                this.lives.addAll(lives);//加新数据到类中
                notifyDataSetChanged();//数据改变，通知列表更新
            }
        }
    }

    @Override
    public int getCount() {

        return lives != null ? lives.size() : 0;
    }

    public Live getLive(int position) {

        // Positions at or past the end return null instead of throwing.
        return position < this.lives.size() ? lives.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveItemHolder holder;
        // A recycled cell carries its LiveItemHolder in its tag, so the view lookups run only when
        // a new cell is inflated.
        if (convertView != null && convertView.getTag() instanceof LiveItemHolder) {
            //复用convertView中保存的holder
            holder = (LiveItemHolder) convertView.getTag();
        } else {
            //解析器，把XML中的控件，解析为对象
            convertView = adapter.inflater.inflate(R.layout.list_item_live_simple, parent, false);
            holder = new LiveItemHolder(this, convertView);
            convertView.setTag(holder);
        }

        Live live = lives.get(position);
        ImageLoader.load(adapter.context, live.getImage(), holder.coverImage);

        holder.nameText.setText(live.getName());
        holder.titleText.setText(live.getTitle());
        holder.timeText.setText(live.getShow_time());

        return convertView;
    }
}
