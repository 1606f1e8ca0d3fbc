package com.pellelin.app.util;

/**
 * 违章城市配置文件类
 */
public final class IllegalCityConfig {

}
