/*
 * Callback through which a tab row reports which tab was selected.
 */
package com.dallelin.viewunit.tabview;

/**
 * Told the position of the tab the user selected.
 */
public interface SelectedTabListener {
    void selectedTab(int position);
}
