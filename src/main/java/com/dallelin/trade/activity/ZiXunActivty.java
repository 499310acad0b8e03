/*
 * Lists news items in two tabs built on BaseListActivity: hot news with type code "08" and expert
 * articles with "10". The tab labels come from getIndexStr in the same order as the fragments, and
 * the screen and tracking names come from string resources.
 */
package com.dallelin.trade.activity;

import com.dallelin.trade.R;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.fragment.ZixunListFragment;

import java.util.ArrayList;
import java.util.List;

public class ZiXunActivty extends BaseListActivity {
    @Override
    public String getActivityTitleStr() {
        return getResources().getString(R.string.t_activity_zixun_title);
    }

    @Override
    public List<ListFragment> getFragments() {
        // Each fragment is given the type code of the items it lists.
        ZixunListFragment newsFragment = new ZixunListFragment();
        newsFragment.setArguments("08");
        ZixunListFragment articleFragment = new ZixunListFragment();
        articleFragment.setArguments("10");

        List<ListFragment> list = new ArrayList<>();
        list.add(newsFragment);
        list.add(articleFragment);
        return list;
    }

    @Override
    public String[] getIndexStr() {
        // Labels pair by position with the fragments from getFragments.
        return new String[]{"热点新闻", "专家文章"};
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_zixun_all);
    }
}
