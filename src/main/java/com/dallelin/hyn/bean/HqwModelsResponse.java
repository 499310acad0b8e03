/*
 * Holds a model list response whose data is a list of Data groups, each pairing a model count with
 * its list of APPModelBean entries.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;

import java.io.Serializable;
import java.util.List;

public class HqwModelsResponse extends HynBaseResponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HqwModelsResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Data is an inner class, so each instance is tied to an enclosing HqwModelsResponse;
     * modelCount is stored on its own, and nothing here keeps it equal to models.size() or sets
     * models when it is absent.
     */
    public class Data implements Serializable {
        private int modelCount;
        private List<APPModelBean> models;

        public int getModelCount() {
            return modelCount;
        }

        public void setModelCount(int modelCount) {
            this.modelCount = modelCount;
        }

        public List<APPModelBean> getModels() {
            return models;
        }

        public void setModels(List<APPModelBean> models) {
            this.models = models;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "modelCount=" + modelCount +
                    ", models=" + models +
                    '}';
        }
    }
}
