/*
 * Shows a package section in the home layout once the user's info has loaded, isHynAccount reports
 * true and the server returns packages. Construction inflates the layout and, for a logged-in
 * user, requests user info. That callback requests the package list, and the package callback
 * inflates the ViewStub section and fills the list with the packages that are publishing. isInit
 * makes refreshData do nothing until the first user-info reply arrives, or from the start when
 * logged out. Tapping "more" goes through the pop-up check before opening a web page.
 */
package com.dallelin.hyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.hyn.HynPopUpManger;
import com.dallelin.hyn.HynUtils;
import com.dallelin.hyn.adapter.PackageListAdapter;
import com.dallelin.hyn.bean.APPModelBean;
import com.dallelin.hyn.bean.CompanyBean;
import com.dallelin.hyn.bean.PackageBean;
import com.dallelin.hyn.bean.UserInfoBean;
import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.iot.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class HynPackageView extends LinearLayout implements GetServerModel.HynUserInfoListener, GetServerModel.PackageListener {

    private RecyclerView packageList;
    private ViewStub hynPackageVS;
    private PackageListAdapter packageListAdapter;
    private boolean isInit = false;
    private LinearLayout more;

    public HynPackageView(Context context) {
        this(context,null);
    }

    public HynPackageView(Context context, AttributeSet attrs) {
        // Uses -1 as defStyleAttr; every constructor ends in setContentView.
        this(context,attrs,-1);
    }

    public HynPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView();
    }

    public HynPackageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContentView();
    }

    /**
     * Does nothing when logged out or before isInit is set, so a refresh during the first request
     * is dropped.
     */
    public void refreshData(){
        if ((UserManger.getInstance().isLogin()) && isInit){
            GetServerModel.getServerModelBuidler().getUserInfo(this);
        }
    }

    private void setContentView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hyn_main_layout,this);
        hynPackageVS = findViewById(R.id.hyn_package_vs);
        packageListAdapter = new PackageListAdapter(getContext(),new ArrayList<>());

        // When logged out no request is made and the view is marked initialised at once, leaving
        // the stub in its layout state.
        if (UserManger.getInstance().isLogin()){
            GetServerModel.getServerModelBuidler().getUserInfo(this);
        }else {
            isInit = true;
        }
    }

    @Override
    public void getHynUserInfo(boolean isSuc, UserInfoBean data, String msg) {
        // Set even when the request fails, so a later refreshData can try again.
        isInit = true;
        if (isSuc && GetServerModel.getServerModelBuidler().isHynAccount()){
            GetServerModel.getServerModelBuidler().getPackageList(this);
        }
    }

    @Override
    public void getPackageList(boolean isSuc, List<PackageBean> data, String msg) {
        if (isSuc && data != null && data.size() > 0){
            // Setting a ViewStub to VISIBLE inflates it the first time, and later calls pass
            // visibility on to the inflated layout. The lookups that follow can only find the
            // section's views after this step.
            if (hynPackageVS != null) {
                hynPackageVS.setVisibility(VISIBLE);
                more = findViewById(R.id.ll_package_more);
                more.setOnClickListener(view -> {
                    HynPopUpManger.getInstance().isCanShowPop(getContext(), new HynPopUpManger.HynPopWindownListener() {
                        @Override
                        public void popUpCheckCallBack(boolean isHave) {
                            if (!isHave){
                                enterH5Page("https://app.example/subPagesB/pages/ng-package/ng-package");
                            }
                        }
                    });
                });
            }

            // The adapter, created empty in setContentView, is attached again on every successful
            // reply.
            packageList = findViewById(R.id.ry_package);
            packageList.setAdapter(packageListAdapter);
            List<PackageBean> mList = new ArrayList<>();
            for (PackageBean b : data){
                // Only publishing packages are listed; if none are publishing, the section is
                // still visible with an empty list.
                if (b.isPublishing()){
                    mList.add(b);
                }
            }
            packageListAdapter.setList(mList);
        }else {
            if (hynPackageVS != null) {
                // GONE also hides a section inflated by an earlier reply when a refresh returns no
                // packages.
                hynPackageVS.setVisibility(GONE);
            }
        }
    }

    /**
     * Required by the listener interface; this view does not use company or model lists.
     */
    @Override
    public void getHynCompanyList(boolean isSUc, boolean isList, List<CompanyBean> data, String msg) {

    }

    @Override
    public void getHynModelsList(boolean isSUc, String type, List<APPModelBean> data, String msg) {

    }

    /**
     * Passes the URL through HynUtils.modfiyUrl and builds the same bundle the message list uses
     * for info links.
     */
    final void enterH5Page(String url) {
        Intent intent = new Intent(getContext(), TradeX5WebViewActivity.class);
        Bundle b = TradeX5WebViewActivity.getMyBundle("", HynUtils.modfiyUrl(url), true, 0, "", false, false,true);
        intent.putExtras(b);
        getContext().startActivity(intent);
    }
}
