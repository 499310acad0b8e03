/*
 * Builds a horizontal tab strip from TabItembean entries. setTitles, or setTabName after clearing
 * old views and selection, adds a left arrow, a weighted horizontal scroll view and a right arrow.
 * The scroll view holds a row of fixed-width cells, each centering one TextView. Cell width comes
 * from the screen width, optionally reduced by setMargin, so at most five cells fit at once. A
 * click resolves to an index, notifies the SelectedTabListener, then goes through selectedTab,
 * which swaps per-item colors and drawables between the previous and new tab and, if scaling is
 * on, animates the text. The scroll view's callback shows or hides the arrows from the scroll
 * offset and the shared width fields.
 */
package com.dallelin.viewunit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以带图片
 */
public class TabViewWithImage extends LinearLayout implements View.OnClickListener{


    /**
     * Kept for creating child views in setTitles and getContentLayout.
     */
    private Context context;
    private LinearLayout linearLayoutA;
    /**
     * Filled in the same order as title, so a TextView's position here is the tab index used by
     * onClick, selectedTab and the title lookups.
     */
    private List<TextView> tvs;
    private SelectedTabListener listenter;
    private RelativeLayout relativeLayout;
    private ImageView leftImg;
    private ImageView rightImg;
    private TabHorizontalScrollView hsrl;
    /**
     * Screen width in pixels, less any setMargin amount; it sets the cell width and is the visible
     * width the arrow logic compares against.
     */
    private int windowWidth = 0;
    /**
     * Index of the tab currently given the selected style, or -1 when none has been styled yet;
     * both selection steps compare against it to know which tab to restore.
     */
    private int beforIndex = -1;
    /**
     * 选中时是否缩放文字
     */
    private boolean isScanl;
    /**
     * Width of one tab cell in pixels, set in getContentLayout and also read by the scroll
     * callback's arrow check.
     */
    private int width;
    /**
     * Item data looked up by tab index when switching styles; setTitles stores the caller's list
     * itself rather than a copy.
     */
    private ArrayList<TabItembean> title = new ArrayList<>();


    /**
     * Per-tab settings. The drawable and text color fields hold resource ids and are applied only
     * when greater than zero. A text size of zero or less means the 13sp default, and a null
     * gravity puts the drawable on the left.
     */
    public static class TabItembean{

        private String name;
        private int drwableNoraml;
        private int drwableSmall;
        private int textColorNoraml;
        private int drwableOn;
        private int textColorOn;
        private TABVIEWGRAVITY gravity;
        private float textSize;
        private int unReadNum;
        private int unReadIcon;




        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        public int getUnReadIcon() {
            return unReadIcon;
        }

        public void setUnReadIcon(int unReadIcon) {
            this.unReadIcon = unReadIcon;
        }


        public TabItembean(String name) {
            this.name = name;
        }

        public float getTextSize() {
            return textSize;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public TABVIEWGRAVITY getGravity() {
            return gravity;
        }

        public void setGravity(TABVIEWGRAVITY gravity) {
            this.gravity = gravity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTextColorNoraml() {
            return textColorNoraml;
        }

        public void setTextColorNoraml(int textColorNoraml) {
            this.textColorNoraml = textColorNoraml;
        }

        public int getDrwableSmall() {
            return drwableSmall;
        }

        public void setDrwableSmall(int drwableSmall) {
            this.drwableSmall = drwableSmall;
        }

        public int getTextColorOn() {
            return textColorOn;
        }

        public void setTextColorOn(int textColorOn) {
            this.textColorOn = textColorOn;
        }

        public int getDrwableNoraml() {
            return drwableNoraml;
        }

        public void setDrwableNoraml(int drwableNoraml) {
            this.drwableNoraml = drwableNoraml;
        }

        public int getDrwableOn() {
            return drwableOn;
        }

        public void setDrwableOn(int drwableOn) {
            this.drwableOn = drwableOn;
        }
    }

    /**
     * Side of the text on which a tab's compound drawable is placed.
     */
    public enum TABVIEWGRAVITY{
        LEFT,
        RIGHT,
        TOP,
        BUTTOM;
    }


    /**
     * Used by refushTitleName: ALL tags a tab "0", SPECIAL tags it "1", and changeToNormalByImage
     * reads that tag to decide which style changes it applies.
     */
    public enum  SELECTTYPE{
        ALL,
        SPECIAL;
    }


    /**
     * Only stores the listener; onClick calls it with the tapped index before the tab is restyled.
     */
    public void setTabs(SelectedTabListener listenter){
        this.listenter = listenter;
    }


    public TabViewWithImage(Context context) {
        super(context);
        this.context = context;
        // Read once at construction, so cell widths follow the display as it was at that moment.
        windowWidth = getDisplayMetrics(context).widthPixels;
    }

    public TabViewWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        windowWidth = getDisplayMetrics(context).widthPixels;

    }

