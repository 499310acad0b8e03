package com.dallelin.trade.net.bean.publish;

import com.dallelin.trade.entity.SelectShowEntity;
import java.io.Serializable;

public class QuoteSourceItemBean extends SelectShowEntity implements Serializable {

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
