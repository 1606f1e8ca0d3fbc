/*
 * Wraps the Tencent SDK for sending a link share to QQ friends or to QZone. The caller fills the
 * inherited fields, sets the share type, then calls share. share builds a Bundle for that type and
 * hands it to the SDK with a QqShareListener for the result. context must be an Activity, because
 * share casts it.
 */
package com.pellelin.app.share.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public final class QqShare  extends ShareContent{
    private static QqShare instance;
    private Tencent tencent;
    public QqShareListener listener;
    private String appName = "\ufffd\u00f3\ufffdapp";
    private int shareType = 0;

    private QqShare(Context context) {
        this.context = context;
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
        listener=new QqShareListener(this);
    }

    public final void setShareType(int type) {
        this.shareType = type;
    }

    /**
     * Unlike the other platforms, every call builds a new instance and a new Tencent object, and
     * overwrites the static field.
     */
    public final static QqShare getInstance(Context context) {
        instance = new QqShare(context);
        return instance;
    }

    // 分享
    public final void share() {
        Bundle params = new Bundle();
        // Type 0 targets QQ friends and type 1 targets QZone, where the image URL goes in as a
        // one-element list. Any other type leaves the Bundle empty and nothing is sent.
        switch (shareType) {
        case 0: // 分享到QQ好友
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);
            params.putString("imageUrl", imageUrl);
            params.putString("appName", appName);
            params.putInt("cflag", 250);
            break;
        case 1: // 分享到QQ空间
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(imageUrl);
            params.putInt("req_type", 0);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            break;
        }
        switch (shareType) {
        case 0:
            // The QQ-friends share is skipped while the activity is finishing; the QZone call has
            // no such check.
            if (!((Activity) context).isFinishing()) {
                tencent.shareToQQ((Activity) context, params, listener);
            }
            break;
        case 1:
            tencent.shareToQzone((Activity) context, params, listener);
            break;
        default:
            break;
        }
    }

    public final Tencent getTencent() {
        return tencent;
    }

}
