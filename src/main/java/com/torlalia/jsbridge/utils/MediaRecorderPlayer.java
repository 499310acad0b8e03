/*
 * Records microphone audio to a single AAC file and plays audio files, using one shared instance
 * that holds one MediaRecorder field and one MediaPlayer field. startRecorder and startPlay both
 * call stop() first, so starting either one silently ends any recording or playback in progress.
 * The isRecorder and isPlayer flags are shared with the pause and resume methods, and
 * pauseRecorder and resumeRecorder use isRecorder to tell a running recording from a paused one.
 * Results reach callers only through the MediaRecorderListener and MediaPlayListener callbacks,
 * and onFinish receives the path of the recorded file.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;

/***
 * 录音和播放助手类，以单例方式管理MediaRecorder和MediaPlayer。
 */
public class MediaRecorderPlayer {
    private boolean isRecorder;//是否正在录音
    private boolean isPlayer;//是否正在播放
    private MediaRecorder mMediaRecorder;/*调用MediaRecorder以录制音频或视频或两者兼而有之的基类*/
    private MediaPlayer mediaPlayer;/*MediaPlayer用于控制音频/视频文件和流的播放*/
    private String filePath;

    /**
     * 获取一个单例
     */
    public static synchronized MediaRecorderPlayer getInstance() {
        // Lazily creates the shared instance; the method is synchronized, so concurrent first
        // calls still create only one object.
        if (instance == null) {
            instance = new MediaRecorderPlayer();
        }
        return instance;
    }

    private static MediaRecorderPlayer instance;

    private MediaRecorderPlayer() {
    }

    /**
     * 开始录音
     */
    public void startRecorder(Context context, final MediaRecorderListener mediaRecorderListener) {
        //开始之前，先停止所有流程。
        stop();
        // Once stop() returns, mMediaRecorder is null, so the setup block below runs on every call
        // and each recording deletes and rewrites the same cache/recorder.aac file. The
        // MediaRecorder calls keep the order the platform requires: audio source, then output
        // format, then output file and encoder, then prepare and start.
        isRecorder = true;
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);/*设置来自麦克风的音频来源*/
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);/*输出AAC_ADTS格式*/
            filePath = CreatFileUtil.getDisk(context, false) + File.separator + "cache";
            filePath = filePath + File.separator + "recorder.aac";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            FileUtil.creatFile(filePath);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onStart();
            }
        } catch (Exception e) {
            // On failure the recorder is released and dropped, so the next start builds a fresh
            // one, and isRecorder goes back to false.
            isRecorder = false;
            mMediaRecorder.release();
            mMediaRecorder = null;
            e.printStackTrace();
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onError("\u7cfb\u7edf\u9519\u8bef");
            }
        }
    }

    /**
     * 暂停录音，不须释放mMediaRecorder由于是依然使用mMediaRecorder
     */
    public void pauseRecorder(MediaRecorderListener mediaRecorderListener) {
        // A non-null recorder with isRecorder false is how a paused recording is represented, so
        // isRecorder() reports false while paused. MediaRecorder.pause needs API 24 or later.
        if (mMediaRecorder != null && isRecorder) {
            mMediaRecorder.pause();
            isRecorder = false;
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onPause();
            }
        }
    }

    /**
     * 恢复录音
     */
    public void resumeRecorder(final MediaRecorderListener mediaRecorderListener) {
        if (mMediaRecorder != null && !isRecorder) {
            mMediaRecorder.resume();
            isRecorder = true;
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onResume();
            }
        }
    }

    /***
     * 停止录音
     */
    public void stopRecorder(MediaRecorderListener mediaRecorderListener) {
        // filePath is passed to onFinish before it is cleared. When this is called from stop() the
        // listener is null, so the path is dropped without a callback.
        isRecorder = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();/*停止录音*/
            mMediaRecorder.release();/*释放录音器*/
            mMediaRecorder = null;/*来释放资源*/
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onFinish(filePath);
            }
            filePath = null;
        }

    }

    /**
     * 开始播放
     */
    public void startPlay(String filePath, final MediaPlayListener playListener) {
        //开始之前，先停止所有流程。
        stop();
        // stop() has already released any earlier player, so a new MediaPlayer is created each
        // time. playListener is called without a null check here and in both callbacks, so callers
        // must pass one. Playback starts only in onPrepared, and on completion the player is
        // released and isPlayer is cleared.
        isPlayer = true;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);/*设置AudioStreamType为STREAM_SYSTEM。*/
            mediaPlayer.prepareAsync();/*异步准备*/
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    playListener.onStart();
                }

            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    playListener.onStop();
                    isPlayer = false;
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
        } catch (Exception e) {
            playListener.onError("\u7cfb\u7edf\u52a0\u8f7d\u8d44\u6e90\u5931\u8d25");
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay(MediaPlayListener playListener) {
        // mediaPlayer is null after completion or stopPlay, so it is checked first.
        if (mediaPlayer == null) {
            return;
        }
        // isPlayer stays true while playback is paused.
        mediaPlayer.pause();
        if (playListener != null) {
            playListener.onPause();
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlay(MediaPlayListener playListener) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        if (playListener != null) {
            playListener.onResume();
        }
    }

    /***
     * 停止播放
     */
    public void stopPlay(MediaPlayListener playListener) {
        // onStop is sent whenever a listener is given, even if nothing was playing.
        isPlayer = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playListener != null) {
            playListener.onStop();
        }
    }

    /***
     * 是否正在播放
     */
    public boolean isPlayer() {
        return isPlayer;
    }

    /***
     * 是否正在录音
     */
    public boolean isRecorder() {
        return isRecorder;
    }

    public void stop() {//停止播放和录音
        // Playback is stopped before recording, and both calls pass null, so no callbacks fire.
        stopPlay(null);
        stopRecorder(null);
    }

    /***
     * 播放回调
     */
    public interface MediaPlayListener {
        public void onStart();//开始播放

        public void onPause();//暂停播放

        public void onResume();//继续播放

        public void onStop();//停止播放

        public void onError(String error);//播放错误信息
    }

    /***
     * 录音回调
     */
    public interface MediaRecorderListener {
        public void onStart();//开始录音

        public void onPause();//暂停录音

        public void onResume();//继续录音

        public void onError(String error);//录制错误信息

        public void onFinish(String path);//录制完成
    }

}
