/*
 * Makes the SDK's TbsLogClient quiet about display and files: setLogView, showLog, writeLog and
 * writeLogToDisk have empty bodies, so nothing is shown in a TextView or written to disk. The
 * per-level methods i, e, w, d and v still pass each tag and message on to the superclass.
 */
package com.torlalia.jsbridge.x5client;

import android.content.Context;
import android.widget.TextView;

import com.tencent.smtt.utils.TbsLogClient;

/**
 * 自定义日志
 */
public class MyTbsLogClient extends TbsLogClient {


    public MyTbsLogClient(Context context) {
        super(context);
    }

    @Override
    public void setLogView(final TextView textView) {
    }

    @Override
    public void showLog(String log) {
    }

    @Override
    public void writeLog(final String log) {
    }

    @Override
    public void writeLogToDisk() {
    }

    @Override
    public void i(String tag, String msg) {
        super.i(tag, msg);
    }


    @Override
    public void e(String tag, String msg) {
        super.e(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        super.w(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        super.d(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        super.v(tag, msg);
    }
}
