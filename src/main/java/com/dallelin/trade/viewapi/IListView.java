/*
 * Callbacks a list screen receives when a data load starts, succeeds or fails.
 */
package com.dallelin.trade.viewapi;

public interface IListView {
    void loading();

    void getDataSuccessFul();

    void getDataFailtrue(String error);
}
