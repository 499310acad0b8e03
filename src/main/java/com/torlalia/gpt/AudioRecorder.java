/*
 * Captures mono 16-bit PCM audio from the microphone and streams each read buffer as a binary
 * WebSocket message, passing text replies and the latest level value to a listener. The
 * constructor builds the recorder and opens the connection, but recording only begins from onOpen
 * once the handshake succeeds, on a new thread running run(). The pitch field is written by that
 * recording thread and read by the socket's onMessage callback. stop() halts and releases the
 * recorder, which ends the read loop, then closes the socket.
 */
package com.torlalia.gpt;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dallelin.utils.LogUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ScheduledExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

public class AudioRecorder implements Runnable {
    private static final int SAMPLE_RATE = 22050; // 音频采样率
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO; // 单声道
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT; // 采样格式


    private final OnAudioDataAvailableListener mListener; // 监听器
    private AudioRecord mAudioRecord; // 录音类
    private final int mBufferSize; // 缓冲区大小
    /**
     * One array is reused for every read, so each sendAudioMessage call passes the same array
     * instance.
     */
    private final byte[] mBuffer; // 缓冲区

    private ScheduledExecutorService executor;

    /**
     * The buffer is sized to the minimum the platform reports for 22050 Hz mono 16-bit, and that
     * same size is given to AudioRecord.
     */
    public AudioRecorder(OnAudioDataAvailableListener listener) {
        // 初始化监听器
        mListener = listener;

        // 计算最小缓冲区大小
        mBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, ENCODING);

        // 初始化缓冲区
        mBuffer = new byte[mBufferSize];

        // 初始化录音类
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, ENCODING, mBufferSize);

        // Connecting last means that when onOpen calls start(), the listener, buffer and recorder
        // fields are already assigned.
        useWebSocket();
    }

    /**
     * Runs from onOpen, and builds a fresh recorder if stop() has released and nulled the previous
     * one.
     */
    private void start() {
        if (mAudioRecord == null) {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, ENCODING, mBufferSize);
        }

        // Recording must begin before the thread starts, because run() exits at once unless the
        // state is RECORDSTATE_RECORDING.
        mAudioRecord.startRecording(); // 开始采集音频数据

        // 开启新线程来进行录制
        new Thread(this).start();
    }

    /**
     * Latest value from getAmplitude, shared between the recording thread and the WebSocket
     * callback without locking.
     */
    private float pitch = 0;

    @Override
    public void run() {
        // 循环采集音频数据
        AudioRecord record = mAudioRecord;
        while (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            int len = record.read(mBuffer, 0, mBufferSize); // 读取音频数据
            // AudioRecord returns negative error codes on failure, so only a positive count leads
            // to a send; the whole buffer is sent regardless of len.
            if (len > 0) {
                pitch = getAmplitude(mBuffer);
                // 将音频数据发送到WebSocket
                sendAudioMessage(mBuffer);
            }
        }
        LogUtil.d("---", "停止录制");
    }

    /**
     * Stopping the recorder changes its recording state, which makes the loop in run() exit.
     * Nulling the field lets a later start() create a new recorder.
     */
    public void stop() {
        if (mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
        closeWebSocket();

        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Receives each text message from the server together with the most recent level value.
     */
    public interface OnAudioDataAvailableListener {
        void onAudioDataAvailable(String audioData, float pitch);
    }


    /********************************************
     * WebSocket部分
     ******************************************/
    // 创建WebSocket对象
    private MyWebSocketClient client;

    /**
     * A malformed URL is only printed, the client stays unset, and no recording starts, since
     * start() runs only from onOpen.
     */
    public void useWebSocket() {
        try {
            client = new MyWebSocketClient(new URI(AduioRecoderConfig.WebSocketURL));
            // The factory may be null if TLS setup failed inside getSSLSocketFactory.
            client.setSocketFactory(getSSLSocketFactory());
            // 连接WebSocket
            client.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Once the field is null, sendAudioMessage drops later buffers instead of sending on a closed
     * client.
     */
    public void closeWebSocket() {
        if (client != null) {
            client.close();
            client = null;
        }
    }

    // 自定义WebSocketClient类
    private class MyWebSocketClient extends WebSocketClient {

        public MyWebSocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            LogUtil.d("---", "握手成功");
            start();
        }

        @Override
        public void onMessage(String message) {
            LogUtil.d("---", "接收到消息:" + message + ";分贝值:" + pitch);
            mListener.onAudioDataAvailable(message, pitch);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            LogUtil.d("---", "连接关闭:code=" + code + ",reason=" + reason);
        }

        @Override
        public void onError(Exception ex) {
            LogUtil.d("---", "连接错误:" + ex.toString());
        }
    }

    // 发送二进制音频消息
    public void sendAudioMessage(byte[] audioData) {
        // The field is read once, so a concurrent closeWebSocket that nulls it cannot cause a
        // NullPointerException between the check and the send.
        MyWebSocketClient current = client;
        if (current != null) {
            try {
                current.send(audioData);
            } catch (WebsocketNotConnectedException e) {
                LogUtil.d("---", "连接已关闭，丢弃音频数据");
            }
        }
    }

    /**
     * A TLS context initialised with null managers uses the platform's default key and trust
     * managers. The method returns null if the algorithm is missing or initialisation fails.
     */
    private SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sslContext.init(null, null, null);

            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取实时分贝值
     *
     * @param buffer 音频数据缓冲区
     * @return 分贝值
     */
    public float getDecibel(byte[] buffer) {
        // Takes getAmplitude's value, which is already logarithmic, and converts its ratio to
        // Short.MAX_VALUE (32767) with 20·log10.
        return (float) Math.log10(getAmplitude(buffer) / Short.MAX_VALUE) * 20;
    }

    /**
     * Squares individual signed bytes rather than 16-bit samples, averages them over the buffer
     * length, and applies 20·log10. For example, {2, -2, 0, 0} gives a sum of 8 and a mean of 2,
     * so about 6.02. An all-zero buffer gives log10(0), which is negative infinity.
     */
    public float getAmplitude(byte[] buffer) {
        // 计算声波振幅
        long sum = 0;
        for (byte b : buffer) {
            sum += b * b;
        }
        return (float) (20 * Math.log10((float) sum / buffer.length));
    }

}
