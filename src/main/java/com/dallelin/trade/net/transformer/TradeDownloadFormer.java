/*
 * Transformer that copies each ResponseBody into the file at savePath and emits that path.
 * Subscription and reading run on the io scheduler, and results arrive on the Android main thread.
 * A successful copy emits savePath once and completes. Any exception during the copy emits
 * APIExcption("100000","获取失败") instead. getDowloadFile prepares the path before writing by
 * creating missing parent directories and deleting an existing file.
 */
package com.dallelin.trade.net.transformer;

import com.renladex.APIExcption;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类说明
 * 下载文件并返回保存路径的合并符
 */

public class TradeDownloadFormer implements Observable.Transformer<ResponseBody,String> {

    private String savePath;

    public TradeDownloadFormer(String savePath) {
        this.savePath = savePath;
    }

    @Override
    public Observable<String> call(Observable<ResponseBody> responseBodyObservable) {
        // The body is read inside flatMap on io; the result is delivered on the main thread.
        return  responseBodyObservable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseBody responseBody) {
                        InputStream is = null;
                        // Copies in chunks of at most 10240 bytes.
                        byte[] buf = new byte[10 * 1024];
                        int len = 0;
                        OutputStream fos = null;
                        // 储存下载的文件
                        File file = getDowloadFile();
                        try {
                            responseBody.contentLength();
                            is = responseBody.byteStream();
                            // Opens the path prepared by getDowloadFile, creating the file.
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            // 下载完成
                            return Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    try {
                                        subscriber.onNext(savePath);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        if (!subscriber.isUnsubscribed()) {
                                            subscriber.onError(new APIExcption("100000","获取失败"));
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // The error is only printed; control falls through to the error
                            // Observable below.
                            e.printStackTrace();
                        } finally {
                            try {
                                // Both streams are closed on success and failure alike; the input
                                // is closed first.
                                if (is != null)
                                    is.close();
                                if (fos != null)
                                    fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached only when the copy threw, so subscribers get an error instead of
                        // a path.
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                subscriber.onError(new APIExcption("100000","获取失败"));
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取下载的文件
    private File getDowloadFile() {
        // savePath is used as given. For a bare file name the parent is null, and no directories
        // are created.
        File saveFile = new File(savePath);
        File parenetFile;
        parenetFile = saveFile.getParentFile();
        if (parenetFile != null) {
            if (!parenetFile.exists()) {
                parenetFile.mkdirs();
            }
        }
        try {
            // Deletion failures are ignored, and the output stream then opens the same path.
            if (saveFile.exists()) {
                saveFile.delete();
            }
        } catch (Exception e) {
        }
        return saveFile;
    }
}
