/*
 * Null-tolerant helpers for checking a file exists, deleting a single file and creating a
 * directory.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns true when nothing is at the path. A directory makes it return false, and the
        // directory is left in place.
        return !file.exists() || (file.isFile() && file.delete());
    }

    public static boolean createOrExistsDir(File dir) {
        // Returns false when a plain file already occupies the path.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }
}
