/*
 * Sends a text-and-image message to Sina Weibo in two steps. authorize first looks for a stored
 * token and sends at once if it is valid; otherwise it starts an SSO login, whose listener stores
 * the token and then calls sendMessage. sendMessage builds the message from the inherited title,
 * summary and bitmap, and passes it to the share API with the stored token. WeiboTokenSaveListener
 * then keeps any token that comes back. The context must be an Activity, since both steps cast it.
 */
package com.pellelin.app.share.platform;

import android.app.Activity;
import android.content.Context;

import com.pellelin.app.share.WeiboTokenStore;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * 分享到新浪微博
 *
 */
public final class WeiboShare extends ShareContent {
    /**
     * Lazy singleton, recreated when a caller passes a different context.
     */
    private SsoHandler ssoHandler;
    private static WeiboShare instance;
    private AuthInfo authInfo;
    private IWeiboShareAPI api;

    private WeiboShare(Context context) {
        this.context = context;
        api = WeiboShareSDK.createWeiboAPI(this.context, "YOUR_WEIBO_APP_KEY");

    }

    public final static WeiboShare getInstance(Context context) {
        // The check compares references, so passing another Activity replaces the instance and
        // drops its SSO handler and API.
        if (instance == null || instance.context != context) {
            instance = new WeiboShare(context);
        }
        return instance;
    }

    public final SsoHandler getSsoHandler() {
        return ssoHandler;
    }
    public final IWeiboShareAPI getApi() {
        return api;
    }

    // 第一步：授权认证
    public final void authorize() {
        accessToken = WeiboTokenStore.load(context);
        if (accessToken != null && accessToken.isSessionValid()) {
            sendMessage();// 发送消息
        } else {
            authInfo =
            		new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "");
            // The activity needs this handler in onActivityResult to finish the login; it stays
            // null when a stored token was valid.
            ssoHandler =
                    new SsoHandler((Activity) context, authInfo);
            ssoHandler.authorize(new WeiboLoginListener(this));//进行授权登入
        }
    }

    /**
     * Set by authorize and by WeiboLoginListener; sendMessage reads the store again instead of
     * using this field.
     */
    Oauth2AccessToken accessToken;
    // 第二步：发送消息
    final void sendMessage() {
        api.registerApp(); // 将应用注册到新浪微博
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        // The image object is attached to the message even when no bitmap was set.
        if (image != null) {
            imageObject.setImageObject(image);
        }
        TextObject textObject = new TextObject();
        if (title != null) {
            textObject.title = title;
        }
        if (summary != null) {
            textObject.text = summary;
        }
        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.multiMessage = weiboMessage;
        request.transaction = String.valueOf(System.currentTimeMillis());


        AuthInfo authInfo =
                new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "");

        Oauth2AccessToken accessToken = WeiboTokenStore.load(context);
        // With no stored token, an empty string is passed to the SDK.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        api.sendRequest(((Activity) context), request, authInfo, token,
                new WeiboTokenSaveListener(this));
    }

}
