/*
 * Shows one promotion card whose countdown, colours and backgrounds follow the promotion's phase.
 * setData stores the bean and calls setCountState, which compares a reference time with the start
 * and end times and picks the not-started, running or ended UI. The first two arm the
 * CountDownView with a callback into checkStatues, which moves the card to the next phase once the
 * callback value drops below 1000, and then notifies countDownStatusChangeListener. isDoubleItem
 * chooses between the double-row backgrounds and the stroked single-card backgrounds.
 * countTitleView, priceView, promotionDetailBean and the listener come from BaseGoodsItemView.
 */
package com.dallelin.trade.subview.mainitem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.goods.PromotionDetailBean;
import com.dallelin.trade.subview.CountDownView;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

public class LimitActItemView extends BaseGoodsItemView {
    private View allContentLayout;
    private View contentView;
    private View countDownLayout;
    private CountDownView countDownView;
    /**
     * False by default, so a card uses the stroked single backgrounds unless setIsDoubleItem(true)
     * is called.
     */
    private boolean isDoubleItem;


    public LimitActItemView(Context context) {
        super(context);
        init();
    }

    public LimitActItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates into this view itself and binds the inherited fields; the label stays hidden until
     * setData decides.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.subview_main_goods_item, this);
        countTitleView = (TextView) findViewById(R.id.subview_limit_act_count_title_view);
        countDownView = (CountDownView) findViewById(R.id.subview_limit_act_count_down_view);
        actNameView = (TextView) findViewById(R.id.subview_limit_act_name_view);
        actstyleNameView = (BorderTextView) findViewById(R.id.subview_limit_act_style_view);
        priceView = (TextView) findViewById(R.id.subview_limit_act_price_view);
        priceTypeView = (BorderTextView) findViewById(R.id.subview_limit_act_price_type_view);

        contentView = findViewById(R.id.subview_limit_act_view);

        lableView = findViewById(R.id.subview_limit_act_label_view);
        lableView.setVisibility(View.GONE);

        allContentLayout = findViewById(R.id.subview_limit_content_all_view);
        countDownLayout = findViewById(R.id.subview_limit_act_count_view);
    }

    /**
     * promotionDetailBean must not be null, since its getters are called without a check; each
     * call replaces the click listener and restarts the phase logic.
     */
    public void setData(long systermTime, PromotionDetailBean promotionDetailBean) {
        this.promotionDetailBean = promotionDetailBean;
        setCountState(systermTime);
        // The popular label shows only when isPopular equals "1".
        lableView.setVisibility(StringUtil.isQualsStr(promotionDetailBean.getIsPopular(), "1") ? VISIBLE : GONE);
        showUiByType(promotionDetailBean.getTitle());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeX5WebView4BuisActivity.enterX5Page(getContext(), promotionDetailBean.getDealDetailUrl());
            }
        });
    }


    public void setbg() {
        contentView.setBackgroundResource(0);
        allContentLayout.setBackgroundResource(R.drawable.main_tab_limit_double_doing_bg);
    }


    /**
     * Passing true applies the running-phase double background at once; passing false changes
     * nothing visible until the next phase is drawn.
     */
    public void setIsDoubleItem(boolean isDoubleItem) {
        this.isDoubleItem = isDoubleItem;
        if (isDoubleItem) {
            contentView.setBackgroundResource(0);
            allContentLayout.setBackgroundResource(R.drawable.main_tab_limit_double_doing_bg);
        }
    }

    private void setCountState(long systermTime) {
        // A reference time of zero or less, such as the -1 sent after a failed time request, falls
        // back to the bean's currTime or the device clock.
        if (systermTime <= 0) {
            if (StringUtil.isEmpty(promotionDetailBean.getCurrTime())) {
                systermTime = DateUtil.getLongTimeForCurrent();
            } else {
                systermTime = DateUtil.getLongTimeForDataS(promotionDetailBean.getCurrTime(), "yyyy-MM-dd HH:mm:ss");
            }
        }

        long startTime = DateUtil.getLongTimeForDataS(promotionDetailBean.getProStartTime(), "yyyy-MM-dd HH:mm:ss");
        long endTime = DateUtil.getLongTimeForDataS(promotionDetailBean.getProEndTime(), "yyyy-MM-dd HH:mm:ss");
        //  未开始
        if (startTime > systermTime) {
            showUnBeginUi(startTime, endTime, systermTime);
        } else if (startTime <= systermTime && endTime > systermTime) {
            showDoingUi(endTime, systermTime);
        } else {
            showEndUi();
        }
    }

    /**
     * Counts down to startTime; the callback passes false, so reaching zero leads to the running
     * phase.
     */
    private void showUnBeginUi(long startTime, long endTime, long systermTime) {
        countTitleView.setText("距开始");
        countDownView.setTime(startTime, systermTime);
        countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
            @Override
            public void countDownCallBack(long time) {
                checkStatues(false, time);
            }
        });
        countDownView.setVisibility(VISIBLE);

        if (isDoubleItem) {
            allContentLayout.setBackgroundResource(R.drawable.main_tab_limit_double_unbeing_bg);
        } else {
            allContentLayout.setBackgroundResource(R.drawable.shape_main_tab_red_stoken_bg);
        }
        countDownLayout.setBackgroundResource(R.drawable.shape_main_tab_goods_title_unbegin_bg);
        countDownView.setBgColor(Color.parseColor("#FFF09918"));
        countTitleView.setTextColor(Color.parseColor("#FFF09918"));
    }

    /**
     * Counts down to endTime; the callback passes true, so reaching zero leads to the ended phase.
     */
    private void showDoingUi(long endTime, long systermTime) {
        countTitleView.setText("距结束");
        countDownView.setTime(endTime, systermTime);
        countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
            @Override
            public void countDownCallBack(long time) {
                checkStatues(true, time);
            }
        });
        countDownView.setVisibility(VISIBLE);
        if (isDoubleItem) {
            allContentLayout.setBackgroundResource(R.drawable.main_tab_limit_double_doing_bg);
        } else {
            allContentLayout.setBackgroundResource(R.drawable.shape_main_tab_blue_stoken_bg);
        }
        countDownLayout.setBackgroundResource(R.drawable.shape_main_tab_goods_title_doing_bg);
        countDownView.setBgColor(Color.parseColor("#FF0473FF"));
        countTitleView.setTextColor(Color.parseColor("#FF0473FF"));
    }

    /**
     * Stops the countdown but leaves it visible with all four fields set to "00".
     */
    private void showEndUi() {
        countTitleView.setText("已结束");
        countDownView.stop();
        countDownView.setVisibility(VISIBLE);
        countDownView.setTimeTextOnView("00", "00", "00", "00");
        if (isDoubleItem) {
            allContentLayout.setBackgroundResource(R.drawable.main_tab_limit_double_end_bg);
        } else {
            allContentLayout.setBackgroundResource(R.drawable.shape_main_tab_gray_stoken_bg);
        }
        countDownLayout.setBackgroundResource(R.drawable.shape_main_tab_goods_title_end_bg);
        countDownView.setBgColor(Color.parseColor("#FF9195A1"));
        countTitleView.setTextColor(Color.parseColor("#FF9195A1"));

    }

    /**
     * isUnDoing is true when called from the running countdown and false when called from the
     * not-started one; values of 1000 and above do nothing.
     */
    private void checkStatues(boolean isUnDoing, long time) {
        //  已结束
        if (time < 1000) {
            // 开始--》结束
            if (isUnDoing) {
                showEndUi();
                if (countDownStatusChangeListener != null) {
                    countDownStatusChangeListener.statusChange("doing", "end");
                }
            } else {
                // The start time is passed as the reference, so the new countdown begins at the
                // full promotion length; for 10:00 to 12:00 it shows two hours.
                showDoingUi(DateUtil.getLongTimeForDataS(promotionDetailBean.getProEndTime(), "yyyy-MM-dd HH:mm:ss"), DateUtil.getLongTimeForDataS(promotionDetailBean.getProStartTime(), "yyyy-MM-dd HH:mm:ss"));
                if (countDownStatusChangeListener != null) {
                    countDownStatusChangeListener.statusChange("unbegin", "doing");
                }
            }
        }

    }
}
