/*
 * Menu entry view made of a title and an icon, inflated into this FrameLayout by both
 * constructors. Callers then fill it with one of the init overloads.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallelin.trade.R;

public class MenuView extends FrameLayout {

    private TextView titleView;
    private ImageView icon;

    public MenuView(Context context) {
        super(context);
        initView();
    }

    public MenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.t_adapter_mine_menu_item, this);

        titleView = findViewById(R.id.tv_name);

       icon = findViewById(R.id.img_icon);
    }

    /**
     * Only a positive resource id is loaded through Glide. With zero or a negative id, the icon
     * keeps whatever the layout gives it.
     */
    public void init(String title,int iconId){
        titleView.setText(title);
        if (iconId > 0){
            Glide.with(getContext()).load(iconId).into(icon);
        }
    }

    public void init(String title){
        titleView.setText(title);
    }
}
