/*
 * A stateless singleton: every check asks UserManger again, so nothing is cached and results
 * change as soon as the session does. Every check first requires login, so a logged-out user is
 * neither side and sees no supply tab.
 */
package com.dallelin.supply;

import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.utils.UriUtils;

/**
 * Supply-side ("能力空间") view of the logged-in user: whether the supply tab of the main screen
 * shows, where it points, and which side of the competence centre the user stands on. Everything
 * is read from the session in UserManger, so it follows login, logout and role changes.
 */
public class SupplyUserManger {

    /**
     * Menu path of the competence centre; a user holding it sees the supply tab.
     */
    public static final String SUPPLY_MENU = "/gasweb/#/resource/menu";

    /**
     * Created lazily in getInstance; it holds no fields.
     */
    private static SupplyUserManger instance;

    private SupplyUserManger() {
    }

    public synchronized static SupplyUserManger getInstance() {
        if (instance == null) {
            instance = new SupplyUserManger();
        }
        return instance;
    }

    /**
     * The supply tab shows only for a logged-in user whose menus hold the competence centre.
     */
    public boolean isShowSupplyPage() {
        // Short-circuits, so menus are not consulted when the user is logged out.
        return UserManger.getInstance().isLogin() && UserManger.getInstance().isCanShowMenu(SUPPLY_MENU);
    }

    /**
     * Address of the supply page, on the gasweb host, opened as a workbench page.
     */
    public String getSupplyUrl() {
        // Built from the same path as SUPPLY_MENU, written without its leading slash and appended
        // to the host prefix.
        return UriUtils.getWorkBenchUrl(NetApiConfig.VESIONADDRSS + "gasweb/#/resource/menu");
    }

    /**
     * 需求方: the logged-in user acting as buyer.
     */
    public boolean isDemandSide() {
        // Nothing here makes this check and isResourceSide exclusive; each is decided on its own
        // by UserManger.
        return UserManger.getInstance().isLogin() && UserManger.getInstance().isBuyer();
    }

    /**
     * 资源方: the logged-in user acting as seller.
     */
    public boolean isResourceSide() {
        return UserManger.getInstance().isLogin() && UserManger.getInstance().isSeller();
    }
}
