package com.pellelin.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.pellelin.app.discover.AppTestBase;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing to WeChat, QQ and Weibo through their SDK stand-ins (not installed, cancelled). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestBase {

    @Test
    public void shareDialogSendsToWeChatAndQqAndWeiboSendsWithAKeptToken() throws Exception {
        // A new process: no Weibo share kept from an earlier test's screen.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.pellelin.app.share.platform.WeiboShare.class, "instance", null);
        TestShareActivity screen = (TestShareActivity) driver.open(new Intent(app, TestShareActivity.class));
        driver.tap("分享");
        driver.tap("微信好友");
        // WeChat gets the picture loaded first, then finds no client.
        for (int i = 0; i < 50 && !"请检查是否安装微信".equals(toastOrNull()); i++) {
            Thread.sleep(100);
            driver.settle();
        }
        assertEquals("请检查是否安装微信", toast());

        driver.tap("分享");
        driver.tap("QQ");
        Bundle sent = screen.shareManager.getQqShare().getTencent().getLastParams();
        assertEquals("卖车！！", sent.getString("title"));
        assertEquals("http://jp.usedcars.example/jp/appDownLoad.do", sent.getString("targetUrl"));

        // Weibo has no dialog row: it signs in first (cancelled here), and sends once a token is kept.
        screen.shareManager.onShareSelected(Component.WEIBO_SINA_SHARE);
        driver.settle();
        assertEquals(null, screen.shareManager.getWeiboShare().getApi().getLastRequest());
        Bundle token = new Bundle();
        token.putString("access_token", "tk-20");
        token.putString("expires_in", "3600");
        WeiboTokenStore.save(app, Oauth2AccessToken.parseAccessToken(token));
        assertTrue(WeiboTokenStore.load(app).isSessionValid());
        screen.shareManager.onShareSelected(Component.WEIBO_SINA_SHARE);
        driver.settle();
        assertEquals("卖车！！！！！！", screen.shareManager.getWeiboShare().getApi().getLastRequest().multiMessage.textObject.text);
    }

    private static String toastOrNull() {
        return org.robolectric.shadows.ShadowToast.getLatestToast() == null ? null : toast();
    }
}
