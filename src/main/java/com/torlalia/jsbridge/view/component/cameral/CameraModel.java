/*
 * Wraps the legacy android.hardware.Camera API for a photo and video capture screen. openCamera
 * picks the default or front camera, then startPreview binds a SurfaceHolder, chooses preview and
 * picture sizes, frame rate, focus and white balance, starts the preview and registers this object
 * to receive preview frames into recycled buffers. doTakePicture hands the JPEG to a callback that
 * decodes and rotates it into the shared imagebitmap field, which saveImage writes to filePath and
 * restartPreview discards. benginRecording reuses the stored surface holder, the chosen preview
 * size and the frame rate, so it depends on startPreview having run. releaseCamera frees the
 * recorder and the camera.
 */
package com.torlalia.jsbridge.view.component.cameral;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.media.MediaCodecInfo;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.fragment.app.FragmentActivity;

import com.torlalia.jsbridge.utils.FileUtil;
import com.torlalia.jsbridge.utils.ScreenUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraModel implements Camera.PreviewCallback {
    private final static String TAG = "CameraModel";
    /**
     * Holds the last captured or externally supplied picture. The JPEG callback and resetBitMap
     * set it, restartPreview clears it, and saveImage reads it.
     */
    private Bitmap imagebitmap;
    protected Camera camera;
    protected Parameters mParameters = null;
    /**
     * 0 opens the default camera through Camera.open(); any other value opens the camera whose id
     * equals CAMERA_FACING_FRONT.
     */
    protected int mCameraId = 0;
    protected List<Size> mSupportedPreviewSizes;
    /**
     * Gates doTakePicture. It is cleared once a JPEG is decoded and by releaseCamera, and set
     * again by startPreview and restartPreview.
     */
    private boolean isPreviewing;
    /**
     * True while a recording is running, so a second benginRecording call returns early.
     * stopRecording and a failed prepare/start clear it.
     */
    private boolean isRecode;
    private boolean hasRecode;
    private CamreCallBack camreCallBack;
    private FragmentActivity activity;
    private MediaRecorder videoRecorder;
    /**
     * Base output path. saveImage and benginRecording append "." + format to this field itself, so
     * afterwards it holds the full path, and a later call appends another extension unless
     * setFilePath is called first.
     */
    private String filePath;
    /**
     * Preview size chosen in initCameraParams or setCameraSize. It is also used as the video size
     * when recording.
     */
    private Size currentSize;
    /**
     * Target rate for findFrameRate.
     */
    private int DEFAULT_FRAME_RATE = 25;
    /**
     * Result of findFrameRate. It is 0 when the camera reports no rate list, and benginRecording
     * then falls back to 15 fps.
     */
    private int mFrameRate;
    private int SMALL_WIDTH = 720;//最小的宽度值

    public boolean isPreviewing() {
        return isPreviewing;
    }

    public void setFilePath(String filePath) {
        // Only a change of path deletes the file at the previous path. The first assignment or
        // setting the same path again keeps any existing file.
        if (this.filePath != null && !this.filePath.equals(filePath)) {
            FileUtil.delFile(this.filePath);
        }
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setMinWidth(int width) {
        SMALL_WIDTH = width;
    }

    public interface CamreCallBack {
        void onCamreOpen();

        void onPreviewSuccess();

        void ontakePicture(Bitmap bitmap);
    }

    public CameraModel(FragmentActivity activity, CamreCallBack camreCallBack) {
        this.camreCallBack = camreCallBack;
        this.activity = activity;
    }

    public void openCamera() {
        // Any id other than 0 selects the front-facing camera; no other cameras are reachable
        // here.
        if (mCameraId == 0) {
            camera = Camera.open();
        } else {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        if (camreCallBack != null) {
            // Fires synchronously right after open, before any parameters or preview exist.
            camreCallBack.onCamreOpen();
        }
    }

    private SurfaceHolder surfaceHolde;

    /**
     * 开始预览
     *
     * @param surfaceHolder
     **/
    public void startPreview(SurfaceHolder surfaceHolder) {
        // The order is needed: the surface is attached and parameters are applied before
        // startPreview, and setPreviewCallback reads the preview size from the mParameters that
        // initCameraParams just loaded.
        try {
            camera.setPreviewDisplay(surfaceHolder);
            initCameraParams(camera);
            setPreviewCallback();
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also reached after an IOException is caught above, so the flag and onPreviewSuccess
        // follow either outcome.
        isPreviewing = true;
        if (camreCallBack != null) {
            camreCallBack.onPreviewSuccess();
        }
        // Kept for benginRecording, which renders the recording preview onto this holder's
        // surface.
        surfaceHolde = surfaceHolder;
    }

    /**
     * 拍照
     */
    public void doTakePicture() {
        // Capture is only allowed while previewing. The camera stops its preview after taking a
        // picture, so restartPreview is needed for another shot.
        if (isPreviewing && (camera != null)) {
            camera.takePicture(mShutterCallback, null, mJpegPictureCallback);
        }
    }

    /**
     * 重新拍照
     */
    public void restartPreview() {
        // Resumes the preview after a capture and drops the previous picture, so saveImage becomes
        // a no-op until the next shot.
        if (camera != null) {
            camera.startPreview();
            isPreviewing = true;
            imagebitmap = null;
        }
    }

    ShutterCallback mShutterCallback = new ShutterCallback() {
        public void onShutter() {
            Log.i(TAG, "myShutterCallback:onShutter...");
        }
    };
    /**
     * 拍照回调
     */
    PictureCallback mRawCallback = new PictureCallback() {
        // 拍摄的未压缩原数据的回调,可以为null
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i(TAG, "myRawCallback:onPictureTaken...");
        }
    };

    /**
     * 保存图片的回调
     */
    PictureCallback mJpegPictureCallback = new PictureCallback() {
        // 对jpeg图像数据的回调,最重要的一个回调 data是最终图片的结果
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i(TAG, "myJpegCallback:onPictureTaken...");
            Bitmap b = null;
            // Clears the previous picture first, so a null data array reports null to
            // ontakePicture.
            imagebitmap = b;
            if (null != data) {
                b = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                // Rotates 90 degrees when the image shape disagrees with the requested
                // orientation. For example, a 1920x1080 JPEG in a portrait activity becomes
                // 1080x1920. For any non-portrait request, only images taller than wide are
                // turned.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (b.getWidth() > b.getHeight()) {
                        matrix.postRotate(90); /*翻转90度*/
                    }
                } else {
                    if (b.getWidth() < b.getHeight()) {
                        matrix.postRotate(90); /*翻转90度*/
                    }
                }
                // Builds a transformed copy with filtering off; with an identity matrix it keeps
                // the same dimensions.
                imagebitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
                isPreviewing = false;
            }
            if (camreCallBack != null) {
                camreCallBack.ontakePicture(imagebitmap);
            }
        }
    };

    /**
     * Does nothing, and leaves filePath unchanged, when there is no picture.
     */
    public void saveImage(final Context context, String format) {
        if (null == imagebitmap) {
            return;
        }
        filePath = filePath + "." + format;
        FileUtil.saveBitmap(imagebitmap, filePath);
    }

    public Size getCurrentSize() {
        return currentSize;
    }

    /**
     * Applies a new preview size by stopping the preview, pushing mParameters and restarting. It
     * requires startPreview to have run, since camera and mParameters must be set.
     */
    public void setCameraSize(Size size) {
        currentSize = size;
        mParameters.setPreviewSize(currentSize.width, currentSize.height);
        Log.i(TAG, "分辨率：" + currentSize.width + "*" + currentSize.height);
        camera.stopPreview();
        camera.setParameters(mParameters);
        camera.startPreview();
    }

    /**
     * Reads, adjusts and commits the camera parameters in one setParameters call at the end; a
     * null camera returns without touching any field.
     */
    private void initCameraParams(Camera currentCamera) {

        if (currentCamera == null) {
            return;
        }

        mParameters = currentCamera.getParameters();

        mFrameRate = findFrameRate(mParameters.getSupportedPreviewFrameRates());

        //获取预览大小
        mSupportedPreviewSizes = mParameters.getSupportedPreviewSizes();

        //选择与屏幕大小最接近的预览尺寸
        boolean swapRC = !ScreenUtils.isPad(activity) || !ScreenUtils.isSupportPad;
        currentSize = CameraModel.getCloselyPreSize(swapRC, ScreenUtils.getWidth(activity), ScreenUtils.getHeight(activity), mSupportedPreviewSizes);

        Log.i(TAG, "选择的分辨率为" + currentSize.width + currentSize.height);
        //选择图片拍照大小
        Size pictureSize = CameraModel.getCloselyPreSize(false, currentSize.width, currentSize.height, currentCamera.getParameters().getSupportedPictureSizes());
        Log.i(TAG, "选择的图片分辨率为" + pictureSize.width + pictureSize.height);
        mParameters.setPreviewSize(currentSize.width, currentSize.height);
        //图片大小
        mParameters.setPictureSize(pictureSize.width, pictureSize.height);
        //直接旋转90度
        mParameters.setRotation(90);
        //设置手机旋转90°角
        currentCamera.setDisplayOrientation(90);
        //设置连续对焦
        List<String> supportedFocusModes = mParameters.getSupportedFocusModes();
        // This is overwritten just below when getAutoFocusMode finds a supported mode.
        if (supportedFocusModes.contains("continuous-video")) {
            mParameters.setFocusMode("continuous-video");
        }
        //选择自动对焦模式
        String focusMode = getAutoFocusMode();
        if (!TextUtils.isEmpty(focusMode)) {
            mParameters.setFocusMode(focusMode);
        }
        //白平衡
        List<String> whiteBalance = mParameters.getSupportedWhiteBalance();
        if (isSupported(whiteBalance, "auto")) {
            mParameters.setWhiteBalance("auto");
        }
        // Enables stabilization only when the driver reports the string "true" for the support
        // key.
        if ("true".equals(mParameters.get("video-stabilization-supported"))) {
            mParameters.set("video-stabilization", "true");
        }

        currentCamera.setParameters(mParameters);
    }

    /**
     * Returns null until startPreview has loaded the parameters.
     */
    public List<Size> getCameraSizes() {
        return mSupportedPreviewSizes;
    }

    /**
     * 照相机是否支持设置的照片尺寸
     *
     * @return
     */
    private boolean isCansetPictureSize() {
        // Returns true when currentSize also appears among the supported picture sizes, and false
        // for a null or empty list.
        List<Size> sizeList = camera.getParameters().getSupportedPictureSizes();
        if (sizeList != null && sizeList.size() > 0) {
            for (Size size : sizeList) {
                if (size.width == currentSize.width && size.height == currentSize.height) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过对比得到与宽高比最接近的尺寸（如果有相同尺寸，优先选用）
     *
     * @param surfaceWidth    需要被进行对比的原宽
     * @param surfaceHeight   需要被进行对比的原高
     * @param previewSizeList 需要对比的预览尺寸列表
     * @return 得到与原宽高比例最接近的尺寸
     */
    public static Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight, List<Size> previewSizeList) {

        int ReqTmpWidth;
        int ReqTmpHeight;
        // 当屏幕为垂直的时候需要把宽高值进行调换，保证宽大于高
        if (isPortrait) {
            ReqTmpWidth = surfaceHeight;
            ReqTmpHeight = surfaceWidth;
        } else {
            ReqTmpWidth = surfaceWidth;
            ReqTmpHeight = surfaceHeight;
        }
        //先查找preview中是否存在与surfaceview相同宽高的尺寸
        for (Size size : previewSizeList) {
            if ((size.width == ReqTmpWidth) && (size.height == ReqTmpHeight)) {
                return size;
            }
        }

        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) ReqTmpWidth) / ReqTmpHeight;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Size retSize = null;
        for (Size size : previewSizeList) {
            // The first pass only considers sizes with the requested height. For a 2340x1080
            // request (ratio 2.167), 1920x1080 (1.778, delta 0.389) beats 1440x1080 (1.333, delta
            // 0.834).
            if (size.height != ReqTmpHeight) continue;
            curRatio = ((float) size.width) / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        // If no size has the requested height, the second pass ranks every size by aspect-ratio
        // distance alone.
        if (retSize == null) {
            for (Size size : previewSizeList) {
                curRatio = ((float) size.width) / size.height;
                deltaRatio = Math.abs(reqRatio - curRatio);
                if (deltaRatio < deltaRatioMin) {
                    deltaRatioMin = deltaRatio;
                    retSize = size;
                }
            }
        }
        if (retSize != null) {
            return retSize;
        } else {
            // Reached only when no delta fell below Float.MAX_VALUE, for example when every
            // candidate has zero height. An empty list makes get(0) throw
            // IndexOutOfBoundsException.
            return previewSizeList.get(0);
        }
    }

    /**
     * Prefers exactly 25, else the highest rate not above 25, else the lowest rate. For example,
     * [15, 30] gives 15 and [30, 60] gives 30. A null list gives 0. Sorting reorders the passed
     * list in place.
     */
    private int findFrameRate(List<Integer> frameRates) {
        int frameRate = 0;
        if (frameRates != null) {
            if (frameRates.contains(DEFAULT_FRAME_RATE)) {
                frameRate = DEFAULT_FRAME_RATE;
            } else {
                Collections.sort(frameRates);
                for (int i = frameRates.size() - 1; i >= 0; i--) {
                    if (frameRates.get(i) <= DEFAULT_FRAME_RATE) {
                        frameRate = frameRates.get(i);
                        break;
                    }
                }
                if (frameRate == 0) {
                    frameRate = frameRates.get(0);
                }
            }
        }
        return frameRate;
    }

    /**
     * 自定义大小的排序对象
     */
    public class CameraSizeComparator implements Comparator<Size> {

        /**
         * Orders ascending by width only, so sizes of equal width compare as 0 whatever their
         * heights.
         */
        public int compare(Size lhs, Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }

        }
    }

    /**
     * 获得最优的对焦模式
     *
     * @return
     */
    private String getAutoFocusMode() {
        // Returns null before parameters are loaded or when none of the three modes is supported.
        // Continuous-picture is only chosen for the listed device models; all others prefer
        // continuous-video, then auto.
        if (mParameters != null) {
            String focusMode = null;
            List<String> modes = mParameters.getSupportedFocusModes();

            // For certain models prefer picture focus, otherwise video focus,
            // otherwise auto focus.
            if ((Build.MODEL.startsWith("GT-I950")
                    || Build.MODEL.endsWith("SCH-I959")
                    || Build.MODEL.endsWith("MEIZU MX3"))
                    && isSupported(modes, Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                focusMode = Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            } else if (isSupported(modes, Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                focusMode = Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            } else if (isSupported(modes, Parameters.FOCUS_MODE_AUTO)) {
                focusMode = Parameters.FOCUS_MODE_AUTO;
            }
            return focusMode;
        }
        return null;
    }

    private boolean isSupported(List<String> supportedValues, String value) {
        // A null list counts as unsupported.
        return supportedValues != null && supportedValues.contains(value);
    }

    /**
     * 判断尺寸的宽高比是否与给定比例接近
     *
     * @param size
     * @param rate
     * @return
     */
    public boolean equalRate(Size size, float rate) {
        // Accepts a ratio within 0.03 of rate. For example, 1920x1080 gives 1.778, which matches
        // 16/9 but not 4/3 (1.333).
        float r = (float) (size.width) / (float) (size.height);
        if (Math.abs(r - rate) <= 0.03) {
            return true;
        } else {
            return false;
        }
    }

    protected void setPreviewCallback() {
        Size size = mParameters.getPreviewSize();
        if (size != null) {
            // Size of one NV21 frame: 12 bits per pixel, so 1920x1080 needs 1920*1080*3/2 =
            // 3,110,400 bytes.
            int bufSize = size.width * size.height * 3 / 2;
            // 3 buffers data, (default YCbCr_420_SP)
            try {
                camera.addCallbackBuffer(new byte[bufSize]);
                camera.addCallbackBuffer(new byte[bufSize]);
                camera.addCallbackBuffer(new byte[bufSize]);
                // The queued buffers are filled in turn; a frame is only delivered while a buffer
                // is free, which is why onPreviewFrame hands each one back.
                camera.setPreviewCallbackWithBuffer(this);
            } catch (OutOfMemoryError e) {
            }
        } else {
            // Without a known preview size, frames arrive in buffers the camera allocates itself.
            camera.setPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Returns the buffer to the queue so the camera can refill it; the frame contents are not
        // otherwise read.
        camera.addCallbackBuffer(data);
    }

    /**
     * Replaces the picture that saveImage will write.
     */
    public void resetBitMap(Bitmap fileBitmap) {
        this.imagebitmap = fileBitmap;
    }

    /************************************ 视频录制 ***********************************************/

    /**
     * 初始化录屏
     **/
    private void initMediaRecorder() {
        // A fresh recorder is created on every recording start.
        videoRecorder = new MediaRecorder();//创建mediarecorder对象
    }

    public boolean isRecode() {
        return isRecode;
    }

    /**
     * 停止录像
     */
    public void stopRecording() {
        // MediaRecorder.stop throws when no valid data was recorded, for example when stopping
        // immediately after start. The exception is swallowed, and reset() is skipped in that
        // case.
        Log.i("videoRecorder", "stopRecording...");
        try {
            if (videoRecorder != null) {
                isRecode = false;
                videoRecorder.stop();
                videoRecorder.reset();
            }
        } catch (Exception e) {
        }
    }

    /**
     * lock() takes the camera back from MediaRecorder after benginRecording unlocked it. The
     * preview callback is cleared before stopping and releasing.
     */
    public void releaseCamera() {
        if (videoRecorder != null) {
            videoRecorder.release();
            videoRecorder = null;
        }
        if (camera != null) {
            camera.lock();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            isPreviewing = false;
            camera.release();
            camera = null;
        }

    }

    public void initRecording() {
        hasRecode = true;
    }

    /**
     * The extension is appended and the file created before the isRecode check, so a call during
     * an active recording still changes filePath.
     */
    public void benginRecording(String format) {
        filePath = filePath + "." + format;
        FileUtil.creatFile(filePath);
        if (isRecode) {
            return;
        }
        isRecode = true;
        //初始化mediarecorder
        try {
            initMediaRecorder();
            // The camera must be unlocked so MediaRecorder can use it through setCamera.
            camera.unlock();
            videoRecorder.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //录制视频
        videoRecorder.setCamera(camera);

        //1.设置采集声音
        videoRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置录音的声音来源
        //设置采集图像
        videoRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);//设置录制的视频图像来源

        //2.设置视频，音频的格式
        videoRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//设置视频的输出格式
        videoRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置音频编码
        videoRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);//设置视频编码

        //3.设置视频的属性
        if (Build.VERSION.SDK_INT > 26) {
            videoRecorder.setVideoEncodingProfileLevel(MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline, MediaCodecInfo.CodecProfileLevel.AVCLevel32);//设置编码等级
        }
        // 5 * 1024 * 1024 = 5,242,880 bits per second.
        videoRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);//比特率文件越大表示视频越清晰
        // Uses the preview size so the recorded frames match what the camera is already producing.
        videoRecorder.setVideoSize(currentSize.width, currentSize.height);//初始化视频尺寸、这里是设置视频像素
        if (mFrameRate > 0) {
            videoRecorder.setVideoFrameRate(mFrameRate);//视频采集，次数越多越流畅30-60次
        } else {
            videoRecorder.setVideoFrameRate(15);//视频采集，次数越多越流畅30-60次
        }
        // Matches the 90-degree preview and JPEG rotation set in initCameraParams.
        videoRecorder.setOrientationHint(90); //视频旋转90度
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        videoRecorder.setOutputFile(filePath);//设置输出文件的路径
        //SurfaceView用来进行视频图像渲染的
        videoRecorder.setPreviewDisplay(surfaceHolde.getSurface());
        try {
            videoRecorder.prepare();
            videoRecorder.start();//开始录制
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isRecode = false;
            videoRecorder.reset();
            camera.lock();
        } catch (Exception e) {
            e.printStackTrace();
            isRecode = false;
            videoRecorder.reset();
            camera.lock();
        }
    }

    /**
     * 打开闪光灯
     *
     * @param context
     * @return
     */
    public boolean openCameraLight(Context context) {
        // Returns true only when torch mode is newly switched on. If the torch is already on, or
        // the device lacks a flash, it returns false.
        if (isSurportFlashlight(context)) {
            if (camera == null) {
                return false;
            }
            Camera.Parameters params = camera.getParameters();
            if (params == null) {
                return false;
            }
            final List<String> flashModes = params.getSupportedFlashModes();
            if (flashModes == null) {
                return false;
            }
            String flashMode = params.getFlashMode();
            Log.i(TAG, "Flash mode: " + flashMode);
            Log.i(TAG, "Flash modes: " + flashModes);
            if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                if (!flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    return false;
                }
                // Turn on the flash.
                if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(params);
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 关闭闪光灯
     *
     * @return
     */
    public boolean closeCameraLight() {
        // Returns true only when the flash mode actually changes to off; an already-off flash
        // returns false.
        Camera camera = this.camera;
        if (camera == null) {
            return false;
        }
        Camera.Parameters params = camera.getParameters();
        if (params == null) {
            return false;
        }
        final List<String> flashModes = params.getSupportedFlashModes();
        String flashMode = params.getFlashMode();
        if (flashModes == null) {
            return false;
        }
        Log.i(TAG, "Flash mode: " + flashMode);
        Log.i(TAG, "Flash modes: " + flashModes);
        // Turn off the flash.
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
                return true;
            } else {
                Log.e(TAG, "FLASH_MODE_OFF not supported");
                return false;
            }
        }
        return false;
    }

    /**
     * 判断设备是否支持闪光灯
     *
     * @param context
     * @return
     */
    public boolean isSurportFlashlight(Context context) {
        // Checks device-wide features for FEATURE_CAMERA_FLASH, not whether the currently open
        // camera has a flash.
        boolean isSurportFlashlight = false;
        // 获取系统支持的特性
        FeatureInfo[] info = context.getPackageManager().getSystemAvailableFeatures();
        for (FeatureInfo featureInfo : info) {
            if (PackageManager.FEATURE_CAMERA_FLASH.equals(featureInfo.name)) {
                isSurportFlashlight = true;
                break;
            }
        }
        return isSurportFlashlight;
    }
}
