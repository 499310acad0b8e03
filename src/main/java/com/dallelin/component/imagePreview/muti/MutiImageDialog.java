/*
 * Shows a set of image URLs in a dialog holding a rolling pager, with MutiImageAdapter supplying
 * one preview page per URL. The nested Build class creates the dialog and stores the URL list
 * through the private setter. The list must be set before the dialog is first shown, because
 * onCreate reads it to build the adapter. onCreate then sets the layout, attaches the adapter and
 * stretches the window to the screen width with content height.
 */
package com.dallelin.component.imagePreview.muti;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dallelin.iot.R;
import com.dallelin.trade.net.download.DownloadTask;
import com.dallelin.trade.view.MyRollPagerView;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;
import java.util.List;

public class MutiImageDialog extends Dialog {
    /**
     * mRollPagerView and adapter are filled in by setView during onCreate and stay null before
     * that.
     */
    MyRollPagerView mRollPagerView;
    MutiImageAdapter adapter;
    /**
     * Set only through Build.setImageUrls. If it is still null at onCreate, the adapter reports
     * zero pages.
     */
    List<String> imageurl;



    public MutiImageDialog(@NonNull Context context) {
        super(context);
    }

    public MutiImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public MutiImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Private, so outside code reaches it only through Build. Replacing the list after onCreate
     * does not reach the adapter, which already holds the earlier reference.
     */
    private void setImageurl(List<String> imageurl) {
        this.imageurl = imageurl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_muti_image_layout);
        // Touching outside the window dismisses the dialog.
        setCanceledOnTouchOutside(true);
        // setView must follow setContentView, since it looks up the pager in the inflated layout.
        setView();
        setDialogStyle();
    }

    private void setView() {
        mRollPagerView = findViewById(R.id.multi_image_preview_view);
        // The adapter gets this same list object, so edits to that list, as opposed to a new list,
        // are seen by it.
        adapter = new MutiImageAdapter(getContext(), imageurl);
        mRollPagerView.setAdapter(adapter);
    }

    /**
     * 设置图片弹框样式（宽度充满屏幕，高度自适应）
     */
    private void setDialogStyle() {
        // 获得dialog的window窗口
        Window window = getWindow();
        // 去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centred gravity, MATCH_PARENT width and WRAP_CONTENT height make the dialog span the
        // screen horizontally and size vertically to its content. The edited attributes are
        // applied by the setAttributes call at the end.
        window.setGravity(Gravity.CENTER);
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗口
        window.setAttributes(lp);
    }

    private View getView(String url) {
        View subview = LayoutInflater.from(getContext()).inflate(R.layout.adapter_preview_multi_image, null);
        final View t_round_progress_bar = subview.findViewById(R.id.t_round_progress_bar);
        final ImageView photoView = subview.findViewById(R.id.t_photo_view);
        final PDFView pdfView = subview.findViewById(R.id.pdfView);
        pdfView.setVisibility(View.GONE);
        final Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==0){
                    String savePath= (String) msg.obj;
                    pdfView.setVisibility(View.VISIBLE);
                    photoView.setVisibility(View.GONE);
                    t_round_progress_bar.setVisibility(View.GONE);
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
        ImageLoader.getInstance().displayImage(url, photoView, null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                photoView.setVisibility(View.GONE);
                t_round_progress_bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                //只有已获得读写存储权限时才下载文件
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (StringUtil.isWebStr(url)) {
                        DownloadTask.downloadFile(getContext(), url, handler);
                    } else {
                        Toast.makeText(getContext(), "该文件网络地址错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "该文件是pdf文件，需要下载展示。请在应用管理中打开“SDK读写”访问权限！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                photoView.setVisibility(View.VISIBLE);
                t_round_progress_bar.setVisibility(View.GONE);
                LogUtil.e("image高度="+bitmap.getHeight()+"imageView高度="+photoView.getLayoutParams().height+"subview 的高度="+subview.getLayoutParams().height);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        photoView.setBackgroundDrawable(null);
        photoView.setOnClickListener(null);
        return subview;
    }

    /**
     * Collects settings before the dialog is shown. The constructor makes the dialog with the
     * default theme, setImageUrls returns the builder for chaining, and build returns that same
     * instance every time, so calling build twice yields one dialog.
     */
    public static class Build {
        private MutiImageDialog dialog;

        /**
         * @param context 上下文
         */
        public Build(Context context) {
            dialog = new MutiImageDialog(context);
        }

        /**
         * @param dataList 图片集合地址
         * @return Build
         */
        public Build setImageUrls(List<String> dataList) {
            dialog.setImageurl(dataList);
            return this;
        }

        public MutiImageDialog build() {
            return dialog;
        }
    }
}
