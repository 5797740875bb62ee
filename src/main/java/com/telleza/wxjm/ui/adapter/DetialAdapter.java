/*
 * Drives a swipe-to-delete list of detail items built on BaseSwipeAdapter. generateView inflates
 * an item_my_order row. fillValues binds the image or description, the title and time, and either
 * tags or a view count. It then wires the row's delete button to a DeleteClickListener. The
 * adapter owns its own list, which setItems replaces and addItems appends to. Deletion is only
 * reported through the DeleteListener; the adapter itself removes nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.personal.Detial;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetialAdapter extends BaseSwipeAdapter {

    private Context context;
    /**
     * Read directly by DeleteClickListener, so it must be set before any row's delete button is
     * tapped.
     */
    DeleteListener listener;

    List<Detial> items;


    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }


    public void setItems(List<Detial> items) {
        // Passing the list the adapter already holds does nothing, not even a redraw. A null
        // argument only ensures an empty list exists. Otherwise the contents are copied into the
        // adapter's own list, so later changes to the caller's list are not seen.
        if (this.items != items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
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

    public void addItems(List<Detial> items) {
        // Appends to the current list; a null argument is ignored with no redraw.
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    /**
     * Gives the same count as getCount, with 0 when no list exists.
     */
    public int size2() {
        return items != null ? items.size() : 0;
    }

    public List<Detial> getItems() {
        return items;
    }

    public DetialAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe_layout;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {

        View v = null;
        // Always true, because getSwipeLayoutResourceId returns a constant.
        if (getSwipeLayoutResourceId(i) == R.id.swipe_layout) {
            v = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
        }
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {

        Detial detial = items.get(position);
        if (getSwipeLayoutResourceId(position) == R.id.swipe_layout) {
            // A new holder is built on every bind rather than cached in the tag, so each bind
            // repeats the view lookups.
            DetialViewHolder holder = new DetialViewHolder(this, convertView);
            bindDetial(holder, detial);
            // The delete listener is set on every bind, so it carries the bound position.
            SwipeLayout sl = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
            convertView.findViewById(R.id.item_delete).setOnClickListener(new DeleteClickListener(this, sl, position));
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    private void bindDetial(DetialViewHolder holder, Detial detial) {
        // Items with at least one image show only the first image and hide the description; items
        // without images show the description instead.
        if (detial.getImage() != null && detial.getImage().size() > 0) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.desc.setVisibility(View.GONE);
            ImageLoader.loadImage(context, detial.getImage().get(0), holder.image);
            // Type 4 also shows the small video icon over the image.
            if (detial.getType() == 4) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

        } else {
            holder.imageContainer.setVisibility(View.GONE);
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(detial.getDesc());
        }
        holder.title.setText(detial.getTitle());

        holder.time.setText(detial.getPub_time());
        // With no tags, both tag views are hidden and the view count is shown with a fixed suffix.
        if (detial.getTags() == null || detial.getTags().size() == 0) {
            holder.tag1.setVisibility(View.GONE);
            holder.tag2.setVisibility(View.GONE);
            holder.views.setVisibility(View.VISIBLE);
            holder.views.setText(detial.getViews() + "阅读");

        } else {
            holder.tag1.setVisibility(View.VISIBLE);
            holder.tag2.setVisibility(View.VISIBLE);
            holder.views.setVisibility(View.GONE);
            // With two or more tags, tag1 and tag2 are filled from the first two and any further
            // tags are not shown. A null entry hides its slot.
            if (detial.getTags().size() > 1) {

                if (detial.getTags().get(0) == null) {
                    holder.tag1.setVisibility(View.GONE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) holder.tag1.getBackground();
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so border and font colors must be valid color strings such as
                    // "#RRGGBB". The stroke is 1 pixel wide.
                    drawable.setStroke(1, Color.parseColor(detial.getTags().get(0).getBorder_color()));
                    holder.tag1.setText(detial.getTags().get(0).name);
                    holder.tag1.setTextColor(Color.parseColor(detial.getTags().get(0).getFont_color()));
                }

                if (detial.getTags().get(1) == null) {
                    holder.tag2.setVisibility(View.GONE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) holder.tag2.getBackground();
                    drawable.setStroke(1, Color.parseColor(detial.getTags().get(1).getBorder_color()));
                    holder.tag2.setText(detial.getTags().get(1).name);
                    holder.tag2.setTextColor(Color.parseColor(detial.getTags().get(1).getFont_color()));

                }
            } else {
                // A single tag goes into tag2, and tag1 stays hidden.
                holder.tag1.setVisibility(View.GONE);
                if (detial.getTags().get(0) == null) {
                    holder.tag2.setVisibility(View.GONE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) holder.tag2.getBackground();
                    drawable.setStroke(1, Color.parseColor(detial.getTags().get(0).getBorder_color()));
                    holder.tag2.setText(detial.getTags().get(0).name);
                    holder.tag2.setTextColor(Color.parseColor(detial.getTags().get(0).getFont_color()));

                }
            }
        }


    }


}
