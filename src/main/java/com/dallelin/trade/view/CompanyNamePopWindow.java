/*
 * Company dropdown anchored below a SetInfoSubView, searched by company name and listing
 * CompanyTaxBean entries. updateList sends the name through GetServerModel with this window as the
 * callback. getCompanies then shows the items of the first response element below the anchor, or
 * clears the list and dismisses when the response is empty. Picking a row passes it to the
 * OnCompanyClickListener and closes the popup.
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
import com.dallelin.hyn.adapter.CompanyListAdapter;
import com.dallelin.hyn.bean.AuthCompaniesResponse;
import com.dallelin.hyn.bean.CompanyTaxBean;
import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.trade.R;
import com.dallelin.trade.subview.SetInfoSubView;

import java.util.ArrayList;
import java.util.List;

public class CompanyNamePopWindow extends PopupWindow implements GetServerModel.AuthCompanyListener {

    private SetInfoSubView anchorView;
    private Activity cx;
    private RecyclerView companyList;
    private List<CompanyTaxBean> dataList;
    private CompanyListAdapter adapter;

    public CompanyNamePopWindow(Context context, final SetInfoSubView anchorView, final OnCompanyClickListener onCompanyClickListener) {
        super(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchorView;
        View contentView = LayoutInflater.from(context).inflate(R.layout.t_layout_company_fuzzy_search, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        companyList = (RecyclerView) contentView.findViewById(R.id.ry_company);
        dataList = new ArrayList<>();
        adapter = new CompanyListAdapter(context, dataList);
        companyList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                onCompanyClickListener.OnCompanyClick(dataList.get(position));
                dismiss();
            }
        });

        // This uses the same fuzzy-search layout as the tax-number dropdown, so its temp_view also
        // dismisses the window on tap.
        contentView.findViewById(R.id.temp_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The request is asynchronous; the response arrives in getCompanies.
     */
    public void updateList(String companyName) {
        GetServerModel.getServerModelBuidler().getAuthCompanies(companyName, HynUtils.modifyAuthUrl(), this);
    }

    @Override
    public void getCompanies(boolean isSuccess, List<AuthCompaniesResponse.Data> companies, String returnString) {
        // A response whose first element holds no items still shows the popup, just with an empty
        // list.
        if (companies != null && companies.size() > 0) {
            // Only the first Data element is used. For example, a response of two elements holding
            // 3 and 2 items shows only the 3 items.
            adapter.setList(companies.get(0).getItems());
            showAsDropDown(anchorView);
        } else {
            adapter.setList(new ArrayList<CompanyTaxBean>());
            dismiss();
        }
    }

    public interface OnCompanyClickListener {
        public void OnCompanyClick(CompanyTaxBean company);
    }
}
