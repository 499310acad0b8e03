/*
 * Turns a PDF file into a bitmap for Glide. handles accepts a file only when its first four bytes
 * match the PDF signature. decode opens the file read-only with PdfRenderer, draws the first page
 * at the screen width and wraps the result in a BitmapResource backed by Glide's bitmap pool. Any
 * exception during decoding is printed, and null is returned.
 */
package com.dallelin.trade.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.dallelin.trade.MyApplication;
import com.dallelin.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PdfDecoder implements ResourceDecoder<File, Bitmap> {

    @Override
    public boolean handles(File source, Options options) throws IOException {
        boolean b = isPdfFile(source);
        LogUtil.e("isPdf" + b);
        return b;
    }

    @Override
    public Resource<Bitmap> decode(File source, int width, int height, Options options) throws IOException {
        Bitmap bitmap = null;
        try {
            // 将文件转换为PdfRenderer
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(pfd);

            // 获取PDF文档页数
            if (renderer.getPageCount() <= 3) {
                renderer.getPageCount();
            }
            // 只渲染第一页
            for (int i = 0; i < 1; i++) {
                PdfRenderer.Page page = renderer.openPage(i);

                //宽度
                DisplayMetrics displayMetrics = MyApplication.context.getApplicationContext().getResources().getDisplayMetrics();
                int windowWidth = displayMetrics.widthPixels;
                // The height keeps the page's aspect ratio using integer math and ignores the
                // width and height Glide asks for. A 1080-pixel screen and a 612 by 792 page give
                // 1080 * 792 / 612 = 1397.
                int windowHeight = windowWidth * page.getHeight() / page.getWidth();

                // 渲染页面为位图
                Bitmap pageBitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
                page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                // 如果是第一页，将位图设置为Glide加载的位图
                if (bitmap == null) {
                    bitmap = pageBitmap;
                } else {
                    // 否则，合并所有页面的位图
                    bitmap = combineBitmap(bitmap,pageBitmap);
                }

                // Each page must be closed before another is opened or the renderer is closed,
                // because PdfRenderer allows only one open page at a time.
                page.close();
            }

            // 关闭PdfRenderer
            renderer.close();

            // 使用BitmapResource将位图封装为Resource<Bitmap>并返回
            return new BitmapResource(bitmap, Glide.get(MyApplication.context).getBitmapPool());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stacks the second bitmap under the first on a canvas as wide as the wider of the two.
     * RGB_565 has no alpha, so any area left uncovered stays black.
     */
    private Bitmap combineBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        // 创建一个新的位图，用于存放原始位图和第二页位图
        Bitmap combinedBitmap = Bitmap.createBitmap(
                Math.max(bitmap1.getWidth(), bitmap2.getWidth()), // 宽度取较大值
                bitmap1.getHeight() + bitmap2.getHeight(), // 高度为两个位图高度之和
                Bitmap.Config.RGB_565 // 使用RGB_565格式
        );

        // 创建一个Canvas对象，用于绘制合并后的位图
        Canvas canvas = new Canvas(combinedBitmap);

        // 将原始位图绘制到合并位图上
        canvas.drawBitmap(bitmap1, 0, 0, null);

        // 将第二页位图绘制到合并位图上
        canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);

        return combinedBitmap;
    }

    public static boolean isPdfFile(File file) {
        boolean result = false;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[4];
            int bytesRead = fis.read(buffer);
            // A file shorter than four bytes, or one that cannot be opened, yields false. The
            // stream is closed in finally in either case.
            if (bytesRead == 4) {
                // 检查文件头是否为 "%PDF"
                if (buffer[0] == 0x25 && buffer[1] == 0x50 && buffer[2] == 0x44 && buffer[3] == 0x46) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
