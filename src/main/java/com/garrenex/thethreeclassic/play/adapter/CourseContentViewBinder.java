/*
 * Renders one course-content item as a vertical stack of inflated child views, one per string in
 * each content entry. Binding clears the holder's container and walks the item's list; each entry
 * is dispatched on its type string to add title rows, text rows or image rows. Images are loaded
 * asynchronously and resized in the load callback to a fixed width that keeps their aspect ratio,
 * so an image row is added empty and filled in later.
 */
package com.garrenex.thethreeclassic.play.adapter;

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
import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;
import com.garrenex.thethreeclassic.common.tool.utils.LogUtil;
import com.garrenex.thethreeclassic.common.tool.utils.TDevice;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.bean.CourseContentData;
import com.garrenex.thethreeclassic.play.bean.CourseContentItem;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 文档：课程详情-图文显示
 */
public class CourseContentViewBinder extends ItemViewBinder<CourseContentData, CourseContentViewBinder.ViewHolder> {

    private Context mContext;
    /**
     * Read from a dimension resource in the constructor and only written to the log.
     */
    private int margin295;
    /**
     * Target image width in pixels, shared by every image callback.
     */
    private int picWidth;

    public CourseContentViewBinder(Context context) {
        mContext = context;
        margin295 = TextViewUtils.init().getDimensionPixelSize(context, R.dimen.margin_295);
        // 92% of the screen width, truncated; a 1080-pixel-wide screen gives 993.
        picWidth = (int) (TDevice.getScreenWidth(context) * 0.92f);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_course_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CourseContentData item) {
        List<CourseContentItem> list = item.getList();
        // Holders are recycled, so the views added for a previous item must be removed or they
        // would stay above the new ones.
        holder.layoutContent.removeAllViews();
        for (CourseContentItem itemCourse : list) {
            initView(itemCourse,holder);
        }
    }

    private void initView(CourseContentItem itemCourse,ViewHolder holder) {
        // Each content string becomes its own row; audio, video and any other type add nothing.
        switch (itemCourse.getType()) {
            case "title":
                List<String> titles = itemCourse.getContent();
                for (String title : titles) {
                    // Inflated with no parent, so the root's layout attributes from the XML are
                    // not applied and addView gives it the container's default layout params.
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_introduce_item_title, null);
                    TextView tvTitle = layout.findViewById(R.id.tvTitle);
                    tvTitle.setText(title);
                    holder.layoutContent.addView(layout);
                }
                break;
            case "text":
                List<String> texts = itemCourse.getContent();
                for (String content : texts) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_introduce_item_text, null);
                    TextView tvContent = layout.findViewById(R.id.tvContent);
                    tvContent.setText(content);
                    holder.layoutContent.addView(layout);
                }
                break;
            case "image":
                List<String> imageUrls = itemCourse.getContent();
                for (String url : imageUrls) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_introduce_item_image, null);
                    ImageView ivContent = layout.findViewById(R.id.ivContent);
                    // Loaded with the application context and as a bitmap so the callback can read
                    // its real pixel size before sizing the view.
                    Glide.with(MyApplication.getInstance()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            LogUtil.e("width===" + width + "====height====" + height);
                            // A zero-height bitmap is skipped and the row stays empty.
                            if (height > 0) {
                                // The scale keeps the aspect ratio. For example, picWidth 993 and
                                // a 500x300 bitmap give scale 1.986 and a height of 595.
                                float scale = picWidth / (width * 1.0f);
                                LogUtil.e("margin295===" + margin295 + "====scale====" + scale);
                                ViewGroup.LayoutParams layoutParams = ivContent.getLayoutParams();
                                // Without layout params only the bitmap is set and the view keeps
                                // its inflated size.
                                if (layoutParams != null) {
                                    layoutParams.height = (int) (height * scale);
                                    layoutParams.width = picWidth;
                                    ivContent.setLayoutParams(layoutParams);
                                }
                                ivContent.setImageBitmap(resource);
                            }
                        }
                    });
                    // Added before the bitmap arrives, so row order follows content order
                    // regardless of which image finishes loading first.
                    holder.layoutContent.addView(layout);
                }
                break;
            case "audio":
                break;
            case "video":
                break;
        }
    }

    /**
     * Holds the container into which every content row is added.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutContent;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutContent = itemView.findViewById(R.id.llContent);
        }
    }
}
