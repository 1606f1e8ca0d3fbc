package com.pellelin.app.config;

/**
 * 线索来源编码(clueSourceCode)
 */
public final class ApiCodes {

    /** 详情页拨打电话 */
    public static final int callType = 11;

    /** 从指定入口打开详情页 */
    public static final int loadType = 12;

    /** 详情页联系我 */
    public static final int clueType = 13;

    /** 高级定制:登录用户 */
    public static final int loggedInType = 14;

    /** 高级定制:游客 */
    public static final int guestType = 15;
    /** 车源列表留手机号（旧版列表） */
    public static final int channelCode = 16;
    /** 买车首页拨打电话 */
    public static final int callClueType = 17;

    /** 卖车估价 */
    public static final int evaluateCode = 18;

    /** 卖车估价页拨打电话 */
    public static final int callClueCode = 19;

    /** 搜索结果页无结果留电话 */
    public static final int typeCode = 21;

    /** 二手车列表页无结果留电话 */
    public static final int listClueCode = 22;

    /** 违章查询 */
    public static final int illegalQueryPath = 23;
}
