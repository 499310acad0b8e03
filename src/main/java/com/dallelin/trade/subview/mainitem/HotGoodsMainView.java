/*
 * Home-page section that shows hot goods as rows of two in a vertical list that does not scroll.
 * getView inflates the section and must run before refush, since refush uses allView and adapter.
 * refush fetches the list from HomePageGoodsServerApi and groups it into pairs for
 * HotGoodsAdapter. An odd count is padded with an empty bean. Both the success and failure paths
 * pass at least two rows, so empty cells render as placeholders.
 */
package com.dallelin.trade.subview.mainitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.main.HotGoodsAdapter;
import com.dallelin.trade.net.api.HomePageGoodsServerApi;
import com.dallelin.trade.net.bean.goods.PromotionDetailBean;
import com.dallelin.trade.net.bean.goods.PromotionListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.trade.subview.TradeMainItemView;
import com.dallelin.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HotGoodsMainView extends TradeMainItemView {
    private RecyclerView recyclerView;
    private HotGoodsAdapter adapter;
    private View allView;

    public HotGoodsMainView(Context context, TradeMainPagePresnterImpl presenter) {
        super(context, presenter);
    }

    @Override
    public View getView() {
        // Inflating with a null parent means the root's layout params apply only once the caller
        // adds this view to a parent.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.subview_main_tab_hot_goods_layout, null);
        recyclerView = (RecyclerView) v.findViewById(R.id.subview_main_tab_hot_goods_view);
        allView = v.findViewById(R.id.subview_main_tab_hot_goods_all_view);
        // canScrollVertically returns false, so the list never scrolls by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new HotGoodsAdapter();
        adapter.setContext(getContext());
        recyclerView.setAdapter(adapter);
        // The "all" entry stays hidden until the request either returns or fails.
        allView.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void refush() {
        HomePageGoodsServerApi serverApi = new HomePageGoodsServerApi();
        serverApi.getHotGoodsList().subscribe(new TradeSubscriber<PromotionListBean>() {
            @Override
            public void call(PromotionListBean object) {
             allView.setVisibility(View.VISIBLE);
                List<List<PromotionDetailBean>> temp = new ArrayList<>();
                if(object != null && object.getList() != null && object.getList().size() > 0){

                    // Rounds up to the number of pair rows: 5 items give (5 + 1) / 2 = 3 rows, and
                    // 4 items give 2.
                    int total = (object.getList().size() + 1)/2;

                    for(int i = 0 ; i < total; i++){
                        List<PromotionDetailBean> tempList = new ArrayList<>();

                        // Item 2i goes in the left cell and item 2i+1 in the right cell. A missing
                        // right item is replaced with a blank bean, so 5 items make the third row
                        // [item 4, blank].
                        if(i * 2 < object.getList().size()){
                            tempList.add(object.getList().get(i * 2));
                        }else{
                            tempList.add(new PromotionDetailBean());
                        }

                        if(i * 2 + 1< object.getList().size()){
                            tempList.add(object.getList().get(i * 2 + 1));
                        }else{
                            tempList.add(new PromotionDetailBean());
                        }

                        temp.add(tempList);

                    }
                }

                // Pads the list to two rows. A null or empty list gives two rows of blank pairs,
                // and 1 or 2 items get one extra blank row.
                if(temp.size() < 2){
                    int spaceNum = 2 - temp.size();
                    for(int i = 0 ; i < spaceNum; i++){
                        if(i < spaceNum){
                            List<PromotionDetailBean> tempList = new ArrayList<>();
                            tempList.add(new PromotionDetailBean());
                            tempList.add(new PromotionDetailBean());
                            temp.add(tempList);
                        }
                    }
                }

                adapter.setData(temp);
            }

            @Override
            public void fail(FailResponse failResponse) {
                // A failed request shows the same two blank rows as an empty result, so the
                // section keeps its shape.
                LogUtil.e("hotmainView2");
                allView.setVisibility(View.VISIBLE);
                List<List<PromotionDetailBean>> temp = new ArrayList<>();
                int spaceNum = 2 - temp.size();
                for(int i = 0 ; i < spaceNum; i++){
                    if(i < spaceNum){
                        List<PromotionDetailBean> tempList = new ArrayList<>();
                        tempList.add(new PromotionDetailBean());
                        tempList.add(new PromotionDetailBean());
                        temp.add(tempList);
                    }
                }

                adapter.setData(temp);
            }
        });
    }
}
