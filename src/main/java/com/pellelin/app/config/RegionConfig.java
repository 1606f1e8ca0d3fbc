package com.pellelin.app.config;

/**
 * 地区配置常量（默认值）
 * <p>
 * 全国为默认地区
 */
public final class RegionConfig {

    /** 默认城市ID（0表示全国） */
    public static String defaultCityId = "0";

    /** 默认城市名称 */
    public static String defaultCityName = "全国";

    /** 默认区域名称（空表示无特定区域） */
    public static String defaultArea = "";

    /** 车型Logo图片基础URL */
    public static String logoBaseUrl = "http://images.usedcars.example/modellogo/";

    /** 默认选中序号 */
    public static int defaultIndex = 0;
}
