/*
 * Shows a toast's view in a window of its own for a chosen number of seconds. make builds the view
 * and layout parameters, and show adds the view to the window manager and schedules a
 * ToastRemoveTask on the Timer. cancel removes the view early and stops the timer. The shown flag
 * records whether show got past addView and scheduling, and cancel removes the view only while it
 * is set.
 */
package com.telleza.wxjm.log;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;
import com.telleza.wxjm.R;

public class FloatToast {

    WindowManager windowManager;
    View view;
    private double duration;
    private WindowManager.LayoutParams layoutParams;
    private boolean shown;
    private Timer timer;

    private FloatToast(Context context, String text, double duration) {
        windowManager = (WindowManager) context.getSystemService("window");
        timer = new Timer();
        // Only the view of a standard short toast is borrowed; that toast is never shown, so its
        // look is reused without its own timing.
        view = Toast.makeText(context, text, Toast.LENGTH_SHORT).getView();

        layoutParams = new WindowManager.LayoutParams();
        // -2 is WRAP_CONTENT for both sides; with the bottom-center gravity, y raises the window
        // that many pixels from the bottom edge.
        layoutParams.height = -2;
        layoutParams.width = -2;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.FloatToastAnimation;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.y = 0x64;
        this.duration = duration;
    }

    public static FloatToast make(Context context, String text, double duration) {
        return new FloatToast(context, text, duration);
    }

    public void show() {
        try {
            windowManager.addView(view, layoutParams);
            // duration is in seconds, so 2.5 gives a 2500 ms delay before the view is removed.
            timer.schedule(new ToastRemoveTask(this), (long) (duration * 1000.0D));
            shown = true;
        } catch (Exception e) {
            shown = false;
        }
    }

    public void cancel() {
        if (windowManager != null && view != null && shown) {
            windowManager.removeView(view);
            shown = false;
        }
        timer.cancel();
    }

}
