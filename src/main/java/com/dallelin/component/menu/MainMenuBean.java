/*
 * Holds one menu entry: a label, an icon as a resource id or web address, an identifier, a
 * navigation address and a click callback. Instances come only from the nested Buidler, since the
 * constructor is private. The name, image id and navigation address can be set only through it,
 * while the identifier, icon address and listener stay publicly settable afterwards.
 */
package com.dallelin.component.menu;

/**
 * @des：主要界面的菜单栏
 */
public class MainMenuBean {
    private int imageResId;
    private String nameStr;
    private OnClickListener listener;//需要显示那个界面
    /**
     * Filled by Buidler.setNameId.
     */
    private String baseid;//user控制的关键
    private String navigationIconUrl;
    private String navigationAndroidUrl;


    public String getNavigationAndroidUrl() {
        return navigationAndroidUrl;
    }

    private void setNavigationAndroidUrl(String navigationAndroidUrl) {
        this.navigationAndroidUrl = navigationAndroidUrl;
    }

    public String getNavigationIconUrl() {
        return navigationIconUrl;
    }

    public void setNavigationIconUrl(String navigationIconUrl) {
        this.navigationIconUrl = navigationIconUrl;
    }

    public String getBaseid() {
        return baseid;
    }

    public void setBaseid(String baseid) {
        this.baseid = baseid;
    }

    //不允许创建哟
    private MainMenuBean() {
    }

    public int getImageResId() {
        return imageResId;
    }

    private void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getNameStr() {
        return nameStr;
    }

    public OnClickListener getListener() {
        return listener;
    }

    private void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public void setLitener(OnClickListener litener) {
        this.listener = litener;
    }

    /**
     * Each Buidler wraps exactly one bean created in its constructor; every setter writes straight
     * into it and returns the builder for chaining.
     */
    public static class Buidler {
        private MainMenuBean bean;

        public Buidler() {
            this.bean = new MainMenuBean();
        }

        public Buidler setImageResId(int imageResId) {
            this.bean.setImageResId(imageResId);
            return this;
        }

        public Buidler setLitener(OnClickListener litener) {
            this.bean.setLitener(litener);
            return this;
        }

        public Buidler setNameStr(String nameStr) {
            this.bean.setNameStr(nameStr);
            return this;
        }

        public Buidler setNameId(String baseId) {
            this.bean.setBaseid(baseId);
            return this;
        }

        public Buidler setNavigationIconUrl(String navigationIconUrl) {
            this.bean.setNavigationIconUrl(navigationIconUrl);
            return this;
        }
        public Buidler setNavigationAndroidUrl(String navigationAndroidUrl) {
            this.bean.setNavigationAndroidUrl(navigationAndroidUrl);
            return this;
        }
        /**
         * Returns the same instance on every call, so setters used after this still change the
         * bean already handed out.
         */
        public MainMenuBean builder() {
            return this.bean;
        }


    }

    /**
     * Callback stored on the bean for the entry's action; it takes no arguments, so any context
     * must be captured by the implementation.
     */
    public interface OnClickListener {
        public void onClick();
    }
}
