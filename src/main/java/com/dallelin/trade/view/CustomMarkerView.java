/*
 * Chart marker that shows a value and a date taken from the HisPriceMarkerBean attached to each
 * Entry. refreshContent reads the offset the base class gives for the highlighted point, puts the
 * pointer image at the right or left edge below the text box to match, fills in the text and
 * re-measures the view. draw then shifts the canvas so the pointer lands on the point. getOffset
 * and getOffsetRight place the marker above the point, with its left or right edge on it.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.dallelin.component.mpchart.MPNormalMarkerView;
import com.dallelin.trade.R;
import com.dallelin.trade.view.viewbean.HisPriceMarkerBean;
import com.dallelin.utils.ScreenUtil;

public class CustomMarkerView extends MPNormalMarkerView {

    private TextView tvContent,tvdate;
    private LinearLayout layout;
    private ImageView imageView;
    private int datasize;

    public CustomMarkerView(Context context) {
        super(context, R.layout.custom_marker_view_layout);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvdate = (TextView) findViewById(R.id.tvContent_date);
        layout = (LinearLayout)findViewById(R.id.ll_text);
        imageView = (ImageView)findViewById(R.id.t_marker_img_tv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Log.e("test","highlightX="+highlight.getX()+"highlightY="+ highlight.getY()+"Xindex="+highlight.getDrawX()+"  getXPx()= "+highlight.getXPx() + "  getStackIndex() ="+highlight.getStackIndex() + " getDrawX()="+ highlight.getDrawX() );
        MPPointF offset = getOffsetForDrawingAtPoint(highlight.getXPx(), highlight.getYPx());
        Log.e("test","offset.x="+offset.x);
        // Only getOffsetRight gives a negative x, which places the marker to the left of the
        // point, so the pointer moves to the right edge. Otherwise the marker extends to the right
        // and the pointer sits at the left edge.
        if (offset.x < 0){
            RelativeLayout.LayoutParams e_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            e_params.addRule(RelativeLayout.BELOW, R.id.ll_text);
            e_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The negative top margin pulls the pointer up 5dp so it overlaps the bottom of the
            // text box.
            e_params.topMargin =  - ScreenUtil.dip2px(getContext(),5);
            imageView.setLayoutParams(e_params);

            RelativeLayout.LayoutParams l_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            l_params.rightMargin = ScreenUtil.dip2px(getContext(), 5);
            layout.setLayoutParams(l_params);
        }else{
            RelativeLayout.LayoutParams e_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            e_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            e_params.addRule(RelativeLayout.BELOW, R.id.ll_text);
            e_params.topMargin =  - ScreenUtil.dip2px(getContext(),5);
            imageView.setLayoutParams(e_params);

            RelativeLayout.LayoutParams l_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            l_params.leftMargin = ScreenUtil.dip2px(getContext(),5);
            layout.setLayoutParams(l_params);
        }
        // Every Entry shown by this marker must carry a HisPriceMarkerBean as its data. Any other
        // type throws ClassCastException, and null data throws NullPointerException at getValue.
        HisPriceMarkerBean data = (HisPriceMarkerBean) e.getData();
        tvContent.setText(""+ data.getValue() );
        tvdate.setText(data.getDate());
        // Because the text has changed, the view is measured without bounds and laid out at its
        // new size. The getWidth and getHeight calls in the offset methods depend on this.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        Log.e("test","posX="+posX+"offset.x="+ offset.x+ "posY=" + posY+ "offset.y="+offset.y);
        // Shifts the marker by half the pointer image's width toward the point, so the pointer's
        // centre rather than the box's edge sits over it. For example, with offset.x of -200 and
        // an image 20 wide, the marker starts 190 px left of posX; with offset.x of 0 it starts 10
        // px left.
        canvas.translate(posX + ( offset.x<0 ? offset.x + imageView.getWidth()/2 : offset.x - imageView.getWidth()/2 ), posY + offset.y);
        // This is the one-argument View.draw overload, not this method, so the call does not
        // recurse.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
    @Override
    public MPPointF getOffset() {
        // Places the marker's bottom-left corner on the point.
        return new MPPointF(0, -getHeight());
    }

    @Override
    public MPPointF getOffsetRight() {
        // Places the marker's bottom-right corner on the point.
        return new MPPointF(-getWidth(), -getHeight());
    }

}
