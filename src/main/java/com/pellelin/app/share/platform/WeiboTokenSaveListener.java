/*
 * Stores the token the Weibo SDK returns after sendMessage's request, so the next authorize can
 * reuse it. Cancellation and errors are ignored.
 */
package com.pellelin.app.share.platform;

import android.os.Bundle;

import com.pellelin.app.share.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboTokenSaveListener implements WeiboAuthListener {
    final WeiboShare owner;
    WeiboTokenSaveListener(WeiboShare owner) {
        this.owner = owner;
    }
    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken newToken =
                Oauth2AccessToken.parseAccessToken(values);
        // The parsed token is saved without an isSessionValid check, unlike in the login listener.
        WeiboTokenStore.save(owner.context, newToken);
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
