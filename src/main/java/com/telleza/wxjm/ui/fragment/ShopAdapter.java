/*
 * Holds favorite shop rows for a swipeable list and binds each row's title, address with distance,
 * price, tag and image. The backing list is made lazily by setItems or addItems, so the count
 * methods give zero and getItem gives null until rows arrive. Each bound row's delete button gets
 * a ShopFavoriteClickListener carrying that row's position, which reports to the listener set
 * through setFavoriteListener.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.personal.ShopDetail;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ShopAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

    /**
     * The adapter owns this list: setItems copies rows into it, and getItems hands out this same
     * list, which the delete callback changes directly.
     */
    List<ShopDetail> items;

    ShopFavoriteListener favoriteListener;

    public void setFavoriteListener(ShopFavoriteListener listener){
        this.favoriteListener = listener;
    }

    public void setItems(List<ShopDetail> items) {
        // Passing the adapter's own list back in does nothing; passing null creates the empty
        // backing list but leaves the rows and the view unchanged.
        if (this.items != items) {
            if (this.items == null) {
                this.items = new ArrayList<ShopDetail>();
            }
            if (items != null) {
                if (this.items.size() > 0) {
                    this.items.clear();
                }
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    public void addItems(List<ShopDetail> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<ShopDetail>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    public int size(){
        return items!=null?items.size():0;
    }

    public List<ShopDetail> getItems() {
        return items;
    }

    private Context context;

    public ShopAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View item = LayoutInflater.from(context).inflate(R.layout.personal_shop_item, null);

        SwipeLayout swipeLayout = (SwipeLayout) item.findViewById(getSwipeLayoutResourceId(position));

        return item;
    }

    @Override
    public void fillValues(int position, View view) {
        // A new ShopViewHolder looks up the child views on every bind.
        ShopDetail item = (ShopDetail) items.get(position);
        final ShopViewHolder holder = new ShopViewHolder(this,view);
        holder.titleView.setText(item.merchant_title);
        // Address and distance are joined with a middle dot, so "A" and "1km" show as "A · 1km".
        holder.addressView.setText(item.address + " · " + item.distance);
        holder.priceView.setText(new StringBuilder().append("￥").append(item.price));
        holder.tagView.setText(item.merchant_tag);
        ImageLoader.display(context,item.image,holder.imageView);
        // The listener is set on every bind, so it carries the bound position.
        view.findViewById(R.id.favorite_del).setOnClickListener(new ShopFavoriteClickListener(this,position));

    }

    @Override
    public int getCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // An empty list gives null rather than an exception, but an index past the end still
        // throws from the list.
        return items == null || items.isEmpty() ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so a row's id changes when an earlier row is removed.
        return i;
    }
}
