/*
 * Dropdown list of companies found by tax number, anchored below a SetInfoSubView.
 * updateCompanyList sends a request through GetServerModel with this window as the callback.
 * getCompanies then either fills the adapter and shows the popup below the anchor, or clears the
 * list and dismisses it when nothing came back. Tapping a row passes that company to the
 * OnCompanyClickListener and closes the window.
 */
package com.dallelin.trade.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallelin.hyn.HynUtils;
import com.dallelin.hyn.adapter.CompanyListAllAdapter;
import com.dallelin.hyn.bean.AuthCompaniesResponseBean;
import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.trade.R;
import com.dallelin.trade.subview.SetInfoSubView;

import java.util.ArrayList;
import java.util.List;

public class CompanyNameAllPopWindow extends PopupWindow implements GetServerModel.AuthCompanyAllListener {

    private SetInfoSubView anchorView;
    private Activity cx;
    private RecyclerView companyList;
    private List<AuthCompaniesResponseBean.Data> dataList;
    private CompanyListAllAdapter adapter;

    public CompanyNameAllPopWindow(Context context, final SetInfoSubView anchorView, final OnCompanyClickListener onCompanyClickListener) {
        // The window is full width and as tall as its content. INPUT_METHOD_NEEDED keeps the soft
        // keyboard available while the list is open, and ADJUST_RESIZE makes the window resize
        // rather than pan when the keyboard appears.
        super(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchorView;
        View contentView = LayoutInflater.from(context).inflate(R.layout.t_layout_company_fuzzy_search, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        companyList = (RecyclerView) contentView.findViewById(R.id.ry_company);
        dataList = new ArrayList<>();
        // The adapter starts with an empty list; results are loaded later through adapter.setList
        // in getCompanies.
        adapter = new CompanyListAllAdapter(context, dataList);
        companyList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener runs before dismiss, so it sees the popup while it is still
                // showing.
                onCompanyClickListener.OnCompanyClick(dataList.get(position));
                dismiss();
            }
        });

        // temp_view is 0 high in the layout (the window is as high as its list); taps outside the
        // window close it.
        contentView.findViewById(R.id.temp_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void updateCompanyList(String taxNumber) {
        // The request is asynchronous: results arrive later in getCompanies, not as a return
        // value.
        GetServerModel.getServerModelBuidler().getAuthCompaniesAll(taxNumber, HynUtils.modifyAuthUrl(), this);
    }

    @Override
    public void getCompanies(boolean isSuccess, List<AuthCompaniesResponseBean.Data> companies, String returnString) {
        // isSuccess and returnString are not checked. Only a null or empty list decides whether
        // the popup is shown or dismissed, so a failed call with null companies simply dismisses.
        if (companies != null && companies.size() > 0) {
            adapter.setList(companies);
            showAsDropDown(anchorView);
        } else {
            adapter.setList(new ArrayList<AuthCompaniesResponseBean.Data>());
            dismiss();
        }
    }

    public interface OnCompanyClickListener {
        public void OnCompanyClick(AuthCompaniesResponseBean.Data company);
    }
}
