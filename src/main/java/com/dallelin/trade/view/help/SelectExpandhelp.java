/*
 * Abstract helper that links a HorizontalSelectExpandView to subclass-provided groups and
 * children. It also holds a selection table of Integer lists keyed by Integer. The forwarding
 * methods pass calls on to the view only after setHorizontalSelectExpandView has been called;
 * before that they do nothing. Subclasses supply the group list, load children per group, decide
 * whether choice is single, and receive the table when OK is clicked.
 */
package com.dallelin.trade.view.help;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.HorizontalSelectExpandView;

import java.util.Hashtable;
import java.util.List;

public abstract class SelectExpandhelp {

    private HorizontalSelectExpandView horizontalSelectExpandView;
    public void setHorizontalSelectExpandView(HorizontalSelectExpandView horizontalSelectExpandView){
        this.horizontalSelectExpandView=horizontalSelectExpandView;
    }

    private Hashtable<Integer,List<Integer>> selectList=new Hashtable<>();

    /**
     * Replaces the table reference itself, so the caller and this helper then share the same
     * Hashtable.
     */
    public void setSelectList(Hashtable<Integer,List<Integer>> positions){
        selectList=positions;
    }

    public Hashtable<Integer,List<Integer>> getSelectList(){
        return selectList;
    }


    public void initSelectList(int groupPosition,List<Integer> pos) {
        if (horizontalSelectExpandView!=null)
            horizontalSelectExpandView.initSelectList(groupPosition,pos);
    }


    public void refushChildView(int groupPostion,List<? extends SelectShowEntity> data){
        if (horizontalSelectExpandView!=null)
        horizontalSelectExpandView.refushChildView(groupPostion,data);
    }

    public void refushGroupView(){
        if (horizontalSelectExpandView!=null)
        horizontalSelectExpandView.refushGroupView();
    }

    /**
     * Returns -1 unless a subclass overrides it.
     */
    public int  getMutexPostion(){
        return -1;
    };


    /**
     * Hook with an empty body, for subclasses that need to react to a reset.
     */
    public void onClickResetView(){
    };

    public abstract List<? extends SelectShowEntity> getGroupViewList();

    public abstract void getChildViewList(int groupPosition);

    public abstract void onClickOkView(Hashtable<Integer, List<Integer>>hashtable);

    public abstract boolean isSingleChoose();

}
