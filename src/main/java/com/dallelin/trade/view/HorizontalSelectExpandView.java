/*
 * Provides a two-pane filter picker: a list of groups, a list of options for the selected group,
 * and reset and confirm buttons. The ticked options live in selectList, a table from group index
 * to ticked option positions, which the click handlers of both adapters and the SelectExpandhelp
 * all work on. setSelectExpandhelp must be called before use: it links the helper back to this
 * view, loads the groups and asks the helper for the starting group's options, which
 * refushChildView then applies. Taps follow single-choice, mutex-group or multi-choice rules, and
 * confirm passes the table to the helper.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.help.SelectExpandhelp;
import com.dallelin.trade.view.help.SelectRecyclerAdapter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * @desc 横向展开
 **/
public class HorizontalSelectExpandView extends RelativeLayout {
    private RecyclerView groupView;
    private RecyclerView childView;
    private TextView restView;
    private TextView okView;
    private LinearLayout bottomLayout;

    private SelectRecyclerAdapter groupaAdapter;
    private SelectRecyclerAdapter childAdapter;

    private SelectExpandhelp selectExpandhelp;
    /**
     * Maps a group index to the positions ticked in it. A key may map to an empty list, which
     * initSelectList stores for a null list.
     */
    private Hashtable<Integer, List<Integer>> selectList;
    /**
     * Stays -1 until set, and setSelectExpandhelp overwrites it with the helper's value.
     */
    private  int mutexPostion = -1; //互斥的位置只能选择一个条件


    /**
     * The group whose options are currently shown, and the key that option taps write to.
     */
    private int currentGroupNo = 0; //当前组

    public HorizontalSelectExpandView(Context context) {
        super(context);
        init();
    }

    public HorizontalSelectExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setMutexPostion(int mutexPostion) {
        this.mutexPostion = mutexPostion;
    }

    public SelectRecyclerAdapter getChildAdapter() {
        return childAdapter;
    }