    public TabViewWithImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        windowWidth = getDisplayMetrics(context).widthPixels;


    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     *
     * @param pos 要修改数据的 position
     * @param num 要修改的数据
     * @param selectType 刷新的类型，仅仅刷新名字 或者 刷新名字和样式
     */
    public void refushTitleName(int pos , String num , SELECTTYPE selectType){
        // Positions at or beyond the tab count are ignored. The new text is used as given, without
        // the six-character cut applied when tabs are built. The tag only matters on the next
        // selection change.
        if(tvs!=null&&tvs.size()>pos) {
            tvs.get(pos).setText(num);
            tvs.get(pos).setTag(selectType.equals(SELECTTYPE.ALL)?"0":"1");
        }
    }

    public void setMargin(int margin){
        // Converts the dp margin and subtracts it from the stored width. Cell widths only change
        // if this runs before setTitles, and each call subtracts again.
        windowWidth = windowWidth-ScreenUtil.dip2px(getContext(), margin);
    }


    /**
     * Appends views without removing earlier children; setTabName removes them first.
     */
    public void setTitles(ArrayList<TabItembean> titles) {
        title = titles;
        leftImg = new ImageView(context);
        LayoutParams layout1 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout1.gravity = Gravity.CENTER_VERTICAL;
        leftImg.setLayoutParams(layout1);
        leftImg.setBackgroundResource(R.drawable.scroll_left);
        leftImg.setVisibility(View.GONE);
        addView(leftImg);

        hsrl = new TabHorizontalScrollView(context);
        LayoutParams layout0 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout0.weight = 1;
        hsrl.setLayoutParams(layout0);
        hsrl.setHorizontalScrollBarEnabled(false);
        relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params1);
        hsrl.addView(relativeLayout);
        linearLayoutA = new LinearLayout(context);
        LayoutParams layout = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearLayoutA.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutA.setLayoutParams(layout);
        relativeLayout.addView(linearLayoutA);
        getContentLayout(titles, linearLayoutA);
        // Marks tab 0 as selected as soon as the cells exist, before the strip is attached to this
        // layout.
        selectedTab(0);
        addView(hsrl);
        rightImg = new ImageView(context);
        LayoutParams layout2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout2.gravity = Gravity.CENTER_VERTICAL;
        rightImg.setLayoutParams(layout2);
        rightImg.setBackgroundResource(R.drawable.scroll_right);
        addView(rightImg);

        // With five or fewer tabs every cell fits in the screen width, so both arrows stay hidden.
        // With more, the right arrow starts visible and the scroll callback updates it.
        if(titles.size()<=5){
            leftImg.setVisibility(GONE);
            rightImg.setVisibility(GONE);
        }
        invalidate();
    }




    /**
     * Creates one cell per title and rebuilds tvs in the same order. Example: windowWidth 1080
     * with 3 titles gives 360px cells. With 8 titles, or none, it gives 1080 / 5 = 216px cells, so
     * 8 tabs make a 1728px row that scrolls.
     */
    private LinearLayout getContentLayout(ArrayList<TabItembean> titles,LinearLayout lv) {
        tvs = new ArrayList<TextView>();
        if(titles.size()==0||titles.size()>5){
            width = windowWidth / 5;
        }else{
            width = windowWidth / titles.size();
        }

        for (int i = 0; i < titles.size(); i++) {
            TextView tv = new TextView(context);
            RelativeLayout rl = new RelativeLayout(context);

            // Each tab starts with its normal drawable when it has one.
            if(titles.get(i).getDrwableNoraml()>0&&titles.get(i).getDrwableNoraml()>0){
                setTextViewDrawable(tv , titles.get(i).getDrwableNoraml() ,  titles.get(i).getGravity());
            }
            // Names longer than six characters are cut: "abcdefgh" shows as "abcdef...".
            tv.setText(titles.get(i).getName().length()>6?titles.get(i).getName().substring(0,6)+"...":titles.get(i).getName());

            if(titles.get(i).getTextColorNoraml()>0){
                // The stored value is a color resource id, resolved through Resources here.
                tv.setTextColor(getResources().getColor(titles.get(i).getTextColorNoraml()));
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP , titles.get(i).getTextSize()>0?titles.get(i).getTextSize():13);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The cell takes the fixed width and full height and centers the wrap-content
            // TextView, so only the text area, not the whole cell, receives clicks.
            rl.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
            rl.setGravity(Gravity.CENTER);
            rl.addView(tv);



            // All tabs share this view as their click listener; onClick finds the tab by identity
            // in tvs.
            tv.setOnClickListener(this);
            lv.addView(rl);
            tvs.add(tv);
        }

        return lv;
    }



