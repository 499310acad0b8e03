package com.dallelin.trade.net.bean.publish;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.std.StandEntity;
import com.dallelin.trade.net.bean.select.HashMapBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This holds the filter options for quote selection. Its getters add a "全部" (all) entry with an
 * empty code at the head of each list, once per list set.
 */
public class QuoteSelectParamsBean implements Serializable {
    private List<StandEntity> proviceList;
    private transient boolean proviceAllAdded;
    private List<GoodsGasSource> goodsGasSourceList;
    private transient boolean gasSourceAllAdded;

    /**
     * The first call inserts the "全部" entry at index 0 of the stored list; later calls return
     * the list as it is. If proviceList was never set, the call throws a NullPointerException.
     */
    public List<StandEntity> getProviceList() {
        StandEntity entity = new StandEntity();
        entity.setName("全部");
        entity.setCode("");
        if (!proviceAllAdded) {
            proviceList.add(0, entity);
            proviceAllAdded = true;
        }
        return proviceList;
    }

    public void setProviceList(List<StandEntity> proviceList) {
        this.proviceList = proviceList;
        this.proviceAllAdded = false;
    }

    /**
     * This adds its "全部" entry to the stored list once, just like getProviceList, and a null
     * list throws.
     */
    public List<GoodsGasSource> getGoodsGasSourceList() {
        GoodsGasSource entity = new GoodsGasSource();
        entity.setSourceId("");
        entity.setSourceName("全部");
        if (!gasSourceAllAdded) {
            goodsGasSourceList.add(0, entity);
            gasSourceAllAdded = true;
        }

        return goodsGasSourceList;
    }

    public void setGoodsGasSourceList(List<GoodsGasSource> goodsGasSourceList) {
        this.goodsGasSourceList = goodsGasSourceList;
        this.gasSourceAllAdded = false;
    }


    private HashMap<String, String> timeMap;

    public HashMap<String, String> getTimeMap() {
        return timeMap;
    }

    public void setTimeMap(HashMap<String, String> timeMap) {
        this.timeMap = timeMap;
    }
    private List<HashMapBean> timeList;
    /**
     * This list is built once and cached, so repeated calls do not add duplicate "全部" entries.
     * Changes to timeMap after the first call are not reflected.
     */
    public List<HashMapBean> getTimeList() {
        if (timeList==null){
            timeList = new ArrayList<>();
            if (timeMap!= null){
                for (Map.Entry<String, String> item :timeMap.entrySet()) {
                    HashMapBean bean = new HashMapBean();

                    // Note the inversion here: the map value becomes the code and the map key
                    // becomes the display name. Entries follow HashMap iteration order, which is
                    // not guaranteed.
                    bean.setCode(item.getValue());
                    bean.setName(item.getKey());

                    timeList.add(bean);
                }
            }
            HashMapBean bean = new HashMapBean();
            bean.setCode("");
            bean.setName("全部");
            // The "全部" entry is added even when timeMap is null, so the list always has at least
            // one entry.
            timeList.add(0,bean);
        }
        return timeList;
    }


    /**
     * This adapts a gas source to SelectShowEntity. The display name is sourceName and the
     * selected value is sourceId.
     */
    public static class GoodsGasSource extends SelectShowEntity implements Serializable {

        private String sourceId;
        private String sourceName;

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        @Override
        public String getName() {
            return sourceName;
        }

        @Override
        public String getValue() {
            return sourceId;
        }

    }
}
