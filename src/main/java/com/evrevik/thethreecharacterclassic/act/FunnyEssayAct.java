/*
 * Shows a course's explanation script as a vertical list, built from the course detail passed in
 * the intent. firstInitView reads that detail, sets the title and builds the list, with image and
 * text widths sized from the screen width. When the detail is missing, it only shows an error
 * toast and builds no list.
 */
package com.evrevik.thethreecharacterclassic.act;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.tool.utils.TDevice;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.adapter.EssayAdapter;
import com.evrevik.thethreecharacterclassic.bean.CourseContent;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.databinding.ActFunnyEssayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 讲解文稿
 */
public class FunnyEssayAct extends BaseActivity<ActFunnyEssayBinding> {

    SinglePlayInfo infoData;
    EssayAdapter adapter;
    List<CourseContent> dataList;

    @Override
    protected void firstInitView() {
        mBinding.ivBack.setOnClickListener(v -> finish());
        // The detail arrives as a serialized extra under the key data.
        infoData = (SinglePlayInfo) getIntent().getSerializableExtra("data");
        if(infoData != null) {
            mBinding.tvTitle.setText(infoData.course_title + "讲解文稿");
            setListView();
        } else {
            ToastUtils.getInstance().showShortToast("数据传输出错，请重试！");
        }
    }

    private void setListView() {
        dataList = new ArrayList<>();
        // Copies the explanation's script entries into a new list for the adapter.
        Collections.addAll(dataList, infoData.telling.course_content);
        // The image and text widths in px are passed to the adapter: screen width minus 148 dp and
        // minus 168 dp. For example, on a 1080 px screen at density 3 they are 636 and 576.
        int imgWidth = TDevice.getScreenWidth(this) - TextViewUtils.dp2px(this, 148);
        int textWidth = TDevice.getScreenWidth(this) - TextViewUtils.dp2px(this, 168);
        adapter = new EssayAdapter(FunnyEssayAct.this);
        adapter.setWidth(imgWidth, textWidth);
        adapter.setDataList(dataList);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(llm);
        mBinding.recyclerView.setAdapter(adapter);
        // Turns off nested scrolling for the list.
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads nothing; all setup happens in firstInitView.
     */
    @Override
    protected void secondInitData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_funny_essay;
    }
}
