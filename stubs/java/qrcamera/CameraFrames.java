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
        Bitmap frame = null;
        try { // from the bytes: decodeFile's stream closing needs java.io opened to reflection
            byte[] b = path == null ? null : java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
            frame = b == null ? null : BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (java.io.IOException e) {
            frame = null;
        }
        return frame != null ? frame : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
