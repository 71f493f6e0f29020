/*
 * Binds the index list, whose items are either an IndexEntity.Introduce card or
 * IndexEntity.AlbumInfo cards. Each bind shows the left edge view only on the first item and the
 * right edge view only on the last. It picks the background, title and text colour from the item
 * type and from the lock state given by isOpen. Clicks on the card go to the ViewItemClick set
 * through setListener, with the bound position. An album counts as open when the previous album is
 * unlocked, and positions 0 and 1 depend on the watched-video flag that VideoAct saves.
 */
package com.evrevik.thethreecharacterclassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.appcommon.interfaces.ViewItemClick;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.base.BaseRecyclerAdapter;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;
import com.evrevik.thethreecharacterclassic.R;

public class IndexAdapter extends BaseRecyclerAdapter {
    public IndexAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_index, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // With a single item, position 0 matches this first branch, so only the left view shows.
        if (viewHolder.getPosition() == 0) {
            viewHolder.viewLeft.setVisibility(View.VISIBLE);
            viewHolder.viewRight.setVisibility(View.GONE);
        } else if (viewHolder.getPosition() == dataList.size() - 1) {
            viewHolder.viewLeft.setVisibility(View.GONE);
            viewHolder.viewRight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewLeft.setVisibility(View.GONE);
            viewHolder.viewRight.setVisibility(View.GONE);
        }
        // The introduction card is never shown locked and uses fixed title text.
        if (dataList.get(position) instanceof IndexEntity.Introduce) {
            viewHolder.rl.setBackgroundResource(R.mipmap.bg_class_video);
            viewHolder.tvTitle.setText("为什么学\n三字经？");
            viewHolder.ivLock.setVisibility(View.GONE);
            viewHolder.tvTitle.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.tt_E77F09));
        } else if (dataList.get(position) instanceof IndexEntity.AlbumInfo) {
            // Open depends on the previous item, or on the flag for the first two positions, not
            // on this album's own unlock field.
            boolean open = isOpen(position);
            IndexEntity.AlbumInfo bean = (IndexEntity.AlbumInfo) dataList.get(position);
            if (open) {
                viewHolder.ivLock.setVisibility(View.GONE);
                // Open cards alternate two backgrounds by parity: even positions use
                // bg_class_video and odd ones bg_class_unlock.
                if (position % 2 == 0) {
                    viewHolder.rl.setBackgroundResource(R.mipmap.bg_class_video);
                } else {
                    viewHolder.rl.setBackgroundResource(R.mipmap.bg_class_unlock);
                }
                viewHolder.tvTitle.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.tt_E77F09));
            } else {
                viewHolder.ivLock.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.tt_5C5C5B));
                viewHolder.rl.setBackgroundResource(R.mipmap.bg_class_locked);
            }
            viewHolder.tvTitle.setText(bean.album_title + "\n" + bean.album_subtitle);
        }
        // The listener is read at click time, so setListener can be called after binding, while
        // the position is the one captured in this bind.
        viewHolder.rl.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    /**
     * Whether the album at this position is open (MainActivity opens only those).
     */
    public boolean isOpen(int position) {
        // Holds true when the card should be open. For example, position 3 is open exactly when
        // item 2's unlock is true, and positions 0 and 1 are open once IHAVEWATCHEDVIDEO is
        // stored.
        boolean isLastLock;
        if (position > 1) {
            // Positions 0 and 1 skip this cast, so item 0 can be of any type, such as the
            // Introduce card. From position 2 on, the previous item must be an AlbumInfo.
            isLastLock = ((IndexEntity.AlbumInfo) dataList.get(position - 1)).unlock;
        } else {
            if (AppDbHelper.init().getBoolean("IHAVEWATCHEDVIDEO", false)) {
                isLastLock = true;
            } else {
                isLastLock = false;
            }
        }
        return isLastLock;
    }

    /**
     * Null until setListener is called, and clicks are ignored until then.
     */
    ViewItemClick listener;

    public void setListener(ViewItemClick listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLock;
        TextView tvTitle;
        RelativeLayout rl;
        View viewLeft;
        View viewRight;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_text);
            rl = itemView.findViewById(R.id.rl_parent);
            viewLeft = itemView.findViewById(R.id.view_left);
            viewRight = itemView.findViewById(R.id.view_right);
            ivLock = itemView.findViewById(R.id.iv_lock);
        }
    }

}
