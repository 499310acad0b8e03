/*
 * Wraps CameraX video recording for one activity. initVideo must run first: it blocks until the
 * camera provider is ready, probes the back and front cameras for supported qualities, then binds
 * a Recorder-backed VideoCapture and a Preview to the activity's lifecycle. startRecording writes
 * to a timestamped file and reports the result through RecordingListener, while stop, pause and
 * resume act on the Recording it stored. recodeState drives the isRecording, isPaused, isStoped
 * and isCanStart queries. The torch methods use the CameraControl and CameraInfo captured at bind
 * time and do nothing before a bind succeeds.
 */
package com.torlalia.jsbridge.view.component.camerax;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.torlalia.jsbridge.utils.FileUtil;
import com.torlalia.util.ToastUtil;
import com.ypx.imagepicker.bean.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class CameraxModel {
    /*录制状态定义*/
    public static final int STATE_NO_START = 0;
    public static final int STATE_START = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOP = 4;
    /**
     * Probe order is back then front, so in cameraCapabilities CAMERA_BACK (0) and CAMERA_FONT (1)
     * match their cameras only when both exist; with just one camera, both indices resolve to it.
     */
    private CameraSelector[] cameraSelectors = new CameraSelector[]{CameraSelector.DEFAULT_BACK_CAMERA,
            CameraSelector.DEFAULT_FRONT_CAMERA};
    private List<CameraCapability> cameraCapabilities;
    /**
     * Only these four qualities survive the filter in initCameraModel; the kept list follows the
     * order the camera reports, not this array's order.
     */
    private Quality[] qualities = new Quality[]{Quality.UHD, Quality.FHD, Quality.HD, Quality.SD};
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FONT = 1;

    private ListenableFuture<ProcessCameraProvider> listenableFuture;
    private VideoCapture<Recorder> videoCapture;
    private ProcessCameraProvider provider;
    private CameraInfo cameraInfo;
    private CameraControl cameraControl;
    private Uri finalFilePath;
    private Recording currentRecording;
    /**
     * Stays at STATE_STOP after stopRecording until resetRecordingState is called, and isCanStart
     * returns false during that time.
     */
    private int recodeState;
    /**
     * Holds only the last Start, Pause or Resume event; the Finalize event is handled separately
     * in the callback.
     */
    private VideoRecordEvent recordingState;
    private RecordingListener recordingListener;

    /**
     * Set to true only at the end of a successful bindCaptureUsecase.
     */
    private boolean isInit = false;

    /**
     * 初始化 CameraX 模型并创建绑定至生命周期
     */
    public void initVideo(FragmentActivity fragmentActivity, int camera, @Nullable Preview.SurfaceProvider surfaceProvider, RecordingListener recordingListener) {
        // The listener is stored before binding because any later recording's finalize callback
        // reads this field. The activity is passed twice so it also serves as the lifecycle owner.
        this.recordingListener = recordingListener;
        initCameraModel(fragmentActivity);
        bindCaptureUsecase(fragmentActivity, fragmentActivity, camera, surfaceProvider);
    }

    /**
     * 开始录制
     */
    public void startRecording(FragmentActivity fragmentActivity, String format, Executor executor) {
        // The file is named "CameraX_<millis>.<format>" inside a media folder under
        // FileUtil.getDisk. It is created before the permission check, so a denied start can still
        // leave the file behind.
        String path = FileUtil.getDisk(fragmentActivity) + File.separator + "media" + File.separator;
        String name = "CameraX_" + System.currentTimeMillis() + "." + format;
        File file = FileUtil.creatFile(path + name);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(format));
        FileOutputOptions fo = new FileOutputOptions.Builder(file).build();
        // Requires a prior successful initVideo, since videoCapture is only assigned in
        // bindCaptureUsecase.
        Recorder recorder = videoCapture.getOutput();
        // Without RECORD_AUDIO permission the method returns silently: the state is unchanged and
        // the listener is never called.
        if (ActivityCompat.checkSelfPermission(fragmentActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The state is set before start() so isRecording is already true when the first event
        // arrives on the executor.
        recodeState = STATE_START;
        currentRecording = recorder.prepareRecording(fragmentActivity, fo).withAudioEnabled().start(executor, new Consumer<VideoRecordEvent>() {
                    @Override
                    public void accept(VideoRecordEvent videoRecordEvent) {
                        if (videoRecordEvent instanceof VideoRecordEvent.Start ||
                                videoRecordEvent instanceof VideoRecordEvent.Pause ||
                                videoRecordEvent instanceof VideoRecordEvent.Resume) {
                            recordingState = videoRecordEvent;
                        }

                        if (videoRecordEvent instanceof VideoRecordEvent.Finalize) {
                            VideoRecordEvent.Finalize finalizeEvent = (VideoRecordEvent.Finalize) videoRecordEvent;
                            // The URI comes from the finalize result. The listener receives its
                            // path component, not the URI string, or null when recording failed.
                            if (finalizeEvent.hasError()) {
                                finalFilePath = null;
                                recordingListener.onRecordingFinish(null);
                                return;
                            }
                            finalFilePath = finalizeEvent.getOutputResults().getOutputUri();
                            recordingListener.onRecordingFinish(finalFilePath.getPath());
                        }
                    }
                }
        );
    }

    public Uri getFinalFilePath() {
        return finalFilePath;
    }

    public void resetRecordingState() {
        recodeState = STATE_NO_START;
    }

    public void stopRecording() {
        // After a stop the field is null, so a second stopRecording call returns here.
        if (currentRecording == null || recordingState instanceof VideoRecordEvent.Finalize) {
            return;
        }
        recodeState = STATE_STOP;
        currentRecording.stop();
        currentRecording = null;
    }

    public void pauseRecording() {
        // Requires an active recording. After stopRecording or a denied start, currentRecording is
        // null.
        recodeState = STATE_PAUSED;
        currentRecording.pause();
    }

    public void resumeRecording() {
        recodeState = STATE_START;
        currentRecording.resume();
    }

    public boolean isRecording() {
        return recodeState == STATE_START ? true : false;
    }

    public boolean isPaused() {
        return recodeState == STATE_PAUSED ? true : false;
    }

    public boolean isStoped() {
        return recodeState == STATE_STOP ? true : false;
    }

    public ProcessCameraProvider getProvider() {
        return provider;
    }

    public boolean isCanStart() {
        // All three conditions are needed: a finished bind, a capture use case, and no unreset
        // stop.
        if (isInit && videoCapture != null && recodeState != STATE_STOP) {
            return true;
        }
        return false;
    }

    public boolean hasLight() {
        if (cameraInfo == null) {
            return false;
        }
        return cameraInfo.hasFlashUnit();
    }

    public boolean isLightOpen() {
        if (cameraInfo == null) {
            return false;
        }
        // getValue() is null until CameraX posts a torch state, and that case counts as off.
        LiveData<Integer> torchState = cameraInfo.getTorchState();
        if (torchState.getValue() != null && torchState.getValue() == TorchState.ON) {
            return true;
        } else {
            return false;
        }
    }

    public void closeCameraLight(Runnable listener, Executor executor) {
        if (cameraControl == null) {
            return;
        }
        // The listener runs on the executor once the torch future completes, whether it succeeds
        // or fails.
        ListenableFuture<Void> future = cameraControl.enableTorch(false);
        future.addListener(listener, executor);
    }

    public void openCameraLight(Runnable listener, Executor executor) {
        if (cameraControl == null) {
            return;
        }
        ListenableFuture<Void> future = cameraControl.enableTorch(true);
        future.addListener(listener, executor);
    }

    private void initCameraModel(FragmentActivity fragmentActivity) {
        try {
            // get() blocks the calling thread until the provider is available. The capability list
            // is created first, so if get() fails the list stays empty and bindCaptureUsecase
            // shows its "no camera" toast.
            listenableFuture = ProcessCameraProvider.getInstance(fragmentActivity);
            cameraCapabilities = new ArrayList<>();
            provider = listenableFuture.get();
            // Each probed camera below is bound to the lifecycle with no use cases, only to read
            // its CameraInfo. Those bindings are removed again in bindCaptureUsecase.
            provider.unbindAll();
            for (CameraSelector camSelector : cameraSelectors) {
                if (provider.hasCamera(camSelector)) {
                    List<Quality> cameraQuality = QualitySelector.getSupportedQualities(provider.bindToLifecycle(fragmentActivity, camSelector).getCameraInfo());
                    List<Quality> qualities = new ArrayList<>();
                    for (Quality q1 : cameraQuality) {
                        for (Quality q2 : this.qualities) {
                            if (q2 == q1) {
                                qualities.add(q2);
                            }
                        }
                    }
                    cameraCapabilities.add(new CameraCapability(camSelector, qualities));
                }
            }

        } catch (ExecutionException | InterruptedException | CameraInfoUnavailableException e) {
            e.printStackTrace();
        }
    }

    private CameraCapability getCameraSelector(int camera) {
        if (this.cameraCapabilities.size() == 0) {
            return null;
        }
        // Maps the index onto whichever cameras exist. With one camera, 1 % 1 = 0 picks it. With
        // two cameras, 2 % 2 = 0 picks the back camera. camera must be non-negative.
        return cameraCapabilities.get(camera % cameraCapabilities.size());
    }

    private void bindCaptureUsecase(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, int camera, @Nullable Preview.SurfaceProvider surfaceProvider) {
        CameraCapability capability = getCameraSelector(camera);
        if (capability == null) {
            ToastUtil.showToast(fragmentActivity,"没有找到可支持的摄像头");
            return;
        }
        CameraSelector cameraSelector = capability.camSelector;
        if (cameraSelector == null) {
            ToastUtil.showToast(fragmentActivity,"没有找到可支持的摄像头");
            return;
        }
        if (capability.qualities == null || capability.qualities.size() == 0) {
            ToastUtil.showToast(fragmentActivity,"没有找到可支持的分辨率");
            return;
        }
        // Picks the lowest preferred quality. A single entry is used as is. Otherwise SD wins,
        // then HD, then the first entry: [UHD, FHD, HD] gives HD, and [UHD, FHD] gives UHD.
        Quality quality = null;
        if (capability.qualities.size() == 1) {
            quality = capability.qualities.get(0);
        } else if (capability.qualities.size() > 1) {
            quality = getQuality(capability.qualities, Quality.SD);
            if (quality == null) {
                quality = getQuality(capability.qualities, Quality.HD);
            }
            if (quality == null) {
                quality = capability.qualities.get(0);
            }
        }
        QualitySelector qualitySelector = QualitySelector.from(quality);

        // The preview's ratio follows the chosen quality, e.g. HD gives 16:9 and SD gives 4:3.
        Preview preview = new Preview.Builder().setTargetAspectRatio(getAspectRatio(quality)).build();
        preview.setSurfaceProvider(surfaceProvider);

        // A new VideoCapture replaces any earlier one, so a Recording started on the old Recorder
        // is not tracked through this field.
        videoCapture = VideoCapture.withOutput(new Recorder.Builder().
                setQualitySelector(qualitySelector).build());
        // Clears the probe bindings from initCameraModel before binding video capture and preview
        // together.
        provider.unbindAll();
        Camera cam = provider.bindToLifecycle(lifecycleOwner, cameraSelector, videoCapture, preview);
        cameraControl = cam.getCameraControl();
        cameraInfo = cam.getCameraInfo();
        isInit = true;
    }

    private Quality getQuality(List<Quality> list, Quality quality) {
        for (Quality q : list) {
            if (q == quality) {
                return q;
            }
        }
        return null;
    }

    /**
     * UHD, FHD and HD map to 16:9, SD maps to 4:3, and any other value falls back to the default
     * ratio.
     */
    private int getAspectRatio(Quality quality) {
        Quality[] qualities = new Quality[]{Quality.UHD, Quality.FHD, Quality.HD};
        for (int i = 0; i < qualities.length; i++) {
            Quality q = qualities[i];
            if (q == quality) {
                return AspectRatio.RATIO_16_9;
            }
        }
        if (quality == Quality.SD) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_DEFAULT;
    }

    private String getMimeType(String format) {
        // The match is exact and case-sensitive: "mp4" maps to MP4, while "MP4", "mov" or any
        // other string maps to MPEG. A null format throws.
        if (format.equals("mp4")) {
            return MimeType.MP4.toString();
        }
        return MimeType.MPEG.toString();
    }

    /**
     * Called on the recording executor when a recording is finalized; path is null if it failed.
     */
    interface RecordingListener {
        void onRecordingFinish(String path);
    }
}
