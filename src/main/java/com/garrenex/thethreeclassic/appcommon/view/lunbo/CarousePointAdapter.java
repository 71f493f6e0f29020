/*
 * A RecyclerView adapter for carousel position dots. Each row shows the checked dot if its
 * position equals the selected position, and the unchecked dot otherwise. setSelectedPosition
 * stores the new index and rebinds every row.
 */
package com.garrenex.thethreeclassic.appcommon.view.lunbo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.common.base.BaseRecyclerAdapter;

public class CarousePointAdapter extends BaseRecyclerAdapter {
    /**
     * Starts at 0, so the first dot is checked before any selection is made.
     */
    private int currentPosition = 0;


    public CarousePointAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the item root's layout
        // params.
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.adapter_carouse_point_item, null);
        return new ItemViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        if (position == currentPosition) {
            itemHolder.imageView.setImageResource(R.drawable.point_checked);
        } else {
            itemHolder.imageView.setImageResource(R.drawable.point_unchecked);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            // This initial image is always replaced when onBindViewHolder runs.
            imageView.setImageResource(R.drawable.bg_select_guide_poit);
        }
    }

    public void setSelectedPosition(int position) {
        this.currentPosition = position;
        // A full rebind also resets the previously selected dot to unchecked.
        notifyDataSetChanged();
    }
}
