/*
 * Serializable request to share a page. It carries the text and links to share, plus two flags
 * that decide whether a share button appears and whether the share panel opens at once.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

/**
 * What a page asks to share: title, description, image, link and the page it came from; whether
 * the share button shows, and whether the share panel opens at once.
 */
public class ShareInfoBean implements Serializable {
    /**
     * The text and link fields are passed through exactly as given; none is checked or defaulted
     * here, so any of them may be null.
     */
    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    private String from;
    /**
     * Both flags default to false, so a bean built without them hides the share button and leaves
     * the panel closed.
     */
    private boolean isShow;
    private boolean isShowNow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The setters are named setIsShow and setIsShowNow while the getters are isShow and isShowNow,
     * so code that sets these fields must use these exact names.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShowNow() {
        return isShowNow;
    }

    public void setIsShowNow(boolean isShowNow) {
        this.isShowNow = isShowNow;
    }
}
