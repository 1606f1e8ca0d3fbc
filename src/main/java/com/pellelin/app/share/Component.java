package com.pellelin.app.share;

/** 第三方平台 **/
public enum Component {
    /**
     * Each value needs a case in ShareManager.onShareSelected, otherwise selecting it does
     * nothing.
     */
    WEIXIN_SHARE, // 微信分享
    WEIBO_SINA_SHARE, // 新浪微博分享
    WEIXIN_FRIENDS_SHARE,// 微信朋友圈
    QQ_SHARE,    //QQ好友分享
    QQZONE_SHARE, //QQ Ｚone分享
    ;

}
