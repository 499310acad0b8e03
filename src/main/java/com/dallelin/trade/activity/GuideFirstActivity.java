/*
 * Shows a four-page first-run guide in a ViewPager with a circle indicator, then marks the guide
 * as seen and opens TradeMainActivity. The pager adapter builds each page in code from the
 * drawable list, and the last page also carries a "开始体验" button. Finishing writes isGuide=false
 * into the "guide" preferences. LoadingActivity reads that flag, defaulting to true, to decide
 * whether to show this guide again.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallelin.base.BaseActivity;
import com.dallelin.trade.R;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.SharePreferecesUtil;
import com.dallelin.viewunit.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideFirstActivity extends BaseActivity {

    /** 引导图的列表 **/
    private final List<Integer> mList = new ArrayList<>();
    private ViewPager mWelcomeView;
    private CirclePageIndicator mIndicator;

    /**
     * Records whether the last scroll moved to another page. A drag clears it, settling on a page
     * sets it, and it is set again after every idle state.
     */
    private boolean misScrolled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_guide);
        initView();
        initData();
        setEventListener();
    }


    public void initView() {
        // Pages appear in insertion order; the last entry is the page that gets the start button
        // in instantiateItem.
        mList.add(R.drawable.t_guide_one);
        mList.add(R.drawable.t_guide_two);
        mList.add(R.drawable.t_guide_three);
        mList.add(R.drawable.t_guide_4);

        mWelcomeView = (ViewPager) this.findViewById(R.id.vp_ad);
        mIndicator = (CirclePageIndicator) this.findViewById(R.id.vpi_indicator);
        mWelcomeView.setAdapter(adAdapter);
        mIndicator.setViewPager(mWelcomeView);

    }

    /**
     * Back only closes the guide and does not write the isGuide flag, so the guide appears again
     * on the next launch.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public void initData() {
    }


    public void setEventListener() {
    }

    /**
     * Leaves the guide when the user swipes past the last page. Example: on page 4 a leftward drag
     * sends DRAGGING (flag false), and with no next page to settle on the pager goes IDLE while
     * the flag is still false, so it exits. Swiping from page 3 onto page 4 passes through
     * SETTLING (flag true), so arriving there does not exit.
     */
    public class MainViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (mWelcomeView.getCurrentItem() == mWelcomeView.getAdapter().getCount() - 1 && !misScrolled) {
                        SharePreferecesUtil.putBoolean(GuideFirstActivity.this, "guide", "isGuide", false);
                        Intent intent = new Intent(GuideFirstActivity.this, TradeMainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    misScrolled = true;

                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                    misScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                    misScrolled = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }

    /**
     * Pages are built on demand and not cached. Each instantiateItem call creates a fresh layout,
     * and the pager later passes that same object to isViewFromObject and destroyItem.
     */
    PagerAdapter adAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            RelativeLayout layout = new RelativeLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            // -1 is MATCH_PARENT, so the image fills the page; the drawable is set as a background
            // and stretches to the page size.
            layout.addView(imageView, -1, -1);
            imageView.setBackgroundResource(mList.get(position));
            if (position == mList.size() - 1) {
                TextView textView = new TextView(container.getContext());
                textView.setText("开始体验");
                textView.setTextSize(18);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.guide_selector);
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The horizontal padding is 40dp converted to pixels; the vertical 10 is in raw
                // pixels.
                textView.setPadding(ScreenUtil.dip2px(getApplicationContext(), 40), 10, ScreenUtil.dip2px(getApplicationContext(), 40), 10);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same exit path as the swipe-past-end listener: mark the guide as seen,
                        // open the main screen, close the guide.
                        SharePreferecesUtil.putBoolean(GuideFirstActivity.this, "guide", "isGuide", false);
                        Intent intent = new Intent(GuideFirstActivity.this, TradeMainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                // Anchors the button at the bottom centre, raised 58dp above the bottom edge.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.bottomMargin = ScreenUtil.dip2px(getApplicationContext(), 58);
                layout.addView(textView, layoutParams);
            }
            (((ViewPager) container)).addView(layout, -1, -1);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
            // reusing the existing views.
            return POSITION_NONE;

        }
    };

}
