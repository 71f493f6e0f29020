/*
 * Lists the tracks of a course, showing each track's name and size, plus a label on free tracks
 * when audition mode is on. The audition flag is read once per adapter from stored settings keyed
 * by the current user; binding combines it with each track's free flag. Item clicks are filtered
 * against double taps and passed to the listener set through setBinderItemClickListener as the
 * bound position.
 */
package com.garrenex.thethreeclassic.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.base.BaseRecyclerAdapter;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.bean.MusicPlayListBean;

/**
 * 课程列表适配器
 */
public class CoursePlayListRecyAdapter extends BaseRecyclerAdapter {
    private BinderItemClickListener clickListener;
    /**
     * Read only in the constructor, so a change to the stored setting takes effect only for a
     * newly created adapter.
     */
    private boolean isAudition;

    public CoursePlayListRecyAdapter(Context context) {
        super(context);
        // The key is the user's unique id followed by a fixed suffix, so each user has their own
        // flag, which defaults to true when never stored.
        isAudition = AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "isAuditionAlbumList", true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_album_audition, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        super.onBindViewHolder(h, position);
        ItemViewHolder holder = (ItemViewHolder) h;
        MusicPlayListBean bean = (MusicPlayListBean) dataList.get(position);
        // A null entry leaves the recycled holder showing whatever it displayed before.
        if (bean == null) return;

        // The label needs both audition mode and a free track; either one alone hides it.
        if (isAudition && bean.isCourse_is_free()) {
            holder.tvLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvLabel.setVisibility(View.GONE);
        }

        holder.tvName.setText(bean.getMusic_name());
        holder.tvTime.setText(bean.getMusic_size());
        holder.itemView.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (clickListener != null) {
                    // The position captured at bind time is reported, and nothing happens if no
                    // listener was set.
                    clickListener.clickItem(position);
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlay;
        TextView tvName, tvTime, tvLabel;

        public ItemViewHolder(View view) {
            super(view);
            ivPlay = view.findViewById(R.id.ivPlay);
            tvName = view.findViewById(R.id.tvName);
            tvLabel = view.findViewById(R.id.tvLabel);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns item clicks into no-ops.
     */
    public void setBinderItemClickListener(BinderItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface BinderItemClickListener {
        void clickItem(int position);
    }
}
