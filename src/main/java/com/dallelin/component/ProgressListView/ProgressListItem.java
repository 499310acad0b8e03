/*
 * Data for one step of the progress list. Every setter and the constructor are private, so the
 * only way to get an item is the nested Build class. Build fills one instance through chained
 * setters and hands it out from build(). Any field that is not set keeps its Java default: 0 for
 * the drawable id, null for the strings and false for both flags. The class is Serializable, so
 * items can be passed through Java serialization.
 */
package com.dallelin.component.ProgressListView;

import java.io.Serializable;

public class ProgressListItem implements Serializable {

    private int drwableId;

    private String title;

    private String desc;

    private String iconText;

    /**
     * When true, the adapter hides this row's connecting line.
     */
    private boolean isStart;

    /**
     * When true, the adapter shrinks the icon to a fixed 15dp square.
     */
    private boolean isSpecilIcon;

    public boolean isSpecilIcon() {
        return isSpecilIcon;
    }

    private void setSpecilIcon(boolean specilIcon) {
        isSpecilIcon = specilIcon;
    }

    private ProgressListItem() {
    }

    public boolean isStart() {
        return isStart;
    }

    public int getDrwableId() {
        return drwableId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }


    public String getIconText() {
        return iconText;
    }

    private void setDrwableId(int drwableId) {
        this.drwableId = drwableId;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setDesc(String desc) {
        this.desc = desc;
    }


    private void setIconText(String iconText) {
        this.iconText = iconText;
    }


    private void setStart(boolean start) {
        isStart = start;
    }

    /**
     * Each setter writes straight into a single item created with the builder and returns the
     * builder, so calls can be chained in any order.
     */
    public static class Build {


        private ProgressListItem item = new ProgressListItem();

        public Build setDrwableId(int drwableId) {
            item.setDrwableId(drwableId);
            return this;
        }


        public Build setTitle(String title) {
            item.setTitle(title);
            return this;
        }

        public Build setDesc(String desc) {
            item.setDesc(desc);
            return this;
        }


        public Build setIconText(String iconText) {
            item.setIconText(iconText);
            return this;
        }


        public Build setStart(boolean isStart) {

            item.setStart(isStart);
            return this;
        }

        public Build setSpecilIcon(boolean isSpecilIcon) {

            item.setSpecilIcon(isSpecilIcon);
            return this;
        }

        /**
         * Returns the same instance on every call, so a setter called on the builder after build()
         * also changes an item that has already been handed out.
         */
        public ProgressListItem build() {
            return item;
        }

    }
}
