/*
 * Shows a bottom selection dialog that runs in one of two modes, chosen before it is shown. In
 * list mode it filters the supplied entries into searchList and shows them in a RecyclerView.
 * Tapped positions go into selectList. Single-check mode closes on the first pick and writes that
 * pick to fromView, while multi-check mode reports all picks when the confirm button is tapped. In
 * expand mode it hides the list and hands selection to HorizontalSelectExpandView and
 * SelectExpandhelp. The mode flags are read once in onCreate, so Builder setters must run before
 * show().
 */
package com.dallelin.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.adapter.CommonSelectAdapter;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.help.SelectExpandhelp;
import com.dallelin.trade.view.help.SelectRecyclerAdapter;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选择弹窗
 */
public class TradeSelectDialog extends Dialog {


    /**
     * Empty-result placeholder, hidden at creation and shown only when a search leaves no matches.
     */
    private View noDateView;
    private HorizontalSelectExpandView expandView;
    private EditText editView;
    //弹窗的监听listview
    private RecyclerView listView;
    private SelectRecyclerAdapter adapter;
    //取消按钮
    private TextView cancelTV;
    //别的页面组件
    private TextView fromView;

    //选择完成的接口回调
    public interface SelectFinishClickListener {
        void OnSelectFinishClickListener(List<SelectShowEntity> showEntities);
    }


    //一些控制标志位
    private boolean singleCheck;
    private boolean showCancel;
    /**
     * Full unfiltered source. It must be set before the dialog is shown in list mode, because
     * initListView filters it immediately.
     */
    private List<? extends SelectShowEntity> dataList;
    /**
     * Currently displayed subset of dataList; positions stored in selectList index into this list,
     * not into dataList.
     */
    private List<SelectShowEntity> searchList;
    //当前选择的下标
    private List<Integer> selectList = new ArrayList<>();

    /**
     * Forced to false in expand mode; it also decides whether the keyboard is hidden before the
     * dialog closes.
     */
    private Boolean isCanSearch = false;
    //选择完成的接口名
    private SelectFinishClickListener selectFinishClickListener;

    /**
     * Expand-mode collaborators: they are handed to expandView in initExpandView, and
     * selectExpandhelp also receives the final selection from the confirm button.
     */
    private SelectExpandhelp selectExpandhelp;
    private int currentGroupNo;
    private boolean isExpand=false;
    private LinearLayout contentLayout;


    /**
     * Used only by Builder, so all mode flags keep their defaults until the Builder setters run.
     */
    private TradeSelectDialog(Context context) {
        super(context, R.style.notitledialog);
    }
    private TradeSelectDialog(Context context,TextView textView,boolean showCancel,boolean singleCheck) {
        super(context, R.style.notitledialog);
        this.fromView=textView;
        this.showCancel=showCancel;
        this.singleCheck=singleCheck;
    }

    private void setTextView(TextView textView){
        this.fromView=textView;
    }

    private void setSingleCheck(boolean singleCheck){
        this.singleCheck=singleCheck;
    }

    private void setShowCancel(boolean showCancel){
        this.showCancel=showCancel;
    }
    //是否可以搜索
    private void setIsCanSearch(boolean isSearch){
        this.isCanSearch=isSearch;
    }

    /**
     * 设置其他的选择控件
     * @param selectExpandhelp 回调
     * @param currentGroupNo 当前的选中项
     */
    private void setSelectExpandhelp(boolean isExpand,SelectExpandhelp selectExpandhelp, int currentGroupNo){
        this.selectExpandhelp=selectExpandhelp;
        this.currentGroupNo=currentGroupNo;
        this.isExpand=isExpand;
    }

