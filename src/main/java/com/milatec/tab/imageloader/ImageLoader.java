/*
 * Loads a web URL, a drawable resource or a local file path into an ImageView with Glide. Each of
 * the three methods builds a fresh set of options with options(), so one placeholder serves both
 * while loading and on failure. Glide.with(imageView) ties each request to the view's lifecycle.
 */
package com.milatec.tab.imageloader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载（Glide）。placeholder 在加载中与加载失败时显示，0 表示不显示。
 */
public class ImageLoader {

    public static void loadUrl2Image(String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(imageView).load(url).apply(options(placeholder)).into(imageView);
    }

    public static void loadResId2Image(@DrawableRes int resId, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(imageView).load(resId).apply(options(placeholder)).into(imageView);
    }

    public static void loadFile2Image(String path, ImageView imageView, @DrawableRes int placeholder) {
        // A null path reaches Glide as a null model rather than going through new File(null),
        // which would throw NullPointerException.
        Glide.with(imageView).load(path == null ? null : new File(path)).apply(options(placeholder)).into(imageView);
    }

    private static RequestOptions options(@DrawableRes int placeholder) {
        // The same resource id goes to both placeholder and error.
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }
}
