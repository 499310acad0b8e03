/*
 * A vertical search panel that inflates a layout with search, reset and back buttons around a
 * frame, fills the frame with one criteria panel chosen by a tag string, and reports user actions
 * to an OnSearchListen. Searching reads the criteria from the frame's first child, records an
 * analytics event for the tag, then calls OnSearch(false, entity). Resetting clears the child
 * panel before calling OnSearch(true) with an empty SearchEntity, and back calls dissMiss. Only
 * the FragmentActivity constructor adds a child and stores the tag, and the search and
 * getSearchEntity paths expect that child to be there.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.dallelin.trade.R;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;

public class SearchView extends LinearLayout implements View.OnClickListener {
    /**
     * Criteria panel built from the tag and also added as the frame's only child; stays null when
     * a constructor without a tag is used.
     */
    private SearchViewBase view;
    private View btn_search;
    private View resetBtn;
    private FrameLayout frame;
    private View backView;
    /**
     * Set only by the FragmentActivity constructor; getStrUmeng switches on it to pick the
     * analytics event code.
     */
    private String tag;
    private boolean isReset;

    public void setListen(OnSearchListen listen) {
        this.listen = listen;
    }

    private OnSearchListen listen;
    /**
     * OnSearch gets isReset true with a new empty entity after reset, and false with the panel's
     * current criteria after search.
     */
    public interface OnSearchListen{
        void OnSearch(boolean isReset, SearchEntity entity);
        void dissMiss();
    }
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.t_view_searchbase,this);
        btn_search = findViewById(R.id.search_view_btn);
        resetBtn = findViewById(R.id.reset_view_btn);
        frame = findViewById(R.id.search_frame_content);
        backView = findViewById(R.id.search_bar);
        btn_search.setOnClickListener(this);
        // Clears the child's inputs first, so the panel and the empty entity sent to the listener
        // agree.
        resetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(view != null){
                    view.initView();
                }
                isReset = true;
                if(listen != null){
                    listen.OnSearch(true,new SearchEntity());
                }
            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listen != null){
                    listen.dissMiss();
                }
            }
        });
    }

    /**
     * The tag argument is not stored here; the FragmentActivity constructor stores it after
     * delegating.
     */
    public SearchView(Context context, AttributeSet attrs, String tag) {
        this(context, attrs);
    }

    public void initView(){
        if(view != null){
            view.initView();
        }
    }
    /**
     * A null entity is ignored; SearchViewBase.initDate does nothing, so this only fills fields in
     * subclasses that override it.
     */
    public void setSearchEntity(SearchEntity entity){
        if(view != null && entity != null){
            view.initDate(entity);
        }
    }

    public SearchView(FragmentActivity context, String tag) {
        this(context,null,tag);
        this.tag = tag;
        // Switching on a String throws NullPointerException for a null tag, so the tag must be
        // non-null; the purchase tags build an order panel with true, sell_order with false.
        switch (tag){
            case "purchase_order":
            case "purchase_order_01":
                view = new OrderListParamsSearchView(context,true);
                break;
            case "sell_order":
                view = new OrderListParamsSearchView(context,false);
                break;
            case "purchase_agree":
                view = new AgreeListParamsSearchView(context);
                break;
            case "zhoushansell":
                view = new AgreeListParamsSearchView(context);
                break;
            case "sell_agree":
                view = new AgreeListParamsSearchView(context);
                break;
            case "myoffer":
                view = new MyOfferView(context);
                break;
            case "myqiugou":
                view = new MyQiugouView(context);
                break;
            // Unknown tags fall back to the same panel as "myqiugou", so the frame always gets a
            // child here.
            default:
                view = new MyQiugouView(context);
        }
        if(view != null){
            frame.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Casts the frame's first child, so it relies on the tag constructor having added a
        // SearchViewBase.
        SearchEntity entity = ((SearchViewBase)frame.getChildAt(0)).getEntity();
        SearchEntity searchEntity = entity;

        // The event name depends on the tag; when it is "" the event is still passed to
        // UmengUtils.
        String name = getStrUmeng();
        UmengUtils.onCountEvent(getContext(), name);
        if(listen != null){
            listen.OnSearch(false,searchEntity);
        }
    }
    /**
     * frame is assigned in the constructor, so the null branch is reached only if the layout lacks
     * that id.
     */
    public SearchEntity getSearchEntity(){
        if(frame != null){
            return ((SearchViewBase)frame.getChildAt(0)).getEntity();
        }
        return null;
    }

    /**
     * Does nothing unless the frame holds an order panel, i.e. the tag was one of the purchase or
     * sell order tags.
     */
    public void setSearchOrderTag(String tags, String type) {
        if (frame.getChildAt(0) instanceof OrderListParamsSearchView){
            OrderListParamsSearchView sv = (OrderListParamsSearchView) frame.getChildAt(0);
            sv.setOrderTagView(tags, type);
        }
    }

    /**
     * Maps the tag to a number, then the number to an event code; for example "sell_order" gives
     * 3, which has no case and returns "", and "purchase_order_01" stays -1 and also returns "".
     */
    private String getStrUmeng() {
        int type = -1;
        switch (tag){
            case "purchase_agree":
                type = 0;
                break;
            case "purchase_order":
                type = 1;
                break;
            case "sell_agree":
                type = 2;
                break;
            case "sell_order":
                type = 3;
                break;
            case "myoffer":
                type = 4;
                break;
            case "myqiugou":
                type = 5;
                break;
        }
        switch (type){
            case 0:
                //采购模块-协议,基本信息筛选按钮
                return "0073";

            case 1:
                //采购模块-订单,查询按钮
                return "0081";

            case 2:
                //销售协议，基本信息筛选按钮
                return "0092";

            case 4:
                //我的报价，查询按钮
                return "0101";
            case 5:
                //我的求购，查询
                return "0069";
            default:
                return "";
        }
    }


    private boolean hasSearchPramas(SearchEntity entity) {
        if (entity == null) {
            return false;
        }
        return hasValue(entity.getEnddate())
                || hasValue(entity.getStartdate())
                || hasValue(entity.getStartdate2())
                || hasValue(entity.getQiyuan())
                || hasValue(entity.getUsername())
                || hasValue(entity.getXieqi())
                || hasValue(entity.getId());
    }

    private boolean hasValue(String value) {
        return StringUtil.isNotEmpty(value);
    }


}