    /**
     * Order matters: the content view must be set before setView looks up its children, and
     * setDialogStyle adjusts the window after the content exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_popdialog_single_list);
        setCanceledOnTouchOutside(false);
        setView();
        setDialogStyle();
    }

    private void setView() {
        //获取listview的控件
        listView = findViewById(R.id.t_popdialog_listview);
        cancelTV = findViewById(R.id.t_tv_cancel);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        //获取搜索功能
        expandView = findViewById(R.id.t_popdialog_expand_view);
        editView = findViewById(R.id.t_popdialog_search_edit_view);
        noDateView = findViewById(R.id.t_popdialog_search_noDate_view);
        contentLayout=findViewById(R.id.t_popdialog_content_layout);
        noDateView.setVisibility(View.GONE);

        // Expand mode takes precedence over search: clearing isCanSearch here means no keyboard
        // handling runs later.
        if (isExpand) {
            //其他功能请求接口，显示另外的控件
            isCanSearch=false;
            listView.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
            expandView.setSelcetGroupViewColor(true);
            initExpandView();
        } else {
            //通用功能设置数据、
            listView.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
            initListView();
            findViewById(R.id.t_popdialog_search_edit_layout).setVisibility(isCanSearch?View.VISIBLE:View.GONE);
            //是否可以搜索
            if (isCanSearch) {
                // Searching fixes the content area at half of ScreenUtil.getHeight (e.g. 2400
                // gives 1200), so the list keeps its height as matches change; the cast requires a
                // LinearLayout parent.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.height = ScreenUtil.getHeight(getContext())/2;
                contentLayout.setLayoutParams(layoutParams);
                initSearchMode();
            }

        }
    }

    /**
     * Reuses cancelTV as the confirm button, which passes expandView's current selection to
     * selectExpandhelp and then closes; selectExpandhelp must be non-null here.
     */
    private void initExpandView() {
        expandView.setSelectExpandhelp(selectExpandhelp, currentGroupNo);
        expandView.initForDialog();
        cancelTV.setText("确定");
        cancelTV.setVisibility(View.VISIBLE);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectExpandhelp.onClickOkView(expandView.getSelectList());
                cancel();
            }
        });
    }

    private void initListView() {
        adapter = new SelectRecyclerAdapter(getContext(), false);
        listView.setAdapter(adapter);
        // An empty filter keeps every entry, so the list starts with all of dataList in its
        // original order.
        searchList = searchData("");
        adapter.setData(searchList);
        adapter.setOnItemClickLisenter(new SelectRecyclerAdapter.OnItemClickLisenter() {
            @Override
            public void onClick(int position) {
                //单选 选择的才有意义
                if (selectList.contains(position)) {
                    // Removes by value, not by index: remove(int) would drop the element stored at
                    // that index instead of this position number.
                    selectList.remove(Integer.valueOf(position));
                } else {
                    // Positions are kept in tap order, so getSelecltList returns entries in that
                    // same order.
                    selectList.add(position);
                    //单选，自己做文本控制，外面回调方法是只是做其他业务处理
                    if (singleCheck) {
                        if (fromView != null) {
                            // In single mode the first new pick closes the dialog, so selectList
                            // holds only this one position when the listener is called.
                            fromView.setText(searchList.get(position).getName());
                            fromView.setTag(searchList.get(position).getValue());
                        }
                        if (selectFinishClickListener != null) {
                            selectFinishClickListener.OnSelectFinishClickListener(getSelecltList());
                        }
                        if (isCanSearch) {
                            cancelSoftWindow();
                        }
                        cancel();
                    }
                }
            }
        });
        // In single mode cancelTV is a dismiss-only button shown only when showCancel is set; in
        // multi mode it becomes the confirm button that reports selectList.
        if (singleCheck) {
            //自己控制文本
            cancelTV.setText("取消");
            if (fromView != null) {
                // This listener is never registered with any adapter; fromView is updated from the
                // item click handler above instead.
                CommonSelectAdapter.ItemClickListener itemClickListener = new CommonSelectAdapter.ItemClickListener() {
                    @Override
                    public void OnListItemClickListener(int position) {
                        fromView.setText(dataList.get(position).getName());
                        fromView.setTag(dataList.get(position).getValue());
                    }
                };
            }
            if (showCancel) {
                cancelTV.setVisibility(View.VISIBLE);
                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancel();
                    }
                });
            } else {
                cancelTV.setVisibility(View.GONE);
            }
        } else {
            cancelTV.setText("确定");
            // Reports the current picks, hides the keyboard if the search field could have focus,
            // then closes.
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectFinishClickListener != null) {
                        selectFinishClickListener.OnSelectFinishClickListener(getSelecltList());
                    }
                    if (isCanSearch) {
                        cancelSoftWindow();
                    }
                    cancel();
                }
            });
        }
    }

    /**
     * Each edit re-filters the full dataList from scratch, so deleting characters widens the
     * results again.
     */
    private void initSearchMode() {
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editString = editable.toString();
                searchList = searchData(editString);
                //搜索之后显示的数据就不是之前的所有数据了，下标会对不上，直接清空选择
                selectList = new ArrayList<>();
                adapter.setData(searchList);
                if (searchList == null || searchList.size() == 0) {
                    noDateView.setVisibility(View.VISIBLE);
                } else {
                    noDateView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Case-sensitive substring match on getName. For example, names Beijing and Nanjing with
     * filter jing keep both, and Bei keeps only Beijing. A filter that StringUtil.isEmpty accepts
     * keeps every entry.
     */
    private List<SelectShowEntity> searchData(String editString) {
        List<SelectShowEntity> data = new ArrayList<>();
        int length = dataList.size();
        for (int i = 0; i < length; i++) {
            if (StringUtil.isEmpty(editString) || dataList.get(i).getName().contains(editString)) {
                data.add(dataList.get(i));
            }
        }
        return data;
    }

    /**
     * Hides the soft keyboard using the decor view's window token; callers run it just before
     * cancel() so the keyboard does not outlive the dialog.
     */
    private void cancelSoftWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /**
     * set style parameters of dialog
     */
    private void setDialogStyle() {
        // Turns the dialog into a full-width bottom sheet: zero decor padding lets it reach the
        // screen edges, and the height wraps its content unless search mode fixed the content
        // area.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }


    /**
     * Before onCreate this only stores the list. Once the adapter exists, it re-applies the
     * current search text and clears the selection, since old positions no longer match.
     */
    public void setData(List<? extends SelectShowEntity> dataList) {
        this.dataList = dataList;
        if (adapter != null) {
            searchList = searchData(editView.getText().toString());
            selectList = new ArrayList<>();
            adapter.setData(searchList);
        }
    }

    public void setSelectFinishClickListener(SelectFinishClickListener selectFinishClickListener) {
        this.selectFinishClickListener = selectFinishClickListener;
    }

    /**
     * Maps stored positions to entries: list mode reads searchList and expand mode reads dataList.
     * For example, selectList [2, 0] yields searchList items 2 then 0.
     */
    private List<SelectShowEntity> getSelecltList() {
        List<SelectShowEntity> list = new ArrayList<>();
        for (Integer key : selectList) {
            if (!isExpand) {
                list.add(searchList.get(key));
            } else {
                list.add(dataList.get(key));
            }
        }
        return list;
    }

    /**
     * Creates the dialog up front and forwards each setter straight to it, so create() returns
     * that same instance every time. Flag setters called after show() do not change the views
     * already built.
     */
    public static class Builder{

        private Context context;
        private boolean showCancel;
        private boolean singleCheck;
        private TextView fromView;
        private TradeSelectDialog dialog;

        public Builder(Context context){
            this.context=context;
            this.dialog=new TradeSelectDialog(context);
        }

        public Builder showCancel(boolean showCancel){
            dialog.setShowCancel(showCancel);
            return this;
        }

        public Builder setSingleCheck(boolean singleCheck){
            dialog.setSingleCheck(singleCheck);
            return this;
        }

        public Builder setFromView(TextView fromView){
            dialog.setTextView(fromView);
            return this;
        }

        public Builder setCanSearch(boolean isCanSearch){
            dialog.setIsCanSearch(isCanSearch);
            return this;
        }


        public Builder setSelectExpandhelp(boolean isExpand,SelectExpandhelp selectExpandhelp, int currentGroupNo){
            dialog.setSelectExpandhelp(isExpand,selectExpandhelp,currentGroupNo);
            return this;
        }

        public Builder setData(List<? extends SelectShowEntity> datas){
            dialog.setData(datas);
            return this;
        }

        public TradeSelectDialog create(){
            return dialog;
        }
    }
}