    private void init() {
        selectList = new Hashtable<>();
        LayoutInflater.from(getContext()).inflate(R.layout.t_layout_select_gas, this);

        groupView = findViewById(R.id.t_layout_select_group_view);
        childView = findViewById(R.id.t_layout_select_child_view);
        restView = findViewById(R.id.t_layout_select_reset_view);
        okView = findViewById(R.id.t_layout_select_ok_view);
        bottomLayout = findViewById(R.id.t_layout_select_bottoms_layout);
        groupView.setLayoutManager(new LinearLayoutManager(getContext()));
        childView.setLayoutManager(new LinearLayoutManager(getContext()));
        restView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset does nothing until a helper is set. It empties every group, clears the
                // ticks in the option list and then tells the helper.
                if (selectExpandhelp != null) {
                    selectList.clear();
                    selectList = new Hashtable<>();
                    childAdapter.addSelectPosition(null);
                    childAdapter.notifyDataSetChanged();
                    selectExpandhelp.onClickResetView();
                }

            }
        });
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is ignored while nothing is ticked in any group (a group may hold an
                // empty list), so the helper never receives an empty choice.
                boolean ticked = false;
                // Example: {0:[], 2:[1]} gives true, while {0:[]} stays false.
                for (List<Integer> values : selectList.values()) {
                    ticked = ticked || !values.isEmpty();
                }
                if (selectExpandhelp != null && ticked) {
                    selectExpandhelp.onClickOkView(selectList);
                }
            }
        });

        groupaAdapter = new SelectRecyclerAdapter(getContext(), true);
        childAdapter = new SelectRecyclerAdapter(getContext(), false);
        groupView.setAdapter(groupaAdapter);
        childView.setAdapter(childAdapter);
        groupaAdapter.setOnItemClickLisenter(new SelectRecyclerAdapter.OnItemClickLisenter() {
            @Override
            public void onClick(int position) {
                // The group index changes even without a helper, but the highlight and the option
                // list change only when one is set.
                currentGroupNo = position;
                if (selectExpandhelp != null) {
                    groupaAdapter.setSelectPosition(currentGroupNo);
                    // The option list is cleared before the helper is asked, so options of the
                    // previous group do not stay under the new group's highlight.
                    childAdapter.setData(null);
                    childAdapter.setIstart(true);
                    selectExpandhelp.getChildViewList(position);
                }
            }
        });

        childAdapter.setOnItemClickLisenter(new SelectRecyclerAdapter.OnItemClickLisenter() {
            @Override
            public void onClick(int position) {
                // Single choice keeps at most one option in the whole table. With {1:[3]}, tapping
                // group 1 position 3 empties the table, and tapping position 4 leaves {1:[4]}.
                if (selectExpandhelp.isSingleChoose()) {
                    if (selectList.containsKey(currentGroupNo) && selectList.get(currentGroupNo).contains(position)) {
                        selectList.clear();
                    } else {
                        selectList.clear();
                        List<Integer> values = new ArrayList<>();
                        values.add(position);
                        selectList.put(currentGroupNo, values);
                    }
                } else {
                    //判断是否互斥的选项
                    if (currentGroupNo == mutexPostion) {
                        // A tap in the mutex group drops every other group and keeps only this
                        // option. Tapping the same option again selects it again instead of
                        // unticking it.
                        selectList.clear();
                        selectList = new Hashtable<>();
                        List<Integer> values = new ArrayList<>();
                        values.add(position);
                        selectList.put(mutexPostion, values);
                    } else {
                        if (selectList.containsKey(mutexPostion)) { //如果互斥条件有选择
                            // Any tap outside the mutex group drops its choice. With mutex 0 and
                            // {0:[2]}, tapping group 1 position 5 gives {1:[5]}.
                            selectList.remove(mutexPostion);
                        }
                        //判断存在条件
                        if (selectList.containsKey(currentGroupNo)) {
                            // A null or empty list is replaced with a new one-item list, and
                            // otherwise the tapped position is toggled.
                            if (selectList.get(currentGroupNo) != null && selectList.get(currentGroupNo).size() != 0) {
                                if (selectList.get(currentGroupNo).contains(position)) {//已经被点
                                    // Integer.valueOf makes List.remove(Object) remove the
                                    // position value rather than the element at that index.
                                    selectList.get(currentGroupNo).remove(Integer.valueOf(position));
                                } else {  //条件存在，没有被点
                                    selectList.get(currentGroupNo).add(position);
                                }
                            } else {
                                List<Integer> values = new ArrayList<>();
                                values.add(position);
                                selectList.put(currentGroupNo, values);
                            }
                        } else {
                            List<Integer> values = new ArrayList<>();
                            values.add(position);
                            selectList.put(currentGroupNo, values);
                        }
                    }
                }

                // Redraws the ticks from the current group's list, which is null after a
                // single-choice tap empties the table.
                childAdapter.addSelectPosition(selectList.get(currentGroupNo));
                childAdapter.notifyDataSetChanged();
            }
        });

    }


    public View getBottomLayout() {
        return bottomLayout;
    }

    /**
     * Order matters: the helper is linked, the mutex group is read, the groups load with the
     * starting one highlighted, and only then are its options requested.
     */
    public void setSelectExpandhelp(SelectExpandhelp selectExpandhelp, int currentGroup) {
        this.selectExpandhelp = selectExpandhelp;
        this.currentGroupNo = currentGroup;
        if (selectExpandhelp != null) {
            this.selectExpandhelp.setHorizontalSelectExpandView(this);
        }
        this.mutexPostion = selectExpandhelp.getMutexPostion();
        childAdapter.setIstart(true);
        groupaAdapter.setSelectPosition(currentGroup);
        groupaAdapter.setData(selectExpandhelp.getGroupViewList());
        selectExpandhelp.getChildViewList(currentGroup);
    }

    /**
     * Seeds a preset choice for a group, storing null as an empty list. The given list itself is
     * stored, so later taps change that same list.
     */
    public void initSelectList(int groupNo, List<Integer> list) {
        if (list == null) {
            selectList.put(groupNo, new ArrayList<Integer>());
        } else {
            selectList.put(groupNo, list);
        }

    }

    /**
     * Applies the list only if childNo is still the current group, so options that arrive for a
     * group the user has since left are dropped.
     */
    public void refushChildView(int childNo, List<? extends SelectShowEntity> list) {
        childAdapter.setIstart(false);
        if (currentGroupNo == childNo) {
            childAdapter.addSelectPosition(selectList.get(childNo));
            childAdapter.setData(list);
        }

    }

    public void setSelcetGroupViewColor(boolean isFiler) {
        if (groupaAdapter != null) {
            groupaAdapter.setSeciclForGroup(isFiler);
        }
    }

    /**
     * Needs a helper set, since the group list is read from it.
     */
    public void refushGroupView() {
        if (groupaAdapter != null) {
            groupaAdapter.setData(selectExpandhelp.getGroupViewList());
        }
    }

    /**
     * Hides reset, confirm and the bottom bar, leaving the caller to read the choice through
     * getSelectList.
     */
    public void initForDialog() {
        restView.setVisibility(View.GONE);
        okView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the live table. Reset and mutex taps replace the instance, so a reference taken
     * before them stops tracking later taps.
     */
    public Hashtable<Integer, List<Integer>> getSelectList() {
        return selectList;
    }
}
