/*
 * A titled row for picking and previewing one attachment. The caller wires the choose button
 * through setListener and passes a URL to showPhoto. showPhoto resolves the address against a
 * server base, shows a loading indicator and downloads the file. Each download outcome is posted
 * to a Handler and then shows either a link that opens the file in a PDF viewer page, an image
 * loaded with Glide that opens ShowPhotoDialog on tap, or a failure image. The isCanShowDeletView
 * flag decides whether the delete control appears after each outcome. getFile and getUri create a
 * new empty timestamped PNG under the app photo directory.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlalia.jsbridge.utils.FileDowloadManger;
import com.torlalia.jsbridge.utils.FileDownloadFun;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.utils.PdfDecoder;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;

public class SelectPhotoView extends LinearLayout {
    private TextView titleView;
    private ImageView selectView;
    private View loadingView;
    private ImageView photoView;
    private TextView pdfTv;
    private TextView copy1View;
    private TextView forwardView;
    private TextView copy2View;
    private View deletView;
    private Handler handler;
    private String url;
    private String showFileName;
    private String titleStr;
    /**
     * Read only inside showPhoto's posted runnables, so it must be set before a download completes
     * to affect the delete control.
     */
    private boolean isCanShowDeletView = false;
    public SelectPhotoView(Context context) {
        super(context);
        initView();
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(getResources().getDrawable(R.color.white));
        // The 6dp vertical and 15dp horizontal padding are converted to pixels for the screen
        // density.
        int height = ScreenUtil.dip2px(getContext(),6);
        int weight = ScreenUtil.dip2px(getContext(),15);
        setPadding(weight,height,weight,height);
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_photo_select, this);
        titleView = findViewById(R.id.t_view_photo_title_view);
        selectView = findViewById(R.id.t_view_photo_choose_view);
        photoView = findViewById(R.id.t_view_photo_image_view);
        copy1View = findViewById(R.id.t_view_photo_copy_1_view);
        forwardView = findViewById(R.id.t_view_photo_forward_view);
        copy2View = findViewById(R.id.t_view_photo_copy_2_view);
        deletView = findViewById(R.id.t_view_photo_delet_view);
        loadingView = findViewById(R.id.t_view_photo_loading_view);
        pdfTv = findViewById(R.id.t_view_file_view);
        // All secondary views start hidden; showPhoto and isCanCopy reveal them as data arrives.
        copy1View.setVisibility(View.GONE);
        copy2View.setVisibility(View.GONE);
        forwardView.setVisibility(View.GONE);
        deletView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        pdfTv.setVisibility(View.GONE);
        // The Handler is bound to the looper of the thread running the constructor, normally the
        // UI thread, and every download callback posts its view updates through it.
        handler = new Handler();
    }
    public void setTitle(String title,boolean isNessage){
        titleView.setText(Html.fromHtml(getString(title,isNessage)));
    }
    private String getString(String title,boolean isNessage){
        // For a required title "Invoice", the result is a red " * " span followed by the title in
        // a grey span, which setTitle renders through Html.fromHtml.
        StringBuffer sb = new StringBuffer();
        if(isNessage){
            sb.append("<font color=\"red\"> * </font>");
        }
        sb.append("<font color=\"#5c5c5c\">"+title+"</font>");
        return sb.toString();
    }
    public void updataTitle(String title,boolean isNessage,String titleStr){
        // Builds the same markup as getString, then adds a blue parenthesised suffix: title "ID"
        // with titleStr "front" renders as "ID  (front)" after the optional red star.
        StringBuffer sb = new StringBuffer();
        if(isNessage){
            sb.append("<font color=\"red\"> * </font>");
        }
        sb.append("<font color=\"#5c5c5c\">"+title+"</font>")
        .append("<font color=\"#3285ff\">  ("+titleStr+")</font>");
        titleView.setText(Html.fromHtml(sb.toString()));
    }

    public void setListener(View.OnClickListener listener){
        selectView.setOnClickListener(listener);
    }
    public void isCanCopy(boolean isNessage,String titleStr1,final String url1,String titleStr2,final String url2){
        // Both copy buttons show or hide together on isNessage. Each button copies only its own
        // URL and shows a toast starting with its own label.
        copy1View.setVisibility(isNessage? View.VISIBLE:View.GONE);
        copy1View.setText(titleStr1);
        copy1View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the android.text ClipboardManager API; setText puts the raw URL on the
                // clipboard as plain text.
                ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(url1); // 复制
                ToastUtils.showS(getContext(),titleStr1+"下载地址复制成功");
            }
        });
        copy2View.setVisibility(!isNessage? View.GONE:View.VISIBLE);
        copy2View.setText(titleStr2);
        copy2View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(url2); // 复制
                ToastUtils.showS(getContext(),titleStr2+"下载地址复制成功");
            }
        });

    }
    public void showPhoto(final String url,String showFileName){
        if(StringUtil.isNotEmpty(url)){
            this.showFileName = showFileName;
            String fullUrl = url;
            if(url.startsWith("/")){
                fullUrl = url.substring(1);
            }
            if(!url.contains("http")&&!url.contains("file://")) {
                if(url.contains("new")){
                    fullUrl = NetApiConfig.BASEURL + fullUrl;
                }else{
                    fullUrl = NetApiConfig.SERVERADDRS + fullUrl;
                }
            }
            // Both preview views are hidden while loading, so a previous result does not stay on
            // screen during a new download.
            loadingView.setVisibility(VISIBLE);
            pdfTv.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            //默认是进来就下载
            FileDowloadManger.getInstance().isCompleteDownloadFile(getContext(), fullUrl, "", new FileDownloadFun.DownloadListener() {
                @Override
                public void downloadFail(String loadUrl, String msg) {
                    // Every outcome is posted through handler before it touches any view, keeping
                    // the UI updates on the handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                            photoView.setVisibility(View.VISIBLE);
                            // On failure the image slot is shown with a fallback drawable instead
                            // of staying hidden.
                            photoView.setImageResource(R.drawable.t_loadingfail);
                            deletView.setVisibility(isCanShowDeletView?View.VISIBLE:View.GONE);
                        }
                    });
                }

                @Override
                public void downloadSuccess(final String loadUrl, final String filePath) {
                    LogUtil.e("filePath="+filePath);
                    final File file = new File(filePath.replaceFirst("^file://", "")); // a fresh download comes as a file:// address
                    // The preview type is decided from the downloaded file's content by
                    // PdfDecoder.isPdfFile, not from the URL.
                    if(PdfDecoder.isPdfFile(file)){

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.GONE);
                                photoView.setVisibility(View.GONE);
                                pdfTv.setVisibility(View.VISIBLE);
                                deletView.setVisibility(isCanShowDeletView?View.VISIBLE:View.GONE);
                                pdfTv.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the PDF viewer page from the app's assets with
                                        // filePath as its file query parameter; the page title
                                        // falls back to an empty string when no showFileName was
                                        // given.
                                        TradeX5WebViewActivity.enterX5Page(getContext(),"file:///android_asset/pdfjs/web/viewer.html?file=" + filePath,StringUtil.isNotEmpty(SelectPhotoView.this.showFileName)?SelectPhotoView.this.showFileName:"");
                                    }
                                });
                            }
                        });
                    }else{
                        handler.post(new Runnable() {//主线程操作UIview
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.GONE);
                                photoView.setVisibility(View.VISIBLE);
                                photoView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the image opens ShowPhotoDialog with the url
                                        // argument that was passed to showPhoto.
                                        ShowPhotoDialog dialog = new ShowPhotoDialog(getContext());
                                        dialog.setUrl(url);
                                        dialog.show();
                                    }
                                });
                                // Glide loads the local file as a bitmap, showing a half-size
                                // thumbnail first and the loading and failure drawables around it.
                                Glide.with(getContext()).asBitmap().load(file).thumbnail(0.5f).placeholder(R.drawable.t_loading).error(R.drawable.t_loadingfail).into(photoView);
                                deletView.setVisibility(isCanShowDeletView?View.VISIBLE:View.GONE);
                            }
                        });
                    }
                }

                @Override
                public void progress(String progress, int isComplete) {

                }

                @Override
                public void getFileSize(String size, String name) {

                }

            },true);
        }else{
            // A null or empty url resets the view: the image is cleared and the image, indicator,
            // delete control and PDF link are all hidden.
            photoView.setVisibility(View.GONE);
            photoView.setImageResource(0);
            loadingView.setVisibility(View.GONE);
            deletView.setVisibility(View.GONE);
            pdfTv.setVisibility(View.GONE);
        }
    }
    /**
     * Overload without a display name, so a PDF opens with an empty title.
     */
    public void showPhoto(String url){
        showPhoto(url,"");
    }

    public ImageView getSelectView() {
        return selectView;
    }

    public View getDeletView() {
        return deletView;
    }

    public void isCanShowDeletView(boolean isShow){
        isCanShowDeletView = isShow;
    }
    public File getFile()
    {
        return initFile("");
    }
    /**
     * Ensures the photo directory exists, then builds the path photoDir/<suggast><current
     * time>.png. Any existing file at that path is deleted and an empty one created. A creation
     * failure is only printed, so the returned File may not exist on disk.
     */
    private File initFile(String suggast) {
        FileUtils.createFileDir(AppConfig.getAppPhotoPath(getContext()));
        String uriStr = "";
        uriStr = AppConfig.getAppPhotoPath(getContext())+"/"+suggast+ DateUtil.getLongTimeForCurrent()+".png";
        File file = new File(uriStr);
        if(file.exists()){
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    public Uri getUri(File file) {
        Uri uri =Uri.parse("file://" +  file.getAbsolutePath());
        return uri;
    }
    public void setStatus(String status) {
    }
}
