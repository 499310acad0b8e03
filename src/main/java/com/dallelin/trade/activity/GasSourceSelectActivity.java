/*
 * Lets the user choose a gas source for one row and hands the choice back to the caller.
 * getDataFormBundler reads the candidate list, the row position and the delivery form. init then
 * wires a GasSouceSelectExpandhelp into the HorizontalSelectExpandView in single-choice mode. The
 * helper's OK callback returns the picked entries with result code 21 and closes the screen. The
 * position is passed back unchanged, so the caller can tell which row the result belongs to.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.publish.GasResouceEntity;
import com.dallelin.trade.presenter.GasSouceSelectExpandhelp;
import com.dallelin.trade.view.HorizontalSelectExpandView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 指定气源用气源选择Activity
 */

public class GasSourceSelectActivity extends MyAbsBaseActivity {

    private HorizontalSelectExpandView expandView;

    /**
     * Candidate sources taken from the extra "in_gas_resouce" and handed unchanged to the helper
     * as its input selection.
     */
    private List<GasResouceEntity> list;
    private int position;
    /**
     * Delivery form code, "02" when the extra is absent; it decides the arguments passed to
     * setIsUnlimitedUsed in init.
     */
    private String form;


    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            list = (ArrayList<GasResouceEntity>) bundle.getSerializable("in_gas_resouce");
            position = bundle.getInt("position");
            form = bundle.getString("DeliveryForm", "02");
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_acticity_gas_source_select;
    }

    @Override
    public void init() {
        expandView = (HorizontalSelectExpandView) findViewById(R.id.t_activity_gas_source_select_view);
        GasSouceSelectExpandhelp expandhelp = new GasSouceSelectExpandhelp(this);
        expandhelp.setOnClickOkViewListener(new GasSouceSelectExpandhelp.OnClickOkViewListener() {
            @Override
            public void onFinish(List<GasResouceEntity> list) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("select_gas_resouce", (Serializable) list);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                // The caller has to match result code 21 and read "select_gas_resouce" and
                // "position" from the returned extras.
                setResult(21, intent);
                finish();
            }
        });
        expandhelp.setInSelectorList(list);
        expandhelp.setIssingerchose(true);
        // Form "02" gives the helper (true, 0) and any other form gives (false, -1); both branches
        // attach the helper to the view with the same index 0.
        if (form.equals("02")) {
            expandhelp.setIsUnlimitedUsed(form.equals("02"), 0);
            expandView.setSelectExpandhelp(expandhelp, 0);
        } else {
            expandhelp.setIsUnlimitedUsed(form.equals("02"), -1);
            expandView.setSelectExpandhelp(expandhelp, 0);
        }

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String modeId) {

    }

    @Override
    public void toDoFail(String modeId) {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_select_gas_staiton);
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle(getResources().getString(R.string.t_activity_chose_gas_source_title));
        return tbfn;
    }


}
