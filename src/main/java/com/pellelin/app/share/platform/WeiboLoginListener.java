/*
 * Handles the result of the Weibo SSO login started by WeiboShare.authorize. A valid token is
 * stored on the owner and in WeiboTokenStore, and the pending message is sent at once; an invalid
 * one ends in a toast. Cancellation and SDK errors are ignored.
 */
package com.pellelin.app.share.platform;

import android.os.Bundle;
import android.text.TextUtils;

import com.pellelin.app.share.WeiboTokenStore;
import com.pellelin.app.util.AppUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboLoginListener implements WeiboAuthListener {
    final WeiboShare owner;

    WeiboLoginListener(WeiboShare owner) {
        this.owner = owner;
    }
    @Override
    public void onComplete(Bundle values) {
        owner.accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (owner.accessToken.isSessionValid()) {
            WeiboTokenStore.save(owner.context, owner.accessToken);
            owner.sendMessage();// 发送消息
        } else {
            String code = values.getString("code");
            // The toast reports an authorization failure and adds the returned code when one is
            // present.
            String message = "授权失败";
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            AppUtil.showToast(owner.context, message);
        }
    }
    @Override
    public void onCancel() {
    }
    @Override
    public void onWeiboException(WeiboException e) {
    }
}
