/*
 * Forwards a camera auto-focus result as a delayed message to a Handler registered through
 * setHandler, one message per registration.
 */
package com.pellelin.app.ercode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.pellelin.app.util.LogUtil;

/**
 * 自动聚焦回调，聚焦完成后延时向指定的Handler发送消息
 */
final class AutoFocusHandler implements Camera.AutoFocusCallback {

  private static final String TAG = AutoFocusHandler.class.getSimpleName();

  private Handler handler;
  private int messageWhat;

  void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
    this.handler = autoFocusHandler;
    this.messageWhat = autoFocusMessage;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      Message autoFocusMessage = handler.obtainMessage(messageWhat, success);
      // Simulate continuous autofocus by sending a focus request every
      // 1500 milliseconds.
      handler.sendMessageDelayed(autoFocusMessage, 1500L);
      // Clearing the handler makes each registration deliver one message; a later callback without
      // a new setHandler call is only logged.
      handler = null;
    } else {
      LogUtil.debug(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
