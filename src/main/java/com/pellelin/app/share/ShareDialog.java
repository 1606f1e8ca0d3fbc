/*
 * Bottom-anchored, full-width dialog that offers three share targets and reports the tapped one to
 * a ShareListener before closing itself. onCreate wires the three button layouts to this object
 * and reshapes the window, and onClick maps the view id to a Component. Only WEIXIN_SHARE,
 * WEIXIN_FRIENDS_SHARE and QQ_SHARE can come out of it.
 */
package com.pellelin.app.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellelin.app.R;

/** 分享的对话框 **/
public final class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be non-null, because onClick calls it without a check for each of the three buttons.
     */
    private ShareListener listener;

    public ShareDialog(Context context, ShareListener listener) {
        super(context, R.style.dialog_share);
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_view_dialog);
        findViewById(R.id.dialog_wechat_layout).setOnClickListener(this);
        findViewById(R.id.dialog_qq_layout).setOnClickListener(this);
        findViewById(R.id.dialog_wechatf_layout).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Clearing the decor view's padding together with a MATCH_PARENT width lets the content
        // span the screen from edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onClick(View v) {
        // 判断用户点的那个第三方按钮
        switch (v.getId()) {
            case R.id.dialog_wechat_layout:
                // 微信分享
                listener.onShareSelected(Component.WEIXIN_SHARE);
                break;
            case R.id.dialog_wechatf_layout:
                // 微信朋友圈
                listener.onShareSelected(Component.WEIXIN_FRIENDS_SHARE);
                break;
            case R.id.dialog_qq_layout:
                listener.onShareSelected(Component.QQ_SHARE);
                break;
            default:
                break;
        }
        // The dialog is dismissed on every click, including an unknown id, so it never stays open
        // after a tap.
        this.dismiss();
    }
}
