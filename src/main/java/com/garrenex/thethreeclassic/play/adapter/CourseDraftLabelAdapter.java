/*
 * Shows a horizontal-style row of text labels and highlights one selected position. Binding strips
 * line breaks from each label string, styles it as selected or unselected against the stored
 * position, and gives the first and last items outer margins. A click stores the clicked position
 * and reports it to the listener; the highlight itself only changes when items are bound again.
 */
package com.garrenex.thethreeclassic.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;
import com.garrenex.thethreeclassic.common.base.BaseRecyclerAdapter;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.interfaces.SelectListener;

public class CourseDraftLabelAdapter extends BaseRecyclerAdapter {
    Context mContext;
    /**
     * Starts at 0, so the first label is highlighted until another position is set.
     */
    int selectPosition;
    SelectListener listener;
    /**
     * Outer margin in pixels applied to the left of the first label and the right of the last.
     */
    int margin25;
    public CourseDraftLabelAdapter(Context mContext, SelectListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.listener = listener;
        margin25 = TextViewUtils.init().getDimensionPixelSize(mContext, R.dimen.margin_025);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the value; callers must rebind items for the highlight to move.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_draft_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        // Data items are expected to be strings; the cast fails for anything else.
        String model = (String) dataList.get(position);
        // Embedded line breaks are removed, then surrounding spaces trimmed, so "Part\n One "
        // shows as "Part One".
        String name = model.replace("\n", "");
        holder.tvName.setText(name.trim());
        if (selectPosition == position) {
            holder.llbg.setBackgroundResource(R.drawable.bg_red_gradient_fillet_15);
            holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        } else {
            holder.llbg.setBackgroundResource(R.drawable.bg_f6f7f9_fillet_15);
            holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.tt_8C8E91));
        }
        //给左右两个设置边距
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin25, 0, 0, 0);
            holder.llbg.setLayoutParams(layoutParams);
        } else if (position < dataList.size() && position == (dataList.size() - 1)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, margin25, 0);
            holder.llbg.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.llbg.setLayoutParams(layoutParams);
        }
        holder.llbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is stored; the adapter does not refresh
                // itself here, so the new highlight appears only after the items are rebound.
                selectPosition = position;
                if (selectPosition >= 0 && listener != null) {
                    listener.onSelected(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout llbg;

        public ViewHolder(View itemView) {
            super(itemView);
            llbg = itemView.findViewById(R.id.llbg);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
