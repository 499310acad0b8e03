package com.dallelin.viewunit.navigationbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Describe:自定义导航栏选项卡抽象类
 */
public abstract class ItemView {

    /**
     * 获取选项卡名字
     * @return 选项卡名字
     */
    public abstract String getName();

    /**
     * 获取选项卡view
     * @return 选项卡view
     */
    public abstract View getView();

    /**
     * 选中选项卡
     * @param view 选项卡view
     * @param animation 是否使用动画 true，新选中，有选中动画；false，页面刚加载成功，初始化第一个选项卡，无动画
     */
    public abstract void toSelect(View view, boolean animation);

    /**
     * 转换成普通状态
     * @param view 选项卡view
     * @param animation 未转换的选项卡，没有动画，只设置为普通状态；转换的选项卡，有动画，之前为选中状态，共有两个流程，
     *                  1，播放动画，时间100毫秒；2，设置为普通状态样式
     */
    public abstract void toNoraml(final View view, boolean animation);

    /**
     * 选中动画,100毫秒
     * @param view 选项卡view
     */
    public void scalAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scalX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f);
        ObjectAnimator scalY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f);
        // with() runs both scales together, so the view grows evenly from 1 to 1.2 over the 100 ms
        // set below.
        set.play(scalX).with(scalY);
        set.setDuration(100);
        set.start();
    }

    /**
     * 取消选中动画,100毫秒
     * @param view 选项卡view
     */
    public void revestAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // This undoes scalAnimator, from 1.2 back to 1, so the two must keep the same scale
        // factor.
        ObjectAnimator scalX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f);
        ObjectAnimator scalY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f);
        set.play(scalX).with(scalY);
        set.setDuration(100);
        set.start();
    }
}
