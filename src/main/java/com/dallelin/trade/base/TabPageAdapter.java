/*
 * Feeds a ViewPager with fragments from a mutable list, and every add, remove or clear calls
 * notifyDataSetChanged so the pager asks again for count and positions.
 */
package com.dallelin.trade.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mListFragments = new ArrayList<>();

    public TabPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment){
        this.mListFragments.add(fragment);
        notifyDataSetChanged();
    }

    public void addFragment(int index ,Fragment fragment){
        if(index>=0){
            this.mListFragments.add(index,fragment);
            notifyDataSetChanged();
        }
    }

    /**
     * Like the other mutators this notifies, so the pager drops its pages at once.
     */
    public void clearFragments(){
        this.mListFragments.clear();
        notifyDataSetChanged();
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

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mListFragments.get(position);
    }

    @Override
    public int getCount() {
        return mListFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for a fragment no longer in the list tells the pager to destroy
        // its page; a fragment still present reports its current index, so an inserted page shifts
        // the ones after it.
        int index = mListFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds the tag of the fragment it keeps in the FragmentManager from
        // this id, so the id follows the fragment instance rather than its position.
        return mListFragments.get(position).hashCode();
    }

}
