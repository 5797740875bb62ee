/*
 * Keeps one static root folder and makes named subfolders under it by kind number. init chooses
 * the root, and getDirectory runs it when no root has been chosen yet. getDir, getDirPath,
 * getCachePath and getStoragePath all return getDirectory. saveBitmap writes into the image
 * folder, and the size and delete helpers walk a folder tree recursively.
 */
package com.telleza.wxjm.log;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.telleza.wxjm.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * The app's folders on the storage, by kind: 2 logs, 8 images, 32 web cache; and file helpers.
 */
public class StorageUtil {
    /**
     * Null until init runs; once set, it is not chosen again, so later changes of the storage
     * state are not re-read.
     */
    private static File root;

    /** Chooses the root folder: the app's external files folder when mounted, else its own files. */
    public static void init() {
        // getExternalFilesDir can return null even when the storage reports mounted, and that case
        // also falls back to the internal files folder.
        File external = isExternalAvailable() ? MyApplication.gContext.getExternalFilesDir(null) : null;
        root = external != null ? external : MyApplication.gContext.getFilesDir();
    }

    public static boolean isExternalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isAvailable() {
        return isExternalAvailable();
    }

    /** The folder of a kind, made when missing, with a trailing separator. */
    public static String getDirectory(int kind) {
        if (root == null) {
            init();
        }
        // Any kind other than 2, 8 or 32 maps to "data", e.g. getDirectory(4) gives
        // "<root>/data/".
        String name = kind == 2 ? "log" : kind == 8 ? "image" : kind == 32 ? "webcache" : "data";
        File dir = new File(root, name);
        // The mkdirs result is not checked: it returns false for a folder that already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getDir(int kind) {
        return getDirectory(kind);
    }

    public static String getDirPath(int kind) {
        return getDirectory(kind);
    }

    public static String getCachePath(int kind) {
        return getDirectory(kind);
    }

    public static String getStoragePath(int kind) {
        return getDirectory(kind);
    }

    /** Saves the bitmap as a JPEG in the image folder, under the url's last part; returns its path. */
    public static String saveBitmap(Bitmap bitmap, String url) {
        String name = TextUtils.isEmpty(url) ? "" : Uri2Name.of(url);
        // E.g. ".../pic/a.png?x=1" is saved as a.png, ".../pic/123" as 123.jpg, and ".../pic/" or
        // a null url as "<current millis>.jpg". A file with the same name is overwritten.
        File file = new File(getDirectory(8), name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100. The compress result is not checked, so the path is returned
            // whenever no IOException was thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmap(bitmap, null);
    }

    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Adds up file lengths and recurses into subfolders; a folder that cannot be
                // listed counts as 0.
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Deletes the contents deepest first, so each subfolder is already empty when it is deleted;
     * dir itself is kept.
     */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                }
                file.delete();
            }
        }
    }

    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Below 1 MiB the size is shown in KB, e.g. 1536 bytes is "1.50KB"; from 1048576 bytes it
        // is shown in MB, e.g. 3145728 is "3.00MB".
        if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        return format.format(size / 1024.0 / 1024.0) + "MB";
    }

    private static final class Uri2Name {
        static String of(String url) {
            // With no slash, lastIndexOf gives -1, so the +1 keeps the whole url.
            String name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            name = query >= 0 ? name.substring(0, query) : name;
            // A name with a dot is kept as it is, a dotless name gets ".jpg", and an empty name
            // stays empty so the caller falls back to a time stamp.
            return name.contains(".") ? name : name.isEmpty() ? "" : name + ".jpg";
        }
    }
}
