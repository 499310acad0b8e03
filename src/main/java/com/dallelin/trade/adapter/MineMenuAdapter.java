/*
 * Shows a menu list in which each row has an icon loaded with Glide, a name, and a click that
 * hands its MenuBean to MenuNavigator. The full menu is kept apart in originalItemList through
 * setOriginalData. filterByRole rebuilds the shown data from that copy, so setOriginalData has to
 * be called before filtering. Rows whose menu URL is buyerOrderList or sellerOrderList also show
 * an OrderTabView set up for the buyer or the seller side.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.homepage.MenuBean;
import com.dallelin.trade.subview.main.OrderTabView;
import com.dallelin.trade.utils.MenuNavigator;
import com.dallelin.trade.viewapi.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MineMenuAdapter extends MyRecyclerViewBaseAdapter<MenuBean, MineMenuAdapter.ViewHolder> {

    private Context context;
    /**
     * Unfiltered source for filterByRole; setData on its own does not change it.
     */
    private List<MenuBean> originalItemList = new ArrayList<>();

    public MineMenuAdapter(Context context) {
        this.context = context;
    }


    // 在适配器中添加一个方法，用于设置原始数据
    public void setOriginalData(List<MenuBean> originalData) {
        // Copies the items into this adapter's own list, so later changes to the caller's list do
        // not affect filtering.
        this.originalItemList.clear();
        this.originalItemList.addAll(originalData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.t_adapter_mine_menu_item, parent, false);
        return new ViewHolder(view);
    }
    // 在适配器中添加按角色筛选的方法
    public void filterByRole(String role) {
        // An empty or null role leaves the shown data as it was instead of clearing it.
        if (TextUtils.isEmpty(role)) {
            // 如果角色为空，直接返回
            return;
        }
        List<MenuBean> filteredList = new ArrayList<>();
        for (MenuBean item : originalItemList) {
            // Group "01" items stay for every role, and other items only when their group code
            // equals the role. For example, groups "01", "02" and "03" with role "02" keep the
            // first two.
            if ("01".equals(item.getGroupCode()) || role.equals(item.getGroupCode())) {
                filteredList.add(item);
            }
        }
        setData(filteredList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuBean bean = getData().get(position);
        Glide.with(context).load(bean.getIconUrl()).into(holder.icon);
        holder.name.setText(bean.getMenuName());

        // The order tab row is hidden for every other menu because views are reused between menu
        // items.
        if ("buyerOrderList".equals(bean.getMenuUrl())||"sellerOrderList".equals(bean.getMenuUrl())){
            holder.ll_ordertabview.setVisibility(View.VISIBLE);
            if (("buyerOrderList".equals(bean.getMenuUrl()))){
                holder.orderTabView.initClickListener(true);
            }
            if ("sellerOrderList".equals(bean.getMenuUrl())){
                holder.orderTabView.initClickListener(false);
            }
        }else {
            holder.ll_ordertabview.setVisibility(View.GONE);
        }
        // bean is captured per bind, so a reused row navigates with the item it currently shows.
        holder.content.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MenuNavigator.navigate(context, bean);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout content;
        LinearLayout ll_ordertabview;
        OrderTabView orderTabView;
        ImageView icon;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            content= (LinearLayout) view.findViewById(R.id.ll_mine_menu_item_content);
            ll_ordertabview= (LinearLayout) view.findViewById(R.id.ll_ordertabview);
            orderTabView= (OrderTabView) view.findViewById(R.id.ordertabview);
            icon = (ImageView) view.findViewById(R.id.img_icon);
            name = (TextView) view.findViewById(R.id.tv_name);

        }
    }

}
