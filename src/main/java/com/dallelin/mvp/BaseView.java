/*
 * Callbacks through which a presenter switches its view between the loading, data, no-data,
 * failure and done states.
 */
package com.dallelin.mvp;

public interface BaseView {
    public void toShowNodata();

    public void toShowLoading();

    public void toShowData();

    public void torefush();

    public void toDoFail(String code);

    public void toDone(String type);

    public void toBegin();
}
