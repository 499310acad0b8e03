/*
 * Loads pages of user messages into a refreshable list shown by MessageAdapter. getDataFormServer
 * chooses the list request from style and kindStyle. It converts each returned SysMsgEntity into a
 * MessageBean, appends the page, and reports completion. Style "0" with kindStyle "0" requests
 * system messages; style "0" with any other kindStyle requests price messages; style "1" sends no
 * request. readMsg marks a single message read through mUserServerApi, which getDataFormServer
 * creates.
 */
package com.dallelin.trade.model.impl;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.adapter.MessageAdapter;
import com.dallelin.trade.entity.MessageBean;
import com.dallelin.trade.entity.SysMsgEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.message.HashMapMsgBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLisRefushHelp extends RefushListHelp {
    /**
     * Selects the request in getDataFormServer and is copied into every MessageBean as its style.
     */
    private String style;
    /**
     * Replaced by a new instance on every getDataFormServer call.
     */
    private UserServerApi mUserServerApi;
    private String kindStyle="0";//0-系统消息  1-价格消息
    public MessageLisRefushHelp(Context cx, RefushListViewAPi refushListViewAPi) {
        super(cx,refushListViewAPi);

    }
    @Override
    public MyRecyclerViewBaseAdapter getBaseAdapter() {
        return new MessageAdapter(getContext());
    }

    public MessageLisRefushHelp(Context cx, RefushListViewAPi refushListViewAPi,String style) {
        this(cx, refushListViewAPi);
        this.style=style;
    }
    /**
     * Sets both selectors; the other constructors leave kindStyle at "0".
     */
    public MessageLisRefushHelp(Context cx, RefushListViewAPi refushListViewAPi,String style,String kindStyle) {
        this(cx, refushListViewAPi);
        this.style=style;
        this.kindStyle=kindStyle;
    }

    /**
     * Message code "2007" uses the price-message read call; every other code uses the
     * system-message read call. The result and any failure are ignored.
     */
    private void readMsg(String msgCode,String msgId){
        if(msgCode.equals("2007")){
            MyRequestDispatch.excute(mUserServerApi.readMsgForPrice(msgId),new TradeSubscriber<Object>() {
                                @Override
                                public void call(Object o) {

                                }

                                @Override
                                public void fail(FailResponse failResponse) {

                                }
                            }
            );
        }else{
            MyRequestDispatch.excute(mUserServerApi.readMsgForSysterm(msgId),new TradeSubscriber<Object>() {
                                @Override
                                public void call(Object o) {

                                }

                                @Override
                                public void fail(FailResponse failResponse) {

                                }
                            }
            );
        }
    }

    @Override
    public void getDataFormServer(int pageNum) {
        mUserServerApi = new UserServerApi();
        TradeSubscriber<HashMapMsgBean> subscriber = new TradeSubscriber<HashMapMsgBean>() {
            @Override
            public void call(HashMapMsgBean shipmentDocumentListBean) {
                if (shipmentDocumentListBean != null&&shipmentDocumentListBean.getPage()!=null) {

                     // The total count is updated only when the response carries page data.
                     setTotalNum(shipmentDocumentListBean.getPage().getTotalCount());

            }
            List<SysMsgEntity> listsy=shipmentDocumentListBean.getList();
                    List<MessageBean> listmessage=new ArrayList<>();
                    for(SysMsgEntity sysMsgEntity:listsy){
                        MessageBean messageBean=new MessageBean();
                        messageBean.setContentView(sysMsgEntity.getMsgBody());
                        // The time string is converted with StringUtil.toLong and then formatted
                        // as yyyy-MM-dd HH:mm:ss.
                        messageBean.setTimeView(DateUtil.getStringByFormat(StringUtil.toLong(sysMsgEntity.getTime()),"yyyy-MM-dd HH:mm:ss"));
                        messageBean.setMsgCodeView(sysMsgEntity.getMsgCode());
                        messageBean.setStyleView(style);
                        messageBean.setUrlView(sysMsgEntity.getMsgUri());
                        messageBean.setId(sysMsgEntity.getMsgId());
                        messageBean.setReadFlag(sysMsgEntity.getReadFlag());
                        messageBean.setRelId(sysMsgEntity.getRelId());
                        messageBean.setMsgType(sysMsgEntity.getMsgType());
                        listmessage.add(messageBean);
                    }
                    // The page is appended before completion is reported, so the list sees the new
                    // items when loading ends.
                    addAllList(listmessage);
                    onDataFinishComplete(true);
            }

            @Override
            public void fail(FailResponse failResponse) {
                // A failure still reports completion, so the list stops loading, and then toasts
                // the server's message.
                onDataFinishComplete(true);
                ToastUtils.showS(getContext(),failResponse.getFailMsg());
            }
        };
        // Style "0" branches on kindStyle: "0" loads system messages and any other value loads
        // price messages.
        if(style.equals("0")) {
            if(kindStyle.equals("0")){
                MyRequestDispatch.excute(mUserServerApi.getSystermMsgList(pageNum), subscriber);
            }else{
                MyRequestDispatch.excute(mUserServerApi.getPricemMsgList(pageNum), subscriber);
            }
        }else if(style.equals("1")){
        }

    }


}
