/*
 * Reuses the parent adapter's binding for quote rows with its own item layout, then restyles the
 * quote button and the first row's top margin. onBindViewHolder calls super first, so these
 * changes overwrite what the parent set.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListItemBean;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

public class MainQuoteListAdapter extends Qiugouadapter {


    public MainQuoteListAdapter(Activity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.t_adapter_main_quote_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        PublishOrderForQuoteListItemBean bean=getData().get(position);
        boolean isGuanBi=false;
        // && binds tighter than ||, so a row counts as closed when its status is none of "00",
        // "01", "11" and "02", or when endDate converts to an int of 0 or less. For example,
        // status "01" with endDate "0" is closed, and status "01" with endDate "3" is open.
        if(!StringUtil.isQualsStr(bean.getStatus(),"00")
                &&!StringUtil.isQualsStr(bean.getStatus(),"01")
                &&!StringUtil.isQualsStr(bean.getStatus(),"11")
                &&!StringUtil.isQualsStr(bean.getStatus(),"02")
                ||StringUtil.toInt(bean.getEndDate())<=0){
            isGuanBi=true;
        }
        // Both branches set the colors, so a recycled holder never keeps another row's style. The
        // border is textgray when the user is logged out or the row is closed, and t_colorPrimary
        // otherwise.
        if(!UserManger.getInstance().isLogin()||isGuanBi){
            holder.btn_baojia.setTextColorAndBorder(context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.textgray));
        }else {
            holder.btn_baojia.setTextColorAndBorder(context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.t_colorPrimary));
        }
        if(position==0){
            // The cast requires contentLayout's params to be RecyclerView.LayoutParams; dip2px
            // converts 1 dp to pixels for the current screen.
            RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
            layoutParams.topMargin= ScreenUtil.dip2px(context,1);
            holder.contentLayout.setLayoutParams(layoutParams);
        }
    }

}
