/*
 * Lets the user type a plate number, checks it, asks LngActionModel.qureyCar for matching trucks
 * and lists them through CarItemAdapter. The search listener clears the list and shows a loading
 * dialog before the request. The callback closes the dialog and then either fills the adapter or
 * shows a toast. Tapping a row opens FillGasActivity for a result under PAGE_QUREY_CAR.
 * onActivityResult closes this screen when that screen answers with PAGE_FILL_GAS.
 */
package com.dallelin.lngstation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.iot.R;
import com.dallelin.lngstation.adapter.CarItemAdapter;
import com.dallelin.lngstation.entity.TruckInfoBean;
import com.dallelin.lngstation.model.AppPageConstance;
import com.dallelin.lngstation.model.LngActionCallBack;
import com.dallelin.lngstation.model.LngActionModel;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;

public class QureyCarActivity extends MyAbsBaseActivity {

    private EditText editText;
    private Button searchView;
    private RecyclerView listView;
    private CarItemAdapter adapter;
    /**
     * Created in getDataFormBundler rather than in init; the search listener reads it only when
     * clicked.
     */
    private LngActionModel model;

    @Override
    public void toDone(String s) {

    }

    @Override
    public void toDoFail(String s) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle(getResources().getString(R.string.t_lng_station_register));
        return titleBarForNew;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qurey_car_layout;
    }

    @Override
    public void getDataFormBundler() {
        model = new LngActionModel();
    }

    @Override
    public void init() {
        editText = findViewById(R.id.t_search_lng_station_view);
        searchView = findViewById(R.id.t_search_lng_station_btn_view);
        // The listener reads adapter and model only at click time, so creating the adapter further
        // down in init works because no click can arrive before init returns.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String carInfo = editText.getText().toString();
                // Empty input is stopped first with a prompt, then checkCarNum rejects text that
                // is not a valid plate format; neither case sends a request.
                if (!StringUtil.isNotEmpty(carInfo)){
                    Toast.makeText(QureyCarActivity.this,"请输入车牌号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!StringUtil.checkCarNum(carInfo)){
                    Toast.makeText(QureyCarActivity.this,"请输入正确的车牌号",Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingDialogNSecLong("正在查询中，请稍后");
                // Clears the old results so they are not shown while the new query runs.
                adapter.setData((ArrayList<TruckInfoBean>) null);
                model.qureyCar(carInfo, new LngActionCallBack() {
                    @Override
                    public void callBack(boolean isOk, Object o, String msg) {
                        // Closed first so the loading dialog goes away on both success and
                        // failure.
                        closeDialog(0);
                        if (isOk){
                            ArrayList<TruckInfoBean> data = (ArrayList<TruckInfoBean>) o;
                            adapter.setData(data);
                        }else{
                            // An empty or missing message from the model is replaced with a
                            // default failure text.
                            msg = !StringUtil.isNotEmpty(msg)?"查询失败": msg;
                            Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        });
        listView = findViewById(R.id.t_search_lng_station_list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarItemAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a PAGE_QUREY_CAR request answered with PAGE_FILL_GAS closes this screen; any other
        // return keeps the search results on screen.
        if (requestCode==AppPageConstance.PAGE_QUREY_CAR&&resultCode==AppPageConstance.PAGE_FILL_GAS){
            finish();
        }
    }


    @Override
    public void torefush() {
    }
}
