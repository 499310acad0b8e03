/*
 * Headless fragment that calls startActivityForResult and requestPermissions for MyLauncher and
 * turns the framework's result callbacks back into the caller's callbacks. Activity callbacks are
 * stored under random request codes in mCallbacks and removed when delivered. A permission request
 * keeps a single pending callback, so a newer request replaces one still waiting.
 */
package com.torlalia.lancher;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Random;

public class MyRouter extends Fragment {
    private SparseArray<MyLauncher.Callback> mCallbacks =new SparseArray<>();
    private Random mCodeGenerator = new Random();

    private SparseArray<MyLauncher.PermissionCallBack> permissionCallBack = new SparseArray<>();
    private Random mNewCodeGenerator = new Random();

    private MyLauncher.PermissionCallBack callBack;

    public static MyRouter newInstance(){
        return new MyRouter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Fragment生命周期的保存
        setRetainInstance(true);
    }

    public void startActivityForResult(Intent intent, MyLauncher.Callback callback){

        //1、生成唯一请求码
        int requestCode = makeRequestCode();
        //2、将requestCode with Callback 存入SparseArray
        mCallbacks.put(requestCode,callback);

        //3、调用Fragment的方法
        this.startActivityForResult(intent,requestCode);
    }

    //3、调用startActivityForResult，会自动回调当前Fragment的OnActivityResult方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLauncher.Callback callback = mCallbacks.get(requestCode);
        // Removed before the call, so each callback fires at most once.
        mCallbacks.remove(requestCode);
        if(callback != null)
            callback.onActivityResult(resultCode,data);
    }

    public void requestPermission(String[] permissions, MyLauncher.PermissionCallBack callBack){
        // This code is not stored, and the result is matched through the single callBack field
        // rather than by code.
        int requestCode = makeRequestCode();
        this.callBack = callBack;
        this.requestPermissions(permissions,requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(callBack != null) {
            callBack.onRequestPermissionsResult(permissions, grantResults);
            // Cleared so that a later result with no new request reaches no one.
            callBack= null;
        }
    }

    /**
     * 生成唯一请求码
     */
    private int makeRequestCode() {
        int requestCode;
        int tryCount = 0;
        do {
            // Bound is exclusive, so codes range from 0 to 65534, within the 16 bits fragment
            // request codes allow.
            requestCode = mCodeGenerator.nextInt(0x0000FFFF);
            tryCount++;
        } while (mCallbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);
        return requestCode;
    }
}
