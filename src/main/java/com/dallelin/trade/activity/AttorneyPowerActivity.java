/*
 * Shows a PDF fetched from a URL passed in the launch extras, after first obtaining storage
 * access. init hides the PDF view and calls requestPermission. On API 30 and up, requestPermission
 * asks for all-files access through the system settings screen; on API 23 to 29 it checks
 * "STORAGE" through MyPermissionUtils; below that it goes straight to downLoadFile. downLoadFile
 * hands the URL and a "<title>.pdf" file name to the download manager singleton and uses its
 * boolean return to choose between the progress circle and the PDF view with its share button. A
 * successful download posts the local path to the handler, which swaps the views and renders the
 * file, and wires the share button to send that same file to WeChat.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.torlalia.jsbridge.utils.FileDowloadManger;
import com.torlalia.jsbridge.utils.FileDownloadFun;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.lancher.MyLauncher;
import com.torlalia.util.ShareUtil;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.utils.LogUtil;
import com.dallelin.viewunit.CircleProgressView;

import java.io.File;

public class AttorneyPowerActivity extends MyAbsBaseActivity {

    protected TitleBarForNew bar;
    private String title;
    private String url;

    private TextView shareBtn;
    private PDFView pdfView;

    private CircleProgressView circleProgressView;

    /**
     * Builds the extras this screen reads in getDataFormBundler; the keys "title" and "url" must
     * match the ones read there.
     */
    public static Bundle getMyBundle(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    /**
     * Expects the launching intent to carry extras; title becomes both the title bar text and the
     * base of the downloaded file name.
     */
    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        bundle.getString("authorizedType");
        title = bundle.getString("title");
        url = bundle.getString("url");
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qualification_attorney_power_layout;
    }

    /**
     * Keeps the PDF view hidden until a file is ready, then starts the permission check that leads
     * to the download.
     */
    @Override
    public void init() {
        shareBtn = (TextView) this.findViewById(R.id.activity_quality_auth_attorney_share);
        pdfView = (PDFView) this.findViewById(R.id.activity_quality_auth_attorney_pdf_view);
        circleProgressView = (CircleProgressView) this.findViewById(R.id.activity_file_download_progressView);
        circleProgressView.setIndexStr("正在下载");
        shareBtn.setText("分享到微信");
        pdfView.setVisibility(View.GONE);

        requestPermission();
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        bar.setTitle(title);
        return bar;
    }

    private void downLoadFile() {

        // The listener callbacks fire later, while the returned flag is used right away below:
        // true shows the reader and share button at once, false shows the progress circle until
        // downloadSuccess switches the views.
        boolean cacheFileExists = FileDowloadManger.getInstance().isCompleteDownloadFile(AttorneyPowerActivity.this, url, title + ".pdf", new FileDownloadFun.DownloadListener() {


            @Override
            public void progress(String fileName, int progress) {
                circleProgressView.setProgress(progress);
            }

            @Override
            public void downloadFail(String fileName, String error) {
                // Resets the progress circle to zero; the toast goes through runOnUiThread so it
                // is shown from the UI thread whichever thread delivers this failure.
                circleProgressView.setProgress(0);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AttorneyPowerActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void downloadSuccess(String fileName, String filePath) {

                if (filePath.contains("file://")) {
                    filePath = filePath.substring(7);
                }

                // View changes and PDF loading are handed to the handler with what 1 rather than
                // done here, so they run on the handler's looper thread.
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = filePath;
                message.sendToTarget();

                final File pdfFile = new File(filePath);

                // The share listener is attached only after a successful download, so before that
                // the button has no click action from this class.
                shareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String path = pdfFile.getPath();
                        ShareUtil.shareFileToWeiXin(AttorneyPowerActivity.this, title + ".pdf", path);
                    }
                });

            }

            @Override
            public void getFileSize(String fileName, String fileSize) {

            }

        }, false);

        circleProgressView.setVisibility(cacheFileExists ? View.GONE : View.VISIBLE);
        shareBtn.setVisibility(cacheFileExists ? View.VISIBLE : View.GONE);
        pdfView.setVisibility(cacheFileExists ? View.VISIBLE : View.GONE);

    }

    /**
     * Created during field initialisation, so Looper.myLooper() is the looper of the thread
     * constructing the activity, normally the main thread; only messages with what 1 are acted on,
     * and their obj must be the String path.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                String filePath = (String) msg.obj;
                circleProgressView.setVisibility(View.GONE);
                shareBtn.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.VISIBLE);
                loadFile(filePath);
            }
        }
    };

    /**
     * Renders the file from page index 0 with double-tap zoom, annotations, vertical scrolling and
     * pages fitted in both width and height; a null path shows a toast instead.
     */
    private void loadFile(String filePath) {

        LogUtil.e("filePath=" + filePath);
        if (filePath != null) {

            pdfView.fromFile(new File(filePath)) // 设置pdf文件地址
                    .defaultPage(0) // 设置默认显示第1页
                    .enableDoubletap(true)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .enableAnnotationRendering(true)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {

                        }
                    }) // 设置加载监听
                    .enableDoubletap(true)
                    .swipeHorizontal(false)
                    .pageFitPolicy(FitPolicy.BOTH) // 设置页面策略
                    .load();

        } else {
            Toast.makeText(this, "文件地址为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each branch ends either in downLoadFile or in a toast asking the user to grant storage
     * access in the system settings, so on API 23 and up nothing is downloaded without the
     * permission.
     */
    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                MyLauncher.init(this).startActivityForResult(intent, new MyLauncher.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // resultCode is ignored; the grant is read again from Environment after
                        // the settings screen returns.
                        if (Environment.isExternalStorageManager()) {
                            downLoadFile();
                        } else {
                            Toast.makeText(AttorneyPowerActivity.this, "使用该功能需授权存储文件管理权限，请到“设置”>“应用”>“权限”中配置权限。", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                downLoadFile();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
                MyPermissionUtils.checkPermission(this, "STORAGE", new MyPermissionUtils.PermissionCallBack() {
                    @Override
                    public void OnPermissionCallBack(boolean agree, String permission) {
                        if (agree) {
                            downLoadFile();
                        } else {
                            Toast.makeText(AttorneyPowerActivity.this, "使用该功能需授权存储文件管理权限，请到“设置”>“应用”>“权限”中配置权限。", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {//6.0以下
                downLoadFile();
            }
        }
    }


    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String failMsg) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String successMsg) {

    }

}
