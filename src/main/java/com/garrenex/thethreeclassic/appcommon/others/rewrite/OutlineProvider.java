/*
 * Gives a view an outline shaped as a rounded rectangle, with corners rounded on all sides, only
 * at the top, or only at the bottom. The shape is picked by a type code passed at construction.
 * The outline is recomputed from the view's current width and height on every getOutline call.
 * Unknown type codes fall back to rounding all corners.
 */
package com.garrenex.thethreeclassic.appcommon.others.rewrite;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class OutlineProvider extends ViewOutlineProvider {
    private float mRadius;
    /**
     * Expected to be ALL_RADIUS, TOP_RADIUS or BOTTOM_RADIUS; the switch's default case treats any
     * other value as ALL_RADIUS.
     */
    private int radiusType;

    public static final int ALL_RADIUS = 0;
    public static final int TOP_RADIUS = 1;
    public static final int BOTTOM_RADIUS = 2;

    public OutlineProvider(float radius, int radiusType) {
        super();
        this.mRadius = radius;
        this.radiusType = radiusType;
    }


    @Override
    public void getOutline(View view, Outline outline) {
        // Because the rect starts at the origin, right-left and bottom-top below are simply the
        // view's width and height.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        Rect roundRect = null;
        switch (radiusType) {
            case ALL_RADIUS:
                roundRect = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
                break;
            case TOP_RADIUS:
                // Top-only and bottom-only rects reach one radius past the other edge, so those
                // corners fall outside the view.
                roundRect = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top + (int) mRadius);
                break;
            case BOTTOM_RADIUS:
                // For example, radius 16 on a view 100 high gives top -16 and bottom 100, so only
                // the two bottom corners fall inside the view.
                roundRect = new Rect(0, -(int) mRadius, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
                break;
            default:
                roundRect = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
                break;
        }
        outline.setRoundRect(roundRect, mRadius);
    }
}
