/*
 * A bottom-anchored dialog that shows a pageable, searchable list whose loading is driven by a
 * RefushListHelp, which calls back into the RefushListViewAPi methods here (initView, showData,
 * toshowNodata, onDataFinish, onLoadEnable). The help must be set through setRefushListHelp before
 * the dialog is shown, because onCreate's setView dereferences it and calls initData for the first
 * load. Typing in the search box stores keywords on the help at once, then reloads from the start
 * after a 200 ms pause. Picking an item in a SelectListAdapter hands the entity to the listener,
 * hides the keyboard and cancels the dialog. Pull-to-refresh and load-more are wired only when the
 * dialog was not built with isLoadAllData.
 */
package com.dallelin.trade.subview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.help.SelectListAdapter;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

public class TradeSelectDialogWithRefush extends Dialog implements RefushListViewAPi, OnLoadMoreListener, OnRefreshListener {

    /**
     * Set only by the two-argument constructor and read in setView; when true both gestures start
     * disabled and no refresh or load-more listener is attached.
     */
    private boolean isLoadAllData = false;
    private EditText editText;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TextView noDataView;
    private String noDateMsg ;
    private SelectFinishClickListener selectFinishClickListener;
    /**
     * Read only in setView, so the three-argument setRefushListHelp must be called before onCreate
     * for it to take effect.
     */
    private boolean hasSearchView = true;

    public void setListener(SelectFinishClickListener selectFinishClickListener) {
        this.selectFinishClickListener = selectFinishClickListener;
    }


    /**
     * Set to true by delayRun when a typed search fires; nothing in this class clears it, only
     * setSearch does.
     */
    private boolean isSearch = false;

    public boolean isSearch() {
        return this.isSearch;
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    protected RefushListHelp help;

    /**
     * Leaves hasSearchView at its current value, which defaults to true.
     */
    public void setRefushListHelp(RefushListHelp help,String noDateMsg) {
        this.help = help;
        this.noDateMsg = noDateMsg;
    }

    public void setRefushListHelp(RefushListHelp help,String noDateMsg,boolean hasSearchView) {
        this.help = help;
        this.noDateMsg = noDateMsg;
        this.hasSearchView = hasSearchView;
    }


    public TradeSelectDialogWithRefush(Context context) {
        super(context, R.style.notitledialog);
    }

    public TradeSelectDialogWithRefush(Context context, boolean isLoadAllData) {
        super(context, R.style.notitledialog);
        this.isLoadAllData = isLoadAllData;
    }

    /**
     * setContentView must come before setView, which looks up children of that layout; the window
     * styling is applied afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refush_select_list);
        setCanceledOnTouchOutside(true);
        setView();
        setDialogStyle();
    }

    private void setView() {
        editText = (EditText) findViewById(R.id.dialog_search_edit_view);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.dialog_refreshLayout_view);
        recyclerView = (RecyclerView) findViewById(R.id.dialog_listview);
        noDataView = (TextView)findViewById(R.id.dialog_search_noDate_view);
        smartRefreshLayout.setEnableLoadMore(!isLoadAllData);
        smartRefreshLayout.setEnableRefresh(!isLoadAllData);
        if (!isLoadAllData)
        {
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setOnRefreshListener(this);
        }
        // The cast requires the refresh layout's parent to be a LinearLayout; its height becomes
        // half the screen height from ScreenUtil, e.g. 1920 gives 960.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        layoutParams.height = ScreenUtil.getHeight(getContext())/2;
        smartRefreshLayout.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(help.getBaseAdapter());
        // The selection callback is attached only for a SelectListAdapter; any other adapter gets
        // no item handling from this dialog.
        if (help.getBaseAdapter() instanceof SelectListAdapter){
            ((SelectListAdapter) help.getBaseAdapter()).setOnItemClickLisenter(new SelectListAdapter.OnItemClickLisenter() {
                @Override
                public void onClick(SelectShowEntity entity) {
                    // With no listener set, a click does nothing and the dialog stays open.
                    if (selectFinishClickListener != null)
                    {
                        selectFinishClickListener.OnSelectFinishClickListener(entity);
                        // The keyboard is hidden while the window still exists, before cancel()
                        // dismisses it.
                        cancelSoftWindow();
                        cancel();
                    }
                }
            });
        }
        // Only visibility changes; the text watcher below is attached either way.
        editText.setVisibility(hasSearchView?View.VISIBLE:View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                help.setKeyWords(str);
                // delayRun is set at construction, so this check always passes; removing the
                // pending run means only the last edit in any 200 ms window reloads, e.g. typing
                // "a" then "b" quickly posts twice but runs once, 200 ms after "b".
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 200);
            }
        });
        // The first load runs here, so each time onCreate runs the list is fetched anew.
        help.initData();
    }


    /**
     * A no-argument Handler binds to the looper of the constructing thread, so the dialog must be
     * built on a thread with a looper such as the main thread.
     */
    private Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // Marks the load as a search, then restarts from the first page using the keywords
            // already stored on the help.
            isSearch = true;
            help.initData();
        }
    };
    /**
     * The window fills the screen width at the bottom with no decor padding and slides via
     * AnimBottom; its height wraps content, so the list height comes from the half-screen value
     * set in setView.
     */
    private void setDialogStyle() {
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.AnimBottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        w.setAttributes(lp);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Refresh is switched off while more data loads so the two gestures cannot overlap;
        // onDataFinish turns both back on.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        help.LoadData();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Mirror of onLoadMore: load-more is blocked until onDataFinish.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        help.initData();
    }

    @Override
    public MyRecyclerViewBaseAdapter getAdapter() {
        return (MyRecyclerViewBaseAdapter) recyclerView.getAdapter();
    }

    @Override
    public void toshowNodata() {
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // When StringUtil.isNotEmpty rejects noDateMsg, the view keeps whatever text it already
        // had.
        if (StringUtil.isNotEmpty(noDateMsg))
            noDataView.setText(noDateMsg);

    }

    @Override
    public void showData() {
        noDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Clears the flag that initView sets on the adapter when a load begins.
        if (help.getBaseAdapter() instanceof SelectListAdapter)
            ((SelectListAdapter) help.getBaseAdapter()).setIstart(false);

    }

    @Override
    public void showNodataForText() {

    }

    @Override
    public void onLoadEnable(boolean enable) {
        // Lets the help switch load-more on or off without touching refresh.
        smartRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void initView() {
        if (help.getBaseAdapter() instanceof SelectListAdapter)
            ((SelectListAdapter) help.getBaseAdapter()).setIstart(true);
    }

    @Override
    public void onDataFinish() {
        // Both indicators are finished whichever gesture started the load, and both gestures are
        // re-enabled, undoing the lock set in onLoadMore or onRefresh.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public RecyclerView getListview() {
        return recyclerView;
    }


    /**
     * Implemented by the caller and handed the entity the user picked.
     */
    public interface SelectFinishClickListener
    {
        void OnSelectFinishClickListener(SelectShowEntity entity);
    }

    /**
     * Sets the soft input mode, then hides the keyboard using the token of the decor view's
     * window; skipped when the input service is unavailable.
     */
    private void cancelSoftWindow() {
        Window w =  getWindow();
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(manager!= null) {
            IBinder binder = w.peekDecorView().getWindowToken();
            manager.hideSoftInputFromWindow(binder, 0);
        }
    }
}
