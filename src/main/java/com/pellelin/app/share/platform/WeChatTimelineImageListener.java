/*
 * Finishes a WeChat timeline share once the image loader has fetched the picture at imageUrl. Both
 * callbacks require the API and an installed WeChat app, and a non-empty title. They then build a
 * webpage message for targetUrl with the title, summary and a 150 by 150 thumbnail. The message
 * goes to the timeline scene with the current time in milliseconds as its transaction id. A failed
 * download uses the launcher icon instead of the loaded picture.
 */
package com.pellelin.app.share.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatTimelineImageListener extends SimpleImageLoadingListener {
    final WeChatShare owner;

    WeChatTimelineImageListener(WeChatShare owner) {
        this.owner = owner;
    }
    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        // A null bitmap ends the share silently.
        if (loadedImage != null) {
            if (owner.api != null && owner.api.isWXAppInstalled()) {
                // A null or empty title drops the share without telling the user.
                if (owner.title != null && !owner.title.equals("")) {
                    WXMediaMessage msg = null;
                    // If any step here throws, the exception is only printed. The request below is
                    // still sent with msg as far as it was built, or with null if its constructor
                    // failed.
                    try {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = owner.targetUrl;
                        msg = new WXMediaMessage(webpage);
                        msg.title = owner.title;
                        msg.description = owner.summary;
                        msg.setThumbImage(Bitmap.createScaledBitmap(
                                loadedImage, 150, 150, true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The millisecond timestamp serves as the transaction id, so two requests made
                    // in the same millisecond share one id.
                    req.transaction = String.valueOf(System
                            .currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    owner.api.sendReq(req);
                }
            } else {
                AppUtil.showToast(owner.context,
                        "请检查是否安装微信");
            }
        }

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The launcher icon replaces the picture that failed to load, so the timeline message
        // still carries a thumbnail.
        Bitmap loadedImage = BitmapFactory.decodeResource(owner.context.getResources(),
                R.drawable.ic_launcher);
        if (owner.api != null && owner.api.isWXAppInstalled()) {
            if (owner.title != null && !owner.title.equals("")) {
                WXMediaMessage msg = null;
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = owner.targetUrl;
                    msg = new WXMediaMessage(webpage);
                    msg.title = owner.title;
                    msg.description = owner.summary;
                    msg.setThumbImage(Bitmap.createScaledBitmap(
                            loadedImage, 150, 150, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System
                        .currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                owner.api.sendReq(req);
            }
        } else {
            AppUtil.showToast(owner.context,
                    "请检查是否安装微信");
        }
    }
}
