/*
 * Start screen where the user types the web app address, prefilled from the value saved last time.
 * When the screen is created, it asks for any storage read or write permission not yet granted. On
 * OK, a non-blank trimmed address is saved, opened in X5WebViewActivity, and this screen finishes.
 * The static fileReader reads a whole file as GBK text, and file() runs it on a background thread.
 */
package com.torlalia.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlalia.jsbridge.x5client.X5WebViewActivity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class IpActivity extends Activity {

    private EditText editText;

    /**
     * Storage permissions checked when the screen is created; any not yet granted are requested
     * together.
     */
    private final String[] permissions = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };

    /**
     * Collects the permissions still missing; filled by requestPermission.
     */
    List<String> mPermissionList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip);
        editText = findViewById(R.id.edit_view);
        // Prefills the field with the last saved address, or the built-in default on first run.
        editText.setText(getIp());
        requestPermission();
        findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank entry shows a toast saying the address cannot be empty and keeps the
                // screen open.
                if(editText.getText().toString().trim() ==null || editText.getText().toString().trim().equals("")){
                    Toast.makeText(IpActivity.this,"地址不能为空" , Toast.LENGTH_SHORT).show();
                    return;
                }
                // The address is saved before the web view opens, so the next start prefills it;
                // finish removes this screen, so going back does not return here.
                saveIp(editText.getText().toString().trim());
                enterWebView(editText.getText().toString().trim());
                finish();
            }
        });

    }

    public void enterWebView(String url){
        Intent intent = new Intent();
        intent.setClass(this, X5WebViewActivity.class);
        // Passes the entered URL through the bundle built by X5WebViewActivity.getMyBundle.
        intent.putExtras(X5WebViewActivity.getMyBundle("", url, true, 0, "", false, false ,false));
        startActivity(intent);
    }


    public void requestPermission(){
        for (String per : permissions){
            int permissionCheck = ContextCompat.checkSelfPermission(this, per);
            if(permissionCheck != PackageManager.PERMISSION_GRANTED){
                mPermissionList.add(per);
            }
        }
        if (!mPermissionList.isEmpty()){
            // Asks for all missing permissions in one request with request code 1; no request is
            // made when every permission is already granted.
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Stored under key ip in a private preferences file named after the package; commit writes
     * synchronously before it returns.
     */
    private void saveIp(String ip){
        SharedPreferences sharedPreferences = getSharedPreferences(this.getPackageName(), MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString("ip",ip);
        editor.commit();//提交修改
    }

    private String getIp(){
        SharedPreferences sharedPreferences = getSharedPreferences(this.getPackageName(), MODE_PRIVATE); //私有数据
        // Falls back to a built-in default address when nothing has been saved yet.
        return sharedPreferences.getString("ip", "http://webapp.example/#/zh-CN");
    }

    private void file(){
        // Reads the file on a background thread, so disk access stays off the main thread; the
        // result is discarded.
        new Thread(){
            @Override
            public void run() {
                super.run();
                IpActivity.fileReader( "/sdcard/1");
            }
        }.start();
    }

    /**
     * 以GBK编码读取文件内容（不含换行符），读取失败返回null
     */
    public static String fileReader(String path){
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "GBK"));
            String line;
            while ((line = reader.readLine()) != null){
                buffer.append(line);
            }
            return buffer.toString();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }finally {
            // The reader is closed on both success and failure; an error while closing is only
            // printed and does not change the returned value.
            if(reader != null){
                try {
                    reader.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
