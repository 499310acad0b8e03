/*
 * Shows a filter panel with two groups of six check boxes, one for demand quantity (xuqiu) and one
 * for delivery time (jiaofu), and reports the choice to a listener. In each group the first box
 * stands apart from the other five. onCheckedChanged keeps it exclusive with them, and onClick
 * turns it into a boolean flag while the other boxes map onto the five GasPlaceEntity entries
 * built by getData. Confirm merges both groups into one list; reset only notifies the listener.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.GasPlaceEntity;

import java.util.ArrayList;
import java.util.List;

public class MoreChoeseView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private MoreChoeseViewClick click;
    /**
     * Five entries that line up with xuqiu[1]..xuqiu[5]: box i reads entry i-1, so the list has
     * one entry fewer than the box array; listjiaofu pairs with jiaofu the same way.
     */
    private List<GasPlaceEntity> listxuqiu;
    private List<GasPlaceEntity> listjiaofu;
    private boolean[] flagsxuqiu={false ,false, false ,false ,false,false};
    private boolean[] flagjiaofu={true,false,false,false ,false ,false};

    private TextView btn_query,btn_reset;//确认，重置
    private CheckBox xuqiu[];
    private CheckBox jiaofu[];


    public MoreChoeseView(Context context) {
        this(context,null);
    }

    public MoreChoeseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children here, which is what lets the
        // findViewById calls below find the buttons and boxes.
        LayoutInflater.from(context).inflate(R.layout.t_view_moreview, this);
        btn_query= (TextView) findViewById(R.id.t_layout_select_ok_view);
        btn_reset= (TextView) findViewById(R.id.t_layout_select_reset_view);
        xuqiu=new CheckBox[6];
        jiaofu=new CheckBox[6];
        xuqiu[0]= (CheckBox) findViewById(R.id.choeseview_x1);
        xuqiu[0].setOnCheckedChangeListener(this);
        xuqiu[1]= (CheckBox) findViewById(R.id.choeseview_x2);
        xuqiu[1].setOnCheckedChangeListener(this);
        xuqiu[2]= (CheckBox) findViewById(R.id.choeseview_x3);
        xuqiu[2].setOnCheckedChangeListener(this);
        xuqiu[3]= (CheckBox) findViewById(R.id.choeseview_x4);
        xuqiu[3].setOnCheckedChangeListener(this);
        xuqiu[4]= (CheckBox) findViewById(R.id.choeseview_x5);
        xuqiu[4].setOnCheckedChangeListener(this);
        xuqiu[5]= (CheckBox) findViewById(R.id.choeseview_x6);
        xuqiu[5].setOnCheckedChangeListener(this);

        jiaofu[0]= (CheckBox) findViewById(R.id.choeseview_j1);
        jiaofu[0].setOnCheckedChangeListener(this);
        jiaofu[1]= (CheckBox) findViewById(R.id.choeseview_j2);
        jiaofu[1].setOnCheckedChangeListener(this);
        jiaofu[2]= (CheckBox) findViewById(R.id.choeseview_j3);
        jiaofu[2].setOnCheckedChangeListener(this);
        jiaofu[3]= (CheckBox) findViewById(R.id.choeseview_j4);
        jiaofu[3].setOnCheckedChangeListener(this);
        jiaofu[4]= (CheckBox) findViewById(R.id.choeseview_j5);
        jiaofu[4].setOnCheckedChangeListener(this);
        jiaofu[5]= (CheckBox) findViewById(R.id.choeseview_j6);
        jiaofu[5].setOnCheckedChangeListener(this);
        
        // Builds both lists before any tap can arrive; onClick indexes them by box position, so
        // their order must match the boxes' order in the layout.
        getData();

        btn_reset.setOnClickListener(this);
        btn_query.setOnClickListener(this);
    }

    //初始化数组
    private void getData() {
        listxuqiu=new ArrayList<>();
        listxuqiu.add(new GasPlaceEntity("0~20","reqNum","20吨以下"));
        listxuqiu.add(new GasPlaceEntity("20~60","reqNum","20-60吨"));
        listxuqiu.add(new GasPlaceEntity("60~100","reqNum","60-100吨"));
        listxuqiu.add(new GasPlaceEntity("100~200","reqNum","100-200吨"));
        listxuqiu.add(new GasPlaceEntity("200~9999999","reqNum","200吨以上"));

        listjiaofu=new ArrayList<>();
        listjiaofu.add(new GasPlaceEntity("0~3","arrivalStartDate","3天内"));
        listjiaofu.add(new GasPlaceEntity("0~7","arrivalStartDate","一周内"));
        listjiaofu.add(new GasPlaceEntity("0~14","arrivalStartDate","两周内"));
        listjiaofu.add(new GasPlaceEntity("14~999999","arrivalStartDate","两周以上"));
        listjiaofu.add(new GasPlaceEntity("21~999999","arrivalStartDate","三周以上"));

    }

    public void setClick(MoreChoeseViewClick click) {
        this.click=click;
    }


    //获取选中
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.t_layout_select_ok_view){
            List<GasPlaceEntity> list=new ArrayList<>();
            boolean temp1=false, temp2=false;
            // If box 0 is checked the loop stops at once, so this group adds nothing and only
            // temp1 is set. Otherwise box 0 is skipped as unchecked, and each checked box i adds
            // listxuqiu.get(i-1). Example: boxes 2 and 4 checked add the "20~60" and "100~200"
            // entries.
            for (int i = 0; i < xuqiu.length; i++) {
                CheckBox button=xuqiu[i];
                if (i==0&&button.isChecked()){
                    temp1=true;
                    break;
                }
                if (button.isChecked()){
                    list.add(listxuqiu.get(i-1));
                }
            }
            // Same rule for the delivery group, appending to the same list, so the listener gets
            // demand entries first and delivery entries after them.
            for (int i = 0; i < jiaofu.length; i++) {
                CheckBox button=jiaofu[i];
                if (i==0&&button.isChecked()){
                    temp2=true;
                    break;
                }
                if (button.isChecked()){
                    list.add(listjiaofu.get(i-1));
                }
            }
            // With no listener set, confirm does nothing.
            if (click!=null){
                click.query(list,temp1,temp2);
            }

        }else if (view.getId()==R.id.t_layout_select_reset_view){
            // Reset leaves every box as it is; only the listener is told.
            if (click!=null){
                click.cancel();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked below calls back into this method. Those nested calls carry isChecked false
        // and change nothing, so they cannot loop.
        switch (buttonView.getId()){
            case R.id.choeseview_x1:
                if (isChecked){
                    for (int i = 1; i < xuqiu.length; i++) {
                        xuqiu[i].setChecked(false);
                    }
                }
                break;
            case R.id.choeseview_x2:
            case R.id.choeseview_x3:
            case R.id.choeseview_x4:
            case R.id.choeseview_x5:
            case R.id.choeseview_x6:
                if (isChecked){
                    xuqiu[0].setChecked(false);
                }
                break;
            case R.id.choeseview_j1:
                if (isChecked){
                    for (int i = 1; i < jiaofu.length; i++) {
                        jiaofu[i].setChecked(false);
                    }
                }
                break;
            case R.id.choeseview_j2:
            case R.id.choeseview_j3:
            case R.id.choeseview_j4:
            case R.id.choeseview_j5:
            case R.id.choeseview_j6:
                if (isChecked){
                    jiaofu[0].setChecked(false);
                }
                break;
        }
    }

    public interface MoreChoeseViewClick {
        /**
         * temp1 or temp2 is true when the first box of the demand or delivery group was checked;
         * that group then has no entries in the list.
         */
        void query(List<GasPlaceEntity> list, boolean temp1, boolean temp2);
        void cancel();
    }
}
