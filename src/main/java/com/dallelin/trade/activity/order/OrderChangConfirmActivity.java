/*
 * Shows a pending change request on an order, either a modification or a cancellation, and lets
 * the user agree to or refuse it. getDataFormBundler reads the intent extras and builds the
 * presenter, which init then uses, so that method has to run first. init builds five value rows
 * with dividers in code, fills the header from the extras, shows the loading state and asks the
 * presenter for the change details by order number. The presenter answers through the
 * OrderChangView callbacks. refushUi fills the rows or switches to the cancellation view, and the
 * confirm and refuse callbacks close the dialog and then either finish with a result or only show
 * a toast.
 */
package com.dallelin.trade.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.OrderChangeViewBean;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.presenter.impl.OrderChangPresenterImp;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.viewapi.OrderChangView;
import com.dallelin.utils.ScreenUtil;

public class OrderChangConfirmActivity extends MyAbsBaseActivity implements OrderChangView {

    private ImageView stateChangeImageView;
    private TextView orderStateTv;
    private TextView orderDetailTv;
    private TextView tradeInfoView;
    private TextView applyTileView;
    private LinearLayout orderChangeLayout;
    private TextView applyStyleView;
    private TextView applyReasonView;
    private SetInfoSubView countNumView;
    private SetInfoSubView priceView;
    private SetInfoSubView arriveTimeView;
    private SetInfoSubView gasDischargeView;
    private SetInfoSubView gasResouceView;
    private SetInfoSubView costView;
    private LinearLayout processlayout;
    private TextView confuseView;
    private TextView confirmView;

