/*
 * Server endpoint addresses. The four gas URLs are built once, at class load, from the domain
 * TradeStanderManger holds then. The trade server address comes from the "trade.server" system
 * property when that property is set.
 */
package com.dallelin.lngstation.net;

import com.dallelin.trade.manger.TradeStanderManger;

public class TransportNetConfig {
    public static String TRADESERVERADDRS = System.getProperty("trade.server", "https://www.gasplatform.example");
    public static String QureyTrunck = TradeStanderManger.getInstance().getYuntuDomainName() + "/haoqiwang/gas/getTruckBalanceByNo";
    public static String FillGas = TradeStanderManger.getInstance().getYuntuDomainName() + "/haoqiwang/gas/truckGas";
    public static String FillGasHistory = TradeStanderManger.getInstance().getYuntuDomainName() + "/haoqiwang/gas/getOrderByGasOperUserIdAndTruckNo";
    public static String truckUnGas = TradeStanderManger.getInstance().getYuntuDomainName() + "/haoqiwang/gas/truckUnGas";

}
