/*
 * Hosts the pages from getFragments in a ViewPager with a TabViews strip and keeps the two in
 * step. Swiping selects the matching tab, and tapping a tab moves the pager. Subclasses supply the
 * pages and the tab names, which are matched by index.
 */
package com.dallelin.trade.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dallelin.base.MyBaseFragment;
import com.dallelin.base.adapter.TabFragmentPagerAdapter;
import com.dallelin.trade.R;
import com.dallelin.viewunit.TabViews;

import java.util.List;

/**
 * 选项卡 Fragment 通用类
 */
public abstract class BaseTabFragment extends MyBaseFragment {

    protected List<? extends Fragment> fragments;
    /**
     * Updated only from onPageSelected, so it stays 0 until the page changes.
     */
    protected int currentPageIndex;//选项卡index
    protected ViewPager viewPage;
    private TabViews tabview;


    @Override
    public void init(View view) {

        tabview = (TabViews) view.findViewById(R.id.t_activity_list_tabs);
        viewPage = (ViewPager) view.findViewById(R.id.t_activity_list_viewpager);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
                getChildFragmentManager());
        List<? extends Fragment> fragmentList = getFragments();
        fragments = fragmentList;
        // With a null list init stops here, leaving the pager without an adapter and the tabs
        // without names or a listener.
        if (fragmentList == null)
            return;
        for (Fragment fragment : fragmentList) {
            adapter.addFragment(fragment);
        }
        viewPage.setAdapter(adapter);
        // The limit equals the page count, so every page stays created once loaded instead of
        // being destroyed when it goes off screen.
        viewPage.setOffscreenPageLimit(fragments.size());
        viewPage.setCurrentItem(0);
        // The pager and the tab strip both start at index 0 so they agree before any event
        // arrives.
        tabview.selectedTab(0);
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * This method will be invoked when a new page becomes selected.
             * Animation is not necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                tabview.selectedTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        tabview.setTabName(getIndexStr());
        tabview.setTabs(new TabViews.SelectedTabListener() {

            @Override
            public void selectedTab(int pager) {
                // Moving the pager here fires onPageSelected when the page changes, which also
                // updates currentPageIndex.
                viewPage.setCurrentItem(pager);
            }

        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_base_tab_layout;
    }

    /**
     * Called once per init; the order of the list is the page order.
     */
    public abstract List<? extends Fragment> getFragments();

    /**
     * Names are applied to the tabs by index, so there should be one name per page, in page order.
     */
    public abstract String[] getIndexStr();


}
