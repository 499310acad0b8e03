/*
 * Shows a title bar and a row of tabs over a ViewPager of fragments supplied by a subclass, with a
 * status-bar-height coloured strip inserted at the top. onCreate runs getDataFormBundler before
 * init, so subclasses can read their extras before getActivityTitleStr, getFragments and
 * getIndexStr are called. Tab clicks move the pager, and page changes update currentPageIndex and
 * the highlighted tab. The optional search button reads currentPageIndex to open the current
 * ListFragment's dialog.
 */
package com.dallelin.trade.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dallelin.base.BaseActivity;
import com.dallelin.base.adapter.TabFragmentPagerAdapter;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.view.navigation.MyLableTabView;
import com.dallelin.trade.view.navigation.NagationItem;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.viewunit.tabview.SelectedTabListener;
import com.dallelin.viewunit.tabview.TabItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity extends BaseActivity {
    /**
     * Index of the page last selected by a swipe or tab click, kept by initViewPage's listener and
     * read by the search button.
     */
    protected int currentPageIndex = 0;
    protected LinearLayout conentLayout;
    protected TitleBarForNew bar;
    protected MyLableTabView tabview;
    protected ViewPager viewPage;
    protected List<? extends Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_list);
        getDataFormBundler();
        init();
    }
    public void getDataFormBundler(){}
    public void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The strip is as tall as the status bar, so content below starts under it.
        layoutParams.height = StatusBarCompat.getStatusBarHeight(this);
        ImageView img = new ImageView(this);
        img.setBackgroundColor(Color.parseColor("#3286fe"));
        conentLayout = (LinearLayout) findViewById(R.id.t_activity_list_content_view);
        // The strip is inserted only when the layout still has exactly four children; once it is
        // added the count is five, so a second init call does not add another.
        if (conentLayout.getChildCount() == 4) {
            conentLayout.addView(img, 0, layoutParams);
        }
        bar = (TitleBarForNew) findViewById(R.id.t_activity_title_view);
        tabview = (MyLableTabView) findViewById(R.id.t_activity_list_tabs);
        viewPage = (ViewPager) findViewById(R.id.t_activity_list_viewpager);

        bar.setTitle(getActivityTitleStr());
        // setBar runs before fragments is assigned, but its click handler reads fragments only
        // when clicked, so it sees the list assigned below.
        setBar(bar);
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        fragments = getFragments();
        // A null list returns early, leaving the pager without an adapter, the tabs without items
        // and no page listener.
        if (fragments == null) return;
        for (Fragment fragment : fragments) {
            pagerAdapter.addFragment(fragment);
        }
        viewPage.setAdapter(pagerAdapter);
        // ViewPager raises a limit below 1 to 1, so the pages next to the current one still stay
        // loaded.
        viewPage.setOffscreenPageLimit(0);
        viewPage.setCurrentItem(0);
        tabview.selectedTab(0);
        // Tab i and page i share the same index, so getIndexStr must list titles in the same order
        // as getFragments.
        tabview.initData(tabItems(getIndexStr()), new SelectedTabListener() {
            @Override
            public void selectedTab(int i) {
                viewPage.setCurrentItem(i);
            }
        });
        initViewPage();
    }

    public abstract String getActivityTitleStr();

    public abstract List<? extends Fragment> getFragments();

    /**
     * Builds one NagationItem per title; a null array gives an empty list.
     */
    private List<TabItemView> tabItems(String[] strs) {
        List<TabItemView> tabItems = new ArrayList<>();
        if (strs != null) {
            for (String str : strs) {
                tabItems.add(new NagationItem(this, str));
            }
        }
        return tabItems;
    }

    public abstract String[] getIndexStr();

    public boolean isShowSearch() {
        return false;
    }

    public void initViewPage() {
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPageIndex = i;
                tabview.selectedTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void setBar(TitleBarForNew tbfn) {
        if (isShowSearch()) {
                tbfn.getBtn_right2().setVisibility(View.VISIBLE);
                tbfn.getBtn_right2().setImageResource(R.drawable.search_ico);
                tbfn.getBtn_right2().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is shown only when both the first and the current page are
                        // ListFragments with a non-null dialog; otherwise the click does nothing.
                        if (fragments != null && fragments.size() > 0 && fragments.get(0) instanceof ListFragment &&
                                fragments.get(currentPageIndex) instanceof ListFragment &&
                                ((ListFragment) fragments.get(currentPageIndex)).getDialog() != null) {
                            ((ListFragment) fragments.get(currentPageIndex)).getDialog().show();
                        }
                    }
                });
        }
    }
}
