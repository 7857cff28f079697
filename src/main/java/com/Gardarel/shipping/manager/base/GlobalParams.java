/*
 * Keeps app-wide values in public static fields; the customer-account accessors only write and
 * read customer_id, with no checks or locking, so the last write wins.
 */
package com.Gardarel.shipping.manager.base;

import android.content.Context;

/**
 * 用来进行全局变量控制
 */
public class GlobalParams {
    public static Context context;
    // 用户账号
    public static String user_account;
    // 经纪人单位
    public static String agent_name;
    // 当前超级经纪人选中的代理商id
    public static String customer_id;

    public static void setCurrentCustomerAccount(String account) {
        customer_id = account;
    }

    public static String getCurrentCustomerAccount() {
        return customer_id;
    }

}
