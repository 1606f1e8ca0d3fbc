package com.pellelin.app.constants;

/**
 * 主题车源类型（作为 itemType 发送，与跳转表中同名主题的来源类型一致）
 */
public final class ThemeType {

    /** 高端大气 */
    public static final String HIGH_END = "4";

    /** 九成新车 */
    public static final String NEARLY_NEW = "3";

    /** 经济代步 */
    public static final String ECONOMY = "7";
}
