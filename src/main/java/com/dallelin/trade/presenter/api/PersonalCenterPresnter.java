package com.dallelin.trade.presenter.api;

import android.view.View;

import java.util.List;

/**
 * 个人中心逻辑
 */
public interface PersonalCenterPresnter {


    /**
     * 获取常用menu标识
     * 第 0 个为  企业信息
     * 第 1 个为  实名信息
     * 第 2 个为  添加司机
     * 第 3 个为  加气卡
     * 第 4 个为  认证资质
     * 第 5 个为  钱包
     */
    public List<View> getNormalViewList();

    /**
     * 获取我的订单及协议相关menu标识
     * 订单
     * 发票
     * 协议
     */
    public List<View> getOrderAndProtocolList();


    /**
     * 获取我的详情menu 标识
     * 消息
     * 资讯收藏
     * 货源收藏
     * 我要求购
     * 我要销售
     * 到期提醒
     * 设置
     * 帮助
     */
    public List<View> getMyList();



    /**
     * 获取个人用户信息
     */
    public Object getPersonalInfo();
}
