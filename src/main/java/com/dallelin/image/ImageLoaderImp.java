/*
 * Builds one Universal-Image-Loader configuration from four inputs and returns it without starting
 * the loader. The display options built first become the defaults for every display call that
 * passes none of its own.
 */
package com.dallelin.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

/**
 * Universal-Image-Loader configuration: disk cache in the given folder, a memory cache of the
 * given size in bytes, and the default image shown while loading, for empty URLs and on failure.
 */
public class ImageLoaderImp {

    /**
     * memoryCacheSize is in bytes and feeds both the LRU cache and the size limit. defaultImageId
     * must be a drawable resource id, and it is used for loading, empty and failed images alike.
     */
    public static ImageLoaderConfiguration getConfiguration(Context context, String imageFolder, int defaultImageId, int memoryCacheSize) {
        // Images are decoded with power-of-two downsampling and as RGB_565, at two bytes per pixel
        // instead of four. A 1000 by 1000 bitmap thus takes about 2 MB instead of 4 MB.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageId)
                .showImageForEmptyUri(defaultImageId)
                .showImageOnFail(defaultImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        File cacheDir = new File(imageFolder);
        // Creates the cache folder, with any missing parents, before the disk cache is built on
        // it.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Uses three loader threads below normal priority and serves the newest request first
        // (LIFO). It keeps one decoded size per URI in memory, names files by the MD5 of the URI,
        // and gives downloads a 10 s connect timeout and a 30 s read timeout.
        return new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .memoryCacheSize(memoryCacheSize)
                .diskCache(new UnlimitedDiskCache(cacheDir, null, new Md5FileNameGenerator()))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .imageDownloader(new BaseImageDownloader(context, 10 * 1000, 30 * 1000))
                .build();
    }
}
