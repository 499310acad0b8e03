/*
 * Binds StationInfoBean stations into rows whose visible parts depend on three modes (quote-info
 * from the constructor, editing from setCanEdit, scan from setQuoteScan) and on each bean's status
 * code. In edit mode, rows with status "01" offer a vehicle-count EditView and, optionally, a
 * suggested sale price EditText. Their listeners write back into the bean at the bound position in
 * getData(), so the adapter's data list holds the edits the caller reads afterwards. A vehicle
 * count is multiplied by standCount to give the supply number. The mode flags are mostly read
 * while binding, so they should be set before the list binds.
 */
package com.dallelin.trade.requirement.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.map.LocationMapActivity;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.requirement.ui.ModifyQuoteInfoView;
import com.dallelin.trade.subview.EditView;
import com.dallelin.trade.utils.NumberInputFilter;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

public class RequireStationAdapter extends MyRecyclerViewBaseAdapter<StationInfoBean, RequireStationAdapter.ViewHodler> {

    private Context context;
    /**
     * Set only by the four-argument constructor; it turns on the price, delivery status, supply
     * source and modify-quote parts of each row.
     */
    private boolean isQuoteInfo = false;
    /**
     * The adapter-level status, compared with "01" only when deciding whether supplyNum1View shows
     * in read-only mode.
     */
    private String status;
    private boolean isCanModifyQuote;
    private boolean isCanEdit = false;
    /**
     * Passed unchanged to ModifyQuoteInfoView when the modify button is tapped; it stays null with
     * the one-argument constructor.
     */
    private String requirementId;

    public RequireStationAdapter(Context context) {
        this.context = context;
    }

    public RequireStationAdapter(Context context, boolean isQuoteInfo, String status, String requirementId) {
        this.context = context;
        this.isQuoteInfo = isQuoteInfo;
        this.status = status;
        this.requirementId = requirementId;
    }

    /**
     * Multiplier that turns a vehicle count into a supply number; it stays 0 until setCanEdit is
     * called.
     */
    private int standCount;
    private boolean isShowSalePrice;

    public void setCanEdit(boolean isCanEdit, int standCount, boolean isShowSalePrice) {
        this.isCanEdit = isCanEdit;
        // Non-positive values fall back to 20, so e.g. setCanEdit(true, 0, false) makes 3 vehicles
        // count as 60.
        this.standCount = standCount <= 0 ? 20 : standCount;
        this.isShowSalePrice = isShowSalePrice;

    }

    public void setCanModifyQuote(boolean isCanModifyQuote) {
        this.isCanModifyQuote = isCanModifyQuote;
    }

    private boolean isQuoteScan;

    public void setQuoteScan(boolean isQuoteScan) {
        this.isQuoteScan = isQuoteScan;
    }


