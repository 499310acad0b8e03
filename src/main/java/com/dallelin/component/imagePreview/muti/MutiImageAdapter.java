/*
 * Supplies one page per URL to a rolling pager for previewing several images, falling back to a
 * downloaded PDF when a URL cannot be shown as an image. For each position, getView inflates a
 * page and asks ImageLoader to display the URL. The loader's callbacks then switch between a
 * progress bar, a zoomable image and a PDF view. On a failed load the file may be downloaded
 * through DownloadTask, which reports back through a page-local Handler that opens the saved file
 * in the PDF view. The page count follows the size of the URL list.
 */
package com.dallelin.component.imagePreview.muti;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.polites.android.GestureImageView;
import com.dallelin.iot.R;
import com.dallelin.trade.net.download.DownloadTask;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.rollviewpager.adapter.StaticPagerAdapter;

import java.io.File;
import java.util.List;

/**
 * 多图片预览的适配器
 */

public class MutiImageAdapter extends StaticPagerAdapter {
    /**
     * The list is held by reference, so changes made to it later change which URL a position maps
     * to when the loader callbacks read it.
     */
    private Context context;
    private List<String> imageUrls;

    public MutiImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // With a null parent, layout params declared on the layout's root element are not applied
        // to rootView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_preview_multi_image, null);
        final View t_round_progress_bar = rootView.findViewById(R.id.t_round_progress_bar);
        final GestureImageView photoView = rootView.findViewById(R.id.t_photo_view);
        final PDFView pdfView= rootView.findViewById(R.id.pdfView);
        // The PDF view starts hidden and is shown only once a downloaded file path reaches the
        // handler.
        pdfView.setVisibility(View.GONE);
        //下载完成后收到文件路径，以pdf方式展示
        final Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what == 0 is treated as a finished download whose obj is the saved file
                // path; other messages are ignored.
                if(msg.what==0){
                    String savePath= (String) msg.obj;
                    pdfView.setVisibility(View.VISIBLE);
                    photoView.setVisibility(View.GONE);
                    t_round_progress_bar.setVisibility(View.GONE);
                    // Opens the local file at its first page with vertical page scrolling,
                    // double-tap zoom and annotation rendering.
                    pdfView.fromFile(new File(savePath)).defaultPage(0)
                            .onPageChange(new OnPageChangeListener() {
                                @Override
                                public void onPageChanged(int page, int pageCount) {
                                }
                            }).enableAnnotationRendering(true)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                }
                            })
                            .enableDoubletap(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .load();
                }
            }
        };
        // Loading is asynchronous, so visibility is driven from the callbacks: start hides the
        // image behind the progress bar, and completion reverses that.
        ImageLoader.getInstance().displayImage(imageUrls.get(position), photoView, null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                photoView.setVisibility(View.GONE);
                t_round_progress_bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                //只有已获得读写存储权限时才下载文件
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
                        || (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    // Only strings accepted by StringUtil.isWebStr are passed to DownloadTask,
                    // together with this page's handler; any other string gets an error toast
                    // instead.
                    if (StringUtil.isWebStr(imageUrls.get(position))) {
                        DownloadTask.downloadFile(context, imageUrls.get(position), handler);
                    } else {
                        Toast.makeText(context, "该文件网络地址错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached only on API 23 or later when a storage permission is missing.
                    Toast.makeText(context, "该文件是pdf文件，需要下载展示。请在应用管理中打开“SDK读写”访问权限！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                photoView.setVisibility(View.VISIBLE);
                t_round_progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        photoView.setBackgroundDrawable(null);
        photoView.setOnClickListener(null);
        // The image starts at 0.8 scale, inside the allowed zoom range of 0.2 to 3.
        photoView.setScale(0.8f);
        photoView.setMaxScale(3);
        photoView.setMinScale(0.2f);
        return rootView;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        if (imageUrls == null) {
            return 0;
        }
        return imageUrls.size();
    }
}
