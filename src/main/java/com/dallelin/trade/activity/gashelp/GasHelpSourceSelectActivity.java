/*
 * Hosts a gas-source picker: it reads a row position and a delivery form from the launching
 * intent, wires a GasSouceSelectExpandhelp into a HorizontalSelectExpandView, and returns the
 * chosen GasResouceEntity list with the same position once the helper reports a finished
 * selection. The delivery form decides the arguments passed to the helper and the view.
 */
package com.dallelin.trade.activity.gashelp;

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
import java.util.List;

public class GasHelpSourceSelectActivity extends MyAbsBaseActivity {

    private HorizontalSelectExpandView expandView;
    /**
     * Echoed back unchanged so the caller can match the result to the item that started this
     * screen; stays 0 without extras.
     */
    private int position;
    // Same default as the "DeliveryForm" extra, used when the activity is started without extras
    private String form = "02";


    @Override
    public void getDataFormBundler() {
        // With no extras, position stays 0 and form keeps its "02" default.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            position = bundle.getInt("position");
            form = bundle.getString("DeliveryForm","02");
        }
    }

    @Override
    public void init() {
        expandView = findViewById(R.id.t_activity_gas_source_select_view);
        GasSouceSelectExpandhelp expandhelp = new GasSouceSelectExpandhelp(this);
        expandhelp.setOnClickOkViewListener(new GasSouceSelectExpandhelp.OnClickOkViewListener() {
            @Override
            public void onFinish(List<GasResouceEntity> list) {
                Intent intent = new Intent();
                Bundle mbundle = new Bundle();
                // The cast relies on the helper's list being a Serializable implementation.
                mbundle.putSerializable("select_gas_resouce", (Serializable) list);
                mbundle.putInt("position",position);
                intent.putExtras(mbundle);
                // Callers must look for result code 21 in onActivityResult to receive the list and
                // position.
                setResult(21, intent);
                finish();
            }
        });
        expandhelp.setIssingerchose(true);
        // Form "02" passes (true, 0) to the helper and 1 to the view; any other form passes
        // (false, -1) and 0.
        if (form.equals("02")){
            expandhelp.setIsUnlimitedUsed(form.equals("02"),0);
            expandView.setSelectExpandhelp(expandhelp,1);
        }else {
            expandhelp.setIsUnlimitedUsed(form.equals("02"),-1);
            expandView.setSelectExpandhelp(expandhelp,0);
        }

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle(getResources().getString(R.string.t_activity_chose_gas_source_title));
        return tbfn;
    }

    @Override
    public void torefush() {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_select_gas_staiton);
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_acticity_gas_source_select;
    }

    @Override
    public void toDone(String message) {

    }

    @Override
    public void toDoFail(String message) {

    }

    @Override
    public void toBegin() {

    }
}
