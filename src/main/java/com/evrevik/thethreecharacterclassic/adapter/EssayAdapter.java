/*
 * Renders an essay as CourseContent rows, each drawn into one LinearLayout container that is
 * emptied and refilled on every bind. The row's type picks the child layout: "title" and "text"
 * add one TextView per content string, and "image" adds one ImageView per URL, loaded through
 * Glide and sized to the width given by setWidth. A row of any other type is left empty. setWidth
 * must be called before image rows bind, because each image's height is derived from that width.
 */
package com.evrevik.thethreecharacterclassic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.common.base.BaseRecyclerAdapter;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.CourseContent;

public class EssayAdapter extends BaseRecyclerAdapter {

    private int mImgWidth;
    private int mTextWidth;

    public EssayAdapter(Context context) {
        super(context);
    }

    /**
     * Image rows take their width, and through the scale their height, from imgWidth. If it is
     * left at 0, the scale is 0 and loaded images are sized 0x0.
     */
    public void setWidth(int imgWidth , int textWidth){
        mTextWidth = textWidth;
        mImgWidth = imgWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_linearlayout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CourseContent bean = (CourseContent) dataList.get(position);
        // A recycled holder still carries the previous row's children, so they are cleared before
        // new ones are added.
        viewHolder.linear.removeAllViews();
        if ("title".equals(bean.type)){
            for (String text: bean.content) {
                // Inflating with a null parent drops the layout attributes of the item's root
                // view, so addView gives the view the container's default params.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_essay_item_title, null);
                textView.setText(text);
                viewHolder.linear.addView(textView);
            }
            return;
        }

        if ("text".equals(bean.type)){
            for (String text: bean.content) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_essay_item_text, null);
                textView.setText(text);
                viewHolder.linear.addView(textView);
            }
            return;
        }

        if ("image".equals(bean.type)){
            for (String url: bean.content) {
                // The view is inflated against the row but not attached (false), so it gets row
                // layout params and is attached only once, by addView below.
                final ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.adapter_essay_item_image, viewHolder.linear, false);
                // The request is bound to the application instead of the adapter's context, so it
                // is not tied to an activity's lifecycle.
                Glide.with(MyApplication.getInstance()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //获取原图的宽高
                        int width = resource.getWidth();
                        // Scale the image to the fixed width and keep its aspect ratio. For
                        // example, mImgWidth 1000 and a 500x300 bitmap give scale 2.0 and a height of
                        // 600.
                        int height = resource.getHeight();
                        //获取imageView的宽
                        int imageViewWidth = mImgWidth;

                        //计算缩放比例
                        float scale = imageViewWidth / (width * 1.0F);

                        //计算高度
                        int imageViewHeight = (int) (height * scale);
                        // A bitmap with zero height gets neither params nor the image, and the
                        // view keeps its inflated size.
                        if (height > 0) {
                            // Inflated against the row, the view has layout params even when the
                            // load finishes (from the memory cache) before it is added.
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            if (params != null) {
                                params.height = imageViewHeight;
                                params.width = imageViewWidth;
                                imageView.setLayoutParams(params);
                            }
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
                // The view is added at once, before its bitmap arrives, so images appear in the
                // order of the content URLs whatever order the loads finish in.
                viewHolder.linear.addView(imageView);
            }
            return;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        public ViewHolder(View itemView) {
            super(itemView);
            linear =   itemView.findViewById(R.id.linear);

        }
    }
}
