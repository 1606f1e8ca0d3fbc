package com.pellelin.app.config;

/**
 * 分页状态
 * <p>
 * 记录当前页码和总页数
 */
public final class PagingState {

    /** 当前页码 */
    public static int pageIndex = 0;

    /** 总页数 */
    public static int pageCount = 0;
}