    /**
     * 给文字设置图片
     * @param gravity 图片的方向
     */
    private TextView setTextViewDrawable(TextView textView , int resId , TABVIEWGRAVITY gravity){
        // A resId of zero or less leaves the TextView's current drawables as they are.
        if(resId<=0){
            return textView;
        }
        Drawable drawable = getResources().getDrawable(resId);
        if(gravity==TABVIEWGRAVITY.LEFT){
            // setCompoundDrawablesWithIntrinsicBounds sets all four sides, so switching drawables
            // also clears one placed on another side earlier.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }else if(gravity==TABVIEWGRAVITY.TOP){
            textView.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        }else if(gravity==TABVIEWGRAVITY.RIGHT){
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }else if(gravity==TABVIEWGRAVITY.BUTTOM){
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,drawable);
        }else{
            // Every enum value is handled above, so this branch runs only for a null gravity,
            // which falls back to the left side.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }

        // Gap of 3dp between the drawable and the text.
        textView.setCompoundDrawablePadding(dip2px(context , 3));
        return textView;
    }

    /**
     * 子view
     */
    class TabHorizontalScrollView extends HorizontalScrollView {

        public TabHorizontalScrollView(Context context, AttributeSet attrs,
                                       int defStyle) {
            super(context, attrs, defStyle);
        }

