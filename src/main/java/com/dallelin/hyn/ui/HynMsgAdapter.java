/*
 * Binds message items to list rows, each showing a title, an unread dot, the body text without its
 * attachment part, and a nested list of attachment entries parsed from the same body. Rows are
 * grouped by day, with a date header only on the first row of each date. Tapping a row first asks
 * HynPopUpManger whether a pop-up is pending; only when it reports none does the row mark an
 * unread message as read on the server and open the message's info URL in TradeX5WebViewActivity.
 * A successful read call sets the bean's flag to 1 and redraws the list so the dot disappears.
 */
package com.dallelin.hyn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.hyn.HynPopUpManger;
import com.dallelin.hyn.HynUtils;
import com.dallelin.hyn.bean.HynMsgBean;
import com.dallelin.hyn.net.HynHttpServerApi;
import com.dallelin.hyn.net.HynSubscribe;
import com.dallelin.hyn.net.base.HynBaseResponse;
import com.dallelin.iot.R;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HynMsgAdapter extends MyRecyclerViewBaseAdapter<HynMsgBean, HynMsgAdapter.MyViewHodler> {
    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.t_adapter_msg_hyn_item, parent,false);
        return new MyViewHodler(v);
    }

    @Override
    public void onBindViewHolder(MyViewHodler holder, final int position) {
        final HynMsgBean itemBean = getData().get(position);

        // The header text is the part of createTime before the first space; a value with no space
        // is shown whole.
        if (isShowFenlei(position)){
            holder.timeTotalView.setVisibility(View.VISIBLE);
            holder.timeTotalView.setText(itemBean.getCreateTime().split(" ")[0]);

        }else {
            holder.timeTotalView.setVisibility(View.GONE);
        }

        holder.styleView.setText(itemBean.getTitle());
        // An isRead of 0 means unread and shows the dot; any other value hides it.
        holder.readFlagView.setVisibility(itemBean.getIsRead() == 0 ? View.VISIBLE:View.GONE);
        holder.detailView.setVisibility(StringUtil.isNotEmpty(itemBean.getInfoUrl()) ? View.VISIBLE:View.GONE);

        holder.contentView.setText(handleContent(itemBean.getContent()));

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing further while the pop-up manager reports a pop-up to show
                // (isHave true).
                HynPopUpManger.getInstance().isCanShowPop(getContext(), new HynPopUpManger.HynPopWindownListener() {
                    @Override
                    public void popUpCheckCallBack(boolean isHave) {
                        if (!isHave){
                            // Only unread items cause a server call, so tapping an already-read
                            // message just opens its link.
                            if (itemBean.getIsRead() == 0){
                                // The position captured at bind time is the index whose bean gets
                                // isRead set once the server call succeeds.
                                readMsg(position,itemBean.getId());
                            }

                            if (StringUtil.isNotEmpty(itemBean.getInfoUrl())) {
                                Intent intent = new Intent(getContext(), TradeX5WebViewActivity.class);
                                Bundle b = TradeX5WebViewActivity.getMyBundle("", HynUtils.modfiyUrl(itemBean.getInfoUrl()),true, 0, "", false, false,true);
                                intent.putExtras(b);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                });
            }
        });

        // A new attachment adapter is made on every bind, so a recycled row never keeps the
        // previous item's entries.
        AnnexAdapter adapter = new AnnexAdapter(R.layout.t_adapter_msg_image_item);
        holder.annexView.setAdapter(adapter);

        List<String> mList = getImageUrl(itemBean.getContent());
        if (mList.isEmpty()){
            holder.fileLayout.setVisibility(View.GONE);
        }else {
            holder.fileLayout.setVisibility(View.VISIBLE);
            adapter.setList(mList);
        }
    }

    private void readMsg(int position,String id){
        new HynHttpServerApi().readMsg(id).subscribe(new HynSubscribe<HynBaseResponse>() {
            @Override
            public void success(HynBaseResponse data) {
                // Only success updates the bean; on failure it stays unread and the dot remains.
                changeDataInfo(position);
            }

            @Override
            public void fail(String code, String msg) {

            }
        });
    }

    private void changeDataInfo(int position){
        getData().get(position).setIsRead(1);
        // Redraws every row, not just the one whose flag changed.
        notifyDataSetChanged();
    }

    /**
     * Compares the date part (text before the first space) of this item with the previous one. For
     * example, "d1 09:00" after "d1 08:00" gives false, and after "d0 23:00" gives true. Row 0
     * always gets a header.
     */
    private boolean isShowFenlei(int position){
        if (position == 0){
            return true;
        }

        HynMsgBean b = getData().get(position);
        HynMsgBean previous = getData().get(position -1);
        return !b.getCreateTime().split(" ")[0].equals(previous.getCreateTime().split(" ")[0]);

    }

    /**
     * Returns the text before the first marker. If the content is only the marker, split removes
     * every empty part and returns an empty array, which is why the length check falls back to "".
     */
    private String handleContent(String content){
        if (content.contains("附件：")){
            String[] parts = content.split("附件：");
            return parts.length > 0 ? parts[0] : "";
        }else {
            return content;
        }
    }

    private List<String> getImageUrl(String content){
        if (content.contains("附件：")){
            String[] parts = content.split("附件：");
            // Only the segment after the first marker is used; "附件：a.png,b.png" gives
            // ["a.png","b.png"]. If the marker ends the content, split drops the trailing empty
            // part, so no attachments are returned.
            if (parts.length < 2){
                return new ArrayList<>();
            }
            String url = parts[1];
            // "a,,b" gives an empty middle entry, while trailing commas are dropped by split;
            // spaces after commas are kept in the entries.
            if (url.contains(",")){
                 return Arrays.asList(url.split(","));
            }else {
                return Collections.singletonList(url);
            }
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * Views are looked up once per inflated row and read directly by onBindViewHolder through
     * these package-visible fields.
     */
    public class MyViewHodler extends RecyclerView.ViewHolder{
        LinearLayout contentLayout;
        RecyclerView annexView;
        LinearLayout fileLayout;
        TextView styleView;
        TextView timeView;
        TextView timeTotalView;
        TextView contentView;
        TextView detailView;
        ImageView styleLogoView;
        ImageView readFlagView;

        public MyViewHodler(View view) {
            super(view);
            annexView = view.findViewById(R.id.ry_annex);
            fileLayout = view.findViewById(R.id.t_adapter_msg_file_layout);
            timeTotalView = view.findViewById(R.id.t_adapter_msg_item_time);
            styleView = view.findViewById(R.id.t_adapter_msg_item_style_view);
            timeView = view.findViewById(R.id.t_adapter_msg_item_time_view);
            contentView = view.findViewById(R.id.t_adapter_msg_item_content_view);
            detailView = view.findViewById(R.id.t_adapter_msg_item_detail_view);
            contentLayout = view.findViewById(R.id.t_adapter_msg_item_layout);
            styleLogoView = view.findViewById(R.id.t_adapter_msg_item_style_logo_view);
            readFlagView = view.findViewById(R.id.t_adapter_msg_item_is_unread_view);
        }
    }
}
