/*
 * Holds the service endpoints as mutable static strings; the b2c and app.do URLs are built from
 * baseUrl and demoBaseUrl when the class is initialised. Reassigning either base later leaves
 * those derived fields unchanged until refreshUrls is called.
 */
package com.pellelin.app.config;

/**
 * API配置常量
 * <p>
 * 统一管理API接口地址
 */
public class ApiConfig {
    /** 应用标识 */
    public static String appCode = "product";

    // ==================== 主域名配置 ====================

    /** 基础域名 */
    public static String baseUrl = "http://igw.usedcars.example/";
    /** MPPT域名 */
    public static String mpptBaseUrl = "http://mppt.usedcars.example/buycar/";
    /** 是否调试模式 */
    public static boolean debugMode = false;

    // ==================== 演示域名配置 ====================

    /** 演示域名 */
    public static String demoBaseUrl = "https://igwdemo.usedcars.example/";

    // ==================== API地址 ====================

    /** 主站API基础路径 */
    public static String b2cBaseUrl = baseUrl + "b2c/";
    /** 演示站API基础路径 */
    public static String b2cDemoUrl = demoBaseUrl + "b2c/";

    /** 主站接口地址 */
    public static String appApiUrl = b2cBaseUrl + "app.do?app_code=";
    /** 演示站接口地址 */
    public static String demoAppApiUrl = b2cDemoUrl + "app.do?app_code=";

    // ==================== 推送配置 ====================

    /** 推送服务主机 */
    public static String pushHost = "apn.usedcars.example";
    /** 推送服务端口 */
    public static int pushPort = 5222;

    // ==================== 服务地址 ====================

    /** 票据服务接口 */
    public static String ticketUrl = "http://172.30.50.51:8107/v1/tickets";
    /** 金融贷款申请页 */
    public static String financeLoanUrl = "http://jrdemo.usedcars.example/m/usedcarloan/order/order_yes/fina_loan_apply.html?type=app";
    /** 驾驶证上传接口 */
    public static String licenseUploadUrl = "https://203.0.113.52:8406/jp/app.do";
    /** 贷款进度页 */
    public static String loanScheduleUrl = "http://jrdemo.usedcars.example/m/usedcarloan/order/order_process/fina_loan_schedule.html?type=app&orderNo=";

    /**
     * 根据当前域名重新生成接口地址
     */
    public static void refreshUrls() {
        // Rebuilds from the current bases in the same order as the field initialisers.
        b2cBaseUrl = baseUrl + "b2c/";
        b2cDemoUrl = demoBaseUrl + "b2c/";
        // The app.do URLs are built from the b2c fields just reassigned, so these lines must come
        // after them. Each ends with an empty app_code parameter for a code to be appended, e.g.
        // appApiUrl becomes baseUrl + "b2c/app.do?app_code=".
        appApiUrl = b2cBaseUrl + "app.do?app_code=";
        demoAppApiUrl = b2cDemoUrl + "app.do?app_code=";
    }
}
