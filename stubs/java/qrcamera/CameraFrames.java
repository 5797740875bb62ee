package qrcamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stands in for the device camera: a frame is the image file named by the system property
 * "wxjm.camera.frame" (a path), else an empty 1x1 frame.
 */
public final class CameraFrames {
    public static final String FRAME_PROPERTY = "wxjm.camera.frame";

    private CameraFrames() {
    }

    public static Bitmap nextFrame() {
        String path = System.getProperty(FRAME_PROPERTY);
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        return frame != null ? frame : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
