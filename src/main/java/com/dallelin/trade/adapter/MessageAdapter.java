/*
 * Binds message records into a RecyclerView list, grouping them under date headers and marking
 * unread ones. A row's date is the text before the first space of getTimeView, and a header shows
 * when it differs from the previous row's date. Rows with style "0" get a click handler. On the
 * first open of an unread message it sets the flag to "02" locally and sends one of two read-mark
 * requests chosen by message code. It then opens the screen that MsgUtils resolves. Long presses
 * go to an optional listener set through setLongClick.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.base.BaseApplication;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.MessageBean;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.MsgUtils;
import com.dallelin.utils.StringUtil;

/**
 * Rows come straight from the base adapter's getData(), so a binding position indexes that list
 * directly; header labels live inside rows rather than as extra items.
 */
public class MessageAdapter extends MyRecyclerViewBaseAdapter<MessageBean, com.dallelin.trade.adapter.MessageAdapter.ViewHolder> implements ICallback {

    /**
     * Used for inflation, resources and starting activities; the "2007" click path casts it to
     * Activity to set a result and finish the page.
     */
    private Context cx;
    /**
     * Optional; while null, long presses are not consumed.
     */
    private OnclickLongLisenter longClick;

    public MessageAdapter(Context context) {
        cx = context;
    }

    public void setLongClick(OnclickLongLisenter longClick) {
        this.longClick = longClick;
    }

