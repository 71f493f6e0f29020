/*
 * Base for screens that collect image files. A subclass calls needAlbumAndCamera, and the picker's
 * result comes back through onActivityResult, which appends the chosen paths to imagesPath for the
 * subclass to read. This class never clears imagesPath, so a second pick adds to the first. The
 * picker draws its thumbnails and previews through the Glide-based engine GLIDE.
 */
package com.garrenex.thethreeclassic.appcommon.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that picks pictures (gallery, with the camera as its first tile) through PictureSelector;
 * the chosen files' paths land in imagesPath.
 */
public abstract class BaseAddPicAct<B extends ViewDataBinding> extends BaseActivity<B> {

    protected List<String> imagesPath = new ArrayList<>();

    /**
     * max sets both the cap and the mode: max 1 gives SINGLE, and max 9 gives MULTIPLE with at
     * most nine picks; any max of 1 or less gives SINGLE.
     */
    protected void needAlbumAndCamera(int max) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GLIDE)
                .maxSelectNum(max).selectionMode(max > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(true)
                // The overload with the library's default animations: forResult(int) has an overload javac cannot
                // resolve without androidx.activity 1.2 (ActivityResultLauncher), newer than the app's.
                .forResult(PictureConfig.CHOOSE_REQUEST, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under one of the three accepted request codes is read, so a
        // cancelled picker leaves imagesPath unchanged.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 1 || requestCode == PictureConfig.CHOOSE_REQUEST)) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Prefers getRealPath; when it is null or empty, getPath is stored instead.
                imagesPath.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
            }
        }
    }

    /**
     * One engine with no fields, shared by every instance; each method loads url with Glide into
     * the given ImageView.
     */
    private static final ImageEngine GLIDE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid tiles add centerCrop so the picture fills the cell and the overflow is cut off.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    };
}
