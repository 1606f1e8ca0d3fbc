/*
 * Finishes a WeChat chat share once the image loader has fetched the picture at imageUrl. Both
 * callbacks take the same path: check that the WeChat API exists and the app is installed, require
 * a non-empty title, then send a webpage message. That message links to targetUrl and carries the
 * bitmap scaled to 120 by 120 and encoded as PNG as its thumbnail. A failed download falls back to
 * the launcher icon, so the share still goes out.
 */
package com.pellelin.app.share.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatSessionImageListener extends SimpleImageLoadingListener {
    final WeChatShare owner;

    WeChatSessionImageListener(WeChatShare owner) {
        this.owner = owner;
    }
    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        // A null bitmap ends the share silently, with neither a request nor a toast.
        if (loadedImage != null) {
            if (owner.api != null && owner.api.isWXAppInstalled()) {
                // A null or empty title also drops the share without any message to the user.
                if (owner.title != null && !owner.title.equals("")) {
                    WXWebpageObject localWXWebpageObject = new WXWebpageObject();
                    localWXWebpageObject.webpageUrl = owner.targetUrl;
                    WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
                    localWXMediaMessage.title = owner.title;
                    localWXMediaMessage.description = owner.summary;
                    LogUtil.info("dddd", "shareImageurl=" + owner.imageUrl);
                    // toPngBytes recycles the scaled copy it is given; loadedImage itself is not
                    // recycled here.
                    localWXMediaMessage.thumbData = WeChatShare.toPngBytes(Bitmap.createScaledBitmap(
                            loadedImage, 120, 120, true));
                    SendMessageToWX.Req localReq = new SendMessageToWX.Req();
                    localReq.message = localWXMediaMessage;
                    // Scene 0 sends to a chat, in contrast to the WXSceneTimeline scene used by
                    // the timeline listener.
                    localReq.scene = 0;
                    owner.api.sendReq(localReq);
                }
            } else {
                // The toast asks the user to check that WeChat is installed.
                AppUtil.showToast(owner.context,
                        "请检查是否安装微信");
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        // The launcher icon replaces the picture that failed to load, so the message below still
        // has a thumbnail.
        Bitmap loadedImage = BitmapFactory.decodeResource(owner.context.getResources(),
                R.drawable.ic_launcher);
        if (owner.api != null && owner.api.isWXAppInstalled()) {
            if (owner.title != null && !owner.title.equals("")) {
                WXWebpageObject localWXWebpageObject = new WXWebpageObject();
                localWXWebpageObject.webpageUrl = owner.targetUrl;
                WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
                localWXMediaMessage.title = owner.title;
                localWXMediaMessage.description = owner.summary;
                LogUtil.info("dddd", "shareImageurl=" + owner.imageUrl);
                localWXMediaMessage.thumbData = WeChatShare.toPngBytes(Bitmap.createScaledBitmap(
                        loadedImage, 120, 120, true));
                SendMessageToWX.Req localReq = new SendMessageToWX.Req();
                localReq.message = localWXMediaMessage;
                localReq.scene = 0;
                owner.api.sendReq(localReq);
            }
        } else {
            AppUtil.showToast(owner.context,
                    "请检查是否安装微信");
        }
    }
}
