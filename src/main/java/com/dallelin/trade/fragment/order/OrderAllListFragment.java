/*
 * Order list with three toggleable sort criteria: has_task ascending, arrive_datetime descending
 * and goods_price descending, each backed by a preset query bean. A tap toggles that bean in the
 * inherited queryListBean, which keeps the criteria in priority order. The tap then restyles the
 * button and reloads through refushPage. Taps are dropped while isLoading is set.
 */
package com.dallelin.trade.fragment.order;

import android.graphics.Color;
import android.view.View;

import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.order.OrderListQueryBean;
import com.dallelin.utils.ViewUtils;
import com.dallelin.viewunit.BorderTextView;

import java.util.ArrayList;

/**
 * 订单列表 全局
 */
public class OrderAllListFragment extends OrderListFragment {

    /**
     * Each button pairs with one bean below. A button counts as selected only while its bean is in
     * queryListBean.
     */
    private BorderTextView unTaskqueryView;
    private BorderTextView arriveDatetimeDesView;
    private BorderTextView priceAscView;
    private OrderListQueryBean unTaskQueryBean;
    private OrderListQueryBean arriveDateQueryBean;
    private OrderListQueryBean priceQureyBean;

    @Override
    public void init(View view) {
        super.init(view);
        unTaskqueryView = (BorderTextView) view.findViewById(R.id.fragment_list_query_params_1);
        arriveDatetimeDesView = (BorderTextView) view.findViewById(R.id.fragment_list_query_params_2);
        priceAscView = (BorderTextView) view.findViewById(R.id.fragment_list_query_params_3);
        // Each init starts with no sort criteria selected.
        queryListBean = new ArrayList<>();
        initQueryBean();
        unTaskqueryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a load is ignored and the criteria stay unchanged.
                if (isLoading) {
                    return;
                }
                setQueryBean(unTaskQueryBean, unTaskqueryView);
                refushPage();
            }
        });
        arriveDatetimeDesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoading) {
                    return;
                }
                setQueryBean(arriveDateQueryBean, arriveDatetimeDesView);
                refushPage();
            }
        });
        priceAscView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (isLoading) {
                    return;
                }
               // Only the price button is also throttled by ViewUtils.isCanClick.
               if(!ViewUtils.isCanClick()){
                   return;
               }
                setQueryBean(priceQureyBean, priceAscView);
                refushPage();
            }
        });
    }

    /**
     * Toggles one criterion. A selected bean is reset to sortNum 0, removed, and the rest are
     * renumbered, and the button turns grey. An unselected bean is appended as the lowest priority
     * and the button turns blue.
     */
    private void setQueryBean(OrderListQueryBean queryBean, BorderTextView tvView) {
        if (queryListBean.contains(queryBean)) {
            queryBean.setSortNum(0);
            queryListBean.remove(queryBean);
            modifyListSortNum();
            tvView.setTextColorAndBorder(Color.parseColor("#565961"), Color.parseColor("#F2F4F8"));
        } else {
            // Appending gives the next number: with two criteria selected, the new one gets
            // sortNum 3.
            queryBean.setSortNum(queryListBean.size() + 1);
            queryListBean.add(queryBean);
            tvView.setTextColorAndBorder(Color.parseColor("#0473FF"), Color.parseColor("#E5F1FF"));
        }
    }

    /**
     * The same three instances are toggled for the fragment's lifetime, so contains and remove in
     * setQueryBean find the exact bean added earlier.
     */
    private void initQueryBean() {
        unTaskQueryBean = new OrderListQueryBean();
        unTaskQueryBean.setSortfield("has_task");
        unTaskQueryBean.setSort("asc");

        arriveDateQueryBean = new OrderListQueryBean();
        arriveDateQueryBean.setSortfield("arrive_datetime");
        arriveDateQueryBean.setSort("desc");

        priceQureyBean = new OrderListQueryBean();
        priceQureyBean.setSortfield("goods_price");
        priceQureyBean.setSort("desc");
    }

    /**
     * Renumbers every entry to its 1-based position in the list, so numbers stay contiguous
     * 1..n in list order whichever entry was removed.
     */
    private void modifyListSortNum() {
        // queryListBean is only null before init runs.
        if (queryListBean != null) {
            for (int i = 0; i < queryListBean.size(); i++) {
                queryListBean.get(i).setSortNum(i + 1);
            }
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_order_all_tab_layout;
    }
}
