/*
 * Draws image or text watermarks onto bitmaps and mostly returns a new bitmap rather than drawing
 * on the input. The image variants work out the mark's top-left corner from the chosen corner, the
 * dp padding and the two sizes, then call createWaterMaskBitmap; the text variants measure the
 * text with a Paint, derive a baseline point and call drawTextToBitmap. createWatermark stands
 * apart: it reads colours, font, size, width, alignment and position from WatermarkManager's
 * current parameters and lays the text out with StaticLayout twice, first as a stroked shadow and
 * then as the coloured text on top. dp2px converts every padding and size using the display
 * density.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torlalia.jsbridge.device.CameraJsFunc;

/**
 * All methods are static and keep no state between calls.
 */
public class WaterMarkerUtils {



    /**
     * ************************ 左上角 ***************水印图
     *
     * @param src
     * @param mark
     * @return
     */
    public static Bitmap createWaterMaskLeftTop(Context context,
                                                Bitmap src, Bitmap mark, int paddingLeft, int paddingTop) {
        // Padding is in dp and becomes the mark's top-left corner, e.g. 10dp at density 3 places
        // the mark at (30, 30) pixels.
        return createWaterMaskBitmap(src, mark, dp2px(context, paddingLeft),
                dp2px(context, paddingTop));
    }

