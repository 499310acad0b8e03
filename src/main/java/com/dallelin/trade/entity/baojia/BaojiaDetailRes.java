/*
 * Pairs one quote, a BaojiaEntity held as quoteMain, with a list of SouceAndStationList entries.
 * Both references are stored and returned as given and read as null until set.
 */
package com.dallelin.trade.entity.baojia;

import java.io.Serializable;
import java.util.List;

/**
 * Description: <报价详情><br>
 *
 */
public class BaojiaDetailRes implements Serializable {

    private BaojiaEntity quoteMain;
    private List<SouceAndStationList> list;


    public BaojiaEntity getQuoteMain() {
        return quoteMain;
    }

    public void setQuoteMain(BaojiaEntity quoteMain) {
        this.quoteMain = quoteMain;
    }

    public List<SouceAndStationList> getList() {
        return list;
    }

    public void setList(List<SouceAndStationList> list) {
        this.list = list;
    }
}
