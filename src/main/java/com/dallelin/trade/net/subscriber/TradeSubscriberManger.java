/*
 * Process-wide registry of the subscribers that TradeSubscriber registers, so they can all be
 * cancelled at once. The list is created on the first add. allUnsubscribed unsubscribes each
 * entry, clears the list and drops it, so the next add starts a fresh list.
 */
package com.dallelin.trade.net.subscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 类说明  订阅关系管理
 */

public class TradeSubscriberManger {
    private List<Subscriber> cacahSubscriberList;

    private static TradeSubscriberManger instance;

    /**
     * Lazily creates the single instance; it is synchronized, so concurrent first calls share one
     * object.
     */
    public static synchronized TradeSubscriberManger getInstance() {
        if (instance == null) {
            instance = new TradeSubscriberManger();
        }
        return instance;
    }

    public void addSubscriber(Subscriber subscriber) {
        if (cacahSubscriberList == null) {
            cacahSubscriberList = new ArrayList<>();
        }
        //增加订阅关系到list
        cacahSubscriberList.add(subscriber);
    }

    /**
     * 取消单个订阅关系
     *
     * @param subscriber
     */
    public void removeSubscriber(Subscriber subscriber) {
        // Does nothing when the list is null (before the first add or after allUnsubscribed) or
        // lacks the subscriber.
        if (cacahSubscriberList != null && cacahSubscriberList.contains(subscriber)) {
            cacahSubscriberList.remove(subscriber);
        }
    }

    /**
     * 取消所有订阅关系
     */
    public synchronized void allUnsubscribed() {
        if (cacahSubscriberList != null) {
            for (Subscriber sub : cacahSubscriberList) {
                //取消订阅关系
                sub.unsubscribe();
            }
            //列表清空
            cacahSubscriberList.clear();
        }
        cacahSubscriberList = null;
    }

}
