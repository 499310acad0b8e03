/*
 * Supplies ViewPager pages that stay in the container once created, because destroyItem leaves
 * views attached. instantiateItem first looks up the container child at index position and builds
 * one with getView only when that slot is empty. It then calls onBind on every instantiation, so
 * subclasses can refresh a reused view.
 */
package com.dallelin.viewunit.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class StaticPagerAdapter extends PagerAdapter {
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {}

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View child = container.getChildAt(position);

        if (child == null) {
            child = getView(container, position);

            // A view that already has a parent is returned without being added here.
            if (child.getParent() == null) {
                container.addView(child);
            }
        }

        onBind(child, position);

        return child;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void onBind(View view, int position){}

    public abstract View getView(ViewGroup container, int position);
}
