/*
 * Persists the user's frequently used menu list as Gson JSON in SPFactory. The key is
 * SP_DEFAULT_MINE_MENU plus customerId_role when logged in, so the writer and the reader pick the
 * same key for the same login state.
 */
package com.dallelin.trade.manger;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallelin.trade.entity.homepage.MenuBean;
import com.dallelin.utils.SPFactory;

import java.util.ArrayList;
import java.util.List;

public class MineSpUtils {

    public static final String SP_DEFAULT_MINE_MENU = "SP_DEFAULT_MINE_MENU";

    /**
     * 保存我的常用菜单
     */
    public static void setDefaultMineMenu(Context context, List<MenuBean> bean) {
        String userStr = "";
        if (UserManger.getInstance().isLogin()) {
            userStr = UserManger.getInstance().getCustomerId(false) + "_" + UserManger.getInstance().getCurrentRole();
        }
        // A null list is stored as the JSON text null, which getDefaultMineMenu reads back as null
        // rather than as an empty list.
        new SPFactory(context).setValue(SP_DEFAULT_MINE_MENU + userStr, new Gson().toJson(bean));
    }


    /**
     * 获取我的常用菜单
     */
    public static List<MenuBean> getDefaultMineMenu(Context context) {
        String userStr = "";
        if (UserManger.getInstance().isLogin()) {
            userStr = UserManger.getInstance().getCustomerId(false) + "_" + UserManger.getInstance().getCurrentRole();
        }
        String menuJson = new SPFactory(context).getStringVale(SP_DEFAULT_MINE_MENU + userStr, "");
        // When nothing has been saved for this user yet, a new empty list is returned.
        if (TextUtils.isEmpty(menuJson)) {
            return new ArrayList<MenuBean>();
        }
        List<MenuBean> list = new Gson().fromJson(menuJson, new TypeToken<List<MenuBean>>() {
        }.getType());
        return list;
    }
}
