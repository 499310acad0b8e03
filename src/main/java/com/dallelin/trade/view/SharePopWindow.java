/*
 * Full-screen share popup with a row of share buttons, a hidden Sina button, an optional image
 * panel at the top and a bottom bar. The constructor runs init, which inflates the layout, caches
 * the buttons and attaches slide-in layout animations. Callers then attach one listener per button
 * and call one of three show methods. Each share handler runs the caller's listener and then
 * dismisses the popup. Taps on the backdrop or the cancel button dismiss it without sharing. The
 * three-argument show builds a new bitmap with overlays, keeps it for getBitmap and displays it.
 */
package com.dallelin.trade.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dallelin.trade.R;

public class SharePopWindow extends PopupWindow{

	private RelativeLayout qqlayout;
	private RelativeLayout friendsLayout;
	private RelativeLayout quanLayout;
	private RelativeLayout sinaLayout;
	private RelativeLayout imageLayout;
	private RelativeLayout bottomLayout;
	private RelativeLayout copyBtn;
	
	private LayoutAnimationController lacForImage;
	private LayoutAnimationController lacForButtom;
	
	private Context cx;
	
	public SharePopWindow(Context cx){
		// Match-parent size lets the popup cover the screen, so its backdrop can catch taps
		// outside the panels.
		super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		this.cx=cx;
		// init has to run here because the listener setters need the button fields it fills.
		this.setContentView(init());
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.showPopupAnimation);
		this.setFocusable(true);
	}
	
	private ImageView shareImageView;

	private View init(){
		View thisView=LayoutInflater.from(cx).inflate(R.layout.t_layout_share, null);
		shareImageView=(ImageView) thisView.findViewById(R.id.t_share_image_view);
		qqlayout=(RelativeLayout) thisView.findViewById(R.id.t_share_qq_btn);
		friendsLayout=(RelativeLayout) thisView.findViewById(R.id.t_share_wechat_friend_btn);
		quanLayout=(RelativeLayout) thisView.findViewById(R.id.t_share_wechat_quan_btn);
		sinaLayout=(RelativeLayout) thisView.findViewById(R.id.t_share_sina_btn);
		imageLayout=(RelativeLayout)thisView.findViewById(R.id.t_share_imgage_layout);
		bottomLayout=(RelativeLayout) thisView.findViewById(R.id.t_share_bottom_layout);
		copyBtn=(RelativeLayout) thisView.findViewById(R.id.t_share_copy_btn);
		thisView.findViewById(R.id.t_share_cancle_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The content layout fills the popup, so a tap that no child consumes closes it.
		thisView.findViewById(R.id.t_share_content_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// These empty handlers make the image and the bottom bar consume taps, so those taps do
		// not reach the content layout and close the popup.
		shareImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		bottomLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// The controllers must exist before the next two lines attach them.
		initLayoutAnimationController();
		imageLayout.setLayoutAnimation(lacForImage);
		bottomLayout.setLayoutAnimation(lacForButtom);
		
		// The Sina button stays hidden, so a listener set through setOnSinaLinstener is attached
		// but cannot be reached by a tap.
		sinaLayout.setVisibility(View.GONE);
		return thisView;
	}
	
	/**
	 * Registers a handler only if the button was found. Calling this again replaces the earlier
	 * handler.
	 */
	public void setOnQQLinstener(final OnClickListener listener){
		if(qqlayout!=null){
			qqlayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// From Android 6.0, storage access needs a runtime grant. Without write
					// permission the tap requests it, or shows a toast when cx is not an Activity,
					// and then returns. The popup stays open and the listener is not called, so
					// the user must tap again after granting; the grant result goes to the
					// Activity, not to this class.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (ContextCompat.checkSelfPermission(cx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							String[] permissions = {
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_EXTERNAL_STORAGE
							};

							if (cx instanceof Activity) {
								ActivityCompat.requestPermissions((Activity) cx, permissions, 123);
							} else {
								Toast.makeText(cx, "需要授权读写权限，可以在系统应用管理中进行设置", Toast.LENGTH_SHORT).show();
							}
							return;
						}
					}
					// The listener runs before dismiss, while the popup is still showing.
					listener.onClick(v);
					SharePopWindow.this.dismiss();
				}
			});
		}
	}
	
	public void setOnWeChatfriendLinstener(final OnClickListener listener){
		if(friendsLayout!=null){
			friendsLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same pattern as the QQ button, but with no permission check.
					listener.onClick(v);
					SharePopWindow.this.dismiss();
				}
			});
		}
	}
	
	public void setOnWeChatQuanLinstener(final OnClickListener listener){
		if(quanLayout!=null){
			quanLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					SharePopWindow.this.dismiss();
				}
			});
		}
	}
	
	/**
	 * 新浪点击监听
	 * @param listener
	 */
	public void setOnSinaLinstener(OnClickListener listener){
		// A null listener is ignored, so any earlier listener stays in place.
		if(listener!=null){
			sinaLayout.setOnClickListener(listener);
		}
	}

	public void setOnCopyListener(OnClickListener listener){
		if(listener!=null){
			copyBtn.setOnClickListener(listener);
		}
	}

	public View getQQView(){
		return qqlayout;
	}
	
	/**
	 * 显示，没有分享图标的显示
	 * @param v
	 */
	public  void show(View v){
		// Hides the image area before showing. The two bitmap show methods do not make it visible
		// again.
		if(imageLayout!=null){
			imageLayout.setVisibility(View.GONE);
			showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * 显示二维码分享图标的显示
	 * @param bitmap
	 * @param v
	 */
	public void show(Bitmap bitmap,View v){
		// Shows the bitmap as given and leaves the bitmap field unchanged, so getBitmap still
		// returns the last composed image or null.
		if(shareImageView!=null){
			shareImageView.setImageBitmap(bitmap);
			showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}
	
	private Bitmap bitmap;	

	/**
	 * 显示二维码分享图标的显示
	 * @param bitmap
	 * @param logo
	 * @param v
	 */
	public void show(Bitmap bitmap,Bitmap logo,View v){
		// The composed copy is stored even when shareImageView is null, so getBitmap returns it
		// either way.
		this.bitmap =modifyBitMap(bitmap, logo);
		if(shareImageView!=null){
			shareImageView.setImageBitmap(this.bitmap);
			showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Null until the three-argument show has run.
	 */
	public Bitmap getBitmap(){
		return bitmap;
	}
	
	private Bitmap modifyBitMap(Bitmap bmp,Bitmap logo){
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// A new bitmap with the source's size and config, so the source bitmap itself is not
		// changed.
		Bitmap tmpBmp = Bitmap.createBitmap(w, h, bmp.getConfig());
		Canvas canvas = new Canvas(tmpBmp);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		canvas.drawBitmap(bmp, new Matrix(), paint);

		Bitmap appLogo=BitmapFactory.decodeResource(cx.getResources(), R.drawable.t_ewm_tt);
		// Places the bundled image 40 px in from the bottom-right corner. With a 600x600 source
		// and a 100x100 resource, drawing starts at (460, 460).
		canvas.drawBitmap(appLogo, w-appLogo.getWidth()-40, h-appLogo.getHeight()-40, paint);
		// The optional logo goes 40 px in from the top-right corner. A null logo leaves that
		// corner as it is in the source.
		if(logo !=null)
			canvas.drawBitmap(logo, w-logo.getWidth()-40, 40, paint);
		return tmpBmp;
	}


	private void initLayoutAnimationController() {
		// The image panel slides down into place from two of its own heights above it, over 300
		// ms, slowing toward the end.
		TranslateAnimation tAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -2.0f + 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		tAnimation.setInterpolator(new DecelerateInterpolator());
		tAnimation.setDuration(300);
		// A delay of 0 makes every child of the panel start at the same time.
		lacForImage = new LayoutAnimationController(tAnimation, 0.0f);
		
		// The bottom bar slides up into place from one of its own heights below it.
		TranslateAnimation radButtomAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f + 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		radButtomAnimation.setInterpolator(new DecelerateInterpolator());
		radButtomAnimation.setDuration(300);
		lacForButtom = new LayoutAnimationController(radButtomAnimation, 0.0f);
		
	}
	
}
