/*
 * Recycler adapter for the discover screen's plates: each row shows the plate title and icon, and
 * a tap opens that plate's screen through PlateClickListener. The list stays null until the first
 * setPlates call, and the item count is 0 until then.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class PlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Plate> plates;

    final DiscoverFragment fragment;

    PlateAdapter(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passing the list already held does nothing, and a null argument leaves the current items
     * unchanged; otherwise the items are replaced by the given list's elements and the view is
     * refreshed.
     */
    public void setPlates(List<Plate> plates) {
        if (this.plates != plates) {
            if (this.plates == null) {
                this.plates = new ArrayList<Plate>();
            }
            if (plates != null) {
                if (this.plates.size() > 0) {
                    this.plates.clear();
                }
                this.plates.addAll(plates);
                notifyDataSetChanged();
            }
        }
    }

    public Plate getPlate(int pos) {
        return plates.get(pos);
    }

    /**
     * Inflates view_group_plate, whose container, image and title views PlateViewHolder looks up.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(fragment.activity).inflate(
                R.layout.view_group_plate, parent, false);
        return new PlateViewHolder(this,  itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlateViewHolder viewHolder = (PlateViewHolder) holder;
        Plate plate = plates.get(position);
        viewHolder.title.setText(plate.getTitle());
        ImageLoader.display(fragment.activity, plate.getIcon(), viewHolder.icon);
        // A new listener is made on each bind so that, after recycling, the click stays tied to
        // the plate now at this position.
        viewHolder.container.setOnClickListener(new PlateClickListener(this, plate));
    }

    @Override
    public int getItemCount() {
        return plates != null ? plates.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
