/*
 * Shows follow-read lines, where each row sets its translation text and fills a horizontal nested
 * RecyclerView with one cell per character. Each bind splits the pinyin into syllables, pairs the
 * i-th syllable with the i-th character, and hands the pairs to a new FollowReadSonAdapter.
 */
package com.evrevik.thethreecharacterclassic.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.common.base.BaseRecyclerAdapter;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowReadAdapter extends BaseRecyclerAdapter {

    public FollowReadAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_follow_read, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SinglePlayInfo.ContentInfo bean = (SinglePlayInfo.ContentInfo) dataList.get(position);
        viewHolder.tvExplain.setText(bean.translation);
        List<Pair<String, String>> pyList = new ArrayList<>();
        // Full-width ideographic spaces become ordinary spaces, so both the pinyin and the
        // characters use a single kind of separator.
        String pinyin = bean.pinyin.replace("　", " ");
        // Outer spaces are trimmed and a run of spaces is one separator, so no entry is empty.
        String[] pySplit = pinyin.trim().split(" +");//切割拼音
        // All spaces are removed from the characters, leaving one char per character to match the
        // syllables by index. For example, pinyin "rén zhī chū" and content "人 之 初" give the pairs
        // (rén,人), (zhī,之) and (chū,初).
        String characters = bean.content.replace("　", " ").replace(" ", "");
        char[] charArray = characters.toCharArray();
        // The loop runs over the syllables, so the syllable count sets the pair count, and
        // charArray must be at least as long.
        for (int i = 0; i < pySplit.length; i++) {
            pyList.add(new Pair<>(pySplit[i], "" + charArray[i]));
        }
        // A new child adapter and layout manager are created on every bind rather than reused from
        // the holder.
        FollowReadSonAdapter sonAdapter = new FollowReadSonAdapter(viewHolder.itemView.getContext());
        sonAdapter.setDataList(pyList);
        LinearLayoutManager manager = new LinearLayoutManager(viewHolder.itemView.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.recyclerView.setNestedScrollingEnabled(false);//设置RecyclerView不可滑动
        viewHolder.recyclerView.setLayoutManager(manager);
        viewHolder.recyclerView.setAdapter(sonAdapter);
        sonAdapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvExplain;
        RecyclerView recyclerView;
        LinearLayout lnParent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvExplain = itemView.findViewById(R.id.tv_explain);
            lnParent = itemView.findViewById(R.id.ln_parent);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

}
