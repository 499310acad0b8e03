/*
 * Keeps the trade code tables (lists of selectable name/value entries) and a configuration domain
 * name in memory, and fetches both from the server. init starts the asynchronous requests. The
 * code-table request sends the locally stored table version. When the server answers with code
 * "01", the new tables and their version are written to shared preferences. After either success
 * or failure, the in-memory entity is reloaded from preferences, or from a bundled asset when
 * preferences are empty. Every list getter loads that entity lazily while it is null, so callers
 * get tables even before the request returns.
 */
package com.dallelin.trade.manger;

import android.content.Context;

import com.google.gson.Gson;
import com.li.network.http.Parser.JsonParser;
import com.renladex.response.FailResponse;
import com.dallelin.lngstation.net.TransportNetConfig;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.std.TradeStandardEntity;
import com.dallelin.trade.model.AreaCodeModel;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.ConfigBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.entity.TradeStandeCodeInfoEntity;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.GsonUtils;
import com.dallelin.utils.SPFactory;
import com.dallelin.utils.StringUtil;

import java.util.List;

public class TradeStanderManger {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static TradeStanderManger manger;
    /**
     * Static and set only by the getYuntuInfo success callback; while it is null,
     * getYuntuDomainName falls back to shared preferences.
     */
    private static String YuntuDomainName;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private TradeStanderManger() {
        super();
    }

    /**
     * In-memory code tables. Null until the first getter or a getTradeInfo callback loads them;
     * each callback replaces the value.
     */
    private TradeStandardEntity tradeStandardEntity;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static TradeStanderManger getInstance() {
        if (manger == null) {
            manger = new TradeStanderManger();
        }
        return manger;
    }

    /**
     * All three requests run asynchronously, so this returns before any data arrives. The passed
     * context is used for area codes and the code tables; getYuntuInfo uses the UserManger context
     * instead.
     */
    public void init(Context context) {
        getYuntuInfo();
        AreaCodeModel.getInstance().getAreaCodeFromServer(context);
        getTradeInfo(context);

    }

    /**
     * 获取云图域名
     */
    public void getYuntuInfo() {
        // When the response or its config is null, the method returns early and leaves both the
        // static field and the stored preference unchanged.
        new CommonServerApi().getConfigInfoForYuntu().subscribe(new TradeSubscriber<ConfigBean>() {
            @Override
            public void call(ConfigBean configBean) {
                if (configBean == null) {
                    return;
                }
                if (configBean.getConfig() == null) {
                    return;
                }

                YuntuDomainName = configBean.getConfig().getConfValue();
                // Persisting the value lets getYuntuDomainName return it on a later launch before
                // this request completes.
                new SPFactory(UserManger.getInstance().getContext()).setValue("sp_gasstation_domainame", YuntuDomainName);

            }

            @Override
            public void fail(FailResponse errorMsg) {
            }
        });
    }

    /**
     * 获取码表信息
     */
    public void getTradeInfo(final Context cx) {
        // getVersion supplies the stored version, or "1.0" when none has been saved yet, so the
        // first run reports that default.
        new CommonServerApi().getStandCode(getVersion()).subscribe(new TradeSubscriber<TradeStandeCodeInfoEntity>() {
            @Override
            public void call(TradeStandeCodeInfoEntity tradeStandeCodeInfoEntity) {
                // Read before the code check but used only when the code is "01".
                TradeStandardEntity infoEntity = tradeStandeCodeInfoEntity.getCodeInfo();
                if (tradeStandeCodeInfoEntity.getCode() != null) {
                    // Only code "01" overwrites the stored tables and version. A null code or any
                    // other value leaves preferences as they were.
                    if (tradeStandeCodeInfoEntity.getCode().equals("01")) {
                        SPFactory spFactory = new SPFactory(cx);
                        Gson gson = new Gson();
                        // The tables and their version are saved together, so the next request
                        // sends the version that matches the stored JSON.
                        spFactory.setValue("sp_trace_stander", gson.toJson(infoEntity));
                        spFactory.setValue("sp_trace_stander_version_code", infoEntity.getVersion());
                    }
                }
                // Reloading from preferences, rather than using infoEntity directly, puts new and
                // unchanged tables through the same path.
                tradeStandardEntity = getTradeStander(cx);
            }

            @Override
            public void fail(FailResponse errorMsg) {
                // On failure, the last saved tables are used, or the bundled asset when nothing
                // has been saved.
                tradeStandardEntity = getTradeStander(cx);
            }
        });
    }

    /**
     * Example: on a fresh install, before the request succeeds, this returns
     * TransportNetConfig.TRADESERVERADDRS, the preference default.
     */
    public static String getYuntuDomainName() {
        if (YuntuDomainName == null) {
            return new SPFactory(UserManger.getInstance().getContext()).getStringVale("sp_gasstation_domainame", TransportNetConfig.TRADESERVERADDRS);
        }
        return YuntuDomainName;
    }

    /**
     * Every getter below follows the same lazy-load pattern. This one and getCompanyStyle load
     * with the caller's context; the rest use the UserManger context.
     */
    public List<? extends SelectShowEntity> getStationType(Context cx) {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(cx);
        }

