/*
 * Hosts the fill-gas history list fragment and filters it as the user types. It also validates
 * plate-number searches made from the keyboard's search action. Every text change is forwarded to
 * the fragment's locationSearch. The search action passes a keyword through setKeyWords only after
 * StringUtil.checkCarNum accepts it, or clears it when a keyword was set and the box is now empty.
 * The action button leaves for QureyCarActivity. A PAGE_RESULT reply to the PAGE_FILL_GAS_LIST
 * request makes the fragment reload.
 */
package com.dallelin.lngstation.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.iot.R;
import com.dallelin.lngstation.fragment.FillGasHistoryListFragment;
import com.dallelin.lngstation.model.AppPageConstance;
import com.dallelin.utils.StringUtil;

public class LngGasFillListActivity extends MyAbsBaseActivity {
    private EditText searchView;
    private Button gotoFillGasActionView;
    private FillGasHistoryListFragment listFragment;

    @Override
    public void init() {
        searchView=(EditText) findViewById(R.id.t_lng_fill_gas_history_search_view);
        gotoFillGasActionView=(Button) findViewById(R.id.t_lng_fill_gas_history_list_action_view);
        listFragment= new FillGasHistoryListFragment();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // The fragment is placed in the list container once, here. The search listeners below all
        // use this same instance.
        transaction.replace(R.id.t_lng_fill_gas_history_list_view,listFragment).commit();
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword=s.toString();
                if(listFragment!=null){
                    // Runs on every keystroke, including deletions that leave the box empty.
                    listFragment.locationSearch(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String kyw=searchView.getText().toString();
                    // Searching with an empty box after an earlier keyword resets the fragment's
                    // keyword to empty. This brings the full list back instead of showing the
                    // empty-keyword toast.
                    if(StringUtil.isNotEmpty(listFragment.getKeyWords())&&StringUtil.isEmpty(kyw)){
                        listFragment.setKeyWords(kyw);
                        return true;
                    }
                    if(StringUtil.isNotEmpty(kyw)){
                        // Only a keyword that StringUtil.checkCarNum accepts is sent to the
                        // fragment; a rejected one leaves the previous keyword in place.
                        if(StringUtil.checkCarNum(kyw)){
                            listFragment.setKeyWords(kyw);
                            return true;
                        }else{
                            Toast.makeText(getApplicationContext(),"请输入正确的车牌号",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(),"请输入关键字",Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false for other IME actions and for rejected input lets the editor's
                // default handling run.
                return false;
            }
        });
        gotoFillGasActionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),QureyCarActivity.class);
                startActivity(intent);
                // Finishing here removes this list from the back stack, so going back from the
                // query screen skips it.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent date) {
        super.onActivityResult(requestCode, resultCode, date);
        // LngResultActivity returns PAGE_RESULT after a successful cancellation, so only that
        // reply calls refushData.
        if(requestCode==AppPageConstance.PAGE_FILL_GAS_LIST&&resultCode==AppPageConstance.PAGE_RESULT&&listFragment!=null){
            listFragment.refushData();
        }
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew bar=new TitleBarForNew(this);
        bar.setTitle(getResources().getString(R.string.t_lng_fill_gas_history_title));
        return  bar;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_lng_activity_fill_gas_history_list;
    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String errorMag) {

    }

    @Override
    public void toBegin() {

    }
}
