/*
 * A dialog shows a file from a web address or a local path, either as a zoomable bitmap or as a
 * PDF. setUrl must run before the dialog is first shown, because onCreate calls setView, which
 * reads url and starts the download right away. The download listener passes its results through
 * handler, which is created in setView on the thread running onCreate. A PDF arrives as a message
 * with what 0 that carries the file path. Any other file is posted as a Runnable that loads the
 * bitmap through Glide.
 */
package com.dallelin.trade.subview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.torlalia.jsbridge.utils.FileDowloadManger;
import com.torlalia.jsbridge.utils.FileDownloadFun;
import com.polites.android.GestureImageView;
import com.dallelin.trade.R;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.utils.PdfDecoder;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;

/**
 * @Description  展示大图的Dialog
 */

public class ShowPhotoDialog extends Dialog{

	/**
	 * Starts empty; if setUrl is never called, setView shows the address-error toast instead of
	 * downloading.
	 */
	private String url = "";
	private GestureImageView imageView;
	private View closeView;
	private View bar;

	private PDFView pdfView;
	private Handler handler;
	public void setUrl(String url) {
		if(url.startsWith("/")){
			url = url.substring(1);
		}
		if(!(url.contains("http")) &&!(url.contains("file://"))){
			if(url.contains("new")){
				url = NetApiConfig.BASEURL + url;
			}else{
				url = NetApiConfig.SERVERADDRS + url;
			}
		}
		this.url = url;
	}

	public ShowPhotoDialog(Context context) {
		this(context, R.style.notitledialog);
	}

	/**
	 * The theme argument is not used; the style is always notitledialog.
	 */
	private ShowPhotoDialog(Context context, int theme) {
		super(context, R.style.notitledialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_show_photo_layout);
		setCanceledOnTouchOutside(true);
		setView();
		setDialogStyle();
	}

	private void setView() {
		bar = findViewById(R.id.t_round_progress_bar);
		imageView = ((GestureImageView) this
				.findViewById(R.id.t_photo_view));
		pdfView = ((PDFView) findViewById(R.id.pdfView));
		closeView = findViewById(R.id.t_show_photo_close_btn);
		pdfView.setVisibility(View.GONE);
		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Only what 0 is handled: it hides the image and the progress bar, shows pdfView and loads
		// the file with vertical page scrolling.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(0 == msg.what) {
					// 这里加载本地文件链接
					LogUtil.e("加载得url地址 in handler");
					Object obj = msg.obj;
					String filepath = (String) obj;
					pdfView.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
					bar.setVisibility(View.GONE);
					pdfView.fromFile(new File(filepath))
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
							})
							.onError(new OnErrorListener() {
								@Override
								public void onError(Throwable t) {
									LogUtil.e("PDFViewonError: " +t.getMessage());
								}
							})
							.swipeHorizontal(false)
							.load();
					return;
				};

			}
		};
		// 加载网络地址图片  网络地址图片需要下载到本地
		LogUtil.e("加载得url地址=" + url);
		if (!StringUtil.isNotEmpty(url) || !(StringUtil.isWebStr(url) || url.startsWith("file://"))) {
			Toast.makeText(getContext(), "该文件网络地址错误", Toast.LENGTH_SHORT).show();
		} else {
			download(url, "");
		}
		imageView.setBackgroundDrawable(null);
		imageView.setOnClickListener(null);

		// The image opens at 0.8 scale and can be pinched between 0.2 and 5.
		imageView.setScale(0.8f);
		imageView.setMaxScale(5f);
		imageView.setMinScale(0.2f);
	}

	/**
	 * Centres the window at full width with its height fitting the content. Clearing the decor
	 * view's padding lets MATCH_PARENT fill the screen width.
	 */
	private void setDialogStyle() {
		Window dialogWindow = getWindow(); // 得到对话框的窗口．
		View dialog = dialogWindow.getDecorView();
		dialog.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(wl);
	}

	/**
	 * Passes an empty name. The listener may run off the main thread, so every view change is
	 * routed through handler.
	 */
	private void download(String pdfUrl, final String name) {
		FileDowloadManger.getInstance().isCompleteDownloadFile(getContext(), pdfUrl, name, new FileDownloadFun.DownloadListener() {
			@Override
			public void progress(String url, int progress) {

			}

			@Override
			public void downloadSuccess(String url, String savePath) {
				final String filepath = savePath.replaceFirst("^file://", ""); // a fresh download comes as a file:// address
				// The PDF check runs only on Lollipop and newer; below that every file, PDFs
				// included, goes to Glide as a bitmap.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// 判断是否是pdf文件
					File file = new File(filepath);
					// PDFs go to the handler's what 0 branch, and return skips the Glide path.
					if (PdfDecoder.isPdfFile(file)) {
						Message message = new Message();
						message.what = 0;
						message.obj = filepath;
						handler.sendMessage(message);
						return;
					}
				}
				// Posting moves the Glide load onto the handler's thread, where it can touch
				// imageView.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Glide.with(getContext()).asBitmap().load(new File(filepath))
								.addListener(new RequestListener<Bitmap>() {
									@Override
									public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
										// Returning false leaves the failure to Glide's default
										// handling on the target.
										return false;
									}

									@Override
									public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
										// The progress bar is hidden here only on success; a failed
										// decode leaves it spinning.
										bar.setVisibility(View.GONE);
										imageView.setVisibility(View.VISIBLE);
										// Returning false lets Glide go on and set the bitmap into
										// imageView.
										return false;
									}
								}).into(imageView);
					}
				});
			}

			@Override
			public void downloadFail(String url, String msg) {
				// On failure the bar is hidden and a toast is shown, both on the handler's thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						bar.setVisibility(View.GONE);
						Toast.makeText(getContext(), "文件下载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void getFileSize(String s, String s1) {

			}
		}, true);
	}


}
