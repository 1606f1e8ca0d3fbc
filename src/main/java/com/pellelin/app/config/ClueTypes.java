package com.pellelin.app.config;

/**
 * 线索类型
 */
public final class ClueTypes {

    /** 收藏车辆 */
    public static final int COLLECT = 16;
}
