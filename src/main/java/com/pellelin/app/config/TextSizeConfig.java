package com.pellelin.app.config;

/**
 * 文字大小（像素），由MainActivity从dimens读入
 */
public class TextSizeConfig {
    public static float superlargeText;
    public static float xxlargeText;
    public static float xlargeText;
    public static float largeText;
    public static float mediumText;
    public static float smallText;
    public static float smallerText;
    /** 列表条目文字大小 */
    public static float itemTextSize;
}
