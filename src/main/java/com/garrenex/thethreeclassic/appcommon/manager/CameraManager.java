/*
 * Singleton helper for the android.hardware.Camera API that reads a photo's EXIF rotation and
 * picks preview and picture sizes from the lists a camera reports. The size pickers first look for
 * an exact match, then fall back to the closest or the largest size. Several of them sort the
 * caller's list in place by ascending width before scanning, so the caller sees the list reordered
 * afterwards. The stored Context is used only to ask TDevice whether the screen is in portrait.
 */
package com.garrenex.thethreeclassic.appcommon.manager;

import android.content.Context;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.util.Log;

import com.garrenex.thethreeclassic.common.tool.utils.TDevice;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraManager {

    public static final String TAG = "CameraManager";
    /**
     * Volatile, together with the double-checked lock in getInstance, so only one instance is
     * created; the Context from the first call is kept and later contexts are ignored.
     */
    private static volatile CameraManager singleton = null;
    private Context context;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static final CameraManager getInstance(Context context) {
        if (singleton == null) {
            synchronized (CameraManager.class) {
                if (singleton == null) {
                    singleton = new CameraManager(context);
                }
            }
        }
        return singleton;
    }

    /**
     * 获取图片旋转角度
     *
     * @param path
     *            图片path
     * @return
     */
    public int readPictureDegree(String path) {
        // Stays 0 when the file can't be read or its orientation is undefined, normal, flipped or
        // transposed, because only the three pure rotations are mapped.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    // 为了横竖屏适应，给定宽高，在列表中筛选一个合适的
    public Camera.Size getCloselyPreSize(int surfaceWidth, int surfaceHeight, List<Camera.Size> preSizeList) {
        int width, height;
        // In portrait the surface sides are swapped before matching, so a 1080x1920 portrait
        // surface is looked up as 1920x1080.
        if (TDevice.isPortrait(context)) {
            width = surfaceHeight;
            height = surfaceWidth;
        } else {
            width = surfaceWidth;
            height = surfaceHeight;
        }

        // 先查找preview中是否存在与surfaceview相同宽高的尺寸
        for (Camera.Size size : preSizeList) {
            if ((size.width == width) && (size.height == height)) {
                return size;
            }
        }

        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) width) / height;
        float curRatio, deltaRatio;
        float deltaRatioMin = 10.0F;
        Camera.Size retSize = null;
        for (Camera.Size size : preSizeList) {
            if (size.width > 500) {
                curRatio = ((float) size.width) / size.height;
                deltaRatio = Math.abs(reqRatio - curRatio);
                if (deltaRatio < deltaRatioMin) {
                    deltaRatioMin = deltaRatio;
                    retSize = size;
                }
            }
        }

        return retSize;
    }

    public Camera.Size getCloselyPicSize(int surfaceWidth,int surfaceHeight,List<Camera.Size> picSizeList) {
        // 先对传进来的size列表进行排序
        Collections.sort(picSizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                return size1.width - size2.width;
            }
        });
        int width, height;
        if (TDevice.isPortrait(context)) {
            width = surfaceHeight;
            height = surfaceWidth;
        } else {
            width = surfaceWidth;
            height = surfaceHeight;
        }
        for (Camera.Size size : picSizeList) {
            if ((size.width == width) && (size.height == height)) {
                return size;
            }
        }

        // 得到高度与传入宽度最接近的size
        float deltaMin = Float.MAX_VALUE;

        Camera.Size retSize = null;
        for (Camera.Size size : picSizeList) {
            // This fallback compares the unswapped surfaceWidth with each size's height: for
            // surfaceWidth 1080, a 1920x1080 size gives delta 0. It returns null only for an empty
            // list.
            float delta = Math.abs(surfaceWidth - size.height);
            if (delta <= deltaMin) {
                deltaMin = delta;
                retSize = size;
            }
        }

        return retSize;
    }

    /**
     * Returns the first size with the greatest width, or null for an empty list.
     */
    public Camera.Size getMaxPicSize(List<Camera.Size> picSizeList) {
        Camera.Size retSize = null;
        int maxSize = 0;
        for (Camera.Size size : picSizeList) {
            if (size.width > maxSize) {
                retSize = size;
                maxSize = size.width;
            }
        }

        return retSize;

    }


    /**
     * Picks the narrowest size whose height equals width and whose own width is at least
     * maxHeight. For example, with width 720 and maxHeight 1280, the sorted list 640x480,
     * 1280x720, 1920x1080 gives 1280x720.
     */
    public  Camera.Size getPropPreviewSize( List<Camera.Size> sizeList, int width,
                                          int maxHeight) {
        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                return size1.width - size2.width;
            }
        });
        Log.i(TAG, "PreviewSize : minWidth = " + width);
        int i = 0;
        for (Camera.Size s : sizeList) {
            Log.i(TAG, "PreviewSize : width = " + s.width + "height = "
                    + s.height);
            if ((s.height == width) && s.width >= maxHeight) {
                Log.i(TAG, "PreviewSize : w = " + s.width + "h = " + s.height);
                break;
            }
            i++;
        }
        // When nothing matches, i equals the list size, so the widest entry is returned; an empty
        // list makes i -1, and get then throws IndexOutOfBoundsException.
        if (i == sizeList.size()) {
            i = sizeList.size() - 1;// 如果没找到，就选最大的size
        }
        return sizeList.get(i);
    }


    /**
     * Unlike getPropPreviewSize, this needs an exact match on both sides, minWidth as width and
     * maxHeight as height; otherwise, after sorting, it falls back to the widest size.
     */
    public  Camera.Size getPropPictureSize( List<Camera.Size> list,
                                           int minWidth, int maxHeight) {
        Collections.sort(list, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                return size1.width - size2.width;
            }
        });

        int i = 0;
        for (Camera.Size s : list) {
            Log.i(TAG, "PreviewSize : width = " + s.width + "height = "
                    + s.height);
            if ((s.height == maxHeight) && s.width == minWidth) {
                Log.i(TAG, "PreviewSize : w = " + s.width + "h = " + s.height);
                break;
            }
            i++;
        }
        if (i == list.size()) {
            i = list.size() - 1;//如果没找到，就选最大的size
        }
        return list.get(i);
    }

}
