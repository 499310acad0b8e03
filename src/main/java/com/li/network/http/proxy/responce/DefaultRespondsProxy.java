/*
 * Forwards the wrapped callback's results to the thread that built this proxy, by posting them as
 * messages to a Handler created at construction.
 */
package com.li.network.http.proxy.responce;

import android.os.Handler;
import android.os.Message;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;

/**
 * 默认的异步转同步的回调处理
 */
public class DefaultRespondsProxy implements ICallback{
	private ICallback callback;

	public DefaultRespondsProxy(ICallback callback) {
		this.callback = callback;
	}

	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so that thread needs
	 * a looper.
	 */
	private Handler myHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			BaseRes baseRes = (BaseRes) msg.obj;
			// What 0 means success; any other value is treated as a failure and the object is cast
			// to FailMessageRes.
			if (msg.what == 0) {
				if (callback != null)
					callback.success(baseRes);
			} else {
				if (callback != null)
					callback.fail((FailMessageRes) baseRes);
			}
		}
	};

	@Override
	public void success(BaseRes res) {
		Message message = new Message();
		message.what = 0; // 成功
		message.obj = res;
		myHandler.sendMessage(message);
	}

	@Override
	public void fail(FailMessageRes res) {
		Message message = myHandler.obtainMessage();
		message.what = 1; // 失败
		message.obj = res;
		message.sendToTarget();
	}

}
