/*
 * Draws the view's own text, with a bitmap placed right after the end of the text, in at most two
 * lines. onMeasure reads the bitmap size into fields and decides whether the text fits on one line
 * beside the image; if not, the view is measured two lines tall. onDraw uses those fields to pick
 * one of three layouts: image only, the full text then the image, or a full first line plus an
 * ellipsized second line ending in the image. The image fields stay zero until the first measure
 * pass runs.
 */
package com.dallelin.trade.view.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dallelin.utils.LogUtil;

public class EllipsizeWithImageTextView extends AppCompatTextView {
    private float ellipsisWidth;
    /**
     * Gap in pixels between text and image; starts at 4 px until setImageSpacing converts a dp
     * value.
     */
    private int imageSpacing=4;
    /**
     * Copied from the bitmap in onMeasure, not in setImageBitmap, so a new bitmap's size takes
     * effect only after the requested re-layout.
     */
    private float imageWidth;
    private float imageHeight;
    private Bitmap imageBitmap;
    private boolean needEllipsize=false;
    private StaticLayout tempLayout = null;
    public EllipsizeWithImageTextView(Context context) {
        super(context);
        init();
    }

    public EllipsizeWithImageTextView(Context context,AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    public EllipsizeWithImageTextView(Context context,AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
        init();
    }

    /**
     * Gives the view a blank square default image sized from the text size, so onMeasure always
     * has a bitmap; e.g. a 30 px text size gives a 36×36 bitmap.
     */
    private void init() {
        double textSize = getTextSize(); // 默认字体大小
        //计算图片宽高
        int adjustedSize = (int) (textSize * 1.2);
        //添加图片
        if (imageBitmap == null) {
            imageBitmap = Bitmap.createBitmap(adjustedSize, adjustedSize,Bitmap.Config.ARGB_8888);// 设置图片宽高
        }
    }

    /**
     * A null bitmap is ignored and the current image is kept.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.imageBitmap = bitmap;
            requestLayout();  // 请求重新布局
            invalidate();     // 请求重绘
        }
    }

    public void setImageSpacing(int spacingDp) {
        // Truncates to whole pixels, e.g. 3 dp at density 1.5 gives 4 px.
        imageSpacing = (int) (spacingDp * getResources().getDisplayMetrics().density);
        requestLayout();  // 请求重新布局
        invalidate();     // 请求重绘
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint textPaint = getPaint();
        ellipsisWidth = textPaint.measureText("...");
        // 测试是否需要省略号
        imageWidth = imageBitmap.getWidth();
        imageHeight = imageBitmap.getHeight();


        // The width wanted for the text on one line with the image after it, held to the spec.
        int width = resolveSize((int) Math.ceil(textPaint.measureText(getText().toString())) + getPaddingLeft() + getPaddingRight() + (int)(imageWidth + imageSpacing), widthMeasureSpec);
        // E.g. width 300, no padding, a 36 px image and 4 px spacing leave 260 px for text on the
        // first line.
        int availableWidth = width - getPaddingLeft() - getPaddingRight() - (int)(imageWidth + imageSpacing);
        // breakText returns how many leading characters fit in that width; fewer than the text
        // length means a second line is needed.
        int charCount = textPaint.breakText(getText().toString(),true,(float)availableWidth,null);
        needEllipsize = (getText().toString().length() > charCount);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float lineHeight=fontMetrics.descent-fontMetrics.ascent;

        // When the text does not fit, the view is two lines tall plus the same 4 px gap that
        // onDraw puts between the lines.
        setMeasuredDimension(width, (int) (needEllipsize ? lineHeight*2+4 : lineHeight )+ getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // When the bounds change, another measure and layout pass is requested so needEllipsize
        // and the height follow the new width.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so only what is drawn here appears.
        int left = getPaddingLeft();
        int top= getPaddingTop();
        int contentWidth = getWidth() - left - getPaddingRight();

        // 文本可用宽度（扣除图片及间距）
        float availableWidth = contentWidth - imageWidth - imageSpacing;
        // With no room for text beside the image, only the image is drawn.
        if (availableWidth<=0){
            drawImage(canvas,left,top);
            return;
        }

        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());

        int charCount = textPaint.breakText(getText().toString(),true,availableWidth,null);
        LogUtil.e("第一个计算的charCount=" +charCount );
        LogUtil.e("文本size=" +getText().toString().length() );

        if (charCount>=getText().toString().length()){
            drawFullView(canvas,getText().toString(),textPaint,(int)availableWidth,left,top);
            return;
        }


        // The first line uses the full content width, since the image sits only on the second
        // line. If all of the text fits at full width but not beside the image, one character is
        // held back, e.g. "abcdef" gives first line "abcde" and second line "f", so the image
        // still has a line to follow.
        charCount = textPaint.breakText(getText().toString(),true,(float) contentWidth,null);
        if (charCount>=getText().toString().length()){
            charCount--;
        }
        //画第一行
        StaticLayout firstLineLayout = createStatciLayout(getText().toString().substring(0,charCount),textPaint,contentWidth);

        canvas.save();
        canvas.translate(left,top);
        firstLineLayout.draw(canvas);
        canvas.restore();

        // The remainder is shortened with "..." to the width left after the image and spacing.
        CharSequence secondLine = TextUtils.ellipsize(getText().subSequence(charCount,getText().toString().length()), textPaint, contentWidth - imageWidth -imageSpacing, TextUtils.TruncateAt.END);

        StaticLayout secondLineLayout = createStatciLayout(secondLine,textPaint,(int)availableWidth);

        //第二行
        canvas.save();
        // The 4 px gap matches the extra height added in onMeasure.
        canvas.translate(left,  top + 4 + firstLineLayout.getHeight());
        secondLineLayout.draw(canvas);
        canvas.restore();

        float offsetX = 0f;
        int imagePaddingX = 0;
        // Bottom of the second line; drawImage moves up from here by one line height.
        float imageY = top + (float)secondLineLayout.getHeight() + 4 + firstLineLayout.getHeight();
        // Index 1 is used if the second layout wrapped, else 0. No spacing is added here, unlike
        // drawFullView.
        float imageX = left + secondLineLayout.getLineWidth(Math.min(2, secondLineLayout.getLineCount()) - 1) + imagePaddingX + offsetX;
        drawImage(canvas, imageX,imageY);


    }

    private StaticLayout createStatciLayout(CharSequence charSequence, TextPaint textPaint, int contentWidth){
        return  new StaticLayout(charSequence, textPaint ,contentWidth,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(),false);
    }

    /**
     * Draws the whole text at the narrowed width, then the image after the end of the last line
     * plus imageSpacing.
     */
    private void drawFullView(Canvas canvas, String text, TextPaint paint, int w, int left, int top){
        StaticLayout layout = createStatciLayout(text,paint,w);
        //画全部文本
        canvas.save();
        canvas.translate(left,top );
        layout.draw(canvas);
        canvas.restore();

        float offsetX = imageSpacing;
        int imagePaddingX = 0;
        float imageY = top + (float)layout.getHeight();
        float imageX = left + layout.getLineWidth(layout.getLineCount() - 1)  + imagePaddingX + offsetX;

        drawImage(canvas,imageX,imageY);

    }


    /**
     * y is the bottom of a text line. E.g. a 40 px line, a 36 px image and y=100 give finalY = 100
     * - 40 + 2 = 62, centring the image in that line. x is clamped so the image's right edge stays
     * inside the right padding.
     */
    private void drawImage(Canvas canvas, float x, float y) {
        // 获取文本高度
        TextPaint paint = getPaint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;

        // 计算图片的垂直居中位置
        float offsetY = (textHeight - imageHeight) / 2;

        // 最终的y坐标
        float finalY = y - textHeight + offsetY;

        // 确保图片不会绘制到视图外面
        float finalX = Math.min(x, getWidth() - getPaddingRight() - imageWidth);

        canvas.drawBitmap(imageBitmap, finalX, finalY, null);

    }
}
