/*
 * Shows a buyer's table of seller quotes across stations and can render that table as one
 * shareable image. The table has a fixed left column of sellers, a horizontally scrolling station
 * header, and a price grid whose scroll stays in step with the header. setDate stores the detail
 * bean and, once init has bound the views, refushview reshapes each seller's quotes into one cell
 * per station (modifyDate, findQuotePriceItem) and hands the same list to both adapters. Since
 * setDate can run before init, init calls it again with the stored bean. getShareMap captures four
 * regions separately and stitches them into a 2x2 image.
 */
package com.dallelin.trade.requirement.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyBaseFragment;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.requirement.entity.QuoteInfo4Price;
import com.dallelin.trade.requirement.entity.QuoteInfo4PriceWithMutiSource;
import com.dallelin.trade.requirement.entity.QuoteMapItem;
import com.dallelin.trade.requirement.entity.ReqQuoteListDetailBean;
import com.dallelin.trade.requirement.ui.adapter.ScanQuotePriceListAdapter;
import com.dallelin.trade.requirement.ui.adapter.ScanSellerListAdapter;
import com.dallelin.trade.view.viewmanager.FullyLinearLayoutManager;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.HscrollView.CustomHorizontalScrollView;
import com.dallelin.viewunit.HscrollView.ItemAdapter;
import com.dallelin.viewunit.HscrollView.TabHScollowView;

import java.util.ArrayList;
import java.util.List;

public class ScanQuoteListInfoFragment extends MyBaseFragment {

    TextView indexView;
    RecyclerView companyListView, priceListView;
    private ScanSellerListAdapter sellerListAdapter;
    private ScanQuotePriceListAdapter priceListAdapter;
    /**
     * Scroller around the price grid; its horizontal offset is mirrored onto stationListView and
     * back, so headers stay over their columns.
     */
    CustomHorizontalScrollView contentListView;
    TabHScollowView stationListView;
    TextView titleView;
    View quoteContentiew;
    /**
     * Last bean given to setDate; kept so init can render data that arrived before the views
     * existed.
     */
    private ReqQuoteListDetailBean reqQuoteListDetail;

    @Override
    public int setContentLayout() {
        return R.layout.fragment_quote_info_4_buyer;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public void init(View contentView) {
        indexView = contentView.findViewById(R.id.buyer_scan_quote_list_index_view);
        stationListView = contentView.findViewById(R.id.buyer_scan_quote_list_title_view);
        companyListView = contentView.findViewById(R.id.adapter_horizontal_left_view);
        priceListView = contentView.findViewById(R.id.adapter_horizontal_content_view);
        contentListView = contentView.findViewById(R.id.adapter_horizontal_right_horizontal_view);
        quoteContentiew = contentView.findViewById(R.id.buyer_scan_quote_list_content_view);
        titleView = contentView.findViewById(R.id.buyer_scan_quote_list_title1_view);

        companyListView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        sellerListAdapter = new ScanSellerListAdapter(getActivity());
        companyListView.setAdapter(sellerListAdapter);
        companyListView.setNestedScrollingEnabled(false);

        priceListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        priceListAdapter = new ScanQuotePriceListAdapter(getActivity());
        priceListView.setAdapter(priceListAdapter);

        // Two-way sync: each scroller copies its offset to the other, so dragging either the
        // header or the grid moves both.
        contentListView.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {
            @Override
            public void onScrollFarRight(HorizontalScrollView scroll) {

            }

            @Override
            public void onScrollChanged(HorizontalScrollView scroll, int x, int y) {
                stationListView.scrollTo(x, y);
            }

            @Override
            public void onScrollFarLeft(HorizontalScrollView scroll) {

            }
        });
        stationListView.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {
            @Override
            public void onScrollFarRight(HorizontalScrollView scroll) {

            }

            @Override
            public void onScrollChanged(HorizontalScrollView scroll, int x, int y) {
                contentListView.scrollTo(x, y);
            }

            @Override
            public void onScrollFarLeft(HorizontalScrollView scroll) {

            }
        });

