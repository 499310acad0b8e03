/*
 * A full-screen popup that offers up to three choices (take a photo, pick from the album, record
 * video) and reports the pick to a CallBack as TAKE_PHOTO, SELECT_PHOTO, TAKE_VIDEO or -1. The
 * types string decides which buttons show, by whether it contains the matching CameraJsFunc names.
 * Each choice first asks MyPermissionUtils for a permission group, then reports and dismisses from
 * inside the permission callback. Cancel and a tap on the background report -1 and dismiss at
 * once.
 */
package com.torlalia.jsbridge.view.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.device.CameraJsFunc;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.dallelin.base.BaseActivity;

/**
 * 相册获取
 */
public class TakePhotoPopWin extends PopupWindow {
    /**
     * 拍照
     */
    public static final int TAKE_PHOTO = 0;
    /**
     * 相册
     */
    public static final int SELECT_PHOTO = 1;
    /**
     * 视频
     */
    public static final int TAKE_VIDEO = 2;

    /**
     * Labels the album button "相册选择"; otherwise it sets up the window exactly like the
     * four-argument constructor.
     */
    public TakePhotoPopWin(final Context context, final String types, final CallBack callBack) {
        View view = initView(context, types, callBack, "相册选择");
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow on older platform versions reacts to outside touches and the back key only
        // when a background is set. The empty drawable supplies one without drawing anything.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        //动画效果
        setAnimationStyle(R.style.pop_anim_style);
    }

    /**
     * photoText replaces the album button's label; the window setup is the same as in the other
     * constructor.
     */
    public TakePhotoPopWin(final Context context, final String types, final CallBack callBack, String photoText) {
        View view = initView(context, types, callBack, photoText);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        //动画效果
        setAnimationStyle(R.style.pop_anim_style);
    }

    /**
     * Called from both constructors before the window is configured. The types check is a plain
     * substring test. For example, a types string holding both the camera and photo names shows
     * both of those buttons and hides video.
     */
    public View initView(final Context context, String types, final CallBack callBack, String photoText) {
        View view = LayoutInflater.from(context).inflate(R.layout.subview_pw_select_photo, null);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        // The root layout fills the whole window, so a tap outside the buttons lands here and
        // counts as a cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(-1);
                dismiss();
            }
        });
        view.findViewById(R.id.btn_camera).setVisibility(types.contains(CameraJsFunc.CAMERA) ? View.VISIBLE : View.GONE);
        // The divider under the camera button follows the camera flag, so it hides together with
        // that button.
        view.findViewById(R.id.btn_camera_line).setVisibility(types.contains(CameraJsFunc.CAMERA) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If context is not a BaseActivity, the click does nothing: no callback fires and
                // the popup stays open.
                if (context instanceof BaseActivity) {
                    MyPermissionUtils.checkPermission((BaseActivity) context, "CAMERA", new MyPermissionUtils.PermissionCallBack() {
                        @Override
                        public void OnPermissionCallBack(boolean permission, String failedMsg) {
                            if (permission) {
                                callBack.callBack(TAKE_PHOTO);
                            } else {
                                callBack.callBack(-1);
                                Toast.makeText(context, failedMsg, Toast.LENGTH_SHORT).show();
                            }
                            // dismiss runs after the callback on both grant and denial, so the
                            // popup closes only once the permission result is known.
                            dismiss();
                        }
                    });
                }
            }
        });
        view.findViewById(R.id.btn_photo).setVisibility(types.contains(CameraJsFunc.PHOTO) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.btn_photo)).setText(photoText);
        view.findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof BaseActivity) {
                    MyPermissionUtils.checkPermission((BaseActivity) context, "STORAGE", new MyPermissionUtils.PermissionCallBack() {
                        @Override
                        public void OnPermissionCallBack(boolean permission, String failedMsg) {
                            if (permission) {
                                callBack.callBack(SELECT_PHOTO);
                            } else {
                                callBack.callBack(-1);
                                Toast.makeText(context, failedMsg, Toast.LENGTH_SHORT).show();
                            }
                            dismiss();
                        }
                    });

                }
            }
        });
        // This divider is tied to the video flag, not the photo flag, so it shows together with
        // the video button.
        view.findViewById(R.id.btn_photo_line).setVisibility(types.contains(CameraJsFunc.VIDEO) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_video).setVisibility(types.contains(CameraJsFunc.VIDEO) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof BaseActivity) {
                    // Video asks for the "MEDIA" group and follows the same grant/deny pattern as
                    // the camera button.
                    MyPermissionUtils.checkPermission((BaseActivity) context, "MEDIA", new MyPermissionUtils.PermissionCallBack() {
                        @Override
                        public void OnPermissionCallBack(boolean permission, String failedMsg) {
                            if (permission) {
                                callBack.callBack(TAKE_VIDEO);
                            } else {
                                callBack.callBack(-1);
                                Toast.makeText(context, failedMsg, Toast.LENGTH_SHORT).show();
                            }
                            dismiss();
                        }
                    });
                }
            }
        });
        // Cancel reports -1 and closes, the same as a tap on the background.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(-1);
                dismiss();
            }
        });
        return view;
    }

    /**
     * type is one of the three constants above, or -1 for a cancel or a denied permission.
     */
    public interface CallBack {
        void callBack(int type);
    }
}
