package com.pellelin.app;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.baidu.mapapi.SDKInitializer;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.service.TimerBinder;
import com.pellelin.app.service.TimerCallback;
import com.pellelin.app.service.TimerService;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.LocationHelper;
import com.pellelin.app.util.NetworkUtils;
import com.pingan.base.app.BaseApplication;

import de.greenrobot.event.EventBus;

/**
 * 自定义应用模型类（加入了封装EventBus的操作）
 */
public class HaocheApplication extends BaseApplication {

	/**
	 * Created in onCreate. The static register, unregister and post helpers rely on the
	 * application having started first.
	 */
	private static EventBus eventBus;

	private static boolean initialized = false;

	/** 服务回调 */
	TimerCallback serviceListener;
	/** 服务连接后获得的Binder */
	TimerBinder serviceBinder;

	private ServiceConnection serviceConnection = new AppServiceConnection(this);

	public static void registerEvent(Object activity, String method) {
		eventBus.register(activity, method);
	}

	public static void unregisterEvent(Object activity) {
		eventBus.unregister(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// 百度地图的初始化
		SDKInitializer.initialize(this);
		
		// eventbus
		eventBus = new EventBus();

		// 初始化图片加载控件
		ImageLoaderUtils.initImageLoader(getApplicationContext());
	}

	public static void postEvent(EventMessage event) {
		// Sticky posting keeps the last event of each type and delivers it to subscribers that
		// register later.
		eventBus.postSticky(event);
	}

	/** 绑定计时服务（TimerHandler在没有运行中的Activity时解绑） */
	public final void bindAppService() {
		bindService(new Intent(this, TimerService.class).putExtra("flag", true), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	public final void unbindAppService() {
		unbindService(serviceConnection);
	}
	/**
	 * 有网络时开启定位任务
	 */
	private LocationHelper callbackTask;

	public final void startCallbackTask(final LocationCallback listener) {
		int nt = NetworkUtils.getNetworkType(this);
		// 0 means no network. In that case nothing starts and the listener is not stored.
		if (nt != 0) {
			// One helper is reused. The callback is replaced on every call, so only the latest
			// listener gets results.
			if (callbackTask == null) {
				callbackTask = new LocationHelper(this, listener);
			}
			callbackTask.setCallback(listener);

			if (!callbackTask.isLocating()) {
				callbackTask.startLocation();// 如果当前未在定位，则开启
			}
		}
	}
}
