/*
 * Downloads an APK over HttpURLConnection on a background thread while the constructor shows a
 * modal horizontal progress dialog for percent done. The worker thread writes into a file named
 * after appName inside mSavePath. When the stream ends and the size checks out, it renames that
 * file to appName.apk. It reports each step by posting messages to a Handler on the main looper.
 * The Handler updates the dialog, clears downloadThread so downloadAPK can start again, dismisses
 * the dialog and launches the installer. The constructor must run on the main thread with a
 * context that can show a dialog.
 */
package com.torlalia.jsbridge.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallelin.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadAPKFun {
	private Context context;
	private String appName,downloadUrl;
	private ProgressDialog downloadDialog;
   /* 已下载 */
   private static final int DOWNLOAD = 1;
   /* 下载结束 */
   private static final int DOWNLOAD_FINISH = 2;
   
   /* 下载取消 */
   private static final int DOWNLOAD_CANCEL = 3;
   /* 保存路径 */
   private String mSavePath;
   /* 记录进度条数量 */
   private int progress;
   /* 是否取消更新 */
   private boolean cancelUpdate = false;
   /**
    * Non-null while a download runs; downloadAPK sets it and the Handler resets it to null, so a
    * second call cannot start a parallel download.
    */
   private Thread downloadThread;// 下载线程

   public DownloadAPKFun(Context context, String downloadUrl, String appName){
	   this.appName = appName;
	   this.context = context;
	   this.downloadUrl = downloadUrl;
	   // The temporary file and the final .apk file both live directly in this directory.
	   mSavePath = FileUtil.getDisk(context);
	   initView();
   }
   public void downloadAPK() {
       if(downloadThread == null) {
           // 启动新线程下载软件
           downloadThread = new downloadApkThread(downloadUrl);
           downloadThread.start();
       }
   }
   private void initView() {
	   // The dialog is shown at once, before downloadAPK is called, and the user cannot close it
	   // because it is neither cancelable nor closed by outside touches.
	   downloadDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
	   downloadDialog.setTitle("下载中...");
       downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
       downloadDialog.setCanceledOnTouchOutside(false);
       // An empty number format hides the raw counts, leaving only the percentage against the max
       // of 100.
       downloadDialog.setProgressNumberFormat("");
       downloadDialog.setCancelable(false);
       downloadDialog.setMax(100);
       downloadDialog.show();
   }
   
   private class downloadApkThread extends Thread{

	   private String loadLink;
	   public downloadApkThread(String loadLink) {
		   this.loadLink = loadLink;
	   }
	   
	@Override
    public void run() {
           try {
               URL url = new URL(loadLink);
               HttpURLConnection conn = (HttpURLConnection) url
                       .openConnection();
               conn.connect();
               // getContentLength returns -1 when the server sends no length, which turns off both
               // the progress update and the final size check below.
               int count = conn.getContentLength();
               InputStream is = conn.getInputStream();
           	   File saveDir = new File(mSavePath);
           	   try {
                     // Any failure here is ignored; if the directory is still missing, the
                     // FileOutputStream below throws, and the catch at the end handles it.
                     if (!saveDir.exists()) {//判断文件目录是否存在  
                    	 saveDir.mkdirs();  
                     }
           	   }catch (Exception e2) {
           	}
               // An older APK with the same name is removed first, so the rename later has a free
               // target.
               File downloadApkFile = new File(mSavePath, appName + ".apk");
               if (downloadApkFile.exists()) {
            	   downloadApkFile.delete();
               }
               // Bytes go to a temporary file without the .apk suffix, so a partial download never
               // appears under the final name.
               File tmpDownloadFile = new File(mSavePath, appName);
               FileOutputStream fos = new FileOutputStream(tmpDownloadFile);
               byte buf[] = new byte[1024 * 10];
               int numread;
               int sumlen = 0;
               do {
                   numread = is.read(buf);
                   // On the last read numread is -1, so sumlen ends one below the real byte count;
                   // the loop breaks right after.
                   sumlen += numread;
                   if (count > 0) {
                       // Example: 50000 of 200000 bytes gives 0.25 * 100 = 25. With an unknown
                       // length, progress keeps its previous value.
                       progress = (int) (((float) sumlen / count) * 100);
                   }
                   // One message per buffer read; the Handler reads the shared progress field on
                   // the main thread.
                   mHandler.sendEmptyMessage(DOWNLOAD);// 下载进度
                   if(numread > 0){
                       fos.write(buf, 0, numread);
                   } else{
                       break;
                   }
               } while(!cancelUpdate);// 取消时停止下载
               fos.close();
               is.close();
               // Rename and install happen only if the stream reached its end and, when a length
               // was announced, the temporary file's size equals it.
               if(numread <= 0 && (count < 0 || tmpDownloadFile.length() == count)) {
            	   renameFile(mSavePath + "/" + appName, mSavePath + "/" + appName + ".apk");
            	   mHandler.sendEmptyMessage(DOWNLOAD_FINISH);// 下载完成
               }
           } catch (MalformedURLException e) {
        	   LogUtil.e("" + e);
           } catch(IOException e) {
        	   LogUtil.e("" + e);
           }
           // Sent on every path, including after DOWNLOAD_FINISH, so the dialog is always closed
           // and downloadThread cleared; errors are only logged.
           mHandler.sendEmptyMessage(DOWNLOAD_CANCEL);// 线程结束，关闭对话框
	   	}
   }
   private void disDialog() {
		if (downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
			downloadDialog = null;
		}
	}
   
   
   /**
    * Moves the file with File.renameTo, then deletes oldPath, which no longer exists if the rename
    * succeeded.
    */
   public static void renameFile(String oldPath, String newPath) {
	   File file = new File(oldPath);
	   File file1 = new File(newPath);
	   file.renameTo(file1);
	   file.delete();
   }

   //安装APK文件
   public void installApk(Context context, String fileName) {
       File file = new File(fileName);
       context.startActivity(FileUtil.getApkFileIntent(context, file));
   }

   //处理更新
   private Handler mHandler = new Handler(Looper.getMainLooper()) {
       @Override
       public void handleMessage(Message msg) {
           switch (msg.what) {
           case DOWNLOAD:
        	   if(downloadDialog != null) {
        		   downloadDialog.setProgress(progress);
        	   }
               break;
           case DOWNLOAD_CANCEL:
        	   // Clearing the thread lets downloadAPK start a fresh download later.
        	   downloadThread = null;
        	   disDialog();
        	   break;
           // This message is queued before the final DOWNLOAD_CANCEL, so the installer is launched
           // while the dialog is still showing.
           case DOWNLOAD_FINISH:
        	   downloadThread = null;
               try {
               	// Blocks the main thread for 500 ms, then opens the installer for the renamed
               	// file.
               	Thread.sleep(500);
               	if(context != null) {
               		installApk(context, mSavePath + File.separator + appName + ".apk");
               	}
               }catch (InterruptedException e) {}
               break;
           default:
               break;
           }
       };
   };
}
