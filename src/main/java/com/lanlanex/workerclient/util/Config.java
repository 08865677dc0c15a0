package com.lanlanex.workerclient.util;

/**
 * 配置文件
 */
public class Config {

    // 客服电话号码
    public static String SERVER_PHONE_NUMBER = "010000000000";
}
