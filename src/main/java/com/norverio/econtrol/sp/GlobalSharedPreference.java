/*
 * Typed accessors for login state, saved credentials, the network region and account lists, each
 * kept under a fixed key in a store named "Global". The inherited read and write methods do all
 * storage. Every getter passes a default to read: false for the login and remember-password flags,
 * true for the region flag, and an empty string for the text values. The class keeps no state of
 * its own.
 */
package com.norverio.econtrol.sp;

import com.norverio.econtrol.AppContext;

/**
 * App全局配置
 * 全局属性
 */
public class GlobalSharedPreference extends AbstractSharedPreference {

    private static final String IS_LOGIN = "IS_LOGIN"; // 是否登录

    private static final String REMEMBER_PASSWORD = "REMEMBER_PASSWORD"; // 是否保存密码

    /**
     * Key for the region flag that isChina reads and setNetworkNode writes.
     */
    private static final String NETWORKNODE = "NETWORKNODE";

    private static final String CURRENT_USERNAME = "CURRENT_USERNAME"; // 当前登录用户名

    private static final String CURRENT_PASSWORD = "CURRENT_PASSWORD"; // 当前登录密码

    /**
     * The whole list is stored as one string, and any format for joining names is left to callers.
     */
    private static final String ACCOUNT_LIST = "ACCOUNT_LIST"; // 已登录的用户(用户名)列表

    private static final String WIFI_LIST = "WIFI_LIST"; // 已登录的wifi名称

    /**
     * Passes the application instance and the store name "Global" to the base class.
     */
    public GlobalSharedPreference() {
        super(AppContext.getInstance(), "Global");
    }

    /**
     * 判断是否登录
     * 
     * @return true:已登录 false:未登录
     */
    public boolean isLogin() {
        // Returns false when the key has never been written.
        return read(IS_LOGIN, false);
    }

    /**
     * 设置是否登录(退出设置为false 一键登录设置为true)
     * 
     * @param isLogin
     *            是否登录
     */
    public void setIsLogin(boolean isLogin) {
        write(IS_LOGIN, isLogin);
    }

    /**
     * 判断是否保存密码
     * 
     * @return true:保存密码 false:不保存密码
     */
    public boolean isRememberPwd() {
        return read(REMEMBER_PASSWORD, false);
    }

    /**
     * 设置是否保存密码
     * 
     * @param rememberPwd
     *            true:记住密码 false:不记住密码
     */
    public void setRememberPwd(boolean rememberPwd) {
        write(REMEMBER_PASSWORD, rememberPwd);
    }

    /**
     * 判断国内还是国外
     * 
     * @return true国内 false国际
     */
    public boolean isChina() {
        // Defaults to true, so a store with no value is treated as the domestic node until
        // setNetworkNode(false) is written.
        return read(NETWORKNODE, true);
    }

    /**
     * 设置是否为国内节点
     * 
     * @param networkNode
     *            true:国内节点 false:国外节点
     */
    public void setNetworkNode(boolean networkNode) {
        write(NETWORKNODE, networkNode);
    }

    public String getUsername() {
        // Returns an empty string, not null, when no username has been saved.
        return read(CURRENT_USERNAME, "");
    }

    public void setUsername(String username) {
        write(CURRENT_USERNAME, username);
    }

    public String getPassword() {
        return read(CURRENT_PASSWORD, "");
    }

    public void setPassword(String password) {
        // The password goes through the same write call as every other value, with no change made
        // here.
        write(CURRENT_PASSWORD, password);
    }

    public String getAccounts() {
        return read(ACCOUNT_LIST, "");
    }

    public void setAccounts(String accounts) {
        write(ACCOUNT_LIST, accounts);
    }
    /**
     * Like getAccounts, this returns one raw string, and splitting it into names is left to
     * callers.
     */
    public String getWifiAccounts() {
        return read(WIFI_LIST, "");
    }

    public void setWifiAccounts(String wifi) {
        write(WIFI_LIST, wifi);
    }
}
