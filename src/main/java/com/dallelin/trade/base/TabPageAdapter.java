package com.dallelin.trade.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose page count and order follow the fragment list.
 */
public class TabPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mListFragments = new ArrayList<>();

    public TabPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment){
        this.mListFragments.add(fragment);
        notifyDataSetChanged();
    }

    /**
     * Negative index is ignored; an index above the size throws.
     */
    public void addFragment(int index ,Fragment fragment){
        if(index>=0){
            this.mListFragments.add(index,fragment);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other mutators this does not notify, so the pager keeps its old count until a
     * later change notifies.
     */
    public void clearFragments(){
        this.mListFragments.clear();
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
        // Throws for a position outside the list rather than returning null.
        return mListFragments.get(position);
    }

    @Override
    public int getCount() {
        return mListFragments.size();
    }

}
