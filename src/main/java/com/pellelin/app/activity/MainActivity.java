/*
 * Hosts the app's four main screens (buy, sell, discover, my car) and, on creation, sends two
 * network requests whose answers both come back through onResult. onCreate picks one of two tab
 * UIs from AppUtil.hasSmartBar(): action-bar tabs driven by FragmentTabListener and moved to the
 * bottom by reflection, or a FragmentTabView built from item maps. onCreate also fills static
 * screen-size and text-size fields in PagingState and TextSizeConfig for use elsewhere. onResult
 * tells the responses apart by request type: the version answer can open a forced or optional
 * update dialog, and any other answer is cached in preferences with today's date. startDownload
 * starts the download service and registers the receiver that onDestroy later unregisters.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Application;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppFragment;
import com.pellelin.app.BaseActivity;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.bean.VersionUpdateBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.config.TextSizeConfig;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.fragment.BuyFragment;
import com.pellelin.app.fragment.DiscoverFragment;
import com.pellelin.app.fragment.MyCarFragment;
import com.pellelin.app.fragment.SellFragment;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.service.DownloadFileService;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.FragmentTabView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 
 * @Title: MainActivity.java
 * @Package com.pellelin.app.activity
 * @Description: 主Activty，包含业务模块首页
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements ResultCallback {
	
	/**
	 * Built only in the non-smart-bar branch of onCreate; the action-bar branch leaves it null,
	 * and selectTab reads it.
	 */
	private FragmentTabView tabView;
	private ArrayList<HashMap<String, Object>> tabItems;
	private Resources resources;
	/**
	 * Today's date as yyyyMMdd, written to the "dataTime" preference whenever a non-version
	 * response is saved.
	 */
	private String currentDate;
	private String savedDataTime;
	private int versionCode;
	private AppFragment buyFragment;
	private AppFragment sellFragment;
	private AppFragment discoverFragment;
	private AppFragment myCarFragment;
	/**
	 * Registered by startDownload and unregistered in onDestroy when non-null.
	 */
	BroadcastReceiver downloadReceiver;
	private ActionBar actionBar;
	/**
	 * Set by createTabView only when the hint is actually shown; otherwise it stays null.
	 */
	View newHintView;
	Fragment currentFragment;
	private Context context = this;
	/**
	 * Tags the version-check request so onResult can tell its response from the home list request,
	 * which uses type 1.
	 */
	private int versionRequestType = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is added, so both branches call it
		// ahead of super.onCreate.
		boolean _hasSmartBar = AppUtil.hasSmartBar();
		if (_hasSmartBar) {
			this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
			//获取ActionBar
			actionBar = getActionBar();
			//隐藏Title
			actionBar.setDisplayShowTitleEnabled(false);
			//隐藏Home Button
			actionBar.setDisplayShowHomeEnabled(false);
		}
		else {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		
		// 向Application注册回调
		Application app = this.getApplication();
		// Callback registration and service binding only happen when the application object is a
		// HaocheApplication.
		if (app instanceof HaocheApplication) {
			((HaocheApplication) app).startCallbackTask(this.cityDataListener);
			((HaocheApplication) app).bindAppService();
		}
        
        /**
         * 获取屏幕高度和宽度，用于判断广告等多处尺寸计算
         */
    	PagingState.pageIndex = AppUtil.getScreenHeight(this);
        // Screen height is stored in PagingState.pageIndex (line above) and width in pageCount;
        // these are static, so they hold whatever the last created MainActivity measured.
        PagingState.pageCount = AppUtil.getScreenWidth(this);
        
        /**
         * 获取文字大小，用于控制文字大小
         */
        TextSizeConfig.superlargeText = this.getResources().getDimension(R.dimen.superlarge_text);
        // getDimension returns the values already converted to pixels for this device's density.
        TextSizeConfig.xxlargeText = this.getResources().getDimension(R.dimen.xxlarge_text);
        TextSizeConfig.xlargeText = this.getResources().getDimension(R.dimen.xlarge_text);
        TextSizeConfig.largeText = this.getResources().getDimension(R.dimen.large_text);
        TextSizeConfig.mediumText = this.getResources().getDimension(R.dimen.medium_text);
        TextSizeConfig.smallText = this.getResources().getDimension(R.dimen.small_text);
        TextSizeConfig.smallerText = this.getResources().getDimension(R.dimen.smaller_text);
		
		// 创建fragment界面
		buyFragment = new BuyFragment();
		// These instances are used only by the FragmentTabView branch; the action-bar tabs get
		// fragment classes and tags instead.
		sellFragment = new SellFragment();
		discoverFragment = new DiscoverFragment();
		myCarFragment = new MyCarFragment();
		
		if (_hasSmartBar) {
			// Only the discover tab passes showHint = true, so it is the only tab that can show
			// the new-content hint.
			ActionBar.Tab buyFragmentTab = actionBar.newTab()
					.setCustomView(createTabView(R.drawable.ic_tab_buyfragment, this.getString(R.string.footer_tab_buy), false))
					.setTabListener(
						new FragmentTabListener<BuyFragment>(this, this, "buyfragment", BuyFragment.class));
			actionBar.addTab(buyFragmentTab);
			
			ActionBar.Tab SellFragmentTab = actionBar.newTab()
					.setCustomView(createTabView(R.drawable.ic_tab_sellfragment, this.getString(R.string.footer_tab_sell), false))
					.setTabListener(
							new FragmentTabListener<SellFragment>(this, this, "sellfragment", SellFragment.class));
			actionBar.addTab(SellFragmentTab);
			
			ActionBar.Tab discoverTab = actionBar.newTab()
					.setCustomView(createTabView(R.drawable.ic_tab_discoverfragment, this.getString(R.string.footer_tab_discover), true))
					.setTabListener(
							new FragmentTabListener<DiscoverFragment>(this, this, "discoverfragment", DiscoverFragment.class));
			actionBar.addTab(discoverTab);
			
			ActionBar.Tab myCarTab = actionBar.newTab()
					.setCustomView(createTabView(R.drawable.ic_tab_minefragment, this.getString(R.string.footer_tab_mycar), false))
					.setTabListener(
							new FragmentTabListener<MyCarFragment>(this, this, "mycarfragment", MyCarFragment.class));
			actionBar.addTab(myCarTab);
			
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			//---以下为反射调用---
			ActionBar _bar = actionBar;
			// setTabsShowAtBottom is not part of the standard ActionBar API, so it is looked up by
			// name; if it is missing or fails, the exception is only printed and the tabs stay
			// where the platform puts them.
			Class clazz;
			Method method;
			try {
				clazz = Class.forName("android.app.ActionBar");
				method = clazz.getMethod("setTabsShowAtBottom", new Class[] { boolean.class });
				try {
					method.invoke(_bar, new Object[] { true });
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 

		}
		else{
			//初始化选项卡组件
			tabItems = new ArrayList<HashMap<String,Object>>();
			String buyStr = this.getString(R.string.footer_tab_buy);
			tabItems.add(createTabItem(R.drawable.icon_buy,R.drawable.icon_buy_press,buyStr,buyFragment));
			String sellStr = this.getString(R.string.footer_tab_sell);
			tabItems.add(createTabItem(R.drawable.icon_sell,R.drawable.icon_sell_press,sellStr,sellFragment));
			String discoverStr = this.getString(R.string.footer_tab_discover);
			tabItems.add(createTabItem(R.drawable.icon_find,R.drawable.icon_find_press,discoverStr,discoverFragment));
			String myStr = this.getString(R.string.footer_tab_mycar);
			tabItems.add(createTabItem(R.drawable.icon_mine,R.drawable.icon_mine_press,myStr,myCarFragment));
			
			// resId/resId2 in each item map are the normal and pressed icons; the item order here
			// is the tab index order used by setDefItem and selectTab.
			tabView = new FragmentTabView(this, tabItems);
			
			// The footer takes 9% of the screen height at densities up to 240 dpi and 8% above;
			// for example, on an 800-pixel-tall screen that is 72 px versus 64 px.
			if(AppUtil.getDensityDpi(this) <= 240){
				DisplayMetrics metrics = new DisplayMetrics();
				this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				tabView.setFooterHeigth((int) (metrics.heightPixels * 0.09));
			}else{
				DisplayMetrics metrics = new DisplayMetrics();
				this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				tabView.setFooterHeigth((int) (metrics.heightPixels * 0.08));
			}
			
			resources = getResources();
			int mBgColor = resources.getColor(R.color.white);
			int mHighTitleColor = resources.getColor(R.color.theme_orange);
			int mTitleColor = resources.getColor(R.color.text_none_selected_color);
			tabView.setTabBgColor(mBgColor);
			tabView.setTabTextColor(mTitleColor);
			tabView.setTabEffectTextColor(mHighTitleColor);
	        this.setContentView(tabView);
	        // The default item (index 0, buy) is set before buildTabs so the first tab is selected
	        // when the tabs are built.
	        tabView.setDefItem(0);
	        tabView.buildTabs();
	        tabView.setOnItemSelectListener(new SettingChangeListener(this));
		}

		currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		savedDataTime = PrefsHelper.getString(this, "dataTime");

		String url = ApiUrls.getHomeListUrl();
		// Request type 1; its success response falls into the else branch of onResult and is
		// cached as "cityJson".
		new HttpClient(this).sendRequest(url, this, 1);
		
		// Stays 0 if the package lookup fails, and that 0 is then sent in the version URL.
		versionCode = 0;
		PackageManager pm = this.getPackageManager();
        try {
        	versionCode = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
		
        String versionUrl = ApiUrls.getVersionUrl(versionCode);
		new HttpClient(this).sendRequestWithOptions(versionUrl, this, versionRequestType, false, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUtil.addToApp(this, this);
		// The receiver exists only if startDownload ran, so it is unregistered only in that case.
		if (this.downloadReceiver != null) {
			unregisterReceiver(this.downloadReceiver);
		}
		this.newHintView = null;
	}
	
	/**
	 * 创建选项卡项
	 */
	private static HashMap<String,Object> createTabItem(int resId,int resId2,String name,Fragment fragment){
		// Packs one tab's data under fixed keys: image is the normal icon, image2 the pressed
		// icon, text the label, Fragment the page shown, and itemBg the background colour.
		HashMap<String,Object> item = new HashMap<String, Object>();
		item.put("image", resId);
		item.put("image2", resId2);
		item.put("text", name);
		item.put("Fragment", fragment);
		item.put("itemBg", R.color.white);
		return item;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat count check makes a held back key count as one press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The first press only warns and sets exitPending; a runnable is posted 3 s later.
			// While exitPending is still true, the next press finishes the activity and kills the
			// process with System.exit(0).
			if (!this.exitPending) {
				AppUtil.showToast(this, "" + this.getString(R.string.msg_exit));
				this.exitPending = true;
				new Handler().postDelayed(new MainRefreshRunnable(this), 3000L);
				return false;
			}
			else {
				finish();
				System.exit(0);
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	boolean exitPending = false;
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	LocationCallback cityDataListener = new MainLocationCallback(this);
	
    @Override
    public final void onResult(int requestType, String resultCode, Object obj) {
		// Non-success codes and null payloads are dropped without any feedback.
		if (FilterOptions.successCode.equals(resultCode)) {
			if (obj != null) {
				LogUtil.info("obj.toString()", obj.toString());
				if (this.versionRequestType == requestType) {
					// The version payload is read from the "result" object; the download URL is
					// read from that same object rather than from the bean.
					JSONObject dataJSONObj = JSON.parseObject(obj.toString()).getJSONObject("result");
					VersionUpdateBean vub = JSON.toJavaObject(dataJSONObj, VersionUpdateBean.class);
					if (vub != null) {
						Integer maxVersionCode = vub.getMaxVersion();//获取服务器端的最大版本号
						int localVersionCode = AppUtil.getVersionCode(this);
						// A dialog is shown only when the server's maxVersion is present and
						// greater than the installed version code.
						if (maxVersionCode != null && maxVersionCode > localVersionCode) {
							String url = dataJSONObj.getString("url");
							String urlVersionCode = "";
							if (!TextUtils.isEmpty(url)) {
								// Takes the text between the last '-' and the final four
								// characters; for example, "app-5.2.apk" gives "5.2". A URL with
								// no '-' leaves the label empty.
								int startIndex = url.contains("-") ? url.lastIndexOf("-") + 1 : -1;
								if (-1 != startIndex) {
									urlVersionCode = url.substring(startIndex, url.length() - 4);
								}
							}
							
							//版本更新内容
							String versionContent = vub.getVersionContent();
							
							Boolean isForceUpgrade = vub.getIsForceUpgrade();//服务器端返回的是用户是否强制升级的标志
							Boolean isUrgencyVersion = vub.getIsUrgencyVersion();
							// The urgent flag is checked before the force flag, and both open the
							// same single-button dialog. Only when neither is true does the user
							// get the optional two-button dialog.
							if (isUrgencyVersion != null && isUrgencyVersion) {
								//处理紧急升级
								this.showForceUpdateDialog(urlVersionCode, versionContent, url);
							}
							else if (isForceUpgrade != null && isForceUpgrade) {
								this.showForceUpdateDialog(urlVersionCode, versionContent, url);
							}
							else {
								//处理普通升级
								String negativeText = this.getString(R.string.do_not_update_momentarily);// 暂不更新
								
								LinearLayout customView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_version_update_hint, null);
								DialogHelper.showTwoButtonViewDialog(this, this.getString(R.string.version_update_hint),
										this.getString(R.string.latest_version_hint) + urlVersionCode, versionContent, negativeText, this.getString(R.string.update_now),
										customView, new NoOpDialogListener(this), new UpdateRetryClickListener(this, url));
							}
						}
					}
				}
				else {
					// Any successful non-version response is cached together with today's date in
					// "dataTime".
					PrefsHelper.saveString(this, "cityJson", obj.toString());
					PrefsHelper.saveString(this, "dataTime", currentDate);
				}
			}
		}
    }
    
    // 启动下载服务，并监听下载完成广播
    void startDownload(String url) {
    	// The URL reaches DownloadFileService through the "url" extra. The receiver listens for
    	// the "com.pellelin.downloadComplete" action, and its reference is kept so onDestroy can
    	// unregister it.
    	Intent intent = new Intent(this, DownloadFileService.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("url", url);
    	intent.putExtras(bundle);
    	this.startService(intent);
    	IntentFilter filter = new IntentFilter("com.pellelin.downloadComplete");
    	this.downloadReceiver = new ApkInstallReceiver(this);
    	this.registerReceiver(this.downloadReceiver, filter);
    }
    
    /**
     * Unlike the optional dialog, this one offers only the update button; dismissing it is handled
     * by ExitOnDismissListener.
     */
    private void showForceUpdateDialog(String urlVersionCode, String versionContent, String url) {
    	LinearLayout customView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_force_version_update_hint, null);
    	DialogHelper.showCustomViewDialog(this, this.getString(R.string.version_update_hint),
				this.getString(R.string.latest_version_hint) + urlVersionCode, versionContent, this.getString(R.string.update_now),
				customView, new UpdateDownloadClickListener(this, url), new ExitOnDismissListener(this));
    }
    
    /**
     * Inflates one action-bar tab. The hint dot is shown only if showHint is true and the
     * "firstNewHint" flag is set; otherwise it is hidden.
     */
    private View createTabView(int iconResId, String buttonTitle, boolean showHint) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View tabView = inflater.inflate(R.layout.tabview_meizu, null);
		ImageView tabImage = (ImageView) tabView.findViewById(R.id.tab_image);
		TextView buttonTitleText = (TextView) tabView.findViewById(R.id.tab_text);
		View newHint = tabView.findViewById(R.id.view_main_activity_new_hint);
		tabImage.setImageResource(iconResId);
		buttonTitleText.setText(buttonTitle);
		if (showHint && PrefsHelper.getFlag(this, "firstNewHint")) {
			this.newHintView = newHint;
			this.newHintView.setVisibility(View.VISIBLE);
		}
		else {
			newHint.setVisibility(View.GONE);
		}
		return tabView;
	}
    
    /**
     * Delegates to FragmentTabView, so it depends on the non-smart-bar branch having built
     * tabView.
     */
    public final void selectTab(int index) {
    	this.tabView.selectTab(index);
    }


}
