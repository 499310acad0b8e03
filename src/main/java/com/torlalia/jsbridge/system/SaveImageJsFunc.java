/*
 * Saves images to the device gallery one at a time, after asking for write-storage permission. The
 * images come either from URL downloads (images) or from decoded base64Images. process stores the
 * parsed params in jsBean. When each image finishes, saved or failed, it posts its index to the
 * handler, which starts the next index or, past the last one, sends the single page callback.
 * Saved paths collect in saveFiles and the latest error in failStr, and sendH5CallBack reports
 * success if any path was saved.
 */
package com.torlalia.jsbridge.system;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.BitmapUtil;
import com.torlalia.jsbridge.utils.FileDowloadManger;
import com.torlalia.jsbridge.utils.FileDownloadFun;
import com.torlalia.jsbridge.utils.ImageUtils;
import com.torlalia.jsbridge.utils.JsonUils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.UriPathInfo;
import com.ypx.imagepicker.utils.PBitmapUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SaveImageJsFunc extends BaseNativeJsFunc {
    /**
     * Message kinds for the handler; arg1 carries the index of the image that just finished.
     */
    private static final int DOWNLOADFILE = 0x01;
    private static final int SAVEBASE64IMAGE = 0x02;
    private SavaImageParams jsBean;
    private String failStr;
    private List<String> saveFiles = new ArrayList<>();
    /**
     * The no-argument Handler uses the looper of the thread that constructs this object, so each
     * step of both chains starts from that thread, including steps reported from SaveThread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case DOWNLOADFILE:
                    // Worked order for two URLs: startDowload(-1) gives i = 0 and downloads
                    // images[0]. Its completion sends 0, giving i = 1. That completion sends 1,
                    // and i = 2 equals the length, so the callback is sent.
                    int position = msg.arg1;
                    int i = position + 1;
                    if (jsBean != null && jsBean.getImages() != null && jsBean.getImages().length > 0) {
                        if (i == jsBean.getImages().length) {
                            sendH5CallBack();
                        } else {
                            dowloadImage(i, jsBean.getImages()[i]);
                        }
                    }

                    break;
                case SAVEBASE64IMAGE:
                    int positon = msg.arg1;
                    int nextPosition = positon + 1;

                    if (jsBean != null && jsBean.getBase64Images() != null && jsBean.getBase64Images().length > 0) {
                        if (nextPosition == jsBean.getBase64Images().length) {
                            sendH5CallBack();
                        } else {
                            saveBase64File(nextPosition, jsBean.getBase64Images()[nextPosition]);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void process(String param) {
        // jsBean is shared with the handler and listeners, which read it for every later step of
        // the chain.
        jsBean = JsonUils.parseStringToGson(param, SavaImageParams.class);
        getJsBridge().getmHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    RxPermissions rxPermissions = new RxPermissions(getJsBridge().getmActivity());
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isPermiss) throws Throwable {
                                    if (isPermiss) {
                                        if (jsBean != null) {
                                            // URLs take priority; base64Images is used only when
                                            // images is null or empty.
                                            if (jsBean.getImages() != null && jsBean.getImages().length > 0) {
                                                startDowload(-1);
                                            } else if (jsBean.getBase64Images() != null && jsBean.getBase64Images().length > 0) {
                                                startSaveBase64(-1);
                                            } else {
                                                failStr = "参数错误，无数据源";
                                                sendH5CallBack();
                                            }
                                        }
                                    } else {
                                        failStr = "获取存储权限失败，保存相册功能无法使用";
                                        // code is inherited. 403 reaches the page unchanged
                                        // because sendH5CallBack replaces only negative codes.
                                        code = 403;
                                        sendH5CallBack();
                                    }


                                }
                            });
                } catch (Exception e) {
                    failStr = "发生异常错误";
                    sendH5CallBack();
                }
            }
        });


    }

    /**
     * An index of -1 means nothing has finished yet, so the handler starts at index 0.
     */
    private void startDowload(int position) {
        Message message = handler.obtainMessage();
        message.what = DOWNLOADFILE;
        message.arg1 = position;
        message.sendToTarget();
    }

    private void startSaveBase64(int position) {
        Message message = handler.obtainMessage();
        message.what = SAVEBASE64IMAGE;
        message.arg1 = position;
        message.sendToTarget();
    }

    private void sendH5CallBack() {
        JSONObject json = creatJSON();
        // Any saved path makes the whole call a success with code 0 and the path list as data,
        // even if other images failed. failStr is reported only when nothing was saved.
        if (saveFiles != null && saveFiles.size() > 0) {
            addParams(json, "code", 0);
            addParams(json, "message", "success");
            addParams(json, "data", JsonUils.listToJSonArray(saveFiles));
        } else {
            // Negative codes are reported as -1; other codes pass through, such as 403 from a
            // refused permission.
            addParams(json, "code", code < 0 ? -1 : code);
            addParams(json, "message", failStr);
        }

        getJsBridge().callBackHtmlVaule(getCallBack(), json);
    }

    private void dowloadImage(int position, String content) {
        FileDowloadManger.getInstance().isCompleteDownloadFile(getJsBridge().getContext(),
                content,
                new Date().getTime() + ".jpg",
                new FileDownloadFun.DownloadListener() {
                    @Override
                    public void downloadFail(String url, String error) {
                        failStr = error;
                        Toast.makeText(getJsBridge().getContext(), "第" + (position + 1) + "张下载失败，原因：" + error, Toast.LENGTH_SHORT).show();
                        // A failed image still advances the chain, so one bad URL does not stop
                        // the rest.
                        startDowload(position);
                    }

                    @Override
                    public void downloadSuccess(String url, String filePath) {
                        // The gallery copy is named after the downloaded file's base name; for
                        // example, /dir/abc.jpg gives abc.
                        UriPathInfo uriPathInfo = PBitmapUtils.copyFileToDCIM(getJsBridge().getmActivity(), filePath, filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")), MimeType.JPEG);
                        saveFiles.add(uriPathInfo.absolutePath);
                        startDowload(position);
                    }

                    @Override
                    public void getFileSize(String url, String fileSize) {

                    }

                    @Override
                    public void progress(String url, int progress) {

                    }
                },
                true);
    }

    private void saveBase64File(int position, String base64) {
        new SaveThread(position, base64).start();
    }

    public class SavaImageParams implements Serializable {

        private String[] images;
        private String[] base64Images;

        public String[] getImages() {
            return images;
        }

        public void setImages(String[] images) {
            this.images = images;
        }

        public String[] getBase64Images() {
            return base64Images;
        }

        public void setBase64Images(String[] base64Images) {
            this.base64Images = base64Images;
        }
    }

    /**
     * Decodes and writes one base64 image away from the handler thread, then reports its index
     * back through the handler so the chain continues.
     */
    private class SaveThread extends Thread {
        private int position;
        private String data;

        public SaveThread(int position, String data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public void run() {
            super.run();
            Bitmap bitmap = BitmapUtil.base64ToBitmap(data);
            if (bitmap != null) {
                // The gallery file is named from the current millisecond time, so each saved image
                // gets its own name.
                String filePath = ImageUtils.saveBitmapToDCIM(getJsBridge().getContext(), bitmap, "" + (new Date().getTime()), Bitmap.CompressFormat.JPEG);
                saveFiles.add(filePath);
            } else {
                failStr = "base64数据无法转成图片";
            }
            // This runs whether or not decoding worked, so an undecodable entry is skipped rather
            // than ending the chain.
            startSaveBase64(position);
        }
    }

}
