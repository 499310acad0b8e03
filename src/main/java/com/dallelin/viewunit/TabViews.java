/*
 * Builds a text-only horizontal tab strip with a colored bar under the row. setTitles, or
 * setTabName after clearing old views, adds a left arrow, a weighted scroll view and a right
 * arrow. The scroll view holds one fixed-width TextView per title above a bottom-aligned bar.
 * Colors come from the tabstyle attributes when the view is inflated from XML. Selecting a tab, by
 * click or selectedTab, resets every tab to the normal color at 14sp, gives the chosen one the bar
 * color at 16sp and scrolls it toward the third slot, while the scroll callback shows or hides the
 * arrows.
 */
package com.dallelin.viewunit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

public class TabViews extends LinearLayout implements View.OnClickListener{

	
	private Context context;
	private LinearLayout linearLayoutA;
	/**
	 * Bar along the bottom of the tab row, colored with cursorLineImgColor.
	 */
	private ImageView cursorLineImg;
	/**
	 * TextViews in title order; a position here is the tab index passed to selectedTab and the
	 * listener.
	 */
	private List<TextView> tvs;
	private SelectedTabListener listenter;
	private String tabName;
	private RelativeLayout relativeLayout;
	private ImageView leftImg;
	private ImageView rightImg;
	private TabHorizontalScrollView hsrl;
	private int windowWidth = 0;
	private int width;
	private int start = 0;

	/**
	 * Obtained in the XML constructors and recycled in init right after reading.
	 */
	private TypedArray styleArray;
	/**
	 * Normal tab text color, replaced by tabstyle_textColor when that attribute is set.
	 */
	private int textColor = Color.parseColor("#777777");
	/**
	 * Color of the bar and of the selected tab's text.
	 */
	private int cursorLineImgColor = Color.parseColor("#3285ff");


	public void setTabs(SelectedTabListener listenter){
		this.listenter = listenter;
	}
	

    public TabViews(Context context) {
		super(context);
		this.context = context;
		windowWidth = getDisplayMetrics(context).widthPixels;
		init();
    }

