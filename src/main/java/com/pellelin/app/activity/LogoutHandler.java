package com.pellelin.app.activity;

import com.pellelin.app.HaocheApplication;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.util.AppUtil;

/**
 * 退出登录：创建即完成退出，清除本地登录信息并发出 9（logout）事件，"我的"页随之切换为未登录。
 */
final class LogoutHandler {
	final MyCarMoreActivity activity;

	LogoutHandler(MyCarMoreActivity activity) {
		this.activity = activity;
		AppUtil.clearLoginInfo(activity);
		EventMessage message = new EventMessage();
		message.setType(9);
		HaocheApplication.postEvent(message);
	}
}