    //data
    private String orderNum;
    /**
     * Only used to pick the status icon in getOrderStatusImageId.
     */
    private String orderStatus;
    private String orderStatusText;
    private String orderDateTime;
    private String company;
    /**
     * In init this is compared with the raw identity code to decide whether the agree and refuse
     * buttons are shown.
     */
    private String applySquare;
    private String identity;
    private OrderChangPresenterImp imp;
    private OrderDetailEntity orderDetail;
    /**
     * "buyer" or "seller", derived from identity and passed to the presenter.
     */
    private String identityStr;

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNum = bundle.getString("orderNum");
            orderStatus = bundle.getString("orderStatus");
            orderDateTime = bundle.getString("orderDateTime");
            orderStatusText = bundle.getString("orderStatusText");
            identity = bundle.getString("identity");
            company = bundle.getString("company");
            applySquare = bundle.getString("applySquare");
            orderDetail = (OrderDetailEntity) bundle.getSerializable("detailbean");
            // "02" maps to "buyer" and any other value maps to "seller".
            identityStr = identity.equals("02") ? "buyer" : "seller";
        }

        // The presenter is built outside the null check, so it exists even without extras. In that
        // case it gets a null identityStr and a null orderDetail.
        imp = new OrderChangPresenterImp(this, identityStr, orderDetail);
    }

    @Override
    public void init() {
        stateChangeImageView = (ImageView) findViewById(R.id.t_activity_order_change_confirm_order_change_state_logo_view);
        orderStateTv = (TextView) findViewById(R.id.t_activity_order_change_confirm_order_change_state_view);
        orderDetailTv = (TextView) findViewById(R.id.t_activity_order_change_confirm_order_change_detail_view);
        tradeInfoView = (TextView) findViewById(R.id.t_activity_order_change_confirm_basics_trader_info);
        applyTileView = (TextView) findViewById(R.id.t_order_change_content_applay_view);
        orderChangeLayout = (LinearLayout) findViewById(R.id.t_order_change_content_layout);
        applyStyleView = (TextView) findViewById(R.id.t_order_change_content_applay_style_view);
        applyReasonView = (TextView) findViewById(R.id.t_order_change_content_applay_reason_view);
        costView = (SetInfoSubView) findViewById(R.id.t_order_change_cost_view);
        confuseView = (TextView) findViewById(R.id.t_order_change_confuse_view);
        confirmView = (TextView) findViewById(R.id.t_order_change_confirm_view);
        processlayout = (LinearLayout) findViewById(R.id.t_order_change_process_layout);
        // 15dp is converted to pixels once. It is reused for the top, left and bottom margins of
        // each row and the left indent of the dividers, and the right margins stay at 0.
        int padding = ScreenUtil.dip2px(this, 15);
        LinearLayout.LayoutParams contentlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentlp.topMargin = padding;
        contentlp.leftMargin = padding;
        contentlp.bottomMargin = padding;
        // Dividers are full width and 1dp high. The ImageView from getLineView has no size of its
        // own, so this sets it.
        LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 1));
        linelp.leftMargin = padding;

        // Each row is created here rather than in the layout, and init gives it its label from a
        // string resource.
        countNumView = new SetInfoSubView(this);
        countNumView.init(getResources().getString(R.string.t_order_change_account_num));

        priceView = new SetInfoSubView(this);
        priceView.init(getResources().getString(R.string.t_order_change_account_price));

        arriveTimeView = new SetInfoSubView(this);
        arriveTimeView.init(getResources().getString(R.string.t_order_change_arrive_time));

        gasDischargeView = new SetInfoSubView(this);
        gasDischargeView.init(getResources().getString(R.string.t_order_change_gas_discharge));

        gasResouceView = new SetInfoSubView(this);
        gasResouceView.init(getResources().getString(R.string.t_order_change_gas_source));

        // The order gives five rows with four dividers between them and none after the last.
        // refushUi reaches each row through its field, so reordering here changes only the
        // display.
        orderChangeLayout.addView(countNumView, contentlp);
        orderChangeLayout.addView(getLineView(), linelp);
        orderChangeLayout.addView(priceView, contentlp);
        orderChangeLayout.addView(getLineView(), linelp);
        orderChangeLayout.addView(arriveTimeView, contentlp);
        orderChangeLayout.addView(getLineView(), linelp);
        orderChangeLayout.addView(gasDischargeView, contentlp);
        orderChangeLayout.addView(getLineView(), linelp);
        orderChangeLayout.addView(gasResouceView, contentlp);

        // getOrderStatusImageId always returns a drawable, so a missing status still shows an
        // icon.
        stateChangeImageView.setBackground(getResources().getDrawable(getOrderStatusImageId(orderStatus)));
        orderStateTv.setText(orderStatusText);
        // The format resource receives the date first and the order number second.
        orderDetailTv.setText(getResources().getString(R.string.t_order_detail_basics_time, orderDateTime, orderNum));

        costView.init(getResources().getString(R.string.t_order_change_cost));
        // Hidden here. refushUi later sets its data but does not make it visible.
        costView.setVisibility(View.GONE);
        tradeInfoView.setText(company);
        // The loading state is shown before the request is sent. refushUi leaves it through
        // toShowData.
        this.toBegin();
        imp.getChangeInfoFormServer(orderNum);

        confuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opened next is closed by closeDialog(0) in refushUiOnConfuse. The
                // confirm button below pairs with refushUIOnConfirm in the same way.
                imp.confuse();
                showLoadingDialogNSecLong("正在拒绝中...");
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp.comfirm();
                showLoadingDialogNSecLong("正在同意中...");
            }
        });

        // applySquare is matched against the raw identity code, not against identityStr.
        if (applySquare.equals(identity)) {
            //申请是我发起的
            processlayout.setVisibility(View.GONE);
        } else {
            processlayout.setVisibility(View.VISIBLE);
        }
    }

    private int getOrderStatusImageId(String orderStatus) {
        // "07" gives t_cancelled and "06" gives t_p_completed. Anything else, including null,
        // falls through to t_progress.
        if (orderStatus != null && orderStatus.equals("07")) {
            return R.drawable.t_cancelled;
        } else if (orderStatus != null && orderStatus.equals("06")) {
            return R.drawable.t_p_completed;
        } else {

            return R.drawable.t_progress;
        }
    }

    private ImageView getLineView() {
        ImageView lineImageView = new ImageView(this);
        lineImageView.setBackgroundColor(this.getResources().getColor(R.color.t_color_line));
        return lineImageView;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle(this.getResources().getString(R.string.t_order_change_title));
        return tbfn;
    }

    @Override
    public void toBegin() {
        toShowLoading();
    }

    @Override
    public void refushUi(OrderChangeViewBean entity) {
        toShowData();
        // A null entity shows the no-data view. For a non-null entity, the cancel flag decides
        // between the modification rows and the cancellation view.
        if (entity != null) {
            if (!entity.isOrderCancle()) {
                showModify();
                // Each row gets its value together with the entity's change flag for it. Only the
                // gas discharge row passes a second value, the address detail, with its own flag.
                // The other rows pass an empty string and false.
                countNumView.setData(entity.getGoodsCountNum(), "", entity.isGoodsCountChange(), false);
                // The price is shown through the t_order_change_price format rather than as a raw
                // value.
                priceView.setData(getResources().getString(R.string.t_order_change_price, entity.getGoodPrice()), "", entity.isGoodPriceChange(), false);
                arriveTimeView.setData(entity.getArriveDatetime(), "", entity.isArriveDatetimeChange(), false);
                gasDischargeView.setData(entity.getReceiptAddress(), entity.getReceiptAddrDetail(), entity.isReceiptAddressChange(), entity.isReceiptAddrDetailChange());
                gasResouceView.setData(entity.getGoodsName(), "", entity.isGoodsNameChange(), false);
            } else {
                showCancelView();
            }
            // The reason and the cost are set in both branches, so a cancellation still shows
            // them.
            applyReasonView.setText(entity.getApplyreason());
            costView.setData(entity.getOrderCost(), "");
        } else {
            toShowNodataNoScllow();
        }
    }

    private void showModify() {
        applyTileView.setVisibility(View.VISIBLE);
        orderChangeLayout.setVisibility(View.VISIBLE);
        applyStyleView.setText(getResources().getString(R.string.t_order_change_style_modify));
    }

    private void showCancelView() {
        applyTileView.setVisibility(View.GONE);
        orderChangeLayout.setVisibility(View.GONE);
        applyStyleView.setText(getResources().getString(R.string.t_order_change_style_cancel));
    }

    @Override
    public void refushUIOnConfirm(boolean isSuccess, String msg) {
        // The dialog is closed before the result is handled, on success and on failure alike.
        closeDialog(0);
        if (isSuccess) {
            onSuccess(msg);
        } else {
            onFail(msg);
        }
    }

    @Override
    public void refushUiOnConfuse(boolean isSuccess, String msg) {
        closeDialog(0);
        if (isSuccess) {
            onSuccess(msg);
        } else {
            onFail(msg);
        }
    }

    private void onSuccess(String msg) {
        ToastUtils.showS(this, msg);
        // The caller receives result code 11 only after an agree or refuse succeeds. On failure no
        // result is set and the screen stays open.
        this.setResult(11);
        finish();
    }

    /**
     * Only a toast is shown, so the buttons stay available to try again.
     */
    private void onFail(String msg) {
        ToastUtils.showS(this, msg);
    }

    @Override
    public String getClassname() {
        return this.getResources().getString(R.string.u_t_order_item_change_confirm);
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_acitivty_order_change_confirm_layout;
    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }
}
