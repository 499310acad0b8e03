/*
 * Lists a user's gas stations in two modes: choose mode, where rows are checked and the selection
 * is passed on, and manage mode, where stations are added or, when the is_frome_center flag is
 * set, deleted by long press. Intent flags set the starting mode, single or multiple selection,
 * and whether the selection goes back to the caller or on to PublishOrderActivity.
 * getListFormServer loads the list through GasStationModelImp and resets the selection on each
 * success. refushView rewires the title bar's right button and the bottom bar for the current
 * mode. The back key and the left title button share one rule for leaving or returning to choose
 * mode.
 */
package com.dallelin.trade.activity.gasStation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.publishorder.PublishOrderActivity;
import com.dallelin.trade.adapter.GasStationAdapter;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.api.GasStationModel;
import com.dallelin.trade.model.impl.GasStationModelImp;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 站点控制
 *
 */
public class GasStationControlActivity extends MyAbsBaseActivity {

    private RecyclerView recyclerView;


    private Class mNextClass;


    private TitleBarForNew bar;

    /**
     * When set, lists are loaded for this user instead of the current customer, and refushView
     * hides the title bar's right button.
     */
    private String otherUserid;
    private RelativeLayout nextLayout;
    private TextView nextbtn, choseNumTv;
    /**
     * Count of selected stations, kept in step with selectlist; it is shown in choseNumTv and
     * enables the next button only when above zero.
     */
    private int num;
    private boolean isChoose = true;  //是否是选择
    private boolean isFromeCenter = false;  //是否是管理站点进入的
    private boolean isBack;
    /**
     * True when at most one station may be selected at a time.
     */
    private boolean isJustOnlyOne;
    private GasStationAdapter adapter;
    private GasStationModelImp imp;
    /**
     * Replaced by a new empty list on every successful load, so a selection never outlives the
     * data it came from.
     */
    private List<BigBillGasStationEntity> selectlist = new ArrayList<>();

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_gas_station_control;
    }

    @Override
    public void getDataFormBundler() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false for a missing key, so a bundle without this key opens
            // manage mode, while no bundle at all keeps the true default.
            isChoose = bundle.getBoolean("select_gas_station");
            isFromeCenter = bundle.getBoolean("is_frome_center");
            isBack = bundle.getBoolean("is_back");
            otherUserid = bundle.getString("other_userid");
            isJustOnlyOne = bundle.getBoolean("is_select_just_one");
        }
    }


    @Override
    public void init() {

        // bar must already exist here (it is built in setTitleLayout); this replaces the generic
        // title set there with one matching the current mode.
        bar.setTitle(isChoose ? getResources().getString(R.string.t_activity_chose_gas_station_title) : getResources().getString(R.string.t_fragment_personal_center_buyer_gas_release_point_setting));

        recyclerView = (RecyclerView) findViewById(R.id.t_activity_gas_station_control_list_view);
        nextbtn = (TextView) findViewById(R.id.t_activity_gas_station_next_btn);
        choseNumTv = (TextView) findViewById(R.id.t_activity_gas_station_choose_num_view);
        nextLayout = (RelativeLayout) findViewById(R.id.t_activity_gas_station_control_next_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new GasStationAdapter(this, isChoose);
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckChangeLisenter(new GasStationAdapter.OnCheckChangeLisenter() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                // The entity is looked up by position in the adapter's current data, so the
                // position must refer to the list last passed to setData.
                BigBillGasStationEntity entity = adapter.getData().get(position);
                // Single mode: checking replaces the whole selection with this one entity (num
                // becomes 1), and unchecking empties it.
                if (isJustOnlyOne) {//只能选择一个；
                    if (isChecked) {
                        selectlist.clear();
                        selectlist.add(entity);
                        num = 1;
                    } else {
                        selectlist.clear();
                        num = 0;
                    }
                } else {
                    if (isChecked) {
                        // Multi mode: the contains guard keeps duplicates out, so checking the
                        // same row twice still leaves num at 1 and matching the list size.
                        if (!selectlist.contains(entity)) {
                            selectlist.add(entity);
                            num++;
                        }
                    } else {
                        if (selectlist.contains(entity)) {
                            selectlist.remove(entity);
                            num--;
                            // Clamp so a mismatch between num and the list can never show a
                            // negative count.
                            if (num < 0) {
                                num = 0;
                            }
                        }
                    }
                }
                choseNumTv.setText(num + "");

                // With nothing selected the button is disabled and greyed; any selection enables
                // it in the highlight colour.
                if (num == 0) {
                    nextbtn.setEnabled(false);
                    nextbtn.setBackgroundColor(getResources().getColor(R.color.t_color_order_list_item_cancel));
                } else {
                    nextbtn.setEnabled(true);
                    nextbtn.setBackgroundColor(getResources().getColor(R.color.t_color_main_index_on));

                }
            }
        });
        if (isJustOnlyOne) {
            adapter.setJustSelectOne();
        }

        // Long-press deletion is offered only in the flow opened with is_frome_center.
        if (isFromeCenter) {

            adapter.setLongclick(new GasStationAdapter.OnLongClick() {
                @Override
                public void longClick(BigBillGasStationEntity entity) {
                    AlertDialog dialog = DialogUtils.getConfirmDialog(GasStationControlActivity.this, "删除", "确认删除站点：" + entity.getStationName(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UmengUtils.onCountEvent(GasStationControlActivity.this, "0086");
                            // imp is created further down in init, but this only runs when the
                            // user confirms the dialog, so it is set by then.
                            imp.deleteStation(entity);
                        }
                    }, null);
                    LogUtil.d("长按了：", entity.getStationName());
                    dialog.show();
                }
            });
        }

        // imp must exist before getListFormServer, which uses it immediately.
        imp = new GasStationModelImp();
        getListFormServer();
        // Starts disabled with a count of 0, matching the empty selection.
        nextbtn.setEnabled(false);
        nextbtn.setBackgroundColor(getResources().getColor(R.color.t_color_order_list_item_cancel));
        choseNumTv.setText(0 + "");

        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectlist != null && selectlist.size() > 0) {
                    // With is_back the selection is returned to the caller under "gasStationList";
                    // otherwise PublishOrderActivity is opened with DeliveryForm "02", and its
                    // result is passed back in onActivityResult. ArrayList is Serializable, so the
                    // cast holds.
                    if (isBack) {
                        Intent intent = new Intent();

                        Bundle bundler = new Bundle();
                        bundler.putSerializable("gasStationList", (Serializable) selectlist);
                        intent.putExtras(bundler);
                        setResult(TradeConstance.PURCHASEDEMAND_REELUT_STATION, intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(GasStationControlActivity.this, PublishOrderActivity.class);
                        Bundle bundler = new Bundle();
                        bundler.putSerializable("gasStationList", (Serializable) selectlist);
                        bundler.putString("DeliveryForm", "02");
                        intent.putExtras(bundler);
                        startActivityForResult(intent, TradeConstance.REQUSET_PUBLISH_CODE);
                    }

                } else {
                    ToastUtils.showS(GasStationControlActivity.this, "请选择卸气点");
                }

            }
        });

        // Same rule as the back key: leave when opened from center or already in choose mode,
        // otherwise switch back to choose mode and reload.
        bar.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isFromeCenter || isChoose) {
                    finish();
                } else {
                    // isChoose is set first so refushView and the reload both use choose mode,
                    // which is sent as "1".
                    isChoose = true;
                    refushView();
                    getListFormServer();
                    toShowLoading();
                }


            }
        });
        refushView();
        toShowLoading();
    }

    private void getListFormServer() {


        // Queries for the current customer unless otherUserid is given; the mode flag is sent as
        // "1" for choose and "0" for manage.
        imp.getStationsList(otherUserid == null ? UserManger.getInstance().getCustomerId(true) : otherUserid, isChoose ? "1" : "0", new GasStationModel.OnCompleteGetGasStationListener() {
            @Override
            public void onSuccess(boolean isCache, List<BigBillGasStationEntity> list) {
                // A new list replaces the adapter data, so the selection and its count are reset
                // to match the fresh rows.
                selectlist = new ArrayList<>();
                num = 0;
                choseNumTv.setText(num + "");
                adapter.setData(list);
                toShowData();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showS(GasStationControlActivity.this, errorMsg.toString());
                toShowData();
            }

            @Override
            public void onDeleteSuccess() {
                ToastUtils.showL(GasStationControlActivity.this, "删除成功");
                // After a successful delete the list is fetched again so the removed station
                // disappears.
                getListFormServer();
            }
        });

    }

    //刷新界面
    private void refushView() {

        // Choose mode shows a "管理" button that switches to manage mode; manage mode shows "新增",
        // which opens AddGasStationActivity, and hides the next bar.
        adapter.setIschoose(isChoose);
        if (isChoose) {
            bar.getBtnRight().setText("管理");
            bar.getBtnRight().setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.VISIBLE);
            bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isChoose = false;
                    getListFormServer();
                    refushView();
                    toShowLoading();
                }
            });
        } else {

            bar.getBtnRight().setText("新增");
            bar.getBtnRight().setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.GONE);
            bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(GasStationControlActivity.this, AddGasStationActivity.class);
                    // Request code 10 pairs with the check in onActivityResult that reloads when
                    // the result code is 11.
                    startActivityForResult(intent, 10);
                }
            });
        }

        // Runs after the mode setup so that, for another user's list, the right button stays
        // hidden in both modes.
        if (otherUserid != null) {
            bar.getBtnRight().setVisibility(View.GONE);
        }
    }


    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_my_staions);
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        bar.setTitle(getResources().getString(R.string.t_activity_chose_gas_station_title));
        return bar;
    }

    @Override
    public void torefush() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // The publish screen's result code is handed on to this screen's caller and this screen
        // closes; its data intent is not forwarded.
        if (requestCode == TradeConstance.REQUSET_PUBLISH_CODE) {
            setResult(resultCode);
            finish();
        }
        //新建返回刷新数据
        if (requestCode == 10 && resultCode == 11) {
            // A station was added, so the list is reloaded.
            getListFormServer();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Depends on bar having been created by setTitleLayout during super.onCreate.
        bar.setNavigationStyleWhite(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }


    //接收事件
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {

        if (event.getTYPE().equals("login_out")) {//收到登出消息，关闭自身
            finish();
        }

        if (event.getTYPE().equals("login_in")) {
            // On login the list reloads only if the account is unchanged and still a buyer;
            // otherwise the screen closes.
            if (!MutiAccountManger.getInstance().isAccountChange() && UserManger.getInstance().isBuyer()) {
                getListFormServer();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In manage mode the back key only returns to choose mode. super.onKeyDown is called for
        // every other case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // After finish, control falls through to super.onKeyDown; in manage mode, returning
            // true consumes the key so the activity stays open.
            if (isFromeCenter || isChoose) {
                finish();
            } else {
                isChoose = true;
                refushView();
                getListFormServer();
                toShowLoading();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
