package com.pellelin.app.config;

/**
 * 留言类型(msgType)
 */
public final class CarConstant {

    /** 车辆详情页联系我 */
    public static final int carType = 1;
    /** 车源列表无结果时留手机号 */
    public static final int clueSource = 2;

    /** 二手车列表页无结果留电话 */
    public static final int listClueSource = 3;

    /** 贷款计算结果页留手机号 */
    public static final int NO_DATA_SUBMIT = 4;

    /** 认证查询页留手机号 */
    public static final int phoneQuery = 5;
}