    @Override
    public RequireStationAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_requirement_station_list_item, parent, false);
        return new RequireStationAdapter.ViewHodler(view);
    }

    /**
     * Visibility is decided in layers: quote-info mode, then edit mode with the bean status, then
     * scan, sale price and supply blocks. Later steps override earlier ones, so changing their
     * order changes what a row shows.
     */
    @Override
    public void onBindViewHolder(RequireStationAdapter.ViewHodler hodler, int position) {

        final StationInfoBean bean = getData().get(position);
        hodler.stationNameView.setText(bean.getStationName());
        hodler.adressView.setText(StringUtil.isEmpty(bean.getStationDistrict()) ? bean.getStationAddr() : bean.getStationDistrict());

        // Hides the divider under the final row.
        if (position == getItemCount() - 1) {
            hodler.lineView.setVisibility(View.GONE);
        }

        // Quote-info mode shows the price and a delivery line made of the status label and vehicle
        // count; otherwise both are hidden, though the edit branch below may show them again.
        if (isQuoteInfo) {
            hodler.priceLayout.setVisibility(View.VISIBLE);
            hodler.deliverInfoView.setVisibility(View.VISIBLE);
            // The status label from getStatus is followed by two spaces, then the vehicle count
            // with its unit suffix when present; an unknown status yields just the spaces.
            StringBuffer showStatus = new StringBuffer(getStatus(bean.getStatus()) + "  ");
            if (StringUtil.isNotEmpty(bean.getSupplyVehicleNum())) {
                showStatus.append(bean.getSupplyVehicleNum() + "车");
            }
            hodler.deliverInfoView.setText(showStatus.toString());
        } else {
            hodler.priceLayout.setVisibility(View.GONE);
            hodler.deliverInfoView.setVisibility(View.GONE);
        }
        // The cost text is wrapped in a colored font tag for Html.fromHtml; an empty cifcost still
        // renders the colored space and the unit suffix.
        StringBuffer buffer = new StringBuffer("").append("<font color=\"#FF8C00\"> ").append((StringUtil.isNotEmpty(bean.getCifcostText()) ? bean.getCifcostText() : "") + "</font>").append("元/吨");
        hodler.priceView.setText(Html.fromHtml(buffer.toString()));
        // Read-only mode hides both count layouts and repeats the quote-info visibility chosen
        // above.
        if (!isCanEdit) {//不可编辑
            hodler.quoteCountLayout.setVisibility(View.GONE);
            hodler.quoteEidtLayout.setVisibility(View.GONE);
            if (isQuoteInfo) {
                hodler.deliverInfoView.setVisibility(View.VISIBLE);
                hodler.priceLayout.setVisibility(View.VISIBLE);
            } else {
                hodler.priceLayout.setVisibility(View.GONE);
                hodler.deliverInfoView.setVisibility(View.GONE);
            }

        } else {
            hodler.priceLayout.setVisibility(View.VISIBLE);
            // Only status "01" rows are editable; rows with other statuses show price and delivery
            // info in edit mode instead.
            if (StringUtil.isQualsStr(bean.getStatus(), "01")) {
                hodler.quoteCountLayout.setVisibility(View.VISIBLE);
                hodler.quoteEidtLayout.setVisibility(View.VISIBLE);
                hodler.deliverInfoView.setVisibility(View.GONE);
                // The tag records which position this count view is bound to;
                // MyOnEidtChangeLinster compares it before writing, because a recycled view may by
                // then belong to another row.
                hodler.quoteCountView.setTag(position + "");

                // Without a seller supply number the count editor is hidden while the count layout
                // stays; otherwise the EditView is configured from that number and given a
                // listener tied to this position.
                if (StringUtil.isNotEmpty(bean.getSellerSupplyNum())) {
                    hodler.editView.setParams(1, StringUtil.toInt(bean.getSellerSupplyNum()), 1.0);
                    hodler.editView.cancel();
                    hodler.editView.setOnEditTextChangeLinsenter(new MyOnEidtChangeLinster(position, hodler.quoteCountView));
                } else {
                    hodler.quoteEidtLayout.setVisibility(View.GONE);
                }
            } else {
                hodler.quoteCountLayout.setVisibility(View.GONE);
                hodler.quoteEidtLayout.setVisibility(View.GONE);
                hodler.deliverInfoView.setVisibility(View.VISIBLE);
                hodler.priceLayout.setVisibility(View.VISIBLE);
            }
        }

        // The map tap works as in the load-station list: scan mode, the click gate and a latitude
        // are all required.
        hodler.contentItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isQuoteScan && ViewUtils.isCanClick() && StringUtil.isNotEmpty(bean.getStationLatitude())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LocationMapActivity.class);
                    intent.putExtras(LocationMapActivity.getMyBundle(bean.getStationName(), bean.getStationAddr(), bean.getStationLongitude(), bean.getStationLatitude()));
                    context.startActivity(intent);
                }
            }
        });

        hodler.arrowleftView.setVisibility(isQuoteScan && StringUtil.isNotEmpty(bean.getStationLatitude()) ? View.VISIBLE : View.GONE);


        hodler.salePriceLayout.setVisibility(isShowSalePrice && isCanEdit ? View.VISIBLE : View.GONE);
        if (hodler.priceWatcher != null) {
            hodler.salePriceView.removeTextChangedListener(hodler.priceWatcher);
            hodler.priceWatcher = null;
        }
        // The text is loaded before any new watcher attaches, so loading it does not call
        // setSuggestSalePrice.
        hodler.salePriceView.setText(bean.getSuggestSalePrice());
        // The flag comment means the field is editable only when shown and the status is "01".
        // The previous watcher is removed before rebinding, so a recycled EditText only updates
        // the row it is currently bound to.
        if (isShowSalePrice && isCanEdit && StringUtil.isQualsStr(bean.getStatus(), "01")) {//显示则代表可编辑
            hodler.priceWatcher = new MyPriceChangeListener(position);
            hodler.salePriceView.addTextChangedListener(hodler.priceWatcher);
            // Editable rows get a numeric decimal keyboard, and a NumberInputFilter built with 6
            // and 2 restricts what can be typed.
            hodler.salePriceView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            hodler.salePriceView.setFilters(new InputFilter[]{new NumberInputFilter(6, 2)});
        }

        // The supply source name, or "--" when empty, is shown only in quote-info mode.
        hodler.supplySourceView.setText("供应气源：" + (StringUtil.isNotEmpty(bean.getSourceName()) ? bean.getSourceName() : "--"));
        hodler.supplySourceView.setVisibility(isQuoteInfo ? View.VISIBLE : View.GONE);
        // The editable supply-number block needs edit mode, quote-info mode and a bean status of
        // "01" together.
        hodler.supplyLayout.setVisibility(isCanEdit && isQuoteInfo && StringUtil.isQualsStr("01", bean.getStatus()) ? View.VISIBLE : View.GONE);
        StringBuffer supNumBuffer = new StringBuffer("").append("<font color=\"#FF8C00\"> ").append((StringUtil.isNotEmpty(bean.getSellerSupplyNum()) ? bean.getSellerSupplyNum() : "--") + "</font>").append("吨");
        hodler.supplyNumView.setText(Html.fromHtml(supNumBuffer.toString()));
        // The read-only supply text needs non-edit mode, quote-info mode, and the adapter's own
        // status field (not the bean's) equal to "01".
        hodler.supplyNum1View.setVisibility(!isCanEdit && isQuoteInfo && StringUtil.isQualsStr("01", status) ? View.VISIBLE : View.GONE);
        hodler.supplyNum1View.setText("供应数量：" + (StringUtil.isNotEmpty(bean.getSellerSupplyNum()) ? bean.getSellerSupplyNum() : "--") + "吨");
        // The modify button needs both setCanModifyQuote(true) and quote-info mode; a tap opens
        // ModifyQuoteInfoView for this row's bean.
        hodler.modifyQuoteView.setVisibility(isCanModifyQuote&&isQuoteInfo ? View.VISIBLE : View.GONE);
        hodler.modifyQuoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ModifyQuoteInfoView(context, requirementId, bean).show();
            }
        });
    }


    /**
     * Copies the sale price into the bean at the captured position on each change, so getData()
     * holds what the user typed.
     */
    public class MyPriceChangeListener implements TextWatcher {

        private int position;

        public MyPriceChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every change, deletions included, and stores the raw text; clearing the
            // field stores an empty string.
            getData().get(position).setSuggestSalePrice(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Receives count changes from the EditView and updates both the bean and the supply total
     * shown on screen.
     */
    public class MyOnEidtChangeLinster implements EditView.OnEditTextChangeListener {

        private int position;
        private TextView countView;

        public MyOnEidtChangeLinster(int position, TextView countView) {
            this.position = position;
            this.countView = countView;
        }

        @Override
        public void onEditTextChange(String text) {
            getData().get(position).setSupplyVehicleNum(text);
            // The supply number is the count times standCount as a string; e.g. text "3" with
            // standCount 20 stores "60".
            getData().get(position).setSupplyNum(StringUtil.toInt(text) * standCount + "");
            // The label is updated only while the view is still tagged with this position, so a
            // view recycled to another row keeps its own label; the bean update above happens
            // either way.
            if (countView.getTag().equals(position + "")) {
                // Empty text shows "--"; otherwise it shows the same product that was stored in
                // the bean.
                countView.setText(StringUtil.isEmpty(text) ? "--" : StringUtil.toInt(text) * standCount + "");
            }
        }
    }

    /**
     * Maps the status codes "01" to "04" to display labels; any other value yields an empty
     * string.
     */
    private String getStatus(String status) {

        if (StringUtil.isQualsStr("01", status)) {
            return "待成交";
        } else if (StringUtil.isQualsStr("02", status)) {
            return "成交";
        } else if (StringUtil.isQualsStr("03", status)) {
            return "未成交";
        } else if (StringUtil.isQualsStr("04", status)) {
            return "已取消";
        } else {
            return "";
        }

    }

    /**
     * Holds the row's views plus the sale-price watcher currently attached, kept so it can be
     * detached on rebind.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {

        TextView stationNameView;
        TextView adressView;
        TextView priceView;
        TextView deliverInfoView;
        View lineView;
        View priceLayout;
        View quoteEidtLayout;
        View quoteCountLayout;
        EditView editView;
        TextView quoteCountView;
        View contentItemView;
        View arrowleftView;
        View salePriceLayout;
        View supplyLayout;
        TextView supplyNumView;
        TextView supplySourceView;
        TextView modifyQuoteView;
        TextView supplyNum1View;
        EditText salePriceView;
        /**
         * Null when no watcher is attached; it is set and cleared only in onBindViewHolder.
         */
        TextWatcher priceWatcher;

        public ViewHodler(View view) {
            super(view);
            stationNameView = (TextView) view.findViewById(R.id.item_station_name_view);
            adressView = (TextView) view.findViewById(R.id.item_station_address_view);
            priceLayout = view.findViewById(R.id.list_price_layout);
            deliverInfoView = (TextView) view.findViewById(R.id.item_delivery_info_view);
            priceView = (TextView) view.findViewById(R.id.item_cost_price_view);
            lineView = view.findViewById(R.id.item_line);
            quoteEidtLayout = view.findViewById(R.id.item_station_qoute_count1_layout);
            quoteCountLayout = view.findViewById(R.id.item_station_qoute_count2_layout);
            editView = (EditView) view.findViewById(R.id.requirement_list_edit_view);
            quoteCountView = (TextView) view.findViewById(R.id.item_station_qoute_countNum_view);
            contentItemView = view.findViewById(R.id.adpater_station_itemview);
            arrowleftView = view.findViewById(R.id.adapter_content_arrow_leftView);
            salePriceView = (EditText) view.findViewById(R.id.requirement_list_edit_supplement_sale_price_view);
            salePriceLayout = view.findViewById(R.id.requirement_list_suggest_sale_price_layout);
            supplyLayout = view.findViewById(R.id.item_supply_num_layout);
            supplyNumView = (TextView) view.findViewById(R.id.item_supply_num_view);
            supplySourceView = (TextView) view.findViewById(R.id.item_station_source_view);
            modifyQuoteView = (TextView) view.findViewById(R.id.item_modify_quote_info_view);
            supplyNum1View = (TextView) view.findViewById(R.id.item_station_supply_num_1_view);
        }
    }

}
