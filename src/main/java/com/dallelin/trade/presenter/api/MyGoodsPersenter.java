package com.dallelin.trade.presenter.api;

import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.trade.viewapi.GoodsListView;

/**
 * 我收藏的货源信息
 */
public abstract class MyGoodsPersenter extends BasePresenter<GoodsListView> {
    /**
     * 获取数据
     */
    public abstract void getData();


    /**
     * 根据关键字搜索,初始化
     */
    public abstract void searchData(String Keyword);

    /**
     * 删除货源收藏
     * @param customerGoodsInfBean 货源详情
     */
    public abstract void deleteGoods(CustomerGoodsInfBean customerGoodsInfBean);

    /**
     * 根据代码获取城市名称
     * @param addCode  城市编码
     * @return  城市名称
     */
    public abstract String getCityName(String addCode);
}
