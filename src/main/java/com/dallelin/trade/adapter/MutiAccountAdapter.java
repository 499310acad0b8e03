/*
 * Lists saved accounts for switching and adds an extra row at the end outside edit mode.
 * getItemCount returns the data size plus one normally and only the size in edit mode.
 * onBindViewHolder treats a null list, or any position at or past the data size, as that add row.
 * Each account row shows an avatar through ImageLoader, the phone number, a current marker when
 * its customer id matches MutiAccountManger's last account, and a delete marker in edit mode. Row
 * clicks reach the OnMutiAccountActionListener as onDelete or onChange depending on isEdit, and
 * the add row calls onAddAccount.
 */
package com.dallelin.trade.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.net.bean.user.MutiAccountBean;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;

public class MutiAccountAdapter extends MyRecyclerViewBaseAdapter<MutiAccountBean.AccountBean,MutiAccountAdapter.ViewHolder> {


   private boolean isEdit;//是否在编辑状态

    public void setOnMutiAccountActionListener(OnMutiAccountActionListener onMutiAccountActionListener) {
        this.onMutiAccountActionListener = onMutiAccountActionListener;
        notifyDataSetChanged();
    }

    private OnMutiAccountActionListener onMutiAccountActionListener;
    /**
     * Changing edit mode changes the item count by one, so the whole list is refreshed.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 3 accounts there are 4 rows normally, with index 3 as the add row, and 3 rows in
        // edit mode. A null list gives 1 row, the add row, or 0 in edit mode.
        if(isEdit){
            return getData()==null?0:getData().size();
        }
        return getData()!=null?getData().size()+1:1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_muti_account_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // For the add row only addView is visible, and the early return skips attaching the
        // account click listener below.
        if (getData() == null || position >= getData().size()) {
            holder.addView.setVisibility(View.VISIBLE);
            holder.userInfoLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onMutiAccountActionListener!=null){
                        onMutiAccountActionListener.onAddAccount();
                    }
                }
            });
            return;
        }else{
            final MutiAccountBean.AccountBean bean = getData().get(position);
            holder.addView.setVisibility(View.GONE);
            holder.userInfoLayout.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            String url = "";
            // An empty photo URL falls back to a fixed default avatar address; loading, failure
            // and empty URIs also show t_default_avatar through options.
            if (StringUtil.isEmpty(bean.getPhotoUrl())) {
                //默认头像
                url="https://test.tradehost.example/new/resources/images/headimg.png";
            }else{
                url=bean.getPhotoUrl();
            }
            ImageLoader.getInstance().displayImage(url, holder.iconView, options);
            holder.userName.setText(bean.getPhone());
            // Marks the account whose customer id equals the last account recorded by
            // MutiAccountManger.
            if (StringUtil.isQualsStr(bean.getCustomerId(), MutiAccountManger.getInstance().getLastAccount())) {
                //当前账号
                holder.currentView.setVisibility(View.VISIBLE);
            } else {
                holder.currentView.setVisibility(View.GONE);
            }

        holder.delBtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }
        // isEdit is read when the click happens, so a row bound before a mode change still follows
        // the current mode; position is the one captured at bind time.
        holder.userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    //删除
                    if(onMutiAccountActionListener!=null){
                        onMutiAccountActionListener.onDelete(position,getData().get(position));
                    }
                } else {
                    //切换
                    if(onMutiAccountActionListener!=null){
                        onMutiAccountActionListener.onChange(position,getData().get(position));
                    }
                }
            }
        });
    }

    /**
     * Options shared by every row: memory and disk caching, power-of-two downsampling, ARGB_8888
     * bitmaps, and a RoundedBitmapDisplayer with radius 360.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(0)
            .showImageOnLoading(R.drawable.t_default_avatar)
            .showImageOnFail(R.drawable.t_default_avatar)
            .showImageForEmptyUri(R.drawable.t_default_avatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new SimpleBitmapDisplayer())
            .displayer(new RoundedBitmapDisplayer(360))
            .build();

    public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    TextView userName;
    View currentView;
    View delBtn;
    View userInfoLayout;
    View addView;
    View lineView;

        public ViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.adpater_muti_account_item_icon_view);
            userName = (TextView) view.findViewById(R.id.adpater_muti_account_item_username_view);
            currentView = view.findViewById(R.id.adpater_muti_account_item_current_view);
            lineView = view.findViewById(R.id.adpater_muti_account_item_line);
            addView = view.findViewById(R.id.adpater_muti_account_item_add);
            userInfoLayout = view.findViewById(R.id.adpater_muti_account_item_layout);
            delBtn = view.findViewById(R.id.adpater_muti_account_item_del_view);

        }
}

/**
 * Row actions; for delete and change, the position and bean are taken from the adapter's data when
 * the click happens.
 */
public interface OnMutiAccountActionListener{
    void onDelete(int position, MutiAccountBean.AccountBean accountBean);
    void onChange(int position,MutiAccountBean.AccountBean accountBean);
    void onAddAccount();

}

}
