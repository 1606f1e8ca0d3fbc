/*
 * Singleton wrapper around the WeChat API for link shares to a chat or to the timeline. The
 * constructor creates and registers the API once. share starts an asynchronous image load of
 * imageUrl, and the chosen listener builds and sends the request when the load ends. The instance
 * keeps the first context passed to getInstance.
 */
package com.pellelin.app.share.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pellelin.app.util.ImageLoaderUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 * 
 * 
 */
public final class WeChatShare extends ShareContent {

    // 分享类型
    private int shareType = 0;
    private static WeChatShare instance;
    IWXAPI api;

    private WeChatShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public final void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public final static WeChatShare getInstance(Context context) {
        if (null == instance) {
            instance = new WeChatShare(context);
        }
        return instance;
    }

    // 分享
    public final void share() {
        // Any shareType other than 0 or 1 starts nothing.
        switch (shareType) {
        case 0:
            // The ImageView only serves as a target for the image loader; the listener receives
            // the bitmap, and the view is never added to a layout.
            ImageView image = new ImageView(context);
            ImageLoaderUtils.displayWithFadeIn(imageUrl, image,
                    new WeChatSessionImageListener(this));
            break;
        case 1:
            ImageView image1 = new ImageView(context);
            ImageLoaderUtils.displayWithFadeIn(imageUrl, image1,
                    new WeChatTimelineImageListener(this));
            break;
        }
    }

    @SuppressWarnings("deprecation")
    static byte[] toPngBytes(final Bitmap bitmap) {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The bitmap is recycled right after compression, so a caller must pass one it no longer
        // needs. A failure on close is only printed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        bitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