        // Loading state shows first; if no bean was stored yet, setDate returns early and the
        // loading state remains until a later setDate call.
        toShowLoading();
        setDate(reqQuoteListDetail);
    }

    public View getquoteContentiew() {
        return quoteContentiew;
    }

    @Override
    public void getDataFormBundler() {

    }

    /**
     * Always stores the bean but renders only when init has bound the views (priceListView
     * non-null) and the bean is non-null.
     */
    public void setDate(ReqQuoteListDetailBean reqQuoteListDetail) {
        this.reqQuoteListDetail = reqQuoteListDetail;
        if (priceListView == null || reqQuoteListDetail == null) {
            return;
        }
        refushview(reqQuoteListDetail.getQuoteMapList(), reqQuoteListDetail.getStationNameList());
    }

    private void refushview(List<QuoteMapItem> quotePriceList, List<StationInfoBean> stationList) {
        toShowData();
        // A null or empty list becomes a new empty list so modifyDate and both adapters still get
        // a list; the quote area is hidden and a no-quotes message shown.
        if (quotePriceList == null || quotePriceList.size() == 0) {
            quotePriceList = new ArrayList<>();
            quoteContentiew.setVisibility(View.GONE);
            indexView.setText("暂无报价");
        } else {
            quoteContentiew.setVisibility(View.VISIBLE);
            StringBuffer indexStr = new StringBuffer();
            indexStr.append("<font color=\"#FF8C00\"> 请点击 </font>").append("下方报价，查看报价单并确认招采");
            indexView.setText(Html.fromHtml(indexStr.toString()));
        }
        //需求单状态为 00 或 01 时报价不能点击
        boolean isCanClick = true;
        // getReqInfo() is dereferenced directly, so the bean must carry request info whenever it
        // is rendered.
        String reqStatus = reqQuoteListDetail.getReqInfo().getStatus();
        if (StringUtil.isQualsStr(reqStatus, "00") || StringUtil.isQualsStr(reqStatus, "01")) {
            isCanClick = false;
        }
        // modifyDate fills the items in place and returns the same list, so the seller column and
        // price grid share one set of row objects and stay row-aligned.
        List<QuoteMapItem> sourceQuotePriceListMap = modifyDate(quotePriceList, stationList, isCanClick);
        // Header width is screen width minus 138dp; e.g. on a 1080px screen where 138dp converts
        // to 414px, the header gets 666px.
        stationListView.setContent(getStationList(stationList), ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(getContext(), 138));
        sellerListAdapter.setCanClick(isCanClick);
        sellerListAdapter.setData(sourceQuotePriceListMap);
        priceListAdapter.setCanClick(isCanClick);
        priceListAdapter.setData(sourceQuotePriceListMap);
    }

    /**
     * One header cell per station, in station-list order, matching the column order modifyDate
     * builds; each getView call creates a new TextView.
     */
    private List<ItemAdapter> getStationList(List<StationInfoBean> stationInfoBeans) {
        List<ItemAdapter> itemAdapters = new ArrayList<>();
        for (StationInfoBean stationInfoBean : stationInfoBeans) {
            itemAdapters.add(new ItemAdapter() {
                @Override
                public View getView() {
                    TextView textView = new TextView(getActivity());
                    textView.setPadding(0, ScreenUtil.dip2px(getActivity(), 11), 0, ScreenUtil.dip2px(getActivity(), 11));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(stationInfoBean.getStationName());
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    // One line with end ellipsis keeps long station names from changing the header
                    // row height.
                    textView.setLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    return textView;
                }
            });
        }
        return itemAdapters;
    }

    /**
     * For each seller row, builds one cell per station in station-list order, so cell i of every
     * row sits under header i, and tags each cell with the row's quotation id and status.
     */
    private List<QuoteMapItem> modifyDate(List<QuoteMapItem> quotePriceList, List<StationInfoBean> stationLists, boolean isCanClick) {
        for (QuoteMapItem supplementQuotePire : quotePriceList) {
            List<QuoteInfo4Price> sellerQuoteList = supplementQuotePire.getSellerQuoteList();
            List<QuoteInfo4PriceWithMutiSource> mutiSourceList = new ArrayList<>();
            int maxSupplySourceNum = 0;
            for (int i = 0, size = stationLists.size(); i < size; i++) {
                QuoteInfo4PriceWithMutiSource quotePiceByStationId = findQuotePriceItem(stationLists.get(i), sellerQuoteList, isCanClick);
                quotePiceByStationId.setQuotationId(supplementQuotePire.getQuotationId());
                quotePiceByStationId.setStatus(supplementQuotePire.getStatus());
                mutiSourceList.add(quotePiceByStationId);
            }
            // Row height hint: the largest entry count among the row's cells, e.g. cells holding
            // 2, 1 and 3 entries give 3; with no stations it stays 0.
            for (QuoteInfo4PriceWithMutiSource model : mutiSourceList) {
                int size = model.getSourceSupplyPriceList().size();
                if (size > maxSupplySourceNum)
                    maxSupplySourceNum = size;
            }
            supplementQuotePire.setMaxSupplySourceNum(maxSupplySourceNum);
            supplementQuotePire.setSourceSupplyPriceList(mutiSourceList);
        }
        return quotePriceList;
    }

    /**
     * Collects the seller quotes whose stationId equals this station's; equals is called on the
     * station's id, so that id must be non-null.
     */
    private QuoteInfo4PriceWithMutiSource findQuotePriceItem(StationInfoBean stationLists, List<QuoteInfo4Price> sellerQuoteList, boolean isCanClick) {
        QuoteInfo4PriceWithMutiSource quotePriceWithMutiSource = new QuoteInfo4PriceWithMutiSource();
        quotePriceWithMutiSource.setStationId(stationLists.getStationId());
        quotePriceWithMutiSource.setStationName(stationLists.getStationName());
        List<QuoteInfo4Price> sourceSupplyPriceList = new ArrayList<>();
        for (QuoteInfo4Price item : sellerQuoteList) {
            if (stationLists.getStationId().equals(item.getStationId())) {
                sourceSupplyPriceList.add(item);
                // When quotes can't be tapped, only the first matching quote is kept, so each cell
                // shows a single entry.
                if (!isCanClick) {
                    break;
                }
            }
        }
        // A station with no quote gets one placeholder whose cifcost is "--", so every cell holds
        // at least one entry.
        if (sourceSupplyPriceList.size() == 0) {
            QuoteInfo4Price emptyItem = new QuoteInfo4Price();
            emptyItem.setCifcost("--");
            sourceSupplyPriceList.add(emptyItem);
        }
        quotePriceWithMutiSource.setSourceSupplyPriceList(sourceSupplyPriceList);
        return quotePriceWithMutiSource;
    }


    /**
     * Layout of the result: title top-left, station header top-right, seller column bottom-left,
     * price grid bottom-right. All views must be laid out, as Bitmap.createBitmap rejects zero
     * width or height.
     */
    public Bitmap getShareMap() {
        Bitmap icon1 = shotRecyclerView(companyListView);
        Bitmap icon2 = getViewBitmap(titleView);
        Bitmap icon3 = getBitmapByView(stationListView);
        Bitmap icon4 = shotRecyclerView(priceListView);
        return modifyBitMap(icon2, icon3, icon1, icon4);
    }

    /**
     * Width is the sum of the children's widths, so the full scroll content is captured, not only
     * the visible part; height is the view's own height.
     */
    public Bitmap getBitmapByView(CustomHorizontalScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getWidth();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(h, scrollView.getHeight(), Bitmap.Config.ARGB_8888);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 长截图RecyclerView
     *
     * @param view 这是一个RecyclerView控件
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        // Binds every position into a fresh holder off-screen and measures it at the
        // RecyclerView's width with unbounded height, so rows never scrolled into view are
        // captured too. Returns null when the view has no adapter.
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Create a LruCache for our Bitmaps, we do this because the
            // recyclerView
            // view maybe very big, so need to used the cache mechanism
            final int cacheSize = maxMemory / 8;

            LruCache<String, Bitmap> bitmaCache = new LruCache<>(
                    cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0,
                        holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                // Total height includes every row, even one whose drawing cache came back null.
                height += holder.itemView.getMeasuredHeight();
            }
            // Output width is the RecyclerView's measured width; rows were measured against
            // getWidth().
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a solid ColorDrawable background is painted; otherwise the ARGB canvas starts
            // transparent.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                // 没有缓存图的条目跳过
                if (bitmap == null) {
                    continue;
                }
                // Rows are stacked top to bottom in adapter order; a skipped row does not advance
                // iHeight.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each cached bitmap is released after it is copied onto the big canvas.
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    /**
     * 顶部图片转bitmap
     */
    private Bitmap getViewBitmap(View view) {

        // Draws the view at its current size; width and height must be non-zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888); //创建一个相同尺寸的bitmap
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 拼接四张图片
     */
    private Bitmap modifyBitMap(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4) {
        // Canvas size: width is title plus header width, height is title plus seller-column
        // height. E.g. title 300x100, header 700x100 and sellers 300x900 give 1000x1000;
        // price-grid pixels beyond that are clipped.
        Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth() + bitmap2.getWidth(), bitmap1.getHeight() + bitmap3.getHeight(), bitmap1.getConfig());

        Canvas canvas = new Canvas(bitmap);
        int left_x = 0;
        int top_y = 0;
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // White fill first, so transparent areas and gaps between the pieces come out white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap1, left_x, top_y, paint);
        canvas.drawBitmap(bitmap2, bitmap1.getWidth(), top_y, paint);
        canvas.drawBitmap(bitmap3, left_x, bitmap1.getHeight(), paint);
        // The price grid goes right of the seller column and below the station header, lining up
        // with both.
        canvas.drawBitmap(bitmap4, bitmap3.getWidth(), bitmap2.getHeight(), paint);

        return bitmap;
    }
}
