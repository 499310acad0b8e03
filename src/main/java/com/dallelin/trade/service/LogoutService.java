/*
 * Waits half a second after each start, then checks the static MyApplication.isOpen flag. If the
 * flag is false, it stops the service and exits the app through BaseApplication.exitApp. If it is
 * true, nothing happens and the service keeps running.
 */
package com.dallelin.trade.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dallelin.base.BaseApplication;
import com.dallelin.trade.MyApplication;

/**
 * 后台服务类，启动后延时检查 MyApplication.isOpen，
 * 为 false 时停止服务并退出程序
 */
public class LogoutService extends Service {

    /**
     * A Handler built without arguments uses the looper of the thread that creates the service,
     * which is the main thread.
     */
    private Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!MyApplication.isOpen) {
                stopSelf();
                BaseApplication.exitApp(LogoutService.this);
            }
        }
    };

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        handle.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
