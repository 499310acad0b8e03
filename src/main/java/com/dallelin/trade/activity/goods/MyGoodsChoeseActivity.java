/*
 * Lets the user pick exactly one platform goods entry from a horizontal expandable selector and
 * passes it on to MyGoodsEditActivity. The selection helper is set to single choice, and its
 * finish callback reads only the first chosen GasResouceEntityFadd. If that entry's status is
 * "00", the activity opens the edit screen with it under the "goods" extra and closes itself;
 * otherwise it shows a toast. Separately, the ICallback success handler stores the first result's
 * goods list in data, which the help adapter returns as its group list.
 */
package com.dallelin.trade.activity.goods;

import android.content.Intent;
import android.view.View;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.GoodsChoeseEntityBase;
import com.dallelin.trade.entity.GoodsEntity;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.gasSource.GasResouceEntityFadd;
import com.dallelin.trade.network.response.GoodsChoeseResponse;
import com.dallelin.trade.presenter.GasSouceSelectExpandhelpForAdd;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.HorizontalSelectExpandView;
import com.dallelin.trade.view.help.SelectExpandhelp;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.Hashtable;
import java.util.List;

/**
 * 添加可售商品
 */
public class MyGoodsChoeseActivity extends MyAbsBaseActivity implements ICallback {


    private HorizontalSelectExpandView selectExpandView;
    /**
     * Null until success() sees state "1000" with a non-empty result list; it then holds only the
     * first result's getSdData(), and help returns it unchanged.
     */
    private List<GoodsEntity> data;


    @Override
    public void getDataFormBundler() {

    }

    @Override
    public View setTitleLayout() {

        TitleBarForNew tbfn = new TitleBarForNew(this);

        tbfn.setTitle("选择平台商品");
        return tbfn;
    }

    @Override
    public void init() {
        selectExpandView = (HorizontalSelectExpandView) findViewById(R.id.goods_chose_listview);

        GasSouceSelectExpandhelpForAdd gasSouceSelectExpandhelpForAdd =
                new GasSouceSelectExpandhelpForAdd(this);

        // Single choice matches the finish callback below, which reads only data.get(0) and
        // ignores any further entries.
        gasSouceSelectExpandhelpForAdd.setIssingerchose(true);

        gasSouceSelectExpandhelpForAdd.setOnClickOkViewListener
                (new GasSouceSelectExpandhelpForAdd.OnClickOkViewListener() {
            @Override
            public void onFinish(List<GasResouceEntityFadd> data) {
                // A null or empty list means nothing was chosen, so the user gets a prompt and the
                // screen stays open.
                if (data == null || data.size() <= 0) {
                    ToastUtils.showS
                            (MyGoodsChoeseActivity.this, "请选择商品");
                    return;
                }
                GasResouceEntityFadd selectResouceEntity = data.get(0);
                // Only status "00" leads to the edit screen; any other value shows the
                // already-added-or-invalid toast and leaves the user on this screen.
                if (StringUtil.isQualsStr(selectResouceEntity.getStatus(), "00")) {
                    Intent intent =
                            new Intent
                                    (MyGoodsChoeseActivity.this, MyGoodsEditActivity.class);
                    // MyGoodsEditActivity reads this "goods" extra in getDataFormBundler, and a
                    // non-null goods puts it into add mode with the fields pre-filled.
                    intent.putExtra("goods", selectResouceEntity);
                    startActivity(intent);
                    // Finishing here means returning from the edit screen does not land back on
                    // this chooser.
                    finish();
                } else {
                    ToastUtils.showS
                            (MyGoodsChoeseActivity.this, "该商品已添加或者失效，请重新选择");
                }
            }
        });
        selectExpandView.setSelectExpandhelp(gasSouceSelectExpandhelpForAdd, 0);
    }

    @Override
    public void torefush() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_goodschose;
    }

    /**
     * Adapter that exposes the data field as the group list and reports single choice; its
     * child-list and OK callbacks do nothing.
     */
    private SelectExpandhelp help = new SelectExpandhelp() {


        @Override
        public List<? extends SelectShowEntity> getGroupViewList() {
            return data;
        }

        @Override
        public void getChildViewList(int position) {

        }

        @Override
        public void onClickOkView(Hashtable<Integer, List<Integer>> choseMap) {

        }

        @Override
        public boolean isSingleChoose() {
            return true;
        }
    };


    @Override
    public void toBegin() {

    }

    @Override
    public void success(BaseRes baseRes) {
        GoodsChoeseResponse response = (GoodsChoeseResponse) baseRes;
        // Only state "1000" is handled as success. An empty result list leaves data as it was, and
        // only the first result's list is kept.
        if (response.getState().equals("1000")) {
            if (response.getResults().size() > 0) {
                GoodsChoeseEntityBase entityBase = response.getResults().get(0);
                data = entityBase.getSdData();
            }

        } else {
            // Any other state shows the server's own description for longer.
            ToastUtils.showL(this, response.getStateDescribe());
        }
    }

    @Override
    public void fail(FailMessageRes failMessageRes) {
        // A network failure is only logged under the tag "goodschoese"; the user sees no message.
        LogUtil.d("goodschoese", failMessageRes.getMessage());
    }


    @Override
    public void toDone(String call) {

    }

    @Override
    public void toDoFail(String call) {

    }

    @Override
    public String getClassname() {
        return "选择平台商品选择";
    }
}
