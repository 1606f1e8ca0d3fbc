/*
 * Callback through which ShareDialog hands the chosen Component to ShareManager.
 */
package com.pellelin.app.share;

/**
 * 第三方监听事件
 * 
 */
public interface ShareListener {
	public void onShareSelected(Component component);
}
