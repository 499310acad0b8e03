/*
 * Serializable holder for one list of GasResouceEntity items, with a toString that prints that
 * list.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.publish.GasResouceEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 气源的model类
 */

public class GasSourceBean implements Serializable{

    /**
     * Each element prints through the list's own toString using GasResouceEntity.toString; a null
     * list prints as Sources=null.
     */
    @Override
	public String toString() {
		return "GasSourceBean{" +
				"Sources=" + Sources +
				'}';
	}

    private List<GasResouceEntity> Sources;


    public List<GasResouceEntity> getSources() {
        return Sources;
    }

    public void setSources(List<GasResouceEntity> Sources) {
        this.Sources = Sources;
    }

}