        return tradeStandardEntity.getStationType();
    }

    public List<? extends SelectShowEntity> getCompanyStyle(Context cx) {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(cx);
        }
        // The company style list is backed by the entity's nature codes.
        return tradeStandardEntity.getNatureCode();
    }

    /**
     * From here on, getters need no context argument because they take it from UserManger.
     */
    public List<? extends SelectShowEntity> getGasType() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getGasType();
    }

    public List<? extends SelectShowEntity> getGasLiquidTemperature() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getGasLiquidTemperature();
    }

    public List<? extends SelectShowEntity> getGashot() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getGashot();
    }

    public List<? extends SelectShowEntity> getGasRate() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getGasRate();
    }

    public List<? extends SelectShowEntity> getVehicleType() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getVehicleType();

    }

    /**
     * Like the getters around it, this returns whatever list the loaded entity holds for the
     * field.
     */
    public List<? extends SelectShowEntity> getListStdDelay() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getListStdDelay();

    }

    public List<? extends SelectShowEntity> getTrusteeship() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getTrusteeship();
    }

    public List<? extends SelectShowEntity> getListStdOilGap() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getListStdOilGap();

    }

    public List<? extends SelectShowEntity> getDeliveryForm() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getDeliveryForm();
    }

    public List<? extends SelectShowEntity> getListStdOilRange() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getListStdOilRange();
    }

    public List<? extends SelectShowEntity> getListStdRange() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getListStdRange();

    }

    /**
     * Returns the money method table from the loaded entity.
     */
    public List<? extends SelectShowEntity> getMoneyMethod() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getMoneyMethod();
    }

    public List<? extends SelectShowEntity> getPaymentMethod() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getPaymentMethod();
    }

    public List<? extends SelectShowEntity> getListTimeMethod() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getListTimeMethod();
    }

    public List<? extends SelectShowEntity> getListStdGap() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getListStdGap();
    }

    public List<? extends SelectShowEntity> getVoteType() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getVoteType();

    }

    public List<? extends SelectShowEntity> getIfAdjust() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getIfAdjust();

    }

    public List<? extends SelectShowEntity> getGasSourceArea() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getGasSourceArea();

    }

    /**
     * The getter name and entity field differ here: the price list comes from the price range
     * field.
     */
    public List<? extends SelectShowEntity> getPriceList() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getPriceRange();
    }

    /**
     * The "ForMall" getters return the range variants of the temperature, heat value and rate
     * tables, not the single-value lists returned by getGasLiquidTemperature, getGashot and
     * getGasRate.
     */
    public List<? extends SelectShowEntity> getGasLiquidTemperatureForMall() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getGasLiquidTemperatureRange();
    }

    /**
     * Backed by the gas heat range field, not the plain heat list.
     */
    public List<? extends SelectShowEntity> getHotValueForMall() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getGashotRange();
    }

    /**
     * Backed by the gas rate range field.
     */
    public List<? extends SelectShowEntity> getGasRateForMall() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getGasRateRange();
    }

    public List<? extends SelectShowEntity> getAgreeType() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getAgreeType();
    }

    /**
     * Returns the agreement type list held in the entity's ZhouShan field.
     */
    public List<? extends SelectShowEntity> getZhouShanAgreeType() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getZhouShanAgreeType();
    }

    /**
     * The getter spells it "IsLand", while the entity field is "Island".
     */
    public List<? extends SelectShowEntity> getPassIsLandType() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getPassIslandType();
    }

    public List<? extends SelectShowEntity> getPolicyType() {
        if (tradeStandardEntity == null) {
            tradeStandardEntity = getTradeStander(UserManger.getInstance().getContext());
        }
        return tradeStandardEntity.getPolicyType();
    }

    /**
     * Linear search that maps a code back to its display name, and works for any table despite the
     * parameter name. It returns "" for a null or empty list or when nothing matches, and the
     * first match wins on duplicates. Example: entries with values "1" and "2" and code "2" give
     * the second entry's name.
     */
    public String getNameByCode(List<? extends SelectShowEntity> datas, String zhouShanAgreeType) {
        if (datas == null || datas.size() == 0) {
            return "";
        }
        for (SelectShowEntity data : datas) {
            if (data.getValue().equals(zhouShanAgreeType)) {
                return data.getName();
            }
        }
        return "";
    }

    /**
     * Reads with the UserManger context. The stored version is written only by getTradeInfo when
     * the response code is "01".
     */
    private String getVersion() {

        SPFactory spFactory = new SPFactory(UserManger.getInstance().getContext());
        return spFactory.getStringVale("sp_trace_stander_version_code", "1.0");

    }

    /**
     * Preferences take precedence. The bundled asset "gas/tradeStandards.json" is read only when
     * no JSON has been saved, for instance before the first successful "01" response.
     */
    private TradeStandardEntity getTradeStander(Context cx) {
        SPFactory spFactory = new SPFactory(cx);
        String outData = spFactory.getStringVale("sp_trace_stander", "");

        if (!StringUtil.isEmpty(outData)) {
            // Saved JSON is parsed with JsonParser, while the asset path below uses GsonUtils.
            return JsonParser.getInstance().parser2javaBean(outData, TradeStandardEntity.class);
        } else {
            // The asset is read as UTF-8 through the application context.
            String data = FileUtils.readAssetsByName(cx.getApplicationContext(), "gas/tradeStandards.json", "utf-8");
            return GsonUtils.fromJson(data, TradeStandardEntity.class);
        }

    }

}
