/*
 * Backs a DragGridView with a list of items plus three markers (last item hidden, position marked
 * for removal, position being dragged) that getView checks after binding, handing matching cells
 * to onReMoveShowItemView so a subclass can draw them empty. Subclasses supply the layout, holder
 * creation, view binding and the empty look. The grid calls exchange and setHidePosition during a
 * drag, while callers use setVisible with addItemNotRefushUI to append, and setRemove with remove
 * to take an item out.
 */
package com.dallelin.viewunit.dragView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a DragGridView. Items can be swapped by dragging, appended while hidden
 * (setVisible(false) + addItemNotRefushUI, for a move animation to land on), and removed after
 * being marked (setRemove + remove). A hidden or marked cell shows empty through
 * onReMoveShowItemView.
 */
public abstract class DragAdapter<T, VH> extends BaseAdapter {
    /**
     * setListDate stores the caller's list itself rather than a copy, so outside edits show after
     * the next notifyDataSetChanged.
     */
    protected List<T> dataList = new ArrayList<>();
    private final Context context;
    /** false: the last item is kept empty (it is being moved in). */
    private boolean isVisible = true;
    /** Position marked for removal, -1 for none. */
    private int removePosition = -1;
    /** Position being dragged, shown empty; -1 for none. */
    private int hidePosition = -1;

    public DragAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        if (dataList != null && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A new row is inflated and its holder created and bound once; recycled rows reuse the
        // holder kept in the tag, so bindView runs once per view, not once per position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = getViewHodler();
            bindView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        // initView runs for every position first and the empty look is applied on top; because
        // views are recycled, initView must restore whatever onReMoveShowItemView changed.
        initView(position, holder);
        int size = dataList == null ? 0 : dataList.size();
        // e.g. with 5 items and isVisible false, position 4 is drawn empty; the three conditions
        // are independent, so several cells can be empty at once.
        if ((!isVisible && position == size - 1) || position == removePosition || position == hidePosition) {
            onReMoveShowItemView(holder);
        }
        return convertView;
    }

    public void setListDate(List<T> list) {
        // Null becomes an empty list so later calls such as addItemNotRefushUI have a list to work
        // on.
        dataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getChannnelLst() {
        return dataList;
    }

    /** Whether the last item shows (false while an item is being moved in). */
    public void setVisible(boolean visible) {
        // No refresh is requested here; the change shows at the next notifyDataSetChanged, e.g.
        // from addItemNotRefushUI.
        isVisible = visible;
    }

    /** Marks the item that remove() will take out. */
    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    /** Takes out the item marked by setRemove. */
    public void remove() {
        // An unmarked or out-of-range mark removes nothing, but the mark is cleared and the grid
        // refreshed either way.
        if (dataList != null && removePosition >= 0 && removePosition < dataList.size()) {
            dataList.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    /** Appends the item; it shows empty while setVisible(false) holds. */
    public void addItemNotRefushUI(T item) {
        // Always refreshes; while isVisible is false the newly appended last cell is drawn empty.
        dataList.add(item);
        notifyDataSetChanged();
    }

    /** Moves the item at from to the place of to (a drag in DragGridView). */
    void exchange(int from, int to) {
        if (from == to || dataList == null || from < 0 || to < 0 || from >= dataList.size() || to >= dataList.size()) {
            return;
        }
        // Removing and reinserting shifts the items in between by one rather than swapping two:
        // moving 1 to 4 in [A, B, C, D, E] gives [A, C, D, E, B]. The moved item stays hidden at
        // its new index.
        T item = dataList.remove(from);
        dataList.add(to, item);
        hidePosition = to;
        notifyDataSetChanged();
    }

    /** The cell being dragged, shown empty; -1 for none. */
    void setHidePosition(int position) {
        // The grid passes -1 when a drag ends, which turns the hidden cell back to normal.
        hidePosition = position;
        notifyDataSetChanged();
    }

    /**
     * Called once per inflated view to find its children and store them in the holder.
     */
    public abstract void bindView(View convertView, VH holder);

    public abstract void initView(int position, VH holder);

    /**
     * Must return a new holder on each call, since each one is kept as the tag of its own view.
     */
    public abstract VH getViewHodler();

    /**
     * Receives the holder after initView for a hidden last, marked or dragged cell.
     */
    public abstract void onReMoveShowItemView(VH holder);

    public abstract int getLayoutId();
}
