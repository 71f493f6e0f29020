/*
 * A ViewFlipper that cycles through a supplied list of views, sliding each one in and out with the
 * marquee animations. init loads both animations and sets their duration. setViews replaces the
 * children and starts flipping only when there are two or more. stopAnimation stops flipping and
 * clears the children. setAnimDuration changes the duration on the animations already installed,
 * so it relies on init having set them.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garrenex.thethreeclassic.appcommon.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {
    private Context mContext;
    private int animDuration = 1000;

    public UPMarqueeView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        Animation in = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        // The fixed duration overrides whatever the anim resources declare; setAnimDuration
        // changes it on these loaded animations.
        in.setDuration(animDuration);
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        out.setDuration(animDuration);
        setOutAnimation(out);
    }


    public void setViews(List<?> views) {
        // A null or empty list leaves the current children and flipping state unchanged.
        if (views == null || views.size() == 0) return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            //添加view
            Object obj = views.get(i);
            // TextView and ImageView are both Views, so every branch adds the element the same
            // way; elements that are not Views are skipped.
            if (obj instanceof TextView) {
                addView((TextView) views.get(i));
            } else if (obj instanceof ImageView) {
                addView((ImageView) views.get(i));
            } else if (obj instanceof View) {
                addView((View) views.get(i));
            }
        }
        // A single view is shown statically, without flipping.
        if (views.size() > 1) {
            startFlipping(); //调用开始播放方法
        }
    }

    public void stopAnimation() {
        stopFlipping();
        removeAllViews();
    }

    public void setAnimDuration(int millis) {
        animDuration = millis;
        // Both animations are set by init in each constructor, so these getters return the loaded
        // animations.
        getInAnimation().setDuration(millis);
        getOutAnimation().setDuration(millis);
    }
}
