package com.telleza.wxjm.log;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts by shown time in seconds: up to two seconds is short, longer is long.
 */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, double seconds) {
        return Toast.makeText(context, text, seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
