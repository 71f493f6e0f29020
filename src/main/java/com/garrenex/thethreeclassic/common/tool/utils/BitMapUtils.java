/*
 * Scales a bitmap to an exact width and height.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitMapUtils {
    private static BitMapUtils bitMapUtils;

    public static BitMapUtils init() {
        if (bitMapUtils == null) {
            bitMapUtils = new BitMapUtils();
        }
        return bitMapUtils;
    }

    public Bitmap changeBitmapSize(Bitmap bitmap, int width, int height) {
        // Passing true enables bilinear filtering for a smoother result. The source bitmap is left
        // to the caller.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
