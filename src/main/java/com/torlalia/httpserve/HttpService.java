/*
 * Android service that owns a LocalHttpServer, starting it when the service is created and
 * stopping it when the service is destroyed. The static helpers start the service only when it is
 * not already listed as running and the app's process is foreground or visible, and they stop it
 * only when it is listed. onStartCommand returns START_STICKY, so the system may recreate the
 * service after killing it.
 */
package com.torlalia.httpserve;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.util.List;

public class HttpService extends Service {
    private LocalHttpServer httpServer;
    @Override
    public void onCreate() {
        super.onCreate();
        httpServer = new LocalHttpServer(this);
        try {
            // NanoHTTPD takes this argument as a socket read timeout in milliseconds. A bind
            // failure, for example port 8082 already in use, is only printed, and the service
            // keeps running without a server.
            httpServer.start(30000);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // httpServer is assigned even when start fails, so stop() is still called in that case.
        if (httpServer!=null){
            httpServer.stop();
        }
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开启服务
     *
     * @param context
     */
    public static void startService(Context context) {
        try {
            // Android versions from API 26 reject a background startService by throwing, which is
            // why the foreground check matters. Any exception here is swallowed, and the caller
            // gets no signal.
            if (!isWorked(context) && !isBackground(context)) {
                Intent it = new Intent(context, HttpService.class);
                context.startService(it);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 关闭服务
     *
     * @param context
     */
    public static void stopService(Context context) {
        if (isWorked(context)) {
            Intent it = new Intent(context, HttpService.class);
            context.stopService(it);
        }
    }
    /**
     * 判断是否正在后台运行
     * @param context
     * @return true 在后台   false 在前台
     */
    public static boolean isBackground(Context context) {
        // The result comes from the last process entry whose name equals the package name.
        // FOREGROUND or VISIBLE importance gives false, and every other importance gives true.
        // With no matching entry, the result stays true.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        boolean isBackground = true;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                String processName = appProcess.processName;
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isBackground = true;
                }else if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE){
                    isBackground = false;
                }else{
                    isBackground = true;
                }
            }
        }
        return isBackground;
    }


    /**
     * 判断服务是否开启
     *
     * @return
     */
    public static boolean isWorked(Context context) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are examined, so a match beyond that count returns false.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(HttpService.class.getName())) {
                return true;
            }
        }
        return false;
    }

}
