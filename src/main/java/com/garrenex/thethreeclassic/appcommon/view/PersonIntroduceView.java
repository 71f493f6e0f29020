/*
 * Shows a person's circular photo with a name and a description, from a data-bound layout that is
 * inflated straight into this frame. Callers chain setData to fill the content and init to size
 * the photo and the two texts. Both return this.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.databinding.CsPersonIntroduceViewBinding;
import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;
import com.garrenex.thethreeclassic.common.tool.utils.ImageUtil;

public class PersonIntroduceView extends FrameLayout {

    private CsPersonIntroduceViewBinding binding;
    private Context mContext;

    /**
     * The only constructor takes attributes. With attachToRoot set to true, the inflated layout
     * becomes a child of this view at once.
     */
    public PersonIntroduceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.cs_person_introduce_view,this,true);
    }

    /**
     * The photo is loaded into a circle, and the drawable is shown as the placeholder. The name
     * and description are set as given, so null clears a text.
     */
    public PersonIntroduceView setData(String url, String name, String des){
        ImageUtil.imageLoadCircle(mContext,url,binding.userPhotoIv,R.drawable.circle_d9c9b7);
        binding.userNameTv.setText(name);
        binding.userDesTv.setText(des);
        return this;
    }

    /**
     * iconSize goes through getDimensionPixelSize for both width and height, so the photo stays square.
     */
    public PersonIntroduceView init(int iconSize,int nameSize,int desSize){
        // The cast needs the photo's parent in the layout to be a LinearLayout. Any other parent
        // throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.userPhotoIv.getLayoutParams();
        layoutParams.width = TextViewUtils.init().getDimensionPixelSize(mContext,iconSize);
        layoutParams.height = TextViewUtils.init().getDimensionPixelSize(mContext,iconSize);
        // Setting the params again after changing them asks for a new layout, so the new size
        // takes effect.
        binding.userPhotoIv.setLayoutParams(layoutParams);
        TextViewUtils.init().setTextViewTextSize(mContext,binding.userNameTv,nameSize);
        TextViewUtils.init().setTextViewTextSize(mContext,binding.userDesTv,desSize);

        return this;
    }

}
