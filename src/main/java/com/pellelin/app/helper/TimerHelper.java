package com.pellelin.app.helper;

import com.pellelin.app.service.TimerService;

/**
 * 计时服务的辅助类，计时开始时由服务创建
 */
public final class TimerHelper {
	final TimerService service;

	public TimerHelper(TimerService service) {
		this.service = service;
	}
}
