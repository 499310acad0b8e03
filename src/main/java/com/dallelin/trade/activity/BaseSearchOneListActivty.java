/*
 * Hosts one list fragment from the subclass and a search box that sends its query to it. init puts
 * the fragment into the content layout and wires the keyboard's search action. The text is trimmed
 * and passed to setKeyWords; any other editor action is ignored.
 */
package com.dallelin.trade.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.fragment.ListFragment;

/**
 * Subclasses supply only the fragment and the title; the lifecycle hooks below are left empty.
 */
public abstract class BaseSearchOneListActivty extends MyAbsBaseActivity {
    private ListFragment listFragment;
    private EditText edt_search;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_base_list;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle(getTitleStr());
        return titleBarForNew;
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void init() {
        listFragment = getListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace discards any fragment already in the container, so only this list is shown.
        fragmentTransaction.replace(R.id.t_activity_content_layout, listFragment);
        fragmentTransaction.commit();
        edt_search = (EditText) findViewById(R.id.order_searchinput);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // listFragment is null only if getListFragment returned null; the query is
                    // then dropped.
                    if (listFragment != null) {
                        listFragment.setKeyWords(v.getText().toString().trim());
                    }
                }
                // Returning false leaves the event unconsumed, so the system's default handling of
                // the action still runs.
                return false;
            }
        });
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String value) {

    }

    @Override
    public void toDoFail(String value) {

    }

    public abstract ListFragment getListFragment();

    public abstract String getTitleStr();
}