    public TabViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        styleArray = context.obtainStyledAttributes(attrs, R.styleable.tabstyle);
        windowWidth = getDisplayMetrics(context).widthPixels;
	    init();
    }

    public TabViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
	    styleArray = context.obtainStyledAttributes(attrs, R.styleable.tabstyle,defStyle,0);
        windowWidth = getDisplayMetrics(context).widthPixels;
	    init();



    }


    /**
     * Must run after styleArray is assigned. Both colors fall back to the current defaults, and
     * the array is recycled, so it must not be read again. The colors only affect tabs built by
     * later setTitles calls.
     */
    private void  init(){
	    // 代码创建时没有样式属性，保留默认颜色
	    if (styleArray == null) {
		    return;
	    }
	    styleArray.getString(R.styleable.tabstyle_tabname);
	    int textColor1 =  styleArray.getColor(R.styleable.tabstyle_textColor,textColor);
	    int cursorColor = styleArray.getColor(R.styleable.tabstyle_cursorLineImgColor,cursorLineImgColor);
	    styleArray.recycle();
	    textColor = textColor1;
	    cursorLineImgColor = cursorColor;
    }
	

    /**
     * Appends the strip without removing earlier children; setTabName removes them first.
     */
    public void setTitles(List<String> titles) {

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
        tvs = new ArrayList<TextView>();
		// Example with windowWidth 1080: 4 titles give 270px tabs, while 7 titles give 216px tabs,
		// so that row is 1512px wide and scrolls.
		if(titles.size()==0||titles.size()>5){
			width = windowWidth / 5;
		}else{
			width = windowWidth / titles.size();
		}

        for (int i = 0; i < titles.size(); i++) {
            TextView tv = new TextView(context);
            tv.setTextSize(14);
            tv.setText(titles.get(i));
			tv.setMaxLines(1);
			tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER);// 设置对齐方式
            tv.setTextColor(textColor);
            tv.setSingleLine(true);
	        // Padding is in pixels, 10 on each side, within the fixed tab width.
	        tv.setPadding(10,0,10,0);
            tv.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));

            tv.setOnClickListener(this);
            linearLayoutA.addView(tv);
            tvs.add(tv);
        }
        cursorLineImg = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 3);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cursorLineImg.setLayoutParams(params);
        cursorLineImg.setScaleType(android.widget.ImageView.ScaleType.MATRIX);

	    cursorLineImg.setBackgroundColor(cursorLineImgColor);
        relativeLayout.addView(cursorLineImg);
        // With at least one title, it styles tab 0 and scrolls to the start, and selectedTab then
        // repeats this.
        if (!tvs.isEmpty()) {
            setCursorLineImgWidth(tvs.get(0), 0);// 设置游标初始
        }
	    selectedTab(0);
        addView(hsrl);
        rightImg = new ImageView(context);
        LayoutParams layout2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout2.gravity = Gravity.CENTER_VERTICAL;
        rightImg.setLayoutParams(layout2);
        rightImg.setBackgroundResource(R.drawable.scroll_right);
        // The right arrow starts visible even when every tab fits; only the scroll callback hides
        // it.
        addView(rightImg);
        invalidate();
    }


	public void setTextSize(int size){
		if( null != tvs){
			for(int i = 0 ; i< tvs.size();i++){
				// Also resets every tab to the normal color, so the selected tab loses its
				// highlight until the next selection, which in turn puts sizes back to 14sp and
				// 16sp.
				tvs.get(i).setTextColor(textColor);
				tvs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
			}
		}
	}

	public void  refushText(int position , String text){
		// Positions past the last tab are ignored.
		if( tvs != null&&position<=(tvs.size()-1)){
			tvs.get(position).setText(text);
		}
	}



    // 设置游标宽度,跟选中的tab一样的宽度
    private void setCursorLineImgWidth(TextView tv) {
    	changeTabStyle(tv);
        // getWidth is 0 until the tab has been laid out, so before layout the bar gets zero width;
        // the height becomes 1dp in place of the 3px set in setTitles.
        RelativeLayout.LayoutParams linearLayoutA1 = (RelativeLayout.LayoutParams) cursorLineImg
                .getLayoutParams();
        linearLayoutA1.width = tv.getWidth();
        linearLayoutA1.height = dip2px(context, 1);
        cursorLineImg.setLayoutParams(linearLayoutA1);
    }

    // 切换选中样式并滚动到选中的tab
    private void setCursorLineImgWidth(TextView tv, int index) {
    	// Restyles first, then scrolls using the tabs' laid-out positions.
    	changeTabStyle(tv);
        cursorAanimation(index);
    }

    private void cursorAanimation(int index) {
    	// Needs at least three tabs, and scrolls the selected tab to where tab 2 begins at offset
    	// 0. Example with 216px tabs: index 4 has left 864 and tab 2 has left 432, so the target
    	// is 432. Indexes 0 and 1 give 0 - 432, which the scroll view clamps to the start. Before
    	// layout all lefts are 0.
    	if(tvs.size()>2){
	    	hsrl.smoothScrollTo((index>1?tvs.get(index).getLeft():0)-tvs.get(2).getLeft(), 0);
	    }
	}
    
    
    
    private void changeTabStyle(TextView tv){
    	// Clearing every tab first means no previous index has to be tracked; the selected tab
    	// ends up as the only one in the bar color at 16sp.
    	clearStyle();
    	tv.setTextColor(cursorLineImgColor);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }
    
    private void clearStyle(){
		for (int i = 0; i < tvs.size(); i++) {
			tvs.get(i).setTextColor(textColor);
			tvs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		}
    }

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
            super.onScrollChanged(l, t, oldl, oldt);
            if (null == relativeLayout || null == rightImg || null == leftImg) {
                return;
            }
            // Both arrows hide whenever the row fits within windowWidth. Otherwise only the right
            // arrow shows at offset 0, only the left once the offset reaches row width minus
            // windowWidth, and both in between.
            if(relativeLayout.getWidth()<=windowWidth){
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

    /**
     * 
     * @param tabName
     *            tab的名字,以","号分割
     */
    public void setTabName(String tabName) {
        // String.split drops trailing empty parts: "A,B," gives two tabs, while "A,,B" keeps an
        // empty tab in the middle.
        setTabName(tabName.split(","));
    }

    private List<String> modifyData(String[] data) {
    	// Copies the array in order into a new list for setTitles.
    	List<String> list = new ArrayList<String>();
    	for (String i : data) {
			list.add(i);
		}
    	
		return list;
	}

    /**
     * 
     * @param tabName
     *            tab的名字
     */
    public void setTabName(String[] tabName) {
        // Removes the previous arrows and strip before rebuilding; the listener set by setTabs is
        // kept.
        removeAllViews();
        setTitles(modifyData(tabName));
    }


	@Override
	public void onClick(View v) {
        for (int i = 0; i < tvs.size(); i++) {
            if (v == tvs.get(i)) {
				// Restyles the tab first, then notifies the listener with the same index.
				selectedTab(i);
            	if(null!=this.listenter){
            		this.listenter.selectedTab(i);
            	}
                break;
            }
        }
		
	}
	
	public void  selectedTab(int index){
		// Does nothing before setTitles or when there are no tabs.
		if(tvs != null&&tvs.size()>0){
			setCursorLineImgWidth(tvs.get(index), index);
		}
	}
	

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, truncated to 3px.
        return (int) (dpValue * scale + 0.5f);
    }
	

}