        public TabHorizontalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TabHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Example with windowWidth 1080 and 216px cells: five tabs give a 1080px row, below
            // 1080 + 216, so both arrows hide. Eight tabs give 1728px, which shows only the right
            // arrow at offset 0. Only the left arrow shows once 1728 - offset - 1080 <= 0, at
            // offset 648. Both show in between.
            super.onScrollChanged(l, t, oldl, oldt);
            // Needs all three views created by setTitles and does nothing until they exist.
            if (null == relativeLayout || null == rightImg || null == leftImg) {
                return;
            }
            if(relativeLayout.getWidth()< windowWidth +width ){
                leftImg.setVisibility(GONE);
                rightImg.setVisibility(GONE);
            }else if (l == 0) {//left
                leftImg.setVisibility(GONE);
                rightImg.setVisibility(View.VISIBLE);
            } else if (relativeLayout.getWidth() - l
                    - windowWidth<=0) {//right
                leftImg.setVisibility(View.VISIBLE);
                rightImg.setVisibility(GONE);
            } else {
                leftImg.setVisibility(View.VISIBLE);
                rightImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the tapped tab index from onClick.
     */
    public interface SelectedTabListener{
        public void selectedTab(int index);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        Resources res;
        // Without a context, the system resources supply the display metrics.
        if (context == null) {
            res = Resources.getSystem();
        } else {
            res = context.getResources();
        }
        return res.getDisplayMetrics();
    }




    public void setTabName(ArrayList<TabItembean> titles, boolean isScanl){
        // Stored first because setTitles selects tab 0 and that selection reads it.
        this.isScanl = isScanl;
        title = titles;
        // Resetting to -1 and removing every child means the new list is styled from scratch, and
        // the old arrows and strip are not kept next to the new ones.
        beforIndex = -1;
        removeAllViews();
        setTitles(titles);
    }




    @Override
    public void onClick(View v) {
        // Tabs are matched by identity; the listener is told the index before the tab is restyled.
        for (int i = 0; i < tvs.size(); i++) {
            if (v == tvs.get(i)) {
                if(null!=listenter){
                    listenter.selectedTab(i);
                }
                selectedTab(i);
                break;
            }
        }

    }




    /**
     * 选中状态变化
     */
    public void selectedTab(int index) {
        // Order matters: changeToNormalByImage has to read beforIndex before it is updated below
        // or in changeToNormalByScanl, otherwise the previous tab would not be restored.
        changeToNormalByImage(index);
        if(isScanl) {
            changeToNormalByScanl(index);
        }else{
            // Without scaling, this is the only place beforIndex advances.
            this.beforIndex = index;
        }
    }


    /**
     * Scales up the new tab's text and, if a tab was selected before, scales that one back down. A
     * negative index or the current index does nothing.
     */
    private void changeToNormalByScanl(int index) {
        if (index<0) {
            return;
        }
        if(beforIndex==index){
            return;
        }
            if (beforIndex == -1) {

                scalAnimator(tvs.get(index));
                beforIndex = index;
            } else if(beforIndex!=index){
                revestAnimator(tvs.get(beforIndex));
                scalAnimator(tvs.get(index));
                beforIndex = index;
            }
    }




    /**
     * The new tab gets its "on" color and drawable when its tag is null or "1". The previous tab
     * gets back its normal color and drawable when its tag is null or "0". Example: after
     * refushTitleName(2, name, ALL), tab 2 is tagged "0", so selecting it keeps its current look,
     * while leaving it restores the normal look.
     */
    private void changeToNormalByImage(int index) {
        if (index<0) {
            return;
        }
        if(beforIndex==index){
            return;
        }

        // With no previous tab there is nothing to restore, so only the new tab is restyled.
        if (beforIndex == -1) {

            if (tvs.get(index).getTag() != null && tvs.get(index).getTag().equals("1") || tvs.get(index).getTag() == null) {
                if (title.get(index).getDrwableOn() > 0) {
                    setTextViewDrawable(tvs.get(index), title.get(index).getDrwableOn(), title.get(index).getGravity());
                }
                if (title.get(index).getTextColorOn() > 0) {
                    tvs.get(index).setTextColor(getResources().getColor(title.get(index).getTextColorOn()));
                }
            }

        } else if(beforIndex!=index){

            if (tvs.get(beforIndex).getTag() != null && tvs.get(beforIndex).getTag().equals("0") || tvs.get(beforIndex).getTag() == null) {
                if (title.get(beforIndex).getTextColorNoraml() > 0) {
                    tvs.get(beforIndex).setTextColor(getResources().getColor(title.get(beforIndex).getTextColorNoraml()));
                }
                if (title.get(beforIndex).getDrwableNoraml() > 0) {
                    setTextViewDrawable(tvs.get(beforIndex), title.get(beforIndex).getDrwableNoraml(), title.get(beforIndex).getGravity());
                }
            }
            if (tvs.get(index).getTag() != null && tvs.get(index).getTag().equals("1") || tvs.get(index).getTag() == null) {
                if (title.get(index).getTextColorOn() > 0) {
                    tvs.get(index).setTextColor(getResources().getColor(title.get(index).getTextColorOn()));
                }

                if (title.get(index).getDrwableOn() > 0) {
                    setTextViewDrawable(tvs.get(index), title.get(index).getDrwableOn(), title.get(index).getGravity());
                }
            }
        }
    }



    /**
     * 增加缩放动画
     */
    private void scalAnimator(TextView textView) {
        // Grows the text to 1.2 times on both axes together over 100 ms; the view keeps that scale
        // after the animation ends.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator textScal_X = ObjectAnimator.ofFloat(textView,"scaleX",1.0f,1.2f);
        ObjectAnimator textScal_Y = ObjectAnimator.ofFloat(textView, "scaleY",1.0f,1.2f);
        animatorSet.play(textScal_X).with(textScal_Y);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    /**
     * 还原缩放动画
     */
    public void revestAnimator(TextView textView) {

        // Reverses scalAnimator, always starting from 1.2 whatever the current scale is.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator textScal_X = ObjectAnimator.ofFloat(textView,"scaleX",1.2f,1.0f);
        ObjectAnimator textScal_Y = ObjectAnimator.ofFloat(textView, "scaleY",1.2f,1.0f);
        animatorSet.play(textScal_X).with(textScal_Y);
        animatorSet.setDuration(100);
        animatorSet.start();
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 2.75 is 8.25
        // + 0.5 = 8.75, giving 8px.
        return (int) (dpValue * scale + 0.5f);
    }
}
