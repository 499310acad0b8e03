/*
 * Runs a countdown on a Button. Each tick shows the remaining whole seconds and disables clicks.
 * On finish it restores the text, re-enables the button and calls an optional listener. onTick and
 * onFinish write to btn, which only the four- and five-argument constructors set.
 */
package com.dallelin.trade.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCountUtil extends CountDownTimer {
    private Activity mContext;
    private Button btn;
    private TimeCountFinishListener finishListener;

    //构造方法
    public TimeCountUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCountUtil(long millisInFuture, long countDownInterval,
                         Activity mContext, Button btn) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.btn = btn;

    }

    public TimeCountUtil(long millisInFuture, long countDownInterval,
                         Activity mContext, Button btn, TimeCountFinishListener finishListener) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.btn = btn;
        this.finishListener = finishListener;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59800 ms remaining shows 59.
        btn.setText(millisUntilFinished / 1000 + "秒后重发");
        btn.setClickable(false);
    }

    @Override
    public void onFinish() {
        // 如果计时器正常结束，则执行此代码
        btn.setText("重新获取");
        btn.setClickable(true);
        // The listener runs after the button is restored. A null listener is skipped.
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public interface TimeCountFinishListener {
        // 定义一个接口

        public void onFinish();// 接口方法
    }

}
