/*
 * Declares the data source for menu entries: saving a default selection, fetching menu buttons
 * through a callback, and returning the user's and recommended application lists.
 */
package com.dallelin.component.menu;

import java.util.ArrayList;
import java.util.List;

public interface MainMenuModel {

    interface MenuButtonListener {
        void getMenu(boolean isMessage, ArrayList<MainMenuBean> listBeen);
    }

    void saveDefaultMyMenu(List<MainMenuBean> listBeen, List<MainMenuBean> categoryList);

    void getMenuButton(MenuButtonListener listener, boolean isPage);

    List<MainMenuBean> getMyApplicationMenuList();

    List<MainMenuBean> getRecommndApplicationMenuList();

}
