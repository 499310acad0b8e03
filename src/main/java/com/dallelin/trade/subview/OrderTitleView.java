/*
 * Order header view showing a status icon, a status name and a detail text. Both constructors
 * inflate the layout and cache the three children. After that, init picks the icon from the status
 * code and sets the two texts.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.utils.StringUtil;

public class OrderTitleView extends RelativeLayout {

    private ImageView mImageView;
    private TextView mOrderStateView;
    private TextView mDetailView;

    public OrderTitleView(Context context) {
        this(context,null);
    }

    public OrderTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public void init(String statusCode,String stateName,String detail){
        // The drawable is set as the background, not as the image source, so it is stretched to
        // the view's bounds.
        mImageView.setBackground(getResources().getDrawable(getOrderStatusImageId(statusCode)));
        mOrderStateView.setText(stateName);
        mDetailView.setText(detail);
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_order_title, this);

        mImageView = findViewById(R.id.t_view_orderdetail_order_change_state_logo_view);

        mOrderStateView = findViewById(R.id.t_view_orderdetail_order_change_state_view);

        mDetailView = findViewById(R.id.t_view_orderdetail_order_change_detail_view);
    }

    /**
     * 根据订单状态取图标（06:已完成，07:已取消，其余为进行中）
     */
    private int getOrderStatusImageId(String statusCode) {

        // Codes are compared exactly, so a value such as "7" or " 06" with a space falls back to
        // t_progress, just like an empty code.
        if (StringUtil.isEmpty(statusCode)) {
            return R.drawable.t_progress;
        } else if (statusCode.equals("07")) {
            return R.drawable.t_cancelled;
        } else if (statusCode.equals("06")) {
            return R.drawable.t_p_completed;
        } else return R.drawable.t_progress;
    }
}
