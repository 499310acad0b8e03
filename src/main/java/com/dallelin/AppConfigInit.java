/*
 * Sets up app-wide services at startup: the image loader, Umeng analytics, a crash handler and the
 * storage paths the crash handler uses. Callers chain the nested Builder's setters to record which
 * services to enable and their settings, then call builder(cx). That call makes a fresh
 * AppConfigInit, stores the context and runs each enabled step in a fixed order: image loader,
 * then analytics, then storage paths and crash handler. The static screen-capture flag is shared
 * state that activities read when they are created.
 */
package com.dallelin;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.dallelin.crash.CrashConfig;
import com.dallelin.crash.CrashHandlerNew;
import com.dallelin.image.ImageLoaderImp;
import com.dallelin.utils.StringUtil;

public class AppConfigInit {

    /**
     * Context given to builder(cx); every init method below relies on init() having set it first.
     */
    private Context cx;
    private String sdCardPath;
    /**
     * BaseActivity.onCreate reads this, so set it before an activity is created for it to apply
     * there; later changes only affect activities created afterwards.
     */
    public static boolean ISSCREENSECURE;//禁止截屏
    private AppConfigInit(){

    }

    private void init(Context cx){
        this.cx=cx;
    }
    /**
     * Builds the cache and crash folders by plain string concatenation, so sdcard needs a trailing
     * separator: "/sdcard/app/" gives cache "/sdcard/app/cache/" and crash
     * "/sdcard/app/cache/crash/".
     */
    private void initSdCardPath(String sdcard){
        CrashConfig.SDCARDHOME = sdcard;
        CrashConfig.SDCARDCACHE = CrashConfig.SDCARDHOME + "cache/";
        CrashConfig.SDCARDCRASH = sdcard + "cache/crash/";
    }
    /**
     * Hands the folder, the placeholder id and 2097152 bytes (2 * 1024 * 1024, i.e. 2 MB) to
     * ImageLoaderImp to build the configuration.
     */
    private void initImageLoader(String imagefolder,int defaultImageId){
        ImageLoaderConfiguration configuration= ImageLoaderImp.getConfiguration(cx.getApplicationContext(),imagefolder,defaultImageId,2097152);
        ImageLoader.getInstance().init(configuration);
    }

    private void initImageLoader(ImageLoaderConfiguration configuration){
        ImageLoader.getInstance().init(configuration);
    }

    private void initImageLoader(){
        //图片加载配置
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        // The memory cache is capped at 2 MB with frequency-based eviction and the disk cache at
        // 50 MB or 100 files. Three worker threads take queued tasks newest first (LIFO), and
        // downloads use a 10 s connect timeout and a 30 s read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(cx.getApplicationContext())
                .memoryCacheExtraOptions(480, 800) // maxwidth,maxheight
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)   //2Mb
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new BaseImageDownloader(cx.getApplicationContext(), 10 * 1000, 30 * 1000))
                .build(); //开始构建
        ImageLoader.getInstance().init(config);
    }
    private void initUmSDK(String umengAppId,String umengAppName){
        UMConfigure.init(cx,1,null);
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(true);

        // The MobclickAgent settings are applied after UMConfigure.init has run on the same
        // context.
        MobclickAgent.setScenarioType(cx, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

    }
    private void initCrashHandler(){
        CrashHandlerNew.getInstance().init(cx.getApplicationContext());
    }
    /**
     * Only collects choices; nothing is initialised until builder(cx) runs. Each setter returns
     * this for chaining, and a setter called twice keeps only its latest values.
     */
    public static class Builder{
        private static final AppConfigInit init=new AppConfigInit();
        private boolean isImageLoaderConfig;
        private boolean isUmengConfig;
        private boolean isCrashHandlerConfig;
        private String mImagePath;
        private int mDefaultImageId;
        private String sdCardPath;
        private String mAppId;
        private String mAppName;
        private Context mContext;
        private ImageLoaderConfiguration configuration;
        public Builder(){

        }
        public Builder initContext(Context cx){
            mContext=cx;
            return this;
        }
        public Builder initSdCardPath(String sdCardPath){
            this.sdCardPath=sdCardPath;
            return this;
        }
        /**
         * builder(cx) uses this folder and placeholder pair only when the path is non-null and the
         * id is greater than zero.
         */
        public Builder setImageLoaderConfig(boolean isImageLoaderConfig, String imagePath, int defaultImageId){
            this.isImageLoaderConfig=isImageLoaderConfig;
            this.mImagePath =imagePath;
            this.mDefaultImageId =defaultImageId;
            return this;
        }
        public Builder setImageLoaderConfig(boolean isImageLoaderConfig,ImageLoaderConfiguration imageLoaderConfig){
            this.isImageLoaderConfig=isImageLoaderConfig;
            configuration=imageLoaderConfig;
            return this;
        }
        public Builder setImageLoaderConfig(boolean isImageLoaderConfig){
            this.isImageLoaderConfig=isImageLoaderConfig;
            return this;
        }
        public Builder setUmengConfig(boolean isUmengConfig, String mAppId, String mAppName){
            this.isUmengConfig=isUmengConfig;
            this.mAppId =mAppId;
            this.mAppName =mAppName;
            return this;
        }
        public Builder setCrashHolder(boolean isCrashHandlerConfig){
            this.isCrashHandlerConfig=isCrashHandlerConfig;
            return this;
        }

        /**
         * Each call creates a new AppConfigInit bound to cx and returns it; any flag left false
         * skips its step entirely.
         */
        public AppConfigInit builder(Context cx){

            AppConfigInit init=new AppConfigInit();
            init.init(cx);
            // The image loader source is chosen in this order: a valid folder plus id, then a
            // supplied configuration, else the built-in defaults. For example,
            // setImageLoaderConfig(true, cfg) leaves mImagePath null, so the first test fails and
            // cfg is used.
            if(isImageLoaderConfig){
                if(mImagePath !=null&& mDefaultImageId >0){
                    init.initImageLoader(mImagePath, mDefaultImageId);
                }else if(configuration !=null){
                    init.initImageLoader(configuration);
                }else{
                    init.initImageLoader();
                }
            }
            if(isUmengConfig){
                init.initUmSDK(mAppId, mAppName);
            }
            // The paths are written into CrashConfig before the crash handler is initialised. When
            // StringUtil reports the path as empty, this code leaves CrashConfig's paths
            // untouched.
            if(isCrashHandlerConfig){
                if(StringUtil.isNotEmpty(sdCardPath)){
                    init.initSdCardPath(sdCardPath);
                }
                init.initCrashHandler();
            }
            return init;
        }
    }
}
