/*
 * Shows a fixed-width reminder dialog with up to three rows: receiving orders with yache fees,
 * receiving orders with qicha, and a buyer reminder built from a ReminderToIndexBean. The
 * constructor arguments decide which rows appear. Each row's view link opens an order list, a
 * split-order screen or an H5 goods detail page and then dismisses the dialog. Back press and
 * outside touches do not cancel it, so it is closed through its own buttons.
 */
package com.dallelin.trade.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.bean.agree.ReminderToIndexBean;
import com.dallelin.trade.viewapi.NoDoubleClickListener;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.ZhoushanCreateOrder4SeparantAcitvity;

public class ToDoAppealCountDialogFragment extends DialogFragment {

    /**
     * Builds every Intent and opens the H5 page. Only the argument constructors set it, so the
     * no-arg constructor leaves it null.
     */
    private Context context;
    int pressOrderCount;
    int suttleOrderCount;

    private ReminderToIndexBean reminderToIndexBean;

    /**
     * With this constructor both counts stay 0 and the bean stays null, so onCreateView hides all
     * three rows.
     */
    public ToDoAppealCountDialogFragment() {
    }

    public ToDoAppealCountDialogFragment(Context context,int pressOrderCount,int suttleOrderCount) {
        this.context = context;
        this.pressOrderCount = pressOrderCount;
        this.suttleOrderCount = suttleOrderCount;
    }

    public ToDoAppealCountDialogFragment(Context context,int pressOrderCount,int suttleOrderCount,ReminderToIndexBean reminderToIndexBean) {
        this.context = context;
        this.pressOrderCount = pressOrderCount;
        this.suttleOrderCount = suttleOrderCount;
        this.reminderToIndexBean = reminderToIndexBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_todo_appeal,container,false);

        View btnCancel = view.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // A count of 0 or below hides the row. For example, a count of 3 puts 3 into the fixed
        // message text and shows the row.
        if (pressOrderCount > 0) {
            TextView tv_yache_detail = view.findViewById(R.id.tv_yache_detail);
            tv_yache_detail.setText("您有" + pressOrderCount + "笔收货单产生压车费，请及时确认");

            view.findViewById(R.id.rl_yache).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.rl_yache).setVisibility(View.GONE);
        }

        if (suttleOrderCount > 0) {
            TextView tv_qicha_detail = view.findViewById(R.id.tv_qicha_detail);
            tv_qicha_detail.setText("您有" + suttleOrderCount + "笔收货单产生气差，请及时确认");

            view.findViewById(R.id.rl_qicha).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.rl_qicha).setVisibility(View.GONE);
        }

        if(reminderToIndexBean != null) {
            view.findViewById(R.id.rl_buyer_reminder_index).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.rl_buyer_reminder_index).setVisibility(View.GONE);
        }

        // Both view links open the order list with a tag string, "05" for the yache row and "06"
        // for the qicha row, and then close the dialog.
        view.findViewById(R.id.tv_yache_chakan).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toOrderListActivity("05");
                dismiss();
            }
        });
        view.findViewById(R.id.tv_qicha_chakan).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toOrderListActivity("06");
                dismiss();
            }
        });

        // Unlike the other links, this one uses a plain click listener. The row is visible only
        // when the bean is non-null, and the reads below depend on that.
        view.findViewById(R.id.tv_buyer_reminder_index_chakan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the helper reports the goods instance id equal to the order goods instance
                // id, the user goes to the split-order screen for the agreement. Otherwise the
                // user goes to the detail page of the order goods instance.
                if(StringUtil.isQualsStr(reminderToIndexBean.getGoodsInstId(),reminderToIndexBean.getOrderGoodsInstId())){
                    toCreateSubOrder(reminderToIndexBean.getAgreeId(), reminderToIndexBean.getClsCode());
                }else{
                    toEnterGoodsDetail(reminderToIndexBean.getOrderGoodsInstId(), reminderToIndexBean.getTitle());
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * 跳订单列表
     * @param orderTag
     */
    private void toOrderListActivity(String orderTag){
        Intent intent = new Intent();
        intent.setClass(context, OrderLisActivity.class);
        Bundle bundle = new Bundle();
        // The order list receives the tag and whether the current user is a buyer.
        bundle.putBoolean("isbuyer", UserManger.getInstance().isBuyer());
        bundle.putString("orderTag",orderTag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳去拆分
     * @param agreeId
     * @param sourceClsCode
     */
    private void toCreateSubOrder(String agreeId, String sourceClsCode){
        Intent intent=new Intent();
        intent.setClass(context, ZhoushanCreateOrder4SeparantAcitvity.class);
        intent.putExtras(ZhoushanCreateOrder4SeparantAcitvity.getBunlde(agreeId, true, sourceClsCode));
        // This is started through the fragment, not the stored context, so the fragment must be
        // attached.
        startActivity(intent);
    }

    /**
     * 跳去详情
     * @param goodsInstId
     * @param title
     */
    private void toEnterGoodsDetail(String goodsInstId ,String title){
        // The URL is the configured base with id and proTitle appended. The title is passed
        // through StringUtil.getDecodeUtf_8 first.
        TradeX5WebView4BuisActivity.enterX5Page(context, NetApiConfig.ZHOUSHANMALLDETAIL + "id=" + goodsInstId+"&proTitle="+StringUtil.getDecodeUtf_8(title));
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is 80% of the screen width, so a 1080 px screen gives 864 px. Its height
        // wraps the content.
        double width = dm.widthPixels * 0.8;
        int w = (int) width;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置窗口大小
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }


    }
}
