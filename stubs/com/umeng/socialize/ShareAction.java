// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: share() opens no app; it answers the
// callback with onStart and then, on the main thread, onResult (or onError when nothing is given to share).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareAction {
    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withFile(File file) {
        this.media = file;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        // Without a callback nothing happens at all, whereas Umeng still opens the target app and
        // shares.
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (media == null || target == null) {
                    listener.onError(target, new IllegalArgumentException("nothing to share"));
                } else {
                    listener.onResult(target);
                }
            }
        });
    }
}
