/*
 * Defines source type codes as mutable static strings from "1" to "8".
 */
package com.pellelin.app.config;

/**
 * 来源类型常量定义
 */
public final class SourceTypes {

    public static String sourceType1 = "1";

    public static String sourceType2 = "2";

    public static String sourceType3 = "3";

    public static String sourceType4 = "4";

    public static String sourceType5 = "5";

    public static String sourceType6 = "6";

    public static String sourceType7 = "7";

    public static String sourceType8 = "8";

    /**
     * Both names below hold "6", like sourceType6, so a match by value cannot tell the three
     * apart.
     */
    public static String sourceType6Alias = "6";

    public static String sourceType6Default = "6";
}
