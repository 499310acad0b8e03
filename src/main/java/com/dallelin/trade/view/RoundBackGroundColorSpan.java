/*
 * Draws a run of text inside a rounded rectangle, either filled or outlined, with its own text
 * color and an optional text size. getSize reserves the measured text width plus the left and
 * right margins. draw paints the rectangle starting at the left margin, then draws the text 20 px
 * in from the rectangle's left edge, centered vertically between the line's top and bottom. The
 * paint passed in is shared with the rest of the line, so draw saves its color and puts it back at
 * the end.
 */
package com.dallelin.trade.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 用法:
 * RoundBackGroundColorSpan span=new RoundBackGroundColorSpan(bgColor,textColor,radius, isFill, strokeWidth);
 * SpannableString spannableString =new SpannableString(text.substring(0, text.length()-3)+"  "+text.substring(text.length()-3, (text.length())));
 * spannableString.setSpan(span, text.length(), (text.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
 * 注: 需要在原来的字符串基础上加两个空格
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {
    private int bgColor;                        //背景色
    private int textColor;                      //文字颜色
    private float radius;                       //圆角大小
    private boolean isFill ;                    //背景色填充 还是勾边
    private float strokeWidth;                  //勾边时的勾线宽度
    /**
     * The rectangle is paddingLeft + text width + paddingRight wide, and the text starts
     * paddingLeft inside it.
     */
    private int paddingLeft = 20 ;              //左padding
    private int paddingRight = 20 ;             //右padding
    /**
     * With -1 the rectangle's edges sit one pixel inside the line's top and bottom, because draw
     * subtracts paddingTop from top and adds paddingBottom to bottom.
     */
    private int paddingTop = -1 ;               //上方大小
    private int paddingBottom = -1 ;            //下方大小
    private float textSize;                     //文字大小
    private int marginLeft;                     //左间距
    /**
     * The default 60 covers the 40 px of horizontal padding and leaves a 20 px gap after the
     * rectangle.
     */
    private int marginRight = 60;                    //右间距




    /**
     * Filled style with radius 15 and the default margins. textSize stays 0, so the text keeps the
     * paint's own size.
     */
    public RoundBackGroundColorSpan(int bgColor, int textColor){
        this.bgColor=bgColor;
        this.textColor=textColor ;
        this.radius=15;
        this.isFill=true;
        this.strokeWidth=0;
    }


    public RoundBackGroundColorSpan(int bgColor, int textColor, float radius){
        this.radius=radius<0 ? 0 : radius;
        this.bgColor=bgColor;
        this.textColor=textColor ;
        this.isFill=true;
        this.strokeWidth=0;
    }


    /**
     *
     * @param bgColor           背景色
     * @param textColor         文字颜色
     * @param textSize          文字大小
     * @param radius            背景圆角
     * @param isFill            背景色填充 还是勾边
     * @param strokeWidth       勾边时的勾线宽度
     * @param marginLeft        左侧间距
     * @param marginRight       右侧间距
     */
    public RoundBackGroundColorSpan(int bgColor, int textColor, float textSize, float radius, boolean isFill, float strokeWidth, int marginLeft, int marginRight ){
        this.bgColor=bgColor;
        this.textColor=textColor ;
        this.textSize=textSize ;
        this.radius= radius<0 ?  0 : radius;
        this.isFill=isFill;
        this.strokeWidth=strokeWidth;
        this.marginLeft=marginLeft;
        this.marginRight=marginRight;
    }

    /**
     *
     * @param bgColor           背景色
     * @param textColor         文字颜色
     * @param radius            背景圆角
     * @param isFill            背景是否填充 否则勾边
     * @param strokeWidth       勾边宽度
     */
    public RoundBackGroundColorSpan(int bgColor,int textColor, float radius, boolean isFill, float strokeWidth){
        // Margins are not set here, so marginLeft stays 0 and marginRight stays 60.
        this.bgColor=bgColor;
        this.textColor=textColor ;
        this.radius= radius < 0 ? 0 : radius ;
        this.isFill=isFill;
        this.strokeWidth=strokeWidth;

    }




    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measured with the incoming paint, before any textSize change. fm is left untouched, so
        // the span does not change the line height.
        int i=(int)( paint.measureText(text,start,end));
        return i+marginLeft+marginRight;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //颜色备份
        int color = paint.getColor();
        paint.setColor(bgColor);
        // Outline mode puts the stroke width and style on the shared paint. The style is set back
        // to FILL before the text is drawn.
        if( !isFill ){
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
        }

        if(textSize > 0){
            paint.setTextSize(textSize);
        }

        // Measured after the optional size change, so the rectangle fits the text as it is drawn.
        // With width 100, x 0 and marginLeft 0, the rectangle spans 0 to 140, while getSize with
        // marginRight 60 reserved 160, leaving 20 px after it.
        int width= (int)paint.measureText(text,start,end);
        RectF oval=new RectF( x+marginLeft , top - paddingTop ,  x+ width + paddingLeft + paddingRight +marginLeft , bottom + paddingBottom);// 设置个新的长方形，扫描测量
        canvas.drawRoundRect(oval,radius,radius, paint);

        //对应css中的line-height:lineHeight px;
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics =paint.getFontMetrics();
        // With both paddings at -1 this equals bottom - top, the full line height, and lineY is
        // its midpoint.
        int fontTotalHeight = bottom- paddingBottom - top+ paddingTop;
        float lineY = top- paddingTop+fontTotalHeight/2;
        // Half the difference between ascent and descent moves the baseline down, so the middle of
        // the glyphs sits on lineY rather than on the baseline.
        float offsetY = (Math.abs(fontMetrics.ascent)-fontMetrics.descent)/2;

        canvas.drawText(text,start,end, x+marginLeft+ paddingLeft, lineY+offsetY,paint);
        paint.setColor(color);

    }


}
