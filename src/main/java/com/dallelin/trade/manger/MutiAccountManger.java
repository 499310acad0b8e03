/*
 * Singleton that remembers past logins in the app's package-named SharedPreferences: the last
 * session bean, the last account id, most-recent-first lists of entered user names and phones, and
 * a list of saved accounts. The account list is read once into mutiAccountList and then shared by
 * every mutator. Each mutator edits that cached list and rewrites the whole list as
 * MutiAccountBean JSON. Several methods take their Context from UserManger, so UserManger must
 * hold a context before they are called.
 */
package com.dallelin.trade.manger;

import android.content.Context;

import com.google.gson.Gson;
import com.dallelin.trade.net.bean.user.MutiAccountBean;
import com.dallelin.trade.net.bean.user.UserSessionBean;
import com.dallelin.utils.SharePreferecesUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MutiAccountManger {

    private static MutiAccountManger instance;

    private MutiAccountManger() {
    }

    public static synchronized MutiAccountManger getInstance() {
        if (instance == null) {
            instance = new MutiAccountManger();
        }
        return instance;
    }
    // 是否切换账号
    private boolean isAccountChange;

    public void setAccountChange(boolean isChange) {
        this.isAccountChange = isChange;
    }

    public boolean isAccountChange() {
        return isAccountChange;
    }

    // 保存上次登录的USERINFO;
    public void saveLastBean(UserSessionBean userInfoBean) {
        // Stores the session as JSON under trade_customer_last_info, replacing any earlier one.
        SharePreferecesUtil.putString(UserManger.getInstance().getContext(),UserManger.getInstance().getContext().getPackageName(), "trade_customer_last_info", new Gson().toJson(userInfoBean));
    }

    public UserSessionBean getLastUserInfoBean() {
        UserSessionBean userSessionBean;
        String json = SharePreferecesUtil.getString(UserManger.getInstance().getContext(),  UserManger.getInstance().getContext().getPackageName(), "trade_customer_last_info", "");
        // Returns null when nothing is stored, since Gson yields null for empty input, and also
        // when the stored JSON cannot be parsed.
        try {
            userSessionBean = new Gson().fromJson(json, UserSessionBean.class);
        }catch (Exception e) {
            userSessionBean = null;
        }
        return userSessionBean;
    }


    // 最后一次登录的账号

    private String lastAccountId;

    public void saveLastAccount(String id) {
        SharePreferecesUtil.putString(UserManger.getInstance().getContext(), UserManger.getInstance().getContext().getPackageName(), "sp_last_account", id);
        lastAccountId = id;
    }

    public String getLastAccount() {
        // Until saveLastAccount runs in this process, each call reads storage and returns an empty
        // string if nothing was saved.
        return lastAccountId == null? SharePreferecesUtil.getString(UserManger.getInstance().getContext(), UserManger.getInstance().getContext().getPackageName(), "sp_last_account", "") : lastAccountId;
    }

    public void saveLoginUserName(Context context, String key) {
        // User names and phones share saveOrDelLoginUserName and differ only in the storage key.
        saveOrDelLoginUserName(context, key, "sp_muti_login_username", true);
    }

    public void deleteLoginUserName(Context context, String key) {
        saveOrDelLoginUserName(context, key, "sp_muti_login_username", false);
    }

    public List<String> getLoginUserName(Context context) {
        List<String> list = getLoginUserName(context, "sp_muti_login_username");

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    public void saveLoginPhone(Context context, String key) {
        saveOrDelLoginUserName(context, key, "sp_muti_login_phone", true);
    }

    public void deleteLoginPhone(Context context, String key) {
        saveOrDelLoginUserName(context, key, "sp_muti_login_phone", false);
    }

    public List<String> getLoginPhone(Context context) {
        List<String> list = getLoginUserName(context, "sp_muti_login_phone");
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    // 保存或删除登录用户名/手机号，不能重复;
    private void saveOrDelLoginUserName(Context context, String key, String spKey, boolean isSave) {
        // Empty keys are ignored. Removing an existing match before the insert keeps each value
        // once and moves a reused one to the front. For example, with list a,b,c, saving c gives
        // c,a,b and deleting b gives a,c.
        if (StringUtil.isEmpty(key)) return;
        List<String> list = getLoginUserName(context, spKey);
        if (list == null) {
            list = new ArrayList<>();
        }
        int index = findKeyIndex(key, list);
        if (index > -1) {
            list.remove(index);
        }
        if (isSave) {
            list.add(0, key);
        }
        // The whole list is rewritten on each call, even for a delete that found nothing.
        SharePreferecesUtil.putString(context, context.getPackageName(), spKey, listToString(list));
    }

    private List<String> getLoginUserName(Context context, String spKey) {
        return stringToList(SharePreferecesUtil.getString(context, context.getPackageName(), spKey, ""));
    }

    private String listToString(List<String> list) {
        // Joins entries by prefixing each with a space, trimming, then turning spaces into commas,
        // e.g. [a, b] becomes " a b", then a,b. A space inside an entry also becomes a comma, so
        // entries must contain no spaces or commas to round-trip through stringToList.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, size = list.size(); i < size; i++) {
            buffer.append(" ");
            buffer.append(list.get(i));
        }
        String temp = buffer.toString().trim();
        return temp.replace(" ", ",");
    }

    private List<String> stringToList(String temp) {
        // Empty pieces are dropped, so an unset value "" gives an empty list, never null.
        String[] arr = temp.split(",");
        List<String> list = new ArrayList<>();
        for (String s : arr) {
            if (StringUtil.isNotEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Lazily loaded cache of saved accounts, most recent first. Once loaded it is not re-read from
     * storage, so changes must go through this class to stay in step.
     */
    private List<MutiAccountBean.AccountBean> mutiAccountList;
    /**
     * Returns the cached list itself, so a caller that modifies it changes what later saves write
     * out.
     */
    public List<MutiAccountBean.AccountBean> getMutiAccountList(Context context) {
        if (mutiAccountList == null) {
            mutiAccountList = getAccountList(context);
        }
        return mutiAccountList;
    }

    /**
     * An empty customerId, or one not in the list, changes and writes nothing; otherwise the entry
     * is removed and the full list is saved.
     */
    public void removeAccount(Context context, String customerId) {
        if (StringUtil.isNotEmpty(customerId)) {
            if (mutiAccountList == null) {
                mutiAccountList = getAccountList(context);
            }
            int index = findAccountIndex(customerId, mutiAccountList);
            if (index > -1) {//客户已经存在;
                mutiAccountList.remove(index);
                MutiAccountBean mutiAccountBean = new MutiAccountBean();
                mutiAccountBean.setList(mutiAccountList);
                SharePreferecesUtil.putString(context, context.getPackageName(), "sp_muti_account", new Gson().toJson(mutiAccountBean));
            }
        }
    }
    /**
     * Same lookup-and-rewrite pattern as removeAccount, changing only the matched entry's
     * grandCode. modifyAccountPhotoUrl and modifyAccountPhone below follow it for their single
     * fields.
     */
    public void modifyAccountGrandGode(Context context, String customerId, String newGrandCode) {
        if (StringUtil.isNotEmpty(customerId)) {
            if (mutiAccountList == null) {
                mutiAccountList = getAccountList(context);
            }
            int index = findAccountIndex(customerId, mutiAccountList);
            if (index > -1) {//客户已经存在;
                mutiAccountList.get(index).setGrandCode(newGrandCode);
                MutiAccountBean mutiAccountBean = new MutiAccountBean();
                mutiAccountBean.setList(mutiAccountList);
                SharePreferecesUtil.putString(context, context.getPackageName(), "sp_muti_account", new Gson().toJson(mutiAccountBean));
            }
        }
    }
    public void modifyAccountPhotoUrl(Context context, String customerId, String photoUrl) {
        if (StringUtil.isNotEmpty(customerId)) {
            if (mutiAccountList == null) {
                mutiAccountList = getAccountList(context);
            }
            int index = findAccountIndex(customerId, mutiAccountList);
            if (index > -1) {//客户已经存在;
                mutiAccountList.get(index).setPhotoUrl(photoUrl);
                MutiAccountBean mutiAccountBean = new MutiAccountBean();
                mutiAccountBean.setList(mutiAccountList);
                SharePreferecesUtil.putString(context, context.getPackageName(), "sp_muti_account", new Gson().toJson(mutiAccountBean));
            }
        }
    }

    public void modifyAccountPhone(Context context, String customerId, String phone) {
        if (StringUtil.isNotEmpty(customerId)) {
            if (mutiAccountList == null) {
                mutiAccountList = getAccountList(context);
            }
            int index = findAccountIndex(customerId, mutiAccountList);
            if (index > -1) {//客户已经存在;
                mutiAccountList.get(index).setPhone(phone);
                MutiAccountBean mutiAccountBean = new MutiAccountBean();
                mutiAccountBean.setList(mutiAccountList);
                SharePreferecesUtil.putString(context, context.getPackageName(), "sp_muti_account", new Gson().toJson(mutiAccountBean));
            }
        }
    }



    /**
     * Builds an AccountBean from the fields and hands it to saveAccountBean, which also requires a
     * non-empty userName, so an empty userName saves nothing.
     */
    public void saveAccount(Context context, String customerId, String userName, String photoUrl, String grandCode, String phone) {
        if (StringUtil.isNotEmpty(customerId)) {
            MutiAccountBean.AccountBean accountBean = new MutiAccountBean.AccountBean();
            accountBean.setUserName(userName);
            accountBean.setPhotoUrl(photoUrl);
            accountBean.setGrandCode(grandCode);
            accountBean.setCustomerId(customerId);
            accountBean.setPhone(phone);
            saveAccountBean(context ,accountBean);
        }
    }

    public void saveAccountBean(Context context, MutiAccountBean.AccountBean account) {
        // Accounts without a user name are never stored.
        if (account == null || StringUtil.isEmpty(account.getUserName())) {
            return;
        }
        if (mutiAccountList == null) {
            mutiAccountList = getAccountList(context);
        }
        // Matching is by customerId. An existing entry always takes the new grandCode, even an
        // empty one, and keeps its place in the list. Photo, phone and name replace the old values
        // only when non-empty. An unknown id is inserted at the front.
        int index = findAccountIndex(account.getCustomerId(), mutiAccountList);
        if (index > -1) {//客户已经存在;更新;
            mutiAccountList.get(index).setGrandCode(account.getGrandCode());
            if (StringUtil.isNotEmpty(account.getPhotoUrl())) {
                mutiAccountList.get(index).setPhotoUrl(account.getPhotoUrl());
            }
            if (StringUtil.isNotEmpty(account.getPhone())) {
                mutiAccountList.get(index).setPhone(account.getPhone());
            }
            if (StringUtil.isNotEmpty(account.getUserName())) {
                mutiAccountList.get(index).setUserName(account.getUserName());
            }
        }else {//新增
            mutiAccountList.add(0, account);
        }
        // The entire list is wrapped in MutiAccountBean, serialised and stored on every save.
        MutiAccountBean mutiAccountBean = new MutiAccountBean();
        mutiAccountBean.setList(mutiAccountList);
        SharePreferecesUtil.putString(context, context.getPackageName(), "sp_muti_account", new Gson().toJson(mutiAccountBean));
    }

    /**
     * True if any saved account's phone or user name equals the given value by
     * StringUtil.isQualsStr; loads the cache through UserManger's context if needed.
     */
    public boolean isExitAccount(String userName) {
        if (mutiAccountList == null) {
            mutiAccountList = getAccountList(UserManger.getInstance().getContext());
        }
        for (int i = 0, size = mutiAccountList.size(); i < size; i++) {
            if (StringUtil.isQualsStr(mutiAccountList.get(i).getPhone(), userName) || StringUtil.isQualsStr(mutiAccountList.get(i).getUserName(), userName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index whose customerId matches, or -1.
     */
    private int findAccountIndex(String customerId, List<MutiAccountBean.AccountBean> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (StringUtil.isQualsStr(list.get(i).getCustomerId(), customerId)) {
                return i;
            }
        }
        return -1;
    }

    private List<MutiAccountBean.AccountBean> getAccountList(Context context) {
        // For empty storage Gson returns null, and the resulting exception is swallowed like any
        // parse failure, so a new empty list is returned.
        String temp = SharePreferecesUtil.getString(context, context.getPackageName(), "sp_muti_account", "");
        MutiAccountBean mutiAccountBean = null;
        try {
            mutiAccountBean = new Gson().fromJson(temp, MutiAccountBean.class);
            return mutiAccountBean.getList();
        }catch (Exception e) {

        }
        return new ArrayList<>();
    }

    /**
     * Linear search for the first equal entry, -1 when absent; saveOrDelLoginUserName relies on it
     * to avoid duplicates.
     */
    private int findKeyIndex(String key, List<String> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (StringUtil.isQualsStr(list.get(i), key)) {
                return i;
            }
        }
        return -1;
    }


}
