/*
 * Turns the group and child rows of an expandable list into views, reusing recycled rows through
 * holder objects kept as view tags. For a new row it creates a holder, inflates the subclass's
 * layout, lets bindGroupView or bindChildrenView fill the holder's view fields, and stores the
 * holder on the row. A recycled row just gives its holder back. initGroupView or initChildrenView
 * then fills the holder for the given position, while counts and data items still come from the
 * subclass.
 */
package com.dallelin.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dallelin.utils.ViewUtils;

public abstract class BaseExpendListAdapter<T, K> extends BaseExpandableListAdapter {
    /**
     * 上下文对象
     */
    protected Context cx;

    public BaseExpendListAdapter(Context cx) {
        super();
        this.cx = cx;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row is treated as selectable by the list.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        K hodler = null;
        if (convertView == null) {
            hodler = getGroupViewHodler();
            convertView = LayoutInflater.from(cx).inflate(getGroupLayoutId(), null);

            bindGroupView(convertView, hodler);
            convertView.setTag(hodler);
        } else {
            // The tag was set when this row was first built above, so it holds a K holder.
            hodler = (K) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so it must set every field that changes between
        // positions.
        initGroupView(groupPosition, isExpanded, hodler);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        T hodler = null;
        if (convertView == null) {
            hodler = getChildrenViewHodler();
            convertView = LayoutInflater.from(cx).inflate(getChildrenLayoutId(), null);
            bindChildrenView(convertView, hodler);
            convertView.setTag(hodler);
        } else {
            // Child rows carry a T holder, set the same way as group rows.
            hodler = (T) convertView.getTag();
        }
        initChildrenView(groupPosition, childPosition, isLastChild, hodler);
        return convertView;
    }

    /**
     * 查找view
     *
     * @param parent
     * @param id
     * @return
     */
    public <T extends View> T findView(View parent, int id) {
        // The method's own type parameter T shadows the class's child-holder type T; it is
        // inferred from the assignment target.
        return ViewUtils.findViewById(parent, id);
    }

    /**
     * 获得group hodler的对象
     *
     * @return
     */
    public abstract K getGroupViewHodler();

    /**
     * 获得children hodler对象
     *
     * @return
     */
    public abstract T getChildrenViewHodler();

    /**
     * 绑定group布局文件
     *
     * @param parentLayout
     * @param hodler
     */
    public abstract void bindGroupView(View parentLayout, K hodler);

    /**
     * 绑定children布局文件
     *
     * @param parentLayout
     * @param hodler
     */
    public abstract void bindChildrenView(View parentLayout, T hodler);

    /**
     * 初始化group对象
     *
     * @param groupPositon
     * @param isExpanded
     * @param hodler
     */
    public abstract void initGroupView(int groupPositon, boolean isExpanded, K hodler);

    /**
     * 初始化children view
     *
     * @param groupPositon
     * @param childPosition
     * @param isLastChild
     * @param hodler
     */
    public abstract void initChildrenView(int groupPositon, int childPosition,
                                          boolean isLastChild, T hodler);

    /**
     * 获得group的layout的id
     *
     * @return
     */
    public abstract int getGroupLayoutId();

    /**
     * 获得child的layout的id
     *
     * @return
     */
    public abstract int getChildrenLayoutId();
}
