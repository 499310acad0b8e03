/*
 * Gives the image picker Glide-based image loading and toast tips.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * 图片选择器的显示和提示（仿微信样式）：用 Glide 加载缩略图，用 Toast 提示
 */
public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean fullSize) {
        if (view instanceof ImageView) {
            // The content URI is preferred; the file path is used only when the item has no URI.
            Object model = item.getUri() != null ? item.getUri() : item.getPath();
            if (fullSize) {
                Glide.with(view.getContext()).load(model).into((ImageView) view);
            } else {
                // Thumbnails are requested at size by size pixels; views that are not ImageViews
                // are ignored entirely.
                Glide.with(view.getContext()).load(model).override(size).into((ImageView) view);
            }
        }
    }

    @Override
    public void tip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
