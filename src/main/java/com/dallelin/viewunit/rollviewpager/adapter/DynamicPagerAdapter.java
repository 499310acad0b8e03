/*
 * Supplies ViewPager pages that the subclass's getView builds fresh each time. Each page view is
 * added to the container in instantiateItem, removed in destroyItem, and used as its own page key,
 * so isViewFromObject is a plain identity check.
 */
package com.dallelin.viewunit.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class DynamicPagerAdapter extends PagerAdapter {
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The page key is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public abstract View getView(ViewGroup container, int position);
}
