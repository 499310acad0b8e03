/*
 * Builds the home-page block of limited-time promotions: getView inflates a layout holding one
 * full-width item and a row of two half-width items, and hides the whole block until data arrives.
 * refush requests the promotion list, then the server time, and passes both to showData. If the
 * time request fails it passes -1 instead, so each item falls back to its own time source; if the
 * list request fails, the block stays hidden. getView must run before refush, because the
 * callbacks use the views it assigns.
 */
package com.dallelin.trade.subview.mainitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.HomePageGoodsServerApi;
import com.dallelin.trade.net.bean.common.SystermBean;
import com.dallelin.trade.net.bean.goods.PromotionListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.trade.subview.TradeMainItemView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;

public class LimitActInMainView extends TradeMainItemView {
    /**
     * Outer block, shown only when showData gets a non-empty list.
     */
    private View contentView;
    /**
     * Row holding act2View and act3View, so hiding it hides both.
     */
    private View doubleView;
    /**
     * act1View is the full-width item; act2View and act3View share the double row.
     */
    private LimitActItemView act1View, act2View, act3View;

    public LimitActInMainView(Context context, TradeMainPagePresnterImpl presnter) {
        super(context, presnter);
    }


    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.subview_main_tab_limit_act_layout, null);
        act1View = view.findViewById(R.id.subview_limit_act_1_layout);
        doubleView = view.findViewById(R.id.subview_limit_double_layout);
        act2View = view.findViewById(R.id.subview_limit_act_2_layout);
        act3View = view.findViewById(R.id.subview_limit_act_3_layout);
        contentView = view.findViewById(R.id.subview_main_tab_limit_act_view);
        // Marks the two row items as double, which switches them to the double-row backgrounds.
        act2View.setIsDoubleItem(true);
        act3View.setIsDoubleItem(true);

        // The price cap is the screen width minus 40 dp; with a 1080-pixel screen and dip2px
        // giving 120, act1View gets 960.
        int w = ScreenUtil.getWidth(getContext());
        act1View.setPriceMaxWith(w - ScreenUtil.dip2px(getContext(), 40));

        // Each half item gets half of the same remainder; with the numbers above, (1080 - 120) / 2
        // = 480.
        int w2 = (ScreenUtil.getWidth(getContext()) - ScreenUtil.dip2px(getContext(), 40)) / 2;
        act2View.setPriceMaxWith(w2);
        act3View.setPriceMaxWith(w2);

        contentView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void refush() {
        // The server-time request is made only after the list succeeds, and its callbacks capture
        // promotionListBean.
        new HomePageGoodsServerApi().getPromtionList().subscribe(new TradeSubscriber<PromotionListBean>() {
            @Override
            public void call(PromotionListBean promotionListBean) {
                CommonServerApi commonServerApi = new CommonServerApi();
                commonServerApi.getSystermTime().subscribe(new TradeSubscriber<SystermBean>() {
                    @Override
                    public void call(SystermBean systermBean) {
                        // The server time string is read with the same pattern the items use for
                        // promotion times, and becomes the reference time for every countdown.
                        long counttime = DateUtil.dateToHMS(systermBean.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
                        showData(counttime, promotionListBean);
                    }

                    @Override
                    public void fail(FailResponse failResponse) {
                        // -1 is not positive, so LimitActItemView.setCountState uses the item's
                        // currTime, or the device clock when that is empty.
                        showData(-1, promotionListBean);
                    }
                });
            }

            @Override
            public void fail(FailResponse failResponse) {
                contentView.setVisibility(View.GONE);
            }
        });
    }


    private void showData(long time, PromotionListBean bean) {
        // A null bean, a null list and an empty list all hide the block.
        if (bean == null
                || (bean != null && bean.getList() == null)
                || (bean != null && bean.getList() != null && bean.getList().size() <= 0)) {
            contentView.setVisibility(View.GONE);
            return;
        }

        contentView.setVisibility(View.VISIBLE);

        // With one entry only the full-width item shows, and the double row is hidden.
        if (bean.getList().size() == 1) {
            doubleView.setVisibility(View.GONE);
            act1View.setVisibility(View.VISIBLE);
            act1View.setData(time, bean.getList().get(0));
            // getWidth() is the laid-out width and is 0 before the first layout pass; the width
            // set in getView still applies then.
            if (act1View.getWidth() > 0) {
                act1View.setPriceMaxWith(act1View.getWidth() - ScreenUtil.dip2px(getContext(), 20));
            }
        } else if (bean.getList().size() == 2) {
            // With two entries only the double row shows, and the full-width item is hidden.
            doubleView.setVisibility(View.VISIBLE);
            act1View.setVisibility(View.GONE);
            act2View.setData(time, bean.getList().get(0));
            act3View.setData(time, bean.getList().get(1));
        } else {
            // With three or more entries all three items show; entries after index 2 are ignored.
            doubleView.setVisibility(View.VISIBLE);
            act1View.setVisibility(View.VISIBLE);

            act1View.setData(time, bean.getList().get(0));
            act2View.setData(time, bean.getList().get(1));
            act3View.setData(time, bean.getList().get(2));
        }
    }
}
