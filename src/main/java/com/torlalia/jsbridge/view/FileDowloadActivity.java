/*
 * Downloads the file named by fileUrl and previews it. getBundle builds the extras that onCreate
 * reads, and onCreate passes this activity to FileDowloadManger as the DownloadListener. The
 * progress, size, success and failure callbacks are posted to the UI thread. On success, showFile
 * picks a viewer by extension: PDF pages in a list, common image types as one bitmap, and anything
 * else behind an open button that hands the saved path to another app.
 */
package com.torlalia.jsbridge.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.utils.FileDowloadManger;
import com.torlalia.jsbridge.utils.FileDownloadFun;
import com.torlalia.jsbridge.view.component.TitleBarView;
import com.torlalia.jsbridge.x5client.X5WebViewUtils;
import com.dallelin.base.BaseActivity;
import com.dallelin.viewunit.CircleProgressView;

import java.util.Locale;

/**
 * 文件下载预览页：下载文件（显示进度和大小），PDF 逐页显示，图片直接显示，其他文件用其他应用打开
 */
public class FileDowloadActivity extends BaseActivity implements FileDownloadFun.DownloadListener {

    private TitleBarView titleBarView;
    private View progressLayout;
    private CircleProgressView progressView;
    private TextView fileNameTv;
    private TextView fileSizeTv;
    private RecyclerView pdfListView;
    private ImageView imageView;
    private TextView openBtn;

    private String fileUrl;
    private String fileName;
    private String filePath;

    /**
     * The keys here must match the ones onCreate reads.
     */
    public static Bundle getBundle(String fileUrl, String fileName) {
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", fileUrl);
        bundle.putString("fileName", fileName);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_dowload);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileUrl = bundle.getString("fileUrl");
            fileName = bundle.getString("fileName");
        }
        titleBarView = findViewById(R.id.act_title_bar);
        progressLayout = findViewById(R.id.file_download_progress_layout);
        progressView = findViewById(R.id.file_download_progress_view);
        fileNameTv = findViewById(R.id.file_download_name_tv);
        fileSizeTv = findViewById(R.id.file_download_size_tv);
        pdfListView = findViewById(R.id.file_download_pdf_list);
        imageView = findViewById(R.id.file_download_image_view);
        openBtn = findViewById(R.id.file_download_open_btn);

        titleBarView.setNavigationStyle(this);
        titleBarView.getTitleView().setText(TextUtils.isEmpty(fileName) ? "文件预览" : fileName);
        titleBarView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fileNameTv.setText(TextUtils.isEmpty(fileName) ? "" : fileName);
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filePath stays null until a download succeeds, so before then the button does
                // nothing.
                if (!TextUtils.isEmpty(filePath)) {
                    X5WebViewUtils.openFile(FileDowloadActivity.this, filePath);
                }
            }
        });

        // An empty or missing URL closes the page before any download starts, so no listener is
        // registered, which matches the check in onDestroy.
        if (TextUtils.isEmpty(fileUrl)) {
            Toast.makeText(this, "文件地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        FileDowloadManger.getInstance().isCompleteDownloadFile(this, fileUrl, fileName, this, true);
    }

    @Override
    public void progress(String url, int percentage) {
        // Updates are posted with runOnUiThread so the listener can be invoked from any thread.
        runOnUiThread(() -> {
            progressView.setProgress(percentage);
            // One percentage drives both the ring and its label; 42 shows "42%".
            progressView.setIndexStr(percentage + "%");
        });
    }

    @Override
    public void getFileSize(String downlaodUrl, String fileSize) {
        runOnUiThread(() -> fileSizeTv.setText(fileSize));
    }

    @Override
    public void downloadSuccess(String downlaodUrl, String savePath) {
        // 新下载的文件给的是 file:// 地址，缓存或本地文件给的是路径
        filePath = savePath.startsWith("file://") ? savePath.substring(7) : savePath;
        // The stripped path is also kept in filePath for the open button.
        runOnUiThread(() -> showFile(filePath));
    }

    @Override
    public void downloadFail(String downlaodUrl, String errorMsg) {
        runOnUiThread(() -> Toast.makeText(this, "下载失败：" + errorMsg, Toast.LENGTH_SHORT).show());
    }

    private void showFile(String path) {
        // Matching uses the lowercased path, so "Report.PDF" goes to the PDF viewer.
        String lower = path.toLowerCase(Locale.getDefault());
        if (lower.endsWith(".pdf")) {
            progressLayout.setVisibility(View.GONE);
            pdfListView.setVisibility(View.VISIBLE);
            pdfListView.setLayoutManager(new LinearLayoutManager(this));
            PdfPageAdapter adapter = new PdfPageAdapter(this);
            pdfListView.setAdapter(adapter);
            adapter.setFilePath(path);
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".bmp") || lower.endsWith(".gif") || lower.endsWith(".webp")) {
            // The whole image is decoded at full resolution. If decoding returns null, the
            // progress area stays visible and the open button is offered instead.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                progressLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            } else {
                openBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // For other types the progress layout is not hidden; the open button is only made
            // visible.
            openBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 只有登记过监听（非本地文件）时才移除
        if (!TextUtils.isEmpty(fileUrl) && !fileUrl.startsWith("file://")) {
            FileDowloadManger.getInstance().removeDowloadProListener();
        }
    }
}
