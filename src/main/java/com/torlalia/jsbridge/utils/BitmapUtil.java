/*
 * Bitmap helpers that form a pipeline: capture a View into a bitmap, stamp a watermark onto a copy
 * of another bitmap, and convert bitmaps to and from base64 strings. Each method returns a new
 * bitmap or string and leaves its inputs unchanged; the one exception is that getViewBitmap may
 * lay out an unsized View.
 */
package com.torlalia.jsbridge.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理：水印合成、View 截图
 */
public class BitmapUtil {

    /**
     * 把 watermark 画在 src 上，位置由 gravity（Gravity.START/END/CENTER 与 TOP/BOTTOM 组合）决定，
     * padding 为距边缘的像素
     */
    public static Bitmap modifyBitMap(Bitmap src, Bitmap watermark, int gravity, int padding) {
        if (src == null) {
            return null;
        }
        if (watermark == null) {
            return src;
        }
        // Drawing happens on a mutable ARGB_8888 copy, so src itself is never modified and
        // immutable sources still work.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int w = result.getWidth();
        int h = result.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();

        float left;
        // Gravity.END masks down to RIGHT, while START masks to LEFT and falls to the padding
        // branch. With w=1000, ww=200 and padding=20, RIGHT gives left=780, and CENTER_HORIZONTAL
        // gives 400, ignoring padding.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (w - ww) / 2f;
        } else if (horizontal == Gravity.RIGHT) {
            left = w - ww - padding;
        } else {
            left = padding;
        }

        float top;
        // Any vertical value other than TOP or CENTER_VERTICAL, including no vertical bits at all,
        // puts the mark at the bottom; with h=800, wh=100 and padding=20, that gives top=680.
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            top = padding;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (h - wh) / 2f;
        } else {
            top = h - wh - padding;
        }
        // A watermark larger than the image gets a negative offset and is clipped at the edges.
        canvas.drawBitmap(watermark, left, top, null);
        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * 把 View 的内容画成图片（未布局的 View 先测量布局）
     */
    public static Bitmap getViewBitmap(View view) {
        // A View that has not been laid out is measured without limits, so it takes its content
        // size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Bitmap.createBitmap throws for a zero width or height, so an empty View yields a 1x1
        // transparent bitmap instead.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 图片按 format 压缩后转为 base64（不含 data: 前缀）
     */
    public static String bitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 matters for JPEG and WEBP, while PNG is lossless and ignores it; NO_WRAP
        // keeps the output on one line.
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * base64（可带 data:image/...;base64, 前缀）转为图片，无法解析时返回 null
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        try {
            String data = base64Data;
            // Only the text after the first comma is decoded, so a data URL prefix is dropped and
            // plain base64 passes through unchanged.
            if (data.startsWith("data:") && data.contains(",")) {
                data = data.substring(data.indexOf(",") + 1);
            }
            // Bad base64, a null input, or bytes that are not an image all end in null:
            // decodeByteArray returns null for the last case, and the other cases throw into the
            // catch.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
