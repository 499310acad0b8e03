/*
 * Relays download progress, success and failure to the wrapped listener on the thread that built
 * this proxy, by queuing a message per call for a Handler and dispatching on the message code.
 */
package com.li.network.http.proxy.responce;

import android.os.Handler;
import android.os.Message;

import com.li.network.http.base.CommonDownloadReq.DownladProcessListener;

/**
 * 下载监听的异步转同步处理代理
 */
public class DownloadListenerProxy implements DownladProcessListener{
	private final static int DOWNLOAD_SUCCESS = 1;
	private final static int DOWNLOAD_FAIL = 2;
	private final static int DOWNLOAD_PROCESS = 3;
	
	private DownladProcessListener mDownloadListener;
	public DownloadListenerProxy(DownladProcessListener listener){
		mDownloadListener = listener;
	}
	
	/**
	 * Created while the proxy is being constructed, so it delivers on that thread's looper.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				// A success carrying a null path is dropped; a failure is passed on even with a
				// null message.
				if (msg.obj != null) {
					mDownloadListener.success((String) msg.obj);
				}
				break;
			case DOWNLOAD_FAIL:
				// The listener is called without a null check, so the constructor needs a non-null
				// listener.
				mDownloadListener.fail((String) msg.obj);
				break;
			case DOWNLOAD_PROCESS:
				if (msg.obj != null) {
					// The progress value was boxed into an Integer when queued and is unboxed
					// here.
					mDownloadListener.progress((int) msg.obj);
				}
				break;
			default:
				break;
			}
		};
	};
	@Override
	public void progress(int i) {
		Message message = Message.obtain();
		message.what = DOWNLOAD_PROCESS;
		message.obj = i;
		handler.sendMessage(message);
	}

	@Override
	public void success(String s) {
		Message message = Message.obtain();
		message.what = DOWNLOAD_SUCCESS;
		message.obj = s;
		handler.sendMessage(message);
	}

	@Override
	public void fail(String s) {
		Message message = Message.obtain();
		message.what = DOWNLOAD_FAIL;
		message.obj = s;
		handler.sendMessage(message);
	}

}