    /**
     * Returns null for a null source; otherwise a new ARGB_8888 bitmap the size of src, with src
     * drawn first and the mark over it at (paddingLeft, paddingTop) in pixels. Offsets that are
     * negative or past the edge simply clip the mark.
     */
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark,
                                                int paddingLeft, int paddingTop) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // 创建一个新的和src长度宽度一样的位图
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        // 在canvas上先绘制原始图片，再把水印绘制在其上
        cv.drawBitmap(src, 0, 0, null);

        float left = paddingLeft;
        float top = paddingTop;

        cv.drawBitmap(watermark, left, top, null);

        cv.save();
        cv.restore();
        return newb;
    }

    /**
     * ************************右下角***************水印图*******
     *
     * @param src
     * @param mark
     * @return
     */
    public static Bitmap createWaterMaskRightBottom(Context context,
                                                    Bitmap src, Bitmap mark, int paddingRight, int paddingBottom) {
        // x is src width minus mark width minus right padding, e.g. 1000 - 200 - 30 = 770; y is
        // worked out the same way from the heights.
        return createWaterMaskBitmap(src, mark, src.getWidth() - mark.getWidth()
                        - dp2px(context, paddingRight),
                src.getHeight() - mark.getHeight()
                        - dp2px(context, paddingBottom));
    }

    /**
     * **************************右上角***************水印图**************
     *
     * @param src
     * @param mark
     * @return
     */
    public static Bitmap createWaterMaskRightTop(Context context,
                                                 Bitmap src, Bitmap mark, int paddingRight, int paddingTop) {
        // x is measured from the right edge as in createWaterMaskRightBottom, while y is just the
        // top padding in pixels.
        return createWaterMaskBitmap(src, mark, src.getWidth() - mark.getWidth()
                        - dp2px(context, paddingRight),
                dp2px(context, paddingTop));
    }

    /**
     * **************************左下角***************水印图**************
     *
     * @param src
     * @param mark
     * @return
     */
    public static Bitmap createWaterMaskLeftBottom(Context context,
                                                   Bitmap src, Bitmap mark, int paddingLeft, int paddingBottom) {
        // y is src height minus mark height minus bottom padding, e.g. 800 - 100 - 30 = 670.
        return createWaterMaskBitmap(src, mark, dp2px(context, paddingLeft),
                src.getHeight() - mark.getHeight() - dp2px(context, paddingBottom));
    }

    /**
     * **********************居中***************水印图************
     *
     * @param src
     * @param mark
     * @return
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap mark) {
        // Integer halving centres the mark, e.g. (1000 - 201) / 2 = 399; a mark larger than src
        // gives a negative offset and is clipped on both sides.
        return createWaterMaskBitmap(src, mark, (src.getWidth() - mark.getWidth()) / 2,
                (src.getHeight() - mark.getHeight()) / 2);
    }

    /**
     * **** ************左上角***************文字水印******
     *
     * @param src
     * @param markText
     * @param textColor  ARGB
     * @param textSizeSp 字体大小
     * @param paddingTop
     * @param paddingLeft
     * @return
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap src, String markText,
                                           int textSizeSp, int textColor, int paddingLeft, int paddingTop) {
        // The size goes through dp2px, so it scales with screen density and not with the user's
        // font scale setting.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSizeSp));
        Rect bounds = new Rect();
        paint.getTextBounds(markText, 0, markText.length(), bounds);

        // y is a text baseline, so adding the text's bounds height brings the top of the text to
        // roughly paddingTop, e.g. 10dp at density 2 plus a 28px tall text gives 48.
        return drawTextToBitmap(context, src, markText, paint, bounds,
                dp2px(context, paddingLeft),
                dp2px(context, paddingTop) + bounds.height());

    }

    /**
     * ************************* 右下角*******文字水印*********
     *
     * @param src
     * @param markText
     * @param textColor  ARGB
     * @param textSizeDp 字体大小
     * @param paddingRight
     * @param paddingBottom
     * @return
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap src,
                                               String markText, int textSizeDp, int textColor, int paddingRight,
                                               int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSizeDp));
        Rect bounds = new Rect();
        paint.getTextBounds(markText, 0, markText.length(), bounds);
        // x is width minus text width minus padding; y is the baseline of the last line, so the
        // text sits just above the bottom padding.
        return drawTextToBitmap(context, src, markText, paint, bounds,
                src.getWidth() - bounds.width()
                        - dp2px(context, paddingRight),
                src.getHeight() - dp2px(context, paddingBottom));

    }

    /**
     * ************************** 右上角********水印文字*****
     *
     * @param src
     * @param markText
     * @param textColor  ARGB
     * @param textSizeSp 字体大小
     * @param paddingRight
     * @param paddingTop
     * @return
     */
    public static Bitmap drawTextToRightTop(Context context, Bitmap src, String markText,
                                            int textSizeSp, int textColor, int paddingRight, int paddingTop) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSizeSp));
        Rect bounds = new Rect();
        paint.getTextBounds(markText, 0, markText.length(), bounds);
        // Right edge as in drawTextToRightBottom, top edge as in drawTextToLeftTop.
        return drawTextToBitmap(context, src, markText, paint, bounds,
                src.getWidth() - bounds.width()
                        - dp2px(context, paddingRight),
                dp2px(context, paddingTop) + bounds.height());
    }

    /**
     * ************************** 左下角********水印文字*****
     *
     * @param src
     * @param markText
     * @param textColor   ARGB
     * @param textSizeDp 字体大小
     * @param paddingRLeft
     * @param paddingBottom
     * @return
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap src,
                                            String markText, int textSizeDp, int textColor, int paddingRLeft,
                                            int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSizeDp));
        Rect bounds = new Rect();
        paint.getTextBounds(markText, 0, markText.length(), bounds);
        // Bottom baseline as in drawTextToRightBottom, with the text starting at the left padding.
        return drawTextToBitmap(context, src, markText, paint, bounds,
                dp2px(context, paddingRLeft),
                src.getHeight() - dp2px(context, paddingBottom));

    }

    /**
     * **************************居中********水印文字*****
     *
     * @param src
     * @param markText
     * @param textColor  ARGB
     * @param textSizeSp 字体大小
     * @return
     */
    public static Bitmap drawTextToCenter(Context context, Bitmap src, String markText,
                                          int textSizeSp, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSizeSp));
        Rect bounds = new Rect();
        paint.getTextBounds(markText, 0, markText.length(), bounds);
        // x takes half the spare width; the baseline at (height + text height) / 2 roughly centres
        // the text box vertically, e.g. (1000 + 40) / 2 = 520.
        return drawTextToBitmap(context, src, markText, paint, bounds,
                (src.getWidth() - bounds.width()) / 2,
                (src.getHeight() + bounds.height()) / 2);

    }

    /**
     * Draws each newline-separated line so that the last line's baseline sits at (paddingLeft,
     * paddingTop) and earlier lines stack upward one text size apart: three lines at size 40 with
     * paddingTop 500 get baselines 420, 460 and 500. Lines are not measured separately, so the x
     * of a right-aligned position fits the full string's bounds.
     */
    private static Bitmap drawTextToBitmap(Context context, Bitmap bitmap,
                                           String gText, Paint paint, Rect bounds, int paddingLeft,
                                           int paddingTop) {
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, so drawing goes onto this copy and the caller's bitmap is
        // left as it was; a null config falls back to ARGB_8888 first.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        String[] strings = gText.split("\n");
        int line = strings.length;//获得行数

        if (line > 0) {
            for (int i = 0; i < line; i++) {
                canvas.drawText(strings[i], paddingLeft, paddingTop - paint.getTextSize() * (line - i - 1), paint);
            }
        }
        return bitmap;
    }

    /**
     * 图片按指定宽高缩放 * * @param origin 原图
     *
     * @param newWidth 新图的宽
     * @param newHeight 新图的高
     *
     * @return new Bitmap
     */
    public static Bitmap scaleWithWH(Bitmap origin, double newWidth,
                                     double newHeight) {
        // A zero target size or a null origin returns the input itself, not a copy.
        if (newWidth == 0 || newHeight == 0 || origin == null) {
            return origin;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Scale factors are target over actual per axis, e.g. 500 / 1000 = 0.5 and 300 / 600 =
        // 0.5; createBitmap with filtering then builds the resized bitmap.
        float scaleWidth = (float) (newWidth / width);
        float scaleHeight = (float) (newHeight / height);
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, width, height,
                matrix, true);
        return newBitmap;
    }

    /**
     * Empty text returns adBitmap itself. Otherwise adBitmap is drawn onto a new ARGB_8888 bitmap
     * of the same size and markText is laid out in a box textSize pixels wide, wrapping inside it
     * with the chosen alignment, at one of four corners 50 pixels in from the edges.
     */
    public static Bitmap createWatermark(Context context, Bitmap adBitmap, String  markText) {
        if (TextUtils.isEmpty(markText)) {
            return adBitmap;
        }
        Bitmap bitmap = null;
        int width = adBitmap.getWidth();
        int higth = adBitmap.getHeight();
        // 创建和原图等大的图片
        bitmap = Bitmap.createBitmap(width, higth, Bitmap.Config.ARGB_8888);
        // 创建canvas画布
        Canvas canvas = new Canvas(bitmap);
        // 将原图绘制到画布上
        canvas.drawBitmap(adBitmap, 0, 0, null);
        //屏幕宽高
        int screenWidth = ScreenUtils.getWidth(context);
        int screenHeight = ScreenUtils.getHeight(context);

        //基础参数：文本水印的样式 颜色 文本的内容等
        CameraJsFunc.WaterMarker waterMarker = WatermarkManager.getInstance().getParamsBean();
        //字体颜色
        int color = Color.YELLOW;
        if (!TextUtils.isEmpty(waterMarker.getColor())) {
            try {
                color = Color.parseColor(waterMarker.getColor());
            } catch (IllegalArgumentException e) {
                // 无法识别的颜色格式，使用默认颜色
            }
        }
        //字体阴影颜色
        int textShadwoColor = Color.BLACK;
        if (!TextUtils.isEmpty(waterMarker.getTextShadowColor())) {
            try {
                textShadwoColor = Color.parseColor(waterMarker.getTextShadowColor());
            } catch (IllegalArgumentException e) {
                // 无法识别的颜色格式，使用默认颜色
            }
        }
        //字体样式
        String fontFamily = waterMarker.getFontFamily();
        //字体大小单位在App中是px, 而uniapp中传递过来的是dp
        int fontSize = dp2px(context, 16);
        // A size of 0 or below keeps 16dp; a given size is treated as dp too, e.g. 20 at density 3
        // gives 60px.
        if (waterMarker.getFontSize() > 0) {
            fontSize = dp2px(context, waterMarker.getFontSize());
        }
        //位置
        String position = waterMarker.getPosition();
        //对齐(当宽度不够时)
        String align = waterMarker.getAlign();
        // With no align value the text aligns opposite, which is the right side in left-to-right
        // text; any value other than left or right, unknown ones included, centres it.
        Layout.Alignment textAlign = Layout.Alignment.ALIGN_OPPOSITE;
        if (!TextUtils.isEmpty(align)) {
            if (align.equals("left")) {
                textAlign = Layout.Alignment.ALIGN_NORMAL;
            } else if (align.equals("right")) {
                textAlign = Layout.Alignment.ALIGN_OPPOSITE;
            } else {
                textAlign = Layout.Alignment.ALIGN_CENTER;
            }
        }

        // Despite its name, this is the layout width in pixels and is also used for x placement; a
        // configured width replaces the half-screen default, e.g. a 1080 screen gives 540.
        int textSize = screenWidth / 2;
        if (waterMarker.getWidth() > 0) {
            textSize = waterMarker.getWidth();
        }

        // 第一次画描边，作为文字阴影
        TextPaint tp = new TextPaint();
        tp.setTextSize(fontSize);
        tp.setAntiAlias(true);// 去锯齿
        tp.setColor(textShadwoColor);
        tp.setStrokeWidth(2.0f); // 描边宽度
        // FILL_AND_STROKE with a 2px stroke makes these glyphs a little wider than the real text
        // drawn over them later, so they show as an outline.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);

        // Only the exact name PuHuiTi switches the typeface; any other family keeps the default
        // font.
        if (!TextUtils.isEmpty(fontFamily) && fontFamily.equals("PuHuiTi")) {
            AssetManager assets = context.getApplicationContext().getAssets();
            Typeface typeface = Typeface.createFromAsset(assets, "fonts/puhuiti.ttf");
            tp.setTypeface(typeface);
        }

        // The box is textSize wide with spacing multiplier 1.0, 0.5px extra line spacing and font
        // padding included; its resulting height drives the vertical placement.
        StaticLayout nameLayout = new StaticLayout(markText, 0, markText.length(), tp,
                textSize, textAlign, 1.0F, 0.5F, true);
        // margin is 50 raw pixels and is not converted from dp, so it looks smaller on denser
        // bitmaps.
        final float margin = 50;
        int screenHeightX = higth;
        int screenWidthX = width;
        //默认是bottomRight 右下角
        float xLocation = screenWidthX - textSize - margin;
        float yLocation = screenHeightX - nameLayout.getHeight() - margin;
        // Checks run in the order br, bl, tr, tl using contains, so a later match overrides an
        // earlier one: any value containing tl ends at the top left, and a value matching none
        // keeps the bottom right.
        if (!TextUtils.isEmpty(position)) {
            if (position.contains("br")) {
                xLocation = screenWidthX - textSize - margin;
                yLocation = screenHeightX - nameLayout.getHeight() - margin;
            }
            if (position.contains("bl")) {
                xLocation = margin;
                yLocation = screenHeightX - nameLayout.getHeight() - margin;
            }
            if (position.contains("tr")) {
                xLocation = screenWidthX - textSize - margin;
                yLocation = margin;
            }
            if (position.contains("tl")) {
                xLocation = margin;
                yLocation = margin;
            }
        }
        canvas.translate(xLocation, yLocation);//移动到水印的起始位置
        nameLayout.draw(canvas);

        //第二次画真实的文字
        TextPaint realText = new TextPaint();
        realText.setTextSize(fontSize);
        realText.setAntiAlias(true);// 去锯齿
        realText.setColor(color);
        realText.setStrokeWidth(0.0f); // 描边宽度
        realText.setStyle(Paint.Style.FILL_AND_STROKE);

        if (!TextUtils.isEmpty(fontFamily) && fontFamily.equals("PuHuiTi")) {
            AssetManager assets = context.getApplicationContext().getAssets();
            Typeface typeface = Typeface.createFromAsset(assets, "fonts/puhuiti.ttf");
            realText.setTypeface(typeface);
        }

        // The canvas is still translated from the shadow pass, so this layout is drawn at the same
        // origin and lands exactly over the shadow.
        StaticLayout nameLayout1 = new StaticLayout(markText, 0, markText.length(), realText,
                textSize, textAlign, 1.0F, 0.5F, true);
        nameLayout1.draw(canvas);

        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 7dp at
     * density 1.5 is 10.5 + 0.5 = 11.0, giving 11.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
