/*
 * Reports tab switches and filter choices to Umeng analytics through MobclickAgent.onEvent.
 * trackTabSwitch picks an event id from the pair of source and target tab fragments. The two
 * filter methods map a selected list index to an event id, and any input with no mapping sends
 * nothing.
 */
package com.pellelin.app.util;

import android.app.Fragment;
import android.content.Context;

import com.pellelin.app.fragment.BuyFragment;
import com.pellelin.app.fragment.DiscoverFragment;
import com.pellelin.app.fragment.MyCarFragment;
import com.pellelin.app.fragment.SellFragment;
import com.umeng.analytics.MobclickAgent;

public final class FragmentTracker {

	//买车
	public static String buyFragmentName = "BuyFragment";
	//卖车
	public static String sellFragmentName = "SellFragment";
	//发现
	public static String discoverFragmentName = "DiscoverFragment";
	//我的爱车
	public static String myCarFragmentName = "MyCarFragment";
	
	/**
	 * Each of the four tabs has three outgoing events, one per other tab; for example, leaving
	 * BuyFragment for DiscoverFragment sends surface_buycarhome_15. Switching to the same tab, or
	 * from or to any other fragment class, sends no event.
	 */
	public static void trackTabSwitch(Context context, Fragment fromFragment,
			Fragment toFragment) {
		// A null fragment on either side ends the method without sending an event.
		if (fromFragment == null || toFragment == null) { return; }
		//从买车切换到其他Tab
		if (fromFragment instanceof BuyFragment) {
			if (toFragment instanceof SellFragment) {
				MobclickAgent.onEvent(context, "surface_buycarhome_14");
			} else if (toFragment instanceof DiscoverFragment) {
				MobclickAgent.onEvent(context, "surface_buycarhome_15");
			} else if (toFragment instanceof MyCarFragment) {
				MobclickAgent.onEvent(context, "surface_buycarhome_16");
			}
		//从卖车切换到其他Tab
		}else if (fromFragment instanceof SellFragment) {
			if (toFragment instanceof BuyFragment) {
				MobclickAgent.onEvent(context, "surface_sellcar_7");
			}else if (toFragment instanceof DiscoverFragment) {
				MobclickAgent.onEvent(context, "surface_sellcar_8");
			}else if (toFragment instanceof MyCarFragment) {
				MobclickAgent.onEvent(context, "surface_sellcar_9");
			}
		//从发现切换到其他Tab
		}else if (fromFragment instanceof DiscoverFragment) {
			if (toFragment instanceof BuyFragment) {
				MobclickAgent.onEvent(context, "surface_find_10");
			}else if (toFragment instanceof SellFragment) {
				MobclickAgent.onEvent(context, "surface_find_11");
			}else if (toFragment instanceof MyCarFragment) {
				MobclickAgent.onEvent(context, "surface_find_12");
			}
		//从我的爱车切换到其他Tab
		}else if (fromFragment instanceof MyCarFragment) {
			if (toFragment instanceof BuyFragment) {
				MobclickAgent.onEvent(context, "surface_mine_1");
			}else if (toFragment instanceof SellFragment) {
				MobclickAgent.onEvent(context, "surface_mine_2");
			}else if (toFragment instanceof DiscoverFragment) {
				MobclickAgent.onEvent(context, "surface_mine_3");
			}
		}
	}
	
	/**
	 * Index n from 0 to 6 sends surface_pricefindcar_(n+2), so index 3 sends
	 * surface_pricefindcar_5; negative indices and indices above 6 send nothing.
	 */
	public static void trackPriceFilter(Context context, int index) {
		switch (index) {
		case 0:
			MobclickAgent.onEvent(context, "surface_pricefindcar_2");
			break;
		case 1:
			MobclickAgent.onEvent(context, "surface_pricefindcar_3");
			break;
		case 2:
			MobclickAgent.onEvent(context, "surface_pricefindcar_4");
			break;
		case 3:
			MobclickAgent.onEvent(context, "surface_pricefindcar_5");
			break;
		case 4:
			MobclickAgent.onEvent(context, "surface_pricefindcar_6");
			break;
		case 5:
			MobclickAgent.onEvent(context, "surface_pricefindcar_7");
			break;
		case 6:
			MobclickAgent.onEvent(context, "surface_pricefindcar_8");
			break;
		}
	}
	
	/**
	 * Index n from 0 to 7 sends surface_levelfindcar_(n+2), so index 7 sends
	 * surface_levelfindcar_9; any other index sends nothing.
	 */
	public static void trackLevelFilter(Context context, int index) {
		switch (index) {
		case 0:
			MobclickAgent.onEvent(context, "surface_levelfindcar_2");
			break;
		case 1:
			MobclickAgent.onEvent(context, "surface_levelfindcar_3");
			break;
		case 2:
			MobclickAgent.onEvent(context, "surface_levelfindcar_4");
			break;
		case 3:
			MobclickAgent.onEvent(context, "surface_levelfindcar_5");
			break;
		case 4:
			MobclickAgent.onEvent(context, "surface_levelfindcar_6");
			break;
		case 5:
			MobclickAgent.onEvent(context, "surface_levelfindcar_7");
			break;
		case 6:
			MobclickAgent.onEvent(context, "surface_levelfindcar_8");
			break;
		case 7:
			MobclickAgent.onEvent(context, "surface_levelfindcar_9");
			break;
		}
	}
}
