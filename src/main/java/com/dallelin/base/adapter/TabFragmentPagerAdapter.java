/*
 * Supplies a view pager with fragments from an in-memory list; adding, removing or clearing
 * entries notifies the pager so its page count updates.
 */
package com.dallelin.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mListFragments = new ArrayList<Fragment>();

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        mListFragments.add(fragment);
        notifyDataSetChanged();
    }

    public void clearFragments() {
        // Notify so the pager sees the change at once.
        mListFragments.clear();
        notifyDataSetChanged();
    }

    public boolean contains(Fragment fragment) {
        return mListFragments.contains(fragment);
    }

    public void remove(Fragment fragment) {
        // Removing a fragment that is not in the list changes nothing and sends no notification.
        if (contains(fragment)) {
            mListFragments.remove(fragment);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside the list throws, so indexes must be below getCount().
        return mListFragments.get(i);
    }

    @Override
    public int getCount() {
        return mListFragments.size();
    }

}
