/*
 * Every method delegates to load, passing the given placeholder or 0 for none, so the circle,
 * avatar and photo variants all draw the same way as the plain ones. load starts a Glide request
 * tied to the given context and puts the result into the view. The class holds no state, so any of
 * its names may be called from any screen.
 */
package com.telleza.wxjm.manager.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's one image loader: loads a url into an ImageView through Glide, with an optional
 * placeholder that also shows when the url is empty or fails. The screens call it under several
 * names.
 */
public class ImageLoader {
    /**
     * Three names for one shared instance. Since all methods are static, the instance holds
     * nothing and only lets code reach them through a field.
     */
    public static final ImageLoader INSTANCE = new ImageLoader();
    public static final ImageLoader instance = INSTANCE;
    public static final ImageLoader Loader = INSTANCE;

    public static void load(Context context, String url, ImageView view, int placeholder) {
        // A placeholder of 0 counts as none: the request is built without a placeholder or an
        // error drawable.
        if (placeholder == 0) {
            Glide.with(context).load(url).into(view);
        } else {
            // The same resource serves both as the image while loading and as the error image.
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
        }
    }

    public static void load(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void display(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void display(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    /**
     * Draws as load does; no crop or shape transform is added here, so the view's own settings
     * decide the shape.
     */
    public static void displayCircle(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void displayCircle(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void displayImageWithDefault(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void displayWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void loadImageInto(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    /**
     * Same path as load; no avatar-specific size or transform is applied.
     */
    public static void loadAvatar(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void loadAvatar(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void loadPhoto(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }
}
