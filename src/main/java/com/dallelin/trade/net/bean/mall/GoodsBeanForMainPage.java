/*
 * Groups six separately typed lists of goods into one serializable object, each with a getter and
 * setter that pass the list reference through unchanged. Three lists share the PreGoodsEntity
 * element type, while recommendPreGoodsList uses StoreGoodsMessage, so code handling these lists
 * must not assume one element type across all six. Any list may be null until set. Because the
 * getters return the stored reference, a caller that mutates a returned list changes the bean.
 * Serializing an instance succeeds only if each list and its elements are themselves serializable.
 */
package com.dallelin.trade.net.bean.mall;

import com.dallelin.trade.entity.goods.PreGoodsEntity;
import com.dallelin.trade.entity.mall.StoreGoodsMessage;
import com.dallelin.zhoushan.agree.entity.BidResourceBean;
import com.dallelin.zhoushan.group.entity.RecommendGroupGoods;

import java.io.Serializable;
import java.util.List;

public class GoodsBeanForMainPage implements Serializable{

    private List<RecommendGroupGoods> groupsList;//拼团列表
    private List<BidResourceBean> bidList;//竞价列表
    private List<PreGoodsEntity> recommendSeckillGoodsList;//秒杀
    private List<PreGoodsEntity> benchmarkingList;//标杆
    /**
     * Its element type differs from the neighbouring PreGoodsEntity lists, and its accessors sit
     * at the end of the class rather than in field order.
     */
    private List<StoreGoodsMessage> recommendPreGoodsList;//预售
    private List<PreGoodsEntity> recommendPreActivityGoodsList;//预售活动

    public List<RecommendGroupGoods> getGroupsList() {
        return groupsList;
    }

    public void setGroupsList(List<RecommendGroupGoods> groupsList) {
        this.groupsList = groupsList;
    }

    public List<BidResourceBean> getBidList() {
        return bidList;
    }

    public void setBidList(List<BidResourceBean> bidList) {
        this.bidList = bidList;
    }

    public List<PreGoodsEntity> getRecommendSeckillGoodsList() {
        return recommendSeckillGoodsList;
    }

    public void setRecommendSeckillGoodsList(List<PreGoodsEntity> recommendSeckillGoodsList) {
        this.recommendSeckillGoodsList = recommendSeckillGoodsList;
    }

    public List<PreGoodsEntity> getBenchmarkingList() {
        return benchmarkingList;
    }

    public void setBenchmarkingList(List<PreGoodsEntity> benchmarkingList) {
        this.benchmarkingList = benchmarkingList;
    }

    public List<PreGoodsEntity> getRecommendPreActivityGoodsList() {
        return recommendPreActivityGoodsList;
    }

    public void setRecommendPreActivityGoodsList(List<PreGoodsEntity> recommendPreActivityGoodsList) {
        this.recommendPreActivityGoodsList = recommendPreActivityGoodsList;
    }

    public List<StoreGoodsMessage> getRecommendPreGoodsList() {
        return recommendPreGoodsList;
    }

    public void setRecommendPreGoodsList(List<StoreGoodsMessage> recommendPreGoodsList) {
        this.recommendPreGoodsList = recommendPreGoodsList;
    }
}