    @Override
    public com.dallelin.trade.adapter.MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(cx).inflate(R.layout.t_adapter_msg_item, parent, false));
    }

    @Override
    public void onBindViewHolder(com.dallelin.trade.adapter.MessageAdapter.ViewHolder vh, int position) {

        final MessageBean data = getData().get(position);
        // Header check: if this row's time is "D1 10:00" and the previous row's is "D1 09:00", the
        // date parts match and the header is hidden; position 0 always shows it.
        if(isShowFenlei(position)){
            vh.timeTotalView.setVisibility(View.VISIBLE);
            vh.timeTotalView.setText(data.getTimeView().split(" ")[0]);

        }else{
            vh.timeTotalView.setVisibility(View.GONE);
        }
        // Reset first because holders are reused; only a style "0" row whose intent resolves sets
        // it visible again further down.
        vh.detailView.setVisibility(View.INVISIBLE);
        // Style "0" gets the news icon and a label chosen by message code, with "2007" taking
        // t_price_message_style_trade; any other style gets the warn icon and a fixed label.
        if(data.getStyleView().equals("0")){
            Drawable df = cx.getResources().getDrawable(R.drawable.t_news);
            vh.styleLogoView.setBackground(df);
            if(StringUtil.isQualsStr(data.getMsgCodeView(),"2007")){
              vh.styleView.setText(cx.getResources().getString(R.string.t_price_message_style_trade));
            }else{
                vh.styleView.setText(cx.getResources().getString(R.string.t_system_message_style_trade));
            }
        }else{
            /*系统消息*/
            Drawable df = cx.getResources().getDrawable(R.drawable.t_warn);
            vh.styleLogoView.setBackground(df);
            vh.styleView.setText(cx.getResources().getString(R.string.t_system_message_style_iot));
        }
        // Read flag "01" shows the unread dot; any other value hides it.
        if(StringUtil.isQualsStr(data.getReadFlag(),"01")){
           //未阅读
            vh.readFlagView.setVisibility(View.VISIBLE);
        }else{
            vh.readFlagView.setVisibility(View.GONE);
        }
        vh.timeView.setText(data.getTimeView());
        vh.contentView.setText(data.getContentView());
        // The message id is stored as the tag so ContentClickListener can check that the recycled
        // view still shows the message it was built for.
        vh.contentLayout.setTag(data.getId());
        if(data.getStyleView().equals("0")){
            vh.contentLayout.setOnClickListener(new ContentClickListener(position,
                    data.getMsgCodeView(),data.getId(),data.getMsgType(),data.getRelId(),data.getUrlView()));
            // The intent is resolved here only to decide whether the detail view shows; the click
            // resolves it again.
            Intent intent = MsgUtils.getIntentForMsgCode(cx,
                    data.getMsgCodeView(), data.getUrlView(), data.getRelId(), false);
            vh.detailView.setVisibility(intent==null?View.INVISIBLE:View.VISIBLE);
        }else{
            // Cleared so a recycled view does not keep a listener from an earlier style "0" row.
            vh.contentLayout.setOnClickListener(null);
        }
        vh.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longClick!=null){
                    longClick.longClick(data);
                }
                // A long press that ran the long-click action is consumed, so no click handling
                // follows it; without that action it stays unconsumed.
                return longClick!=null;
            }
        });

    }

    /**
     * Marks the entry read in memory and redraws the whole list; the local change does not depend
     * on the server request, whose callbacks are empty.
     */
    private void changeDataInfo(int position) {
        getData().get(position).setReadFlag("02");
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView timeTotalView;
        TextView styleView;
        TextView timeView;
        TextView contentView;
        TextView detailView;
        LinearLayout contentLayout;
        ImageView styleLogoView;
        ImageView readFlagView;

        public ViewHolder(View view) {
            super(view);

            timeTotalView= (TextView) view.findViewById(R.id.t_adapter_msg_item_time);
            styleView= (TextView) view.findViewById(R.id.t_adapter_msg_item_style_view);
            timeView= (TextView) view.findViewById(R.id.t_adapter_msg_item_time_view);
            contentView= (TextView) view.findViewById(R.id.t_adapter_msg_item_content_view);
            detailView= (TextView) view.findViewById(R.id.t_adapter_msg_item_detail_view);
            contentLayout = (LinearLayout) view.findViewById(R.id.t_adapter_msg_item_layout);
            styleLogoView= (ImageView) view.findViewById(R.id.t_adapter_msg_item_style_logo_view);
            readFlagView= (ImageView) view.findViewById(R.id.t_adapter_msg_item_is_unread_view);
        }
    }


    /**
     * Captures the row's fields at bind time; position is used to reach the live list entry when
     * checking and changing the read flag.
     */
    public class ContentClickListener implements View.OnClickListener{
        private String msgCode;
        private int position;
        private String  id;
        private String msgType;
        private String relId;
        private String url;

        public ContentClickListener(int position, String msgCode,String id,String msgType,String relId,String url) {
            this.msgCode = msgCode;
            this.position = position;
            this.id = id;
            this.msgType = msgType;
            this.relId = relId;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // The click is ignored when the tag is missing or not a String, or when it no longer
            // equals this listener's id, for example after the view was rebound to another
            // message.
            if(v.getTag() ==null|| !(v.getTag() instanceof  String)){
                return;
            }
            //判断是否是当前
            String viewTag = (String) v.getTag();
            if(!StringUtil.isQualsStr(viewTag,id)){
                return;
            }
            // Without a message code, nothing is marked read or opened.
            if(StringUtil.isEmpty(msgCode)){
                return;
            }
            // Only an entry still flagged "01" is flipped and reported, so reopening a read
            // message sends no request.
            if(StringUtil.isQualsStr(getData().get(position).getReadFlag(),"01")){
                changeDataInfo(position);
                setReadedMsg(msgCode,id);
            }

            Intent intent = MsgUtils.getIntentForMsgCode(cx,
                    msgCode, url, relId,false);
            // For code "2007" with an Activity context, the page always finishes with
            // RESULT_MSG_CODE_FOME_MSG_PAGE. It starts the target with FLAG_ACTIVITY_CLEAR_TOP
            // first only when BaseApplication.numberAcCount is 1.
            if(msgCode.equals("2007") && cx instanceof  Activity){
             //消息推送走的是个特殊的
                 if(BaseApplication.numberAcCount==1){
                     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     ((Activity) cx).startActivity(intent);
                 }
                  ((Activity) cx).setResult(TradeConstance.RESULT_MSG_CODE_FOME_MSG_PAGE);
                  ((Activity) cx).finish();
                  return;
            }
            // Other codes open a screen only if MsgUtils resolved one, and add the slide animation
            // when the context is an Activity.
            if (intent != null) {
                cx.startActivity(intent);
                if(cx instanceof  Activity)
                    ((Activity) cx).overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
            }

        }
    }

    /**
     * 标记消息为已读
     * */
    private void setReadedMsg(String msgCode,String id) {
        // Code "2007" is reported through readMsgForPrice and every other code through
        // readMsgForSysterm; both outcomes are ignored.
        if(StringUtil.isEmpty(msgCode)){
            return;
        }
        UserServerApi  api = new UserServerApi();
        if(msgCode.equals("2007")){
            MyRequestDispatch.excute(api.readMsgForPrice(id), new TradeSubscriber<Object>() {
                @Override
                public void call(Object t) {

                }

                @Override
                public void fail(FailResponse failResponse) {

                }
            });
        }else{
            MyRequestDispatch.excute(api.readMsgForSysterm(id), new TradeSubscriber<Object>() {
                @Override
                public void call(Object t) {

                }

                @Override
                public void fail(FailResponse failResponse) {

                }
            });
        }
    }

    /**
     * Compares the date parts of this row and the previous one. For example, "D 10:00" against "D
     * 09:30" gives equal parts and returns false.
     */
    private boolean isShowFenlei(int position) {
        if(position==0){
        return true;
        }
        MessageBean bean = getData().get(position);
        MessageBean bean1 =getData().get(position-1);
        if(!bean.getTimeView().split(" ")[0].equals(bean1.getTimeView().split(" ")[0])){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void success(BaseRes data) {

    }

    @Override
    public void fail(FailMessageRes failMessageRes) {

    }

    /**
     * Receives the bound MessageBean when a row is long-pressed.
     */
    public interface OnclickLongLisenter{
        void longClick(MessageBean data);
    }
}
