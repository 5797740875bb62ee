/*
 * Shows the utilities screen as a RecyclerView: a weather card at the top, an optional favourites
 * grid, a hot-apps grid and a final container row whose click goes through
 * LoginGatedClickListener. setUtilContent and setWeather refresh the list; setCityName only stores
 * a value used at the next bind. Whether utilContent.collect has entries decides both the row
 * count (3 or 4) and the type of each position. Nothing is shown until utilContent is set.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.util.UtilContent;
import com.telleza.wxjm.data.model.util.Weather;
import com.telleza.wxjm.manager.image.ImageLoader;

public class UtilityAdapter extends RecyclerView.Adapter {
    // 我的收藏
    private static final int TYPE_HEADER_GRID = 1;
    // 热门应用
    private static final int TYPE_HEADER_GRID1 = 2;
    // 天气
    private static final int TYPE_VIDEO_CARD = 3;
    /**
     * The last row; it has no data of its own and only gets a click listener.
     */
    private static final int TYPE_CONTAINER = 4;

    Fragment fragment;
    Context context;
    private LayoutInflater inflater;
    private Weather weather = null;
    private String cityName;
    UtilContent utilContent = null;


    public UtilityAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);//解析器用于解析布局文件
        this.fragment = fragment;
    }

    public void setUtilContent(UtilContent utilContent) {
        // A null or identical object is ignored, so the current content stays on screen.
        if (this.utilContent != utilContent && utilContent != null) {
            this.utilContent = utilContent;
            notifyDataSetChanged();
        }
    }

    /**
     * No refresh is sent; the value is passed to ImageLoader as the weather card's cover source on
     * the next bind.
     */
    public void setCityName(String cityName) {

        this.cityName = cityName;
    }

    public void setWeather(Weather w) {

        // A null weather is ignored. The weather card dereferences this field, so it must be set
        // before that card is bound.
        if (weather != w && w != null) {
            weather = w;
            notifyDataSetChanged();
        }
    }


    /**
     * Returns 0 when either utilContent or its hot list is missing.
     */
    public int getUtilItemCount() {
        //如果用类的成员当数组的长度 为了防止出现空指针异常 ，要在前面提前判断下 utilContent 和 utilContent.hot 是否为空
        return utilContent != null && utilContent.hot != null ? utilContent.hot.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both grid types inflate the same two-grid layout but use different holder classes, which
        // is what lets onBindViewHolder tell them apart.
        if (viewType == TYPE_HEADER_GRID1) {
            View container = inflater.inflate(R.layout.list_item_two_grid, parent, false);
            viewHolder = new HeaderGridHolder(this, container);
        } else if (viewType ==   TYPE_HEADER_GRID) {
            View container = inflater.inflate(R.layout.list_item_two_grid, parent, false);
            viewHolder = new HeaderGridViewHolder(this, container);

        } else if (viewType == TYPE_VIDEO_CARD) {
            View container = inflater.inflate(R.layout.list_item_video_card_pad, parent, false);
            viewHolder = new VideoCardViewHolder(this, container);

        } else if (viewType == TYPE_CONTAINER) {
            View container = inflater.inflate(R.layout.list_item_one_grid, parent, false);
            viewHolder = new ContainerViewHolder(this, container);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof HeaderGridHolder) {
            HeaderGridHolder holder = (HeaderGridHolder) viewHolder;
            // Each bind builds a new UtilAdapter and gives that same instance to the click
            // listener, so a click resolves against the items bound here.
            UtilAdapter adapter = new UtilAdapter(this);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new HotItemClickListener(this, adapter));
            adapter.setItems(utilContent.hot, true);
            holder.titleView.setText("热门应用");

        } else if (viewHolder instanceof HeaderGridViewHolder) {
            HeaderGridViewHolder holder = (HeaderGridViewHolder) viewHolder;
            UtilAdapter adapter = new UtilAdapter(this);
            holder.gridView.setAdapter(adapter);
            adapter.setItems(utilContent.collect, false);
            holder.titleView.setText("我的收藏");

            holder.gridView.setOnItemClickListener(new CollectItemClickListener(this, adapter));

        } else if (viewHolder instanceof VideoCardViewHolder) {
            VideoCardViewHolder holder = (VideoCardViewHolder) viewHolder;
            // With no city name the cover is left unchanged and keeps any image from an earlier
            // bind.
            if (cityName != null && !TextUtils.isEmpty(cityName)) {
                ImageLoader.load(context, cityName, holder.cover);
            }
            holder.titleView.setText(weather.temp + "°"); // 利用直接量加任意类型，如果是引用类型，那么利用toString()转换成字符串再接上去

            holder.subtitleView.setText(weather.wind_dir + weather.wind_level + "级"); // 风向和风力
            holder.countView.setText(weather.humidity + "%"); // 湿度
            holder.durationView.setText(weather.condition); // 天气状态提示


            holder.tagView.setText(weather.values + ""); //直接量+任意类型 =》 String
            // Six bands: up to 50, 51 to 100, 101 to 150, 151 to 200, 201 to 300, and anything
            // above. For example, 120 falls in the third band and shows the light-pollution label.
            if (weather.values <= 50) {
                holder.extraView.setText("优");

            } else if (weather.values >= 51 && weather.values <= 100) {
                holder.extraView.setText("良");

            } else if (weather.values >= 101 && weather.values <= 150) {
                holder.extraView.setText("轻度污染");

            } else if (weather.values >= 151 && weather.values <= 200) {
                holder.extraView.setText("中度污染");

            } else if (weather.values >= 201 && weather.values <= 300) {
                holder.extraView.setText("重度污染");

            } else {
                holder.extraView.setText("严重污染");
            }
            // res is read only after setImage() has run on this weather object.
            weather.setImage();     //选择对应的图片装配
            holder.badge.setImageResource(weather.res);//装配图片
        } else if (viewHolder instanceof ContainerViewHolder) {
            ContainerViewHolder holder = (ContainerViewHolder) viewHolder;
            // A new listener is attached on every bind.
            holder.container.setOnClickListener(new LoginGatedClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        // No content gives 0 rows. An empty or missing collect list gives 3 rows (weather, hot
        // apps, container); otherwise there are 4.
        return utilContent != null ? utilContent.collect == null || utilContent.collect.size() == 0 ? 3 : 4 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // utilContent is dereferenced without a check, which holds because getItemCount is 0 while
        // it is null. With favourites present the order is weather, favourites, hot apps,
        // container; without them the favourites row is dropped.
        if (utilContent.collect == null || utilContent.collect.size() == 0) {

            if (position == 0) {
                type = TYPE_VIDEO_CARD;
            }  else if (position == 1) {
                type = TYPE_HEADER_GRID1;
            } else {
                type = TYPE_CONTAINER;
            }
        } else {
            if (position == 0) {
                type = TYPE_VIDEO_CARD;
            } else if (position == 1) {
                type = TYPE_HEADER_GRID;
            } else if (position == 2) {
                type = TYPE_HEADER_GRID1;
            } else {
                type = TYPE_CONTAINER;
            }
        }

        return type;
    }

}
