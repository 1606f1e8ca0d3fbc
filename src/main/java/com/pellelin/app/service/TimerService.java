/*
 * Bound service that keeps countdown TimerViews updated. Binding with a true "flag" extra starts
 * two loops on a two-thread pool. TickerThread advances the shared baseTime and schedules the
 * minute check. ViewTickerThread recomputes each registered view's remaining time and posts it to
 * the handler, which writes to the views. onDestroy releases the wake lock and clears running so
 * both loops stop within about a second.
 */
package com.pellelin.app.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.pellelin.app.helper.TimerHelper;
import com.pellelin.app.widget.TimerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("HandlerLeak")
public class TimerService extends Service {
	/**
	 * Static, so views register without a service reference; ViewTickerThread reads it each
	 * second.
	 */
	public static List<TimerView> timerViews 		= new ArrayList<TimerView>();
	
	/**
	 * Shared time in milliseconds; -1 means unset, and ViewTickerThread skips all views until it
	 * changes.
	 */
	public static long	baseTime		= -1L;
	boolean running = false;
	private PowerManager.WakeLock wakeLock;
	private TimerBinder binder = new TimerBinder(this);

	public final TimerCallback getCallback() {
		return callback;
	}

	public TimerCallback callback;
	
	private TimerHelper timerHelper;
	
	private final int MSG_TICK = 1;
	private final int MSG_MINUTE = 2;
	private final int TICKS_PER_MINUTE = 60;
	boolean countingUp = false;
	private ExecutorService executor					= Executors.newFixedThreadPool(2);;

	@Override
	public IBinder onBind(Intent intent) {
		// The lock is taken on the first bind and held until onDestroy; a partial lock keeps the
		// CPU on with the screen off.
		if(wakeLock == null) {
		   PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// 保持CPU运行的WakeLock
		   wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,"suo");
		   if (wakeLock != null) {
			  wakeLock.acquire();
		   }
		}
		boolean flag = intent.getBooleanExtra("flag", false);
		if (flag) {
			// 用于实施计时时间的运行标记，用于终止线程
			running = true;
 
			timerHelper = new TimerHelper(this);
			
			// 更新计时时间的线程(每秒钟一次)
			executor.execute(new TickerThread(this));
			
			// 实时更新页面上计时器的线程
			executor.execute(new ViewTickerThread(this));
		}
		// 给Acitivty的binder设定一个是否运行中的标记
		binder.setRunning(flag);
		return binder;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		// The binder's flag records whether the loops were started; only then are views cleared
		// and the loops stopped.
		if (binder.isRunning()) {
			// 关闭所有运行线程
			timerViews.clear();
			running = false;
		}
	}

	// 把毫秒数格式化为 时:分:秒
	public static String formatDuration(long time) {
		// Example: 3723000 ms gives 3723 s and 62 min, so hours 1, minutes 2 and seconds 3 make
		// "01:02:03"; hours have no upper limit.
		long totalSeconds = time / 1000L;
		long totalMinutes = totalSeconds / 60L;
		long hours = totalMinutes / 60L;
		String hours_str = hours < 10L ? "0" + hours : "" + hours;
		int minutes = (int) (totalMinutes % 60L);
		String minutes_str = minutes < 10 ? "0" + minutes : "" + minutes;

		int seconds = (int) (totalSeconds % 60L);
		String seconds_str = seconds < 10 ? "0" + seconds : "" + seconds;
		return (hours_str + ":" + minutes_str + ":" + seconds_str);
	
	}

   /**
    * Counted up only by TickerThread; its multiples of 60 trigger the minute check.
    */
   int tickCount = 0;
	/*
	 * 回调消息分发
	 */
	Handler handler = new TimerHandler(this);
	
}
