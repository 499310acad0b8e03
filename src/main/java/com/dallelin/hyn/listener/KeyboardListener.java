package com.dallelin.hyn.listener;

/**
 * Callbacks for the soft keyboard's show or hide animation: start, each height step, then end with
 * the final height.
 */
public interface KeyboardListener {
    /**
     * 键盘动画开始回调
     */
    void onKeyBoardAnimStart();

    /**
     * 键盘高度发生变化回调
     *
     * @param keyBoardHeight 键盘高度
     */
    void onKeyBoardHeightChange(int keyBoardHeight);

    /**
     * 键盘动画结束回调
     *
     * @param keyBoardHeight 键盘高度
     */
    void onKeyBoardAnimEnd(int keyBoardHeight);
}
