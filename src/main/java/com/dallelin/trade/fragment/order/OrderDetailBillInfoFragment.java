/*
 * Shows an order's settlement figures as three labelled rows (amount due, account amount, amount
 * paid) above a list of payment entries. onCreateView builds the rows and the list in initView,
 * then asks the inherited imp helper to load bill data. The answer comes back through refushUI
 * with type 3, which either shows the empty state or writes the amounts into the rows and hands
 * the entries to the adapter. onResume and onPause report page start and end to Umeng under the
 * same string key.
 */
package com.dallelin.trade.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.adapter.OrderDetailBillListAdapter;
import com.dallelin.trade.entity.order.PayDetailedResBean;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

/**
 *  功能: 订单管理
 *  描述: 订单详情，结算信息
 */
public class OrderDetailBillInfoFragment extends BaseOrderDetaiFragment {
    //基本信息
    private LinearLayout basicFreeLayout;
    //必须支付
    private SetInfoSubView   needToPayView;
    //账户支付
    private SetInfoSubView accountPayView;
    //已支付
    private SetInfoSubView payedView;
    //列表
    private RecyclerView recyclerView;
    /**
     * Created once in initView and given new entries in refushUI only when the response carries a
     * non-empty list.
     */
    private OrderDetailBillListAdapter adapter;
    private View listTitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t_fragment_order_detail_bill,null);
        // initView must run before the request so the row views and the adapter exist by the time
        // refushUI writes into them.
        initView(view);
        imp.getBillInfoFromServer();
        return view;
    }



    private void initView(View view) {
        basicFreeLayout = view.findViewById(R.id.t_fragment_order_detail_bill_free_info);
        recyclerView = view.findViewById(R.id.t_fragment_order_detal_bill_pay_list);
        listTitleView = view.findViewById(R.id.t_fragment_order_detal_bill_pay_list_title);
        // 15dp converted to pixels is the margin on all four sides of each amount row; the
        // dividers get a height of 1dp and only a left margin.
        int padding = ScreenUtil.dip2px(getContext(),15);
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParam.topMargin = padding;
        itemParam.leftMargin = padding;
        itemParam.bottomMargin = padding;
        itemParam.rightMargin = padding;
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtil.dip2px(getContext(),1));
        lineParam.leftMargin = padding;
        needToPayView = new SetInfoSubView(getContext());
        needToPayView.init(getResources().getString(R.string.t_order_detail_bill_must_to_pay),true,true);
        accountPayView = new SetInfoSubView(getContext());
        accountPayView.init(getResources().getString(R.string.t_order_detail_bill_account),true);
        payedView = new SetInfoSubView(getContext());
        payedView.init(getResources().getString(R.string.t_order_detail_bill_payed),true);
        // Rows and dividers alternate, so the three rows get two dividers and nothing follows the
        // last row.
        basicFreeLayout.addView(needToPayView,itemParam);
        basicFreeLayout.addView(getLineView(),lineParam);
        basicFreeLayout.addView(accountPayView,itemParam);
        basicFreeLayout.addView(getLineView(),lineParam);
        basicFreeLayout.addView(payedView,itemParam);
        //初始化列表
        adapter = new OrderDetailBillListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Returns a new ImageView on each call, since one view instance can have only a single parent;
     * its size comes from the params passed to addView, not from here.
     */
    private ImageView getLineView() {
        ImageView line = new ImageView(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.t_color_line));
        return line;
    }

    @Override
    public void refushUI(int type, Object object) {
        switch (type) {
            // Only type 3 is handled; any other type leaves the screen unchanged.
            case 3:
                if (object == null) {
                    refushNoData();
                } else {
                    showContentView();
                    PayDetailedResBean resBean = (PayDetailedResBean) object;
                    // Each amount is run through formatDouble and divided by 100.0 before
                    // floatTostring formats it; if formatDouble gives 12345, the value passed on
                    // is 123.45. Only the amount due gets the ¥ prefix.
                    needToPayView.setData("\u00A5" + StringUtil.floatTostring(StringUtil.formatDouble(resBean.getNeedPayUm()) / 100.0), "");
                    accountPayView.setData(StringUtil.floatTostring(StringUtil.formatDouble(resBean.getBillTotal()) / 100.0), "");
                    payedView.setData(StringUtil.floatTostring(StringUtil.formatDouble(resBean.getPaidPrice()) / 100.0), "");
                    // A null or empty list hides the list title, and in that case the adapter is
                    // not given new data.
                    if (resBean.getPayDetailedList() != null && resBean.getPayDetailedList().size() > 0) {
                        listTitleView.setVisibility(View.VISIBLE);
                        adapter.setData(resBean.getPayDetailedList());
                    } else {
                        listTitleView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_order_item_detail_settlementInfo));

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_order_item_detail_settlementInfo));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
