/*
 * Binds one (pinyin, character) Pair to each cell of the horizontal strip built by
 * FollowReadAdapter. The pair's first value goes into tv_py and its second into tv_character. Only
 * the cell at position 2 shows the view_center marker.
 */
package com.evrevik.thethreecharacterclassic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.common.base.BaseRecyclerAdapter;
import com.evrevik.thethreecharacterclassic.R;

public class FollowReadSonAdapter extends BaseRecyclerAdapter {

    public FollowReadSonAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_follow_read_son, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Pair bean = (Pair) dataList.get(position);
        // Concatenating with "" turns the raw Pair's Object values into text, and a null value
        // shows as "null".
        viewHolder.tv_py.setText("" + bean.first);
        viewHolder.tv_character.setText("" + bean.second);
        // The visibility is set in both branches, so a recycled holder that showed the marker at
        // position 2 does not keep it at another position.
        if (position == 2) {
            viewHolder.viewCenter.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewCenter.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_character;
        TextView tv_py;
        View viewCenter;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_character =   itemView.findViewById(R.id.tv_character);
            tv_py =   itemView.findViewById(R.id.tv_py);
            viewCenter = itemView.findViewById(R.id.view_center);

        }
    }
}
