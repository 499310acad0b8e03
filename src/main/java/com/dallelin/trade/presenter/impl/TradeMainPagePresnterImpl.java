/*
 * Gathers the trading home page's data from several sources into fields and tells the
 * TradeMainView which section to redraw; the view then reads the data back through the getters.
 * Banners come from init, and the menu arrives via the getMenu callback after onRefush or
 * refreshMenuData. Advert, price, statistics and notice responses arrive through success, and mall
 * goods come back from MallListPresenterImpl through the IListView methods. The current user role
 * decides between the recommendation and quote lists. Every callback checks mView for null before
 * redrawing, and failures mostly leave an empty list and pass through checkNet for the
 * network-error display.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.component.menu.MainMenuBean;
import com.dallelin.component.menu.MainMenuModel;
import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.entity.MargeeDataBean;
import com.dallelin.trade.entity.goods.PreGoodsEntity;
import com.dallelin.trade.entity.homepage.AccountStaisticBean;
import com.dallelin.trade.entity.homepage.NoticeBean;
import com.dallelin.trade.entity.homepage.PricePointBean;
import com.dallelin.trade.entity.mall.StoreGoodsMessage;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.api.LocationModle;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.model.impl.MainMenuModelImpl;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.TradeErrorConstance;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.common.TradeBannerInfoBean;
import com.dallelin.trade.net.bean.common.TradeBannerListBean;
import com.dallelin.trade.net.bean.mall.GoodsBeanForMainPage;
import com.dallelin.trade.net.bean.notice.EnnInformationBean;
import com.dallelin.trade.net.bean.notice.NoticeBeanListBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListItemBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListMapBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListRequestBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.entity.AccountStaisticResBean;
import com.dallelin.trade.network.entity.AdvInfoResBean;
import com.dallelin.trade.network.entity.PriceListBean;
import com.dallelin.trade.network.response.AccountStaisticResponse;
import com.dallelin.trade.network.response.GetAdvinfoResponse;
import com.dallelin.trade.network.response.GetTodayPriceResopne;
import com.dallelin.trade.network.response.NoticeListResponse;
import com.dallelin.trade.presenter.api.TradeMainPagePresnter;
import com.dallelin.trade.viewapi.IListView;
import com.dallelin.trade.viewapi.TradeMainView;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.BidResourceBean;
import com.dallelin.zhoushan.group.entity.RecommendGroupGoods;

import java.util.ArrayList;
import java.util.List;

public  class TradeMainPagePresnterImpl extends BasePresenter<TradeMainView> implements TradeMainPagePresnter, ICallback, MainMenuModel.MenuButtonListener, IListView {

    private MainMenuModelImpl menuModel;
    private ArrayList<MainMenuBean> menuList;
    private List<MargeeDataBean> priceLngList;
    private List<NoticeBean> noticeBeanList;
    /**
     * Expected to hold a comma-separated location whose second part is the city; while null,
     * getLocationCity asks locationModle instead.
     */
    private String currentLocation;
    private LocationModle locationModle = new LocationModelImp(false);
    private List<TradeBannerInfoBean> urlList;
    private AccountStaisticBean accountStaisticBean;

    private List<StoreGoodsMessage> otherGoodsList;
    /**
     * Loads store goods for the home page and reports back to this presenter through its IListView
     * callbacks.
     */
    private MallListPresenterImpl mMallListPresenterImpl;
    private List<StoreGoodsMessage> recommendGoodsList;
    private List<PreGoodsEntity> recommendPreGoodsList;
    private List<PreGoodsEntity> secondOffGoodsList;
    private List<PreGoodsEntity> matchResourceGoodsList;
    private List<BidResourceBean>bidResourceBeanList;
    private List<PublishOrderForQuoteListItemBean> mQuoteGoodsList;
    private List<RecommendGroupGoods> recommendGroupList;
    private CommonServerApi commonServerApi;

    /**
     * These getters expose fields filled by asynchronous callbacks; each returns null until its
     * first response or failure has arrived.
     */
    public List<BidResourceBean> getBidResourceBeanList() {
        return bidResourceBeanList;
    }

    public List<StoreGoodsMessage> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public List<PreGoodsEntity> getRecommendPreGoodsList() {
        return recommendPreGoodsList;
    }

    public List<PreGoodsEntity> getMatchResourceGoodsList() {
        return matchResourceGoodsList;
    }

    public List<PreGoodsEntity> getSecondOffGoodsList() {
        return secondOffGoodsList;
    }

    public List<StoreGoodsMessage> getOtherGoodsList() {
        return otherGoodsList;
    }

    public List<PublishOrderForQuoteListItemBean> getmQuoteGoodsList() {
        return mQuoteGoodsList;
    }

    public List<RecommendGroupGoods> getRecommendGroupList() {
        return recommendGroupList;
    }

    public TradeMainPagePresnterImpl(Context context) {
        menuModel = new MainMenuModelImpl(context);
        commonServerApi = new CommonServerApi();
        // Passing this as the list view makes the mall presenter's results arrive in
        // getDataSuccessFul or getDataFailtrue.
        mMallListPresenterImpl = new MallListPresenterImpl(context, this);
    }

    @Override
    public void onCreate() {

    }

    public void init() {
        // Redraws the advert area on success and failure alike, so after a failure the view shows
        // whatever urlList already holds, possibly null.
        commonServerApi.getBannerList().subscribe(new TradeSubscriber<TradeBannerListBean>(false) {
            @Override
            public void call(TradeBannerListBean tradeBannerListBean) {
                urlList =tradeBannerListBean.getBannerList();
                if (mView != null) {
                    mView.refushAdvView();
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                checkNet(failResponse);
                if (mView != null) {
                    mView.refushAdvView();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle mSavedInstanceState) {

    }

    /**
     * Both refresh entry points only re-request the menu; the result arrives asynchronously in
     * getMenu.
     */
    public void onRefush() {
        menuModel.getMenuButton(this,true);
    }

    public void refreshMenuData() {
        menuModel.getMenuButton(this,true);
    }

    @Override
    public ArrayList<MainMenuBean> getMenuButton() {
        return menuList;
    }

    @Override
    public String getCompanyNum() {
        // Shows a dash placeholder until statistics have arrived through success.
        return accountStaisticBean == null ? "——" : accountStaisticBean.getAccountSum();
    }

    @Override
    public String getTradeNum() {
        return accountStaisticBean == null ? "——" : accountStaisticBean.getOrderNum();
    }

    @Override
    public List<MargeeDataBean> getLNGPrice() {
        return priceLngList;
    }

    @Override
    public List<NoticeBean> getNoticBean() {
        return noticeBeanList;
    }

    @Override
    public String getLocationCity(Context context) {
        // When set, returns the second comma-separated part, e.g. "a,b,c" gives "b"; the value
        // needs at least one comma for index 1 to exist.
        return currentLocation == null ? locationModle.getLocation(context) : currentLocation.split(",")[1];
    }

    @Override
    public void success(BaseRes baseRes) {
        // Dispatches on the concrete response type. The advert, statistics and notice branches
        // replace their field and redraw only when the nested results hold data; otherwise the
        // previous value stays.
        if (baseRes instanceof GetAdvinfoResponse) {
            GetAdvinfoResponse rsp = (GetAdvinfoResponse) baseRes;
            if (rsp != null && rsp.getResults()!=null&&rsp.getResults().size()>0&&rsp.getResults().get(0)!=null&&rsp.getResults().get(0).getBannerList()!=null&&rsp.getResults().get(0).getBannerList().size()>0) {
                urlList = rsp.getResults().get(0).getBannerList();
                if (mView != null) {
                    mView.refushAdvView();
                }
            }
        }
        if (baseRes instanceof GetTodayPriceResopne) {
            // Unlike the other branches, the price list is reset to empty before the check, so a
            // price response without data clears the old prices without redrawing the price view.
            priceLngList = new ArrayList<>();
            GetTodayPriceResopne rsp = (GetTodayPriceResopne) baseRes;
            if (rsp!=null&&rsp.getResults() != null&&rsp.getResults().size()>0&&rsp.getResults().get(0).getPriceList()!=null) {
                priceLngList = modifyPriceList(rsp.getResults().get(0).getPriceList());
                if (mView != null) {
                    mView.refushPriceView();
                }
            }

        }
        if (baseRes instanceof AccountStaisticResponse) {
            AccountStaisticResponse rsp = (AccountStaisticResponse) baseRes;
            if (rsp != null&&rsp.getResults()!=null&&rsp.getResults().size()>0&&rsp.getResults().get(0)!=null&&rsp.getResults().get(0).getRes()!=null&&rsp.getResults().get(0).getRes().size()>0) {
                // Only the first statistics record of the first result is used.
                accountStaisticBean = rsp.getResults().get(0).getRes().get(0);
                if (mView != null) {
                    mView.refushStaticsticView();
                }
            }

        }
        if (baseRes instanceof NoticeListResponse) {
            NoticeListResponse rsp = (NoticeListResponse) baseRes;
            if (rsp != null&&rsp.getResults()!=null&&rsp.getResults().size()>0&&rsp.getResults().get(0)!=null&&rsp.getResults().get(0).getNoticeList()!=null&&rsp.getResults().get(0).getNoticeList().size()>0) {
                noticeBeanList = rsp.getResults().get(0).getNoticeList();
                if (mView != null) {
                    mView.refushNoticeView();
                }
            }
        }
    }

    @Override
    public List<TradeBannerInfoBean> getAdvList() {
        return urlList;
    }

    @Override
    public void fail(FailMessageRes baseRes) {
    }

    @Override
    public void getMenu(boolean isSuccess, ArrayList<MainMenuBean> menuList) {
        // A failed menu load keeps the previous menu and does not redraw.
        if (isSuccess){
            this.menuList=menuList;
            if (mView!=null){
                mView.refushMenuView();
            }
        }
    }

    /**
     * Maps each regional price point to a MargeeDataBean row: up price and rise fill the
     * ex-factory fields, down price and rise the in-factory fields, and the data date the value.
     * Blank entries become "--" through getVaule.
     */
    private List<MargeeDataBean> modifyPriceList(List<PricePointBean> priceList) {
        List<MargeeDataBean> datas = new ArrayList<>();
        MargeeDataBean.Buidler bp;
        for (PricePointBean bp1 : priceList) {
            bp = new MargeeDataBean.Buidler();
            bp.setName(bp1.getAreaName());
            bp.setExFractoryPrice(getVaule(bp1.getUpPrice()));
            bp.setExFractoryRange(getVaule(bp1.getUpRose()));
            bp.setInFractoryPrice(getVaule(bp1.getDownPrice()));
            bp.setInFractoryRange(getVaule(bp1.getDownRose()));
            bp.setValue(getVaule(bp1.getDataDate()));
            datas.add(bp.builder());
        }
        return datas;
    }

    /**
     * Substitutes "--" for values StringUtil treats as empty, e.g. an empty upRose shows as "--",
     * so every row field has display text.
     */
    private String getVaule(String value) {
        if (StringUtil.isEmpty(value)) {
            return "--";
        }
        return value;
    }

    /**
     * Returns null, as do getStroeGoodsList and getZiXunList below, so callers must handle null.
     */
    @Override
    public String getLngPriceUpdateTime() {
        return null;
    }

    @Override
    public List<StoreGoodsMessage> getStroeGoodsList() {
        return null;
    }

    @Override
    public List<EnnInformationBean> getZiXunList() {
        return null;
    }

    /**
     * Called by the mall presenter after its load succeeds; pulls that presenter's current store
     * goods list into otherGoodsList.
     */
    @Override
    public void getDataSuccessFul() {
        //刷新其他数据，商铺商品
        otherGoodsList = mMallListPresenterImpl.getStroeGoodsList();
        if (mView!=null){
            mView.refushOtherGoodsListView();
        }
    }

    /**
     * On mall load failure the section is redrawn empty; the message is not shown.
     */
    @Override
    public void getDataFailtrue(String message) {
        otherGoodsList=new ArrayList<>();
        if (mView!=null){
            mView.refushOtherGoodsListView();
        }
    }

    @Override
    public void loading() {

    }

    /**
     * Sellers get nothing here; all other roles reload the recommendation lists only.
     */
    public void onRefreshZhoushanList() {
        if(!StringUtil.isQualsStr(UserManger.getInstance().getCurrentRole(), "seller")) {
            getRecommentList();
        }
    }

    /**
     * Sellers see the quote list; other roles get recommendations plus a home-page request from
     * the mall presenter.
     */
    private void getList() {
        if(StringUtil.isQualsStr(UserManger.getInstance().getCurrentRole(), "seller")) {
            getQuoteList();
        } else {
            getRecommentList();
            if(mMallListPresenterImpl!=null){
                mMallListPresenterImpl.requestForHomePage("","dynProperties.goodsRestrictedArea");
            }
        }

    }

    private void getRecommentList(){
        commonServerApi.getRecommendPreGoodsList().subscribe(new TradeSubscriber<GoodsBeanForMainPage>() {

            @Override
            public void call(GoodsBeanForMainPage goodsBeanForMainPage) {
                recommendGoodsList =new ArrayList<>();
                recommendPreGoodsList =new ArrayList<>();
                secondOffGoodsList =new ArrayList<>();
                matchResourceGoodsList =new ArrayList<>();
                bidResourceBeanList=new ArrayList<>();
                recommendGroupList=new ArrayList<>();
                if (goodsBeanForMainPage!=null){
                    if (goodsBeanForMainPage.getRecommendPreGoodsList() != null&&goodsBeanForMainPage.getRecommendPreGoodsList().size()>0) {
                        recommendGoodsList = goodsBeanForMainPage.getRecommendPreGoodsList();
                    }
                    if (goodsBeanForMainPage.getRecommendPreActivityGoodsList()!=null&&goodsBeanForMainPage.getRecommendPreActivityGoodsList().size()>0) {
                        recommendPreGoodsList = goodsBeanForMainPage.getRecommendPreActivityGoodsList();
                    }
                    if (goodsBeanForMainPage.getRecommendSeckillGoodsList()!=null&&goodsBeanForMainPage.getRecommendSeckillGoodsList().size()>0) {
                        secondOffGoodsList = goodsBeanForMainPage.getRecommendSeckillGoodsList();
                    }
                    if (goodsBeanForMainPage.getBenchmarkingList()!=null&&goodsBeanForMainPage.getBenchmarkingList().size()>0) {
                        matchResourceGoodsList = goodsBeanForMainPage.getBenchmarkingList();
                    }
                    if (goodsBeanForMainPage.getBidList()!=null&&goodsBeanForMainPage.getBidList().size()>0) {
                        bidResourceBeanList=goodsBeanForMainPage.getBidList();
                    }
                    if (goodsBeanForMainPage.getGroupsList()!=null&&goodsBeanForMainPage.getGroupsList().size()>0) {
                        recommendGroupList=goodsBeanForMainPage.getGroupsList();
                    }
                }
                if (mView!=null){
                    mView.refushRecommendGoodsView();
                }

            }

            @Override
            public void fail(FailResponse failResponse) {
                recommendGoodsList =new ArrayList<>();
                recommendPreGoodsList =new ArrayList<>();
                secondOffGoodsList =new ArrayList<>();
                matchResourceGoodsList =new ArrayList<>();
                bidResourceBeanList=new ArrayList<>();
                if (mView!=null){
                    mView.refushRecommendGoodsView();
                }
                checkNet(failResponse);
            }
        });
    }

    /**
     * Requests a fixed home-page quote list with no conditions, an empty keyword, currentPage 0
     * and isHomePage set to "1"; the result is not paged further here.
     */
    private void getQuoteList() {
        List<PublishOrderForQuoteListRequestBean.ConditionsBean> conditions = new ArrayList<>();
        PublishOrderForQuoteListRequestBean bean =new PublishOrderForQuoteListRequestBean();
        bean.setConditions(conditions);
        bean.setCurrentPage(0);
        bean.setKeywords("");
        bean.setIsHomePage("1");
        MyRequestDispatch.excute(new PublishOrderServerApi().getPublishOrderForQuoteList(bean), new TradeSubscriber<PublishOrderForQuoteListMapBean>() {
            @Override
            public void call(PublishOrderForQuoteListMapBean listMapBean) {
                // Stores the response list as returned; the view reads it through
                // getmQuoteGoodsList.
                mQuoteGoodsList=listMapBean.getResultMap().getData();
                if (mView!=null){
                    mView.refushQuoteListView();
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                // Checks for a network error before emptying the list and redrawing the quote
                // section.
                checkNet(failResponse);
                mQuoteGoodsList=new ArrayList<>();
                if(mView != null) {
                    mView.refushQuoteListView();
                }
            }
        });
    }


    /**
     * Shows the network-error view only for the unknown-host and socket-timeout failure codes; any
     * other failure produces no view change here. It is synchronized on this presenter, so
     * overlapping failure callbacks run it one at a time.
     */
    private synchronized void checkNet(FailResponse failResponse) {
        if (StringUtil.isQualsStr(failResponse.getFailCode(), TradeErrorConstance.UnknownHost) || StringUtil.isQualsStr(failResponse.getFailCode(), TradeErrorConstance.socketTimeOut)) {
            if (mView != null) {
                mView.refushNetErrorView();
            }
        }
    }
}
