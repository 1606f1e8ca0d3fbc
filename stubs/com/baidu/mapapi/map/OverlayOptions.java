// Stand-in for the Baidu map SDK: a renderer that can't be had here; plain: keeps what it is given.
package com.baidu.mapapi.map;

/** Something added to a map with BaiduMap.addOverlay. */
public abstract class OverlayOptions {
}
