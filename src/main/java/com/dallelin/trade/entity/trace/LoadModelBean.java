/*
 * Holds a single string, loadEvidence, with a plain getter and setter in a serializable bean.
 */
package com.dallelin.trade.entity.trace;

import java.io.Serializable;

public class LoadModelBean implements Serializable {

    private String loadEvidence;

    public String getLoadEvidence() {
        return loadEvidence;
    }

    public void setLoadEvidence(String loadEvidence) {
        this.loadEvidence = loadEvidence;
    }
}
