/*
 * Stand-in for the afinal library's FinalBitmap (not served): hands image loading on to Glide
 * 3.7.0, with the configured loading and failure images.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class FinalBitmap {
    private final Context context;
    private int loadingImage;
    private int failImage;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    /**
     * Each call gives a new instance with its own images, whereas afinal's create returns one
     * shared instance.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public FinalBitmap configLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public FinalBitmap configLoadfailImage(int resId) {
        failImage = resId;
        return this;
    }

    public void display(ImageView imageView, String uri) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(uri);
        if (loadingImage != 0) {
            request = request.placeholder(loadingImage);
        }
        if (failImage != 0) {
            request = request.error(failImage);
        }
        request.into(imageView);
    }
}
