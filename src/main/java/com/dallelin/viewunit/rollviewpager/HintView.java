package com.dallelin.viewunit.rollviewpager;

/**
 * Describe: viewPager提示点自定义接口
 */
public interface HintView {

    /**
     * 初始化
     *
     * @param length 提示点数量
     * @param location 开始位置
     */
    public void initView(int length, int location);

    /**
     * 设置当前index
     *
     * @param location
     */
    public void setCurrent(int location);
}
