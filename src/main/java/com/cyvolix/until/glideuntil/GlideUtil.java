/*
 * Wraps Glide loads for the app's image views. Each method starts a request tied to the given
 * context's lifecycle, loads the URL and sets the result into the view; the methods differ only in
 * the transform applied.
 */
package com.cyvolix.until.glideuntil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. URLs from the server are used as they are. Uses plain Glide.with,
 * since the GlideApp entry point is not generated in this build.
 */
public class GlideUtil {

    /** Course cover or any plain image. */
    public static void into(Context context, String url, ImageView imageView) {
        // With no transform, the image is scaled by the ImageView's own scaleType.
        Glide.with(context).load(url).into(imageView);
    }

    /** Course cover in a list row, cropped to fill the view. */
    public static void intoCouse(Context context, String url, ImageView imageView) {
        // centerCrop scales the image to cover the view completely and trims the overflow, keeping
        // the centre.
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /** Banner on the goods detail page and ad rows, cropped to fill the view. */
    public static void intobanner(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /** Home page banner, cropped to fill the view. */
    public static void intoDabanner(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /** Teacher avatar, round. */
    public static void intoTeacherAcatar(Context context, String url, ImageView imageView) {
        // circleCrop crops to a centred square and masks it into a circle.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Live teacher or commenter avatar, round. */
    public static void intoliveTeacher(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
