/*
 * Bridges the dialog and the platform classes. The caller sets a ShareData and shows the dialog,
 * and the dialog then calls back onShareSelected with the chosen Component. That method copies the
 * content's fields into the matching platform object and starts its share. WeChatShare is a
 * process-wide singleton, so its fields are shared by every ShareManager, while each manager holds
 * its own QqShare. setContent must come before the user picks a target, because a null content
 * makes the pick do nothing.
 */
package com.pellelin.app.share;

import android.content.Context;

import com.pellelin.app.share.platform.QqShare;
import com.pellelin.app.share.platform.WeChatShare;
import com.pellelin.app.share.platform.WeiboShare;

// 分享管理
public final class ShareManager implements ShareListener {
    private WeChatShare wechatShare;
    private WeiboShare weiboShare;
    private QqShare qqShare;
    ShareDialog shareDialog;
    /**
     * Never changed after construction in this class, so showShareDialog always shows the dialog.
     */
    private boolean dialogEnabled = true;
    ShareData content = null;
    Context context;

    /**
     * context must be an Activity because the platform classes cast it when starting a share.
     * WeChat keeps the context of its first caller, Weibo is rebuilt for a new context, and QqShare
     * is rebuilt on every call.
     */
    public ShareManager(Context context) {
        this.context = context;
        wechatShare = WeChatShare.getInstance(context);
        weiboShare = WeiboShare.getInstance(context);
        qqShare=QqShare.getInstance(context);
    }

    public final WeiboShare getWeiboShare() {
        return weiboShare;
    }
    public final QqShare getQqShare() {
        return qqShare;
    }


    public final void showShareDialog() {
        if (dialogEnabled) {
            // A fresh dialog is built on each call, so this field only holds the most recent one.
            shareDialog = new ShareDialog(context, this);
            shareDialog.show();
        }
    }

    public final void setContent(ShareData content) {
        this.content = content;
    }

    @Override
    public final void onShareSelected(Component component) {
        if (content != null) {
            switch (component) {
                case WEIXIN_SHARE:
                    wechatShare.setTitle(content.getTitle());
                    wechatShare.setSummary(content.getSummary());
                    wechatShare.setTargetUrl(content.getTargetUrl());
                    wechatShare.setImageUrl(content.getImageUrl());
                    // Type 0 makes WeChatShare use its session listener; type 1 below uses the
                    // timeline listener.
                    wechatShare.setShareType(0);
                    wechatShare.share();
                    break;
                case WEIXIN_FRIENDS_SHARE:
                    wechatShare.setTitle(content.getTitle());
                    wechatShare.setSummary(content.getSummary());
                    wechatShare.setTargetUrl(content.getTargetUrl());
                    wechatShare.setImageUrl(content.getImageUrl());
                    wechatShare.setShareType(1);
                    wechatShare.share();
                    break;
                case WEIBO_SINA_SHARE:
                    weiboShare.setTitle(content.getTitle());
                    weiboShare.setSummary(content.getSummary());
                    // Weibo gets the bitmap and no URLs, and it goes through authorize, which may
                    // run an SSO login before the message is sent.
                    weiboShare.setImage(content.getImage());
                    weiboShare.authorize();
                    break;
                case QQ_SHARE:
                    qqShare.setTitle(content.getTitle());
                    qqShare.setSummary(content.getSummary());
                    qqShare.setTargetUrl(content.getTargetUrl());
                    qqShare.setImageUrl(content.getImageUrl());
                    qqShare.setShareType(0);
                    qqShare.share();
                    break;
                case QQZONE_SHARE:
                    qqShare.setTitle(content.getTitle());
                    qqShare.setSummary(content.getSummary());
                    qqShare.setTargetUrl(content.getTargetUrl());
                    qqShare.setImageUrl(content.getImageUrl());
                    // This second setShareType overrides the first, so the QZone path ends with
                    // type 1 and QqShare calls shareToQzone.
                    qqShare.setShareType(0);
                    qqShare.setShareType(1);
                    qqShare.share();
                    break;
            }
        }
    }

}
