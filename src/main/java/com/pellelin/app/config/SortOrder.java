package com.pellelin.app.config;

/**
 * 排序方式常量
 * <p>定义列表支持的排序字段和方向</p>
 */
public final class SortOrder {

    /** 卖家ID升序 */
    public static String sellerIdAsc = "sellerId:asc";

    /** 卖家ID降序 */
    public static String sellerIdDesc = "sellerId:desc";

    /** 车辆类型升序 */
    public static String vehicleTypeAsc = "vehicleType:asc";

    /** 车辆类型降序 */
    public static String vehicleTypeDesc = "vehicleType:desc";

    /** 上架时间降序（URL编码） */
    public static String putonDateDesc = "putonDate%3Adesc";

    /** 上架时间降序（URL编码） */
    public static String putonDateDescEncoded = "putonDate%3Adesc";

    /** 底价投标时间降序 */
    public static String lowBiddingTimeDesc = "lowBiddingTime:desc";

    /** 底价投标时间字段名 */
    public static String lowBiddingTime = "lowBiddingTime";
}
