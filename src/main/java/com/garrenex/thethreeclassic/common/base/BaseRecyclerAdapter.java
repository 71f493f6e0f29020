package com.garrenex.thethreeclassic.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over dataList. setDataList keeps the very list given, so later changes to it show after notify.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List dataList = new ArrayList();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
