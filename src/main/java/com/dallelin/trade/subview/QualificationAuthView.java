/*
 * A clickable row with a label, a detail line and an icon that toggles between chosen and unchosen
 * looks on each tap. The colours and images for the two states are set from outside, and refushUI
 * applies only the resource ids above zero. canNotChangeStatus locks the row as chosen and swaps
 * the toggle for a toast. setEnable attaches or removes whichever internal handler is current.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;

public class QualificationAuthView extends LinearLayout{

    private TextView detailView;
    private TextView qualityView;
    private ImageView imgView;

    private String qualityStr;
    private String detailStr;

    private OnClickListener listener;
    /**
     * This is the handler setEnable reattaches. After canNotChangeStatus it is the toast handler,
     * so enabling the row then won't restore toggling.
     */
    private OnClickListener owenlistener;
    private boolean isChoose = false;
    private boolean isMustChoose = false;
    /**
     * Resource ids for the unchosen and chosen states. A value of zero or below leaves the current
     * colour or image as it is.
     */
    private int colorId;
    private int colorOnId;
    private int drawableId;
    private int drawableOnId;
    private String userName;

    public QualificationAuthView(Context context) {
        super(context);
        initView();
    }

    public QualificationAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    /**
     * The whole row takes the click: it flips the state, redraws, and only then calls the external
     * listener, which can read getIsChoose and see the new value.
     */
    private void initView(){
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.t_qualification_auth_style,this);
        qualityView= findViewById(R.id.t_qualification_auth_view);
        detailView = findViewById(R.id.t_qualification_auth_detail_view);
        imgView = findViewById(R.id.t_qualification_auth_image_view);
        owenlistener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                isChoose = !isChoose;
                refushUI();
                if (listener!=null)
                    listener.onClick(view);
            }
        };
        setOnClickListener(owenlistener);
    }

    public boolean getIsChoose(){
        return isChoose;
    }
    private void refushUI(){
        if (isChoose){
            if (drawableOnId>0)
                imgView.setImageResource(drawableOnId);
            if (colorOnId>0)
            qualityView.setTextColor(getResources().getColor(colorOnId));
        }else{
            if(drawableId>0)
                imgView.setImageResource(drawableId);
            if (colorId>0)
            qualityView.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * Each text that is null or empty hides its view instead of showing a blank line.
     */
    public void setStr(String detail,String quality){
        if (StringUtil.isNotEmpty(detail)){
            detailView.setText(detail);
            detailView.setVisibility(VISIBLE);
        }else {
            detailView.setVisibility(GONE);
        }
        if (StringUtil.isNotEmpty(quality)){
            qualityView.setText(quality);
            qualityView.setVisibility(VISIBLE);
        }else {
            qualityView.setVisibility(GONE);
        }
    }
    /**
     * The ids are only stored and take effect at the next refresh, so call this before
     * initChooseStatus to get the right look on first draw.
     */
    public void setColor(int colorId,int colorOnId){
        this.colorId = colorId;
        this.colorOnId = colorOnId;
    }
    public void setDrawable(int drawableId,int drawableOnId){
        this.drawableId = drawableId;
        this.drawableOnId = drawableOnId;
    }

    public void initChooseStatus(boolean isChoose){
        this.isChoose = isChoose;
        isMustChoose = isChoose;
        refushUI();
    }

    /**
     * Forces the chosen state and replaces the click handler with a toast naming the user. The
     * external listener from setOnClickListenerNew is no longer called.
     */
    public void canNotChangeStatus(String userName){
        isChoose = true;
        isMustChoose =true;
        this.userName = userName;
        refushUI();
        owenlistener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showS(QualificationAuthView.this.getContext(), "当前用户已经认证为"+userName+"必须选择");
            }
        };
        setOnClickListener(owenlistener);
    }

    public void setOnClickListenerNew(OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Passing false removes the click handler entirely, so taps neither toggle nor show the toast.
     */
    public void setEnable(boolean isEnable){
         if(isEnable){
             setOnClickListener(owenlistener);
         }else{
             setOnClickListener(null);
         }
    }
}
