/*
 * Supplies ViewPager2 with pages from a mutable in-memory list of fragment instances, calling
 * notifyDataSetChanged after each add or remove so the pager rebuilds. Page ids come from each
 * fragment's identity hash, and containsItem checks against the same ids, so FragmentStateAdapter
 * can tell which saved pages still exist after the list changes.
 */
package com.dallelin.trade.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPage2Adapter extends FragmentStateAdapter {

    private List<Fragment> mListFragments = new ArrayList<>();

    public TabPage2Adapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public TabPage2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public TabPage2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // A position past the end yields null instead of throwing.
        if (mListFragments != null && mListFragments.size() > position) return mListFragments.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        return mListFragments != null ? mListFragments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The identity hash ties the id to the instance, so a page keeps its id when others are
        // inserted before it.
        return System.identityHashCode(mListFragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : mListFragments) {
            if (System.identityHashCode(fragment) == itemId) return true;
        }
        return false;
    }

    public void addFragment(Fragment fragment) {
        this.mListFragments.add(fragment);
        notifyDataSetChanged();
    }

    public void addFragment(int position, Fragment fragment) {
        if (position >= 0) {
            // Negative positions are ignored, while a position above the size makes ArrayList
            // throw IndexOutOfBoundsException.
            this.mListFragments.add(position, fragment);
            notifyDataSetChanged();
        }
    }

    public boolean contains(Fragment fragment) {
        return mListFragments.contains(fragment);
    }

    public void remove(Fragment fragment) {
        if (contains(fragment)) {
            this.mListFragments.remove(fragment);
            notifyDataSetChanged();
        }
    }

}
