/*
 * Bitmap helpers for naming and writing images to files, drawing a Drawable into a new Bitmap, and
 * choosing decode sample sizes. compressToFile reports failure with an empty path, while saveJpeg
 * throws and then asks the media scanner to index the saved file. The two sampleSize methods turn
 * a scale factor into a divisor, using powers of two up to 8 and multiples of 8 above that,
 * through floorPowerOfTwo and ceilPowerOfTwo.
 */
package com.telleza.wxjm.log;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapUtils {
    /**
     * Resolved once, when the class loads.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    static Bitmap cachedBitmap = null;

    /**
     * Returns "IMG_" plus the local date and time as yyyyMMdd_HHmmss, so two calls within the same
     * second give the same name.
     */
    public static String createImageName() {
        String name = "IMG_";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String time = dateFormat.format(new Date());

        return name + time;
    }

    public static String compressToFile(Bitmap bitmap, String outfilename, int quality, Bitmap.CompressFormat format) {
        // A null bitmap, a file that cannot be opened, a false result from compress and a failed
        // close all return the empty string; success returns the file's path.
        if (bitmap == null) {
            return "";
        }
        File file = new File(outfilename);
        OutputStream outStream = null;
        boolean isSuccess = false;
        try {
            outStream = new FileOutputStream(file);
            isSuccess = bitmap.compress(format, quality, outStream); // 压缩
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // a failed close counts as a failed write
                    isSuccess = false;
                }
            }
        }
        if (isSuccess) {
            return file.getPath();
        } else {
            return "";
        }
    }

    /**
     * @param bitmap source bitmap
     * @param fileName output path
     * @param quality JPEG quality
     * @throws java.io.IOException
     */
    public static void saveJpeg(Context context, String fileName, Bitmap bitmap, int quality)
            throws IOException {
        if (bitmap != null) {
            // fileName must contain a path separator, since its directory is the text before the
            // last one; missing directories are created.
            File dir = new File(fileName.substring(0, fileName.lastIndexOf(File.separator)));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(fileName));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bout);
                bout.flush();
            } finally {
                bout.close();
            }

            // The scan runs only after the stream is closed, so the scanner sees the complete
            // file; a null context saves without scanning.
            if (context != null) {
                scanMedia(context, fileName);
            }
        }
    }

    private static void scanMedia(Context context, String fileName) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(new File(fileName));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Convert Drawable to Bitmap
     * @param drawable the drawable
     * @return the bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A drawable that is not fully opaque gets ARGB_8888 to keep alpha; an opaque one uses
        // RGB_565, at 2 bytes per pixel instead of 4.
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public static int sampleSizeFloor(final float scale) {
        // Largest divisor not above 1/scale. Scale 0.3 gives 3, then 2; 0.09 gives 11, then 8;
        // 0.05 gives 20, then 16. A scale of 1 or more gives 1.
        int s = (int)Math.floor(1 / scale);
        if (s > 1) {
            if (s <= 8) {
                s = floorPowerOfTwo(s);
            } else {
                s = s / 8 * 8;
            }
        } else {
            s = 1;
        }

        return s;
    }

    public static int sampleSizeCeil(final float scale) {
        // Smallest divisor not below 1/scale. Scale 0.3 gives 4; 0.09 gives 12, then 16. The max
        // with 1 keeps scales above 1 at a divisor of 1.
        int s = Math.max(1, (int)Math.ceil(1 / scale));
        if (s <= 8) {
            s = ceilPowerOfTwo(s);
        } else {
            s = (s + 7) / 8 * 8;
        }

        return s;
    }

    /**
     * Returns the largest power-of-two number less than or equal to {@code n}.
     * @param n number to start at
     * @return The largest power of two number less than or equal to n.
     */
    public static int floorPowerOfTwo(int n) {
        if (n <= 0) {
            throw new IllegalArgumentException();
        }
        // Keeps only the top set bit, so 6 gives 4 and 8 stays 8.
        return Integer.highestOneBit(n);
    }

    /**
     * Returns the smallest power-of-two number more than or equal to {@code n}.
     * @param n number to start at
     * @return The smallest power-of-two number more than or equal to n.
     */
    public static int ceilPowerOfTwo(int n) {
        // Above 2^30 the next power of two does not fit in an int.
        if (n <= 0 || n > (1<<30)) {
            throw new IllegalArgumentException("n is invalid: " + n);
        }
        // Subtracting 1 keeps an exact power of two unchanged, and the shifts copy the top set bit
        // into every lower bit. For example, n = 5 becomes 4 (100), then 7 (111), then 8 after the
        // final add.
        n -= 1;
        n |= n >> 16;
        n |= n >> 8;
        n |= n >> 4;
        n |= n >> 2;
        n |= n >> 1;
        return n + 1;
    }
}
