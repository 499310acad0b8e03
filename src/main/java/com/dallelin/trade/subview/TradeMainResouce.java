/*
 * Builds one titled goods section of a trade home page and fills it from the shared presenter,
 * with type choosing the title, the adapter and which presenter list is read. getView must run
 * first, because it creates the container, the list and the adapter that refush and setVisiable
 * use. refush is run again after each success or failure callback. The section becomes visible
 * only when its list has items and the visibility flag set through setVisiable is true.
 */
package com.dallelin.trade.subview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.MainQuoteListAdapter;
import com.dallelin.trade.adapter.MallListAdapter;
import com.dallelin.trade.entity.mall.StoreGoodsMessage;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.trade.viewapi.IListView;

import java.util.ArrayList;
import java.util.List;

public class TradeMainResouce extends TradeMainItemView implements IListView {
    private TextView titleView;
    private RecyclerView mRecyclerView;
    private LinearLayout contentLayout;
    private MyRecyclerViewBaseAdapter adapter;
    /**
     * Stays -1 until the constructor sets it; a value other than 1, 2 or 3 leaves adapter null,
     * and refush then never reads a list.
     */
    private int type = -1;
    /**是否展示*/
    private boolean isvisiable = false;

    private Activity activity;

    /**
     * @param type      类型 1 为您推荐、2 其他商品、3 企业采购
     */
    public TradeMainResouce(Activity context, TradeMainPagePresnterImpl presenter, int type) {
        super(context, presenter);
        this.type = type;
        activity = context;
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.t_layout_main_resouce, null);
        contentLayout = view.findViewById(R.id.t_layout_main_resouce_list_content_layout);
        titleView = view.findViewById(R.id.t_layout_main_resouce_list_name);
        mRecyclerView = view.findViewById(R.id.t_layout_main_resouce_list_view);
        // Vertical scrolling is switched off, so this list never scrolls by itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Hidden until refush finds items.
        contentLayout.setVisibility(View.GONE);
        if (type == 1) {/**为您推荐*/
            titleView.setText("为您推荐");
            adapter = new MallListAdapter(getContext());
            ((MallListAdapter) adapter).setFormMainFragemtnt(true);
            ((MallListAdapter) adapter).setFormName("为您推荐");
        } else if (type == 2) {/**其他商品*/
            titleView.setText("其他商品");
            adapter = new MallListAdapter(getContext());
            ((MallListAdapter) adapter).setFormMainFragemtnt(true);
        }else if (type == 3) {/**企业采购*/
            titleView.setText("企业采购");
            adapter = new MainQuoteListAdapter(activity);
        }

        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void refush() {
        // A raw List, so one variable can hold whichever presenter list the type picks.
        List storeGoodsMessages = null;
        if (type==1){
            storeGoodsMessages = getPresenter().getRecommendGoodsList();
        }else if (type ==2){
            storeGoodsMessages = getPresenter().getOtherGoodsList();
        }else if(type == 3){
            storeGoodsMessages = getPresenter().getmQuoteGoodsList();
        }
        // A null or empty list hides the section. Data is still handed to the adapter while the
        // flag is false, so for 4 items with isvisiable false the section stays GONE, and a later
        // setVisiable(true) shows it because getItemCount() is 4.
        if (storeGoodsMessages != null && storeGoodsMessages.size() > 0) {
            contentLayout.setVisibility(isvisiable ? View.VISIBLE : View.GONE);
            adapter.setData(storeGoodsMessages);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否展示
     * @param visibale
     */
    public void setVisiable(boolean visibale){
        isvisiable = visibale;
        if (contentLayout!=null){
            // Uses the adapter's item count, not the flag alone, so turning the flag on for a
            // section with no data keeps it hidden.
            if (adapter != null && adapter.getItemCount() > 0) {
                contentLayout.setVisibility(isvisiable ? View.VISIBLE : View.GONE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loading() {

    }

    @Override
    public void refushData() {

    }

    @Override
    public void getDataSuccessFul() {
        // Success and failure both re-read the presenter's lists, so after a failure the section
        // shows whatever list the presenter still holds.
        refush();
    }

    @Override
    public void getDataFailtrue(String info) {
        refush();
    }

    private List<StoreGoodsMessage> modifyList(List<StoreGoodsMessage> list) {
        List<StoreGoodsMessage> recomment = new ArrayList<StoreGoodsMessage>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i < 3) {
                recomment.add(list.get(i));
            }
        }
        return recomment;
    }

}
