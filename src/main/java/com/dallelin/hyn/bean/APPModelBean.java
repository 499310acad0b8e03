/*
 * A plain serializable holder for one tile, so it can travel in an Intent or Bundle. Every field
 * has a getter and setter, with no checks.
 */
package com.dallelin.hyn.bean;

import java.io.Serializable;

/**
 * App module tile of the hyn account card; iconId is a local icon for tiles added natively.
 */
public class APPModelBean implements Serializable {
    private String modelId;
    private String modelName;
    /**
     * Defaults to 0 when never set, and 0 is not a valid Android resource id.
     */
    private int iconId;
    private String iconUrl1;
    private String iconUrl2;
    private String iconUrl3;
    private String linkUrl;
    private String content;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int count;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconUrl1() {
        return iconUrl1;
    }

    public void setIconUrl1(String iconUrl1) {
        this.iconUrl1 = iconUrl1;
    }

    public String getIconUrl2() {
        return iconUrl2;
    }

    public void setIconUrl2(String iconUrl2) {
        this.iconUrl2 = iconUrl2;
    }

    public String getIconUrl3() {
        return iconUrl3;
    }

    public void setIconUrl3(String iconUrl3) {
        this.iconUrl3 = iconUrl3;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
