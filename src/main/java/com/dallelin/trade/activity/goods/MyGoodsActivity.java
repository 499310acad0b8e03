/*
 * My-goods screen, with two modes. In list mode (1) the user browses, edits, deletes and adds
 * goods; in select mode (2) a tapped item is returned to the caller. init creates the presenter
 * with this activity as its view, builds the city-grouped adapter, shows loading and asks for
 * data; the presenter answers through refushUI. Both search inputs pass every text change to
 * presenter.searchData. EventBus events reload the list or close the screen.
 */
package com.dallelin.trade.activity.goods;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.GoodsEntityBase;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.presenter.impl.MyGoodsPersenterImpl;
import com.dallelin.trade.viewapi.GoodsListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:我的商品
 */
public class MyGoodsActivity extends MyAbsBaseActivity implements GoodsListView {
    private RecyclerView lin_content;
    private SearchView sch_search;
    private EditText edt_search;
    private GoodsListAdapter listAdapter;
    private MyGoodsPersenterImpl goodsImpl;
    /**
     * 1列表模式，2选择模式
     **/
    private int mode = 1;

    @Override
    public void getDataFormBundler() {
        // Defaults to list mode when no "mode" extra is given. setTitleLayout reads mode, so this
        // must run before it.
        mode = getIntent().getIntExtra("mode", 1);
    }

    @Override
    public void init() {
        lin_content = findViewById(R.id.goods_list_lin);
        sch_search = findViewById(R.id.goods_search_view);
        edt_search = findViewById(R.id.goods_search_edt);
        // The presenter reports back through the GoodsListView methods, mainly refushUI.
        goodsImpl = new MyGoodsPersenterImpl(this);
        setSearch();
        lin_content.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new GoodsListAdapter();
        listAdapter.setMode(mode);
        listAdapter.setMyGoodsPersenter(goodsImpl);
        listAdapter.setContext(this);
        lin_content.setAdapter(listAdapter);
        // Loading stays visible until refushUI calls toShowData.
        toShowLoading();
        goodsImpl.getData();
        // Registered after the first load request and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void setSearch() {
        // The SearchView's inner text field is found by its appcompat id, search_src_text, to
        // restyle it.
        EditText edt = sch_search.findViewById(R.id.search_src_text);
        edt.setTextColor(getResources().getColor(R.color.gray_text));
        edt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        edt.setHint("请输入商品名");
        sch_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is consumed with no extra action, since every change already triggers a
                // search.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                goodsImpl.searchData(newText);
                return true;
            }
        });
        // A separate EditText also drives the search. Both inputs call the same presenter method,
        // so the filter follows whichever changed last.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsImpl.searchData(s.toString());
            }
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_mygoods;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew bar = new TitleBarForNew(this);
        // The "+新增" button is shown only in list mode; select mode cannot add goods.
        if (mode == 1) {
            bar.getBtnRight().setVisibility(View.VISIBLE);
            bar.getBtnRight().setText("+新增");
            bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyGoodsActivity.this, CreatGoodsActivity.class);
                    startActivity(intent);
                }
            });
        }
        bar.setTitle("我的商品");
        return bar;
    }

    @Override
    public void torefush() {
    }

    @Override
    public void refushUI(List<GoodsEntityBase> data) {
        // Swaps the loading view for the list, then replaces the adapter's whole data set.
        toShowData();
        listAdapter.setData(data);
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_my_goods_page);
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String showModel) {

    }

    @Override
    public void toDoFail(String showErrObj) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same rules as the edit screen. A successful save reloads the list, and logout closes the
     * screen. Login closes it on an account change or for a non-seller; otherwise it reloads.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.getTYPE().equals("MODIFY_GOODS_SECCESS")) {
            goodsImpl.getData();
        }
        if (messageEvent.getTYPE().equals("login_out")) {
            finish();
        }
        if (messageEvent.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange() || !UserManger.getInstance().isSeller()) {
                finish();
            } else {
                goodsImpl.getData();
            }
        }

    }
}
