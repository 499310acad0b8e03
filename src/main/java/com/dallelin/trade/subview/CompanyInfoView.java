/*
 * Company info row that inflates its layout into itself. initData then shows the info text with an
 * optional leading icon and a phone button. The phone button appears only when a number is given,
 * and tapping it hands the number to DeviceUtils.showzhidingDianhua. initData can be called again
 * to refresh the row, since each call sets or clears both the icon and the phone button's
 * visibility.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

/**
 * 公司信息布局
 */
public class CompanyInfoView extends LinearLayout {

    private TextView infoView;
    private ImageView telView;
    private ImageView chatView; //当前无功能，预留

    public CompanyInfoView(Context context) {
        // Delegates so that both constructors run initView.
        this(context, null);
    }

    public CompanyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.t_layout_company_info, this);
        infoView = findViewById(R.id.t_layout_company_info_view);
        telView = findViewById(R.id.t_layout_company_info_tel_view);
        chatView = findViewById(R.id.t_layout_company_info_chat_view);
    }

    public void initData(String info, int resId, final String telNumber){
        // resId 0 means no icon; drawables are cleared so a reused view drops an earlier icon.
        if(resId != 0){
            Drawable drawable = getResources().getDrawable(resId);
            // setCompoundDrawables needs bounds; the minimum size gives the icon its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            infoView.setCompoundDrawables(drawable, null, null, null);
        }else {
            infoView.setCompoundDrawables(null, null, null, null);
        }
        infoView.setText(info);

        // A null or empty number hides the button; any listener from an earlier call stays set but
        // cannot be tapped while hidden.
        if(StringUtil.isNotEmpty(telNumber)){
            telView.setVisibility(VISIBLE);
            telView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtils.showzhidingDianhua(getContext(), telNumber);
                }
            });
        }else {
            telView.setVisibility(GONE);
        }
    }
}
