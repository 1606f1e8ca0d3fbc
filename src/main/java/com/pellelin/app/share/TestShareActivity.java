/*
 * Demo screen that fills a ShareData with fixed text, URLs and the launcher bitmap, and opens the
 * share dialog on a button tap. It also forwards the results that the platform SDKs deliver back
 * to the activity. onActivityResult goes to the Weibo SSO handler and the Tencent object, and
 * onNewIntent goes to the Weibo share API, which then calls onResponse. The ShareManager built in
 * onCreate must exist before any of these callbacks arrive.
 */
package com.pellelin.app.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

public class TestShareActivity extends Activity implements View.OnClickListener, IWeiboHandler.Response {
    private Button shareButton;
    ShareManager shareManager;
    private Bitmap shareBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_test_main_view);

        shareButton = (Button) findViewById(R.id.share);
        // Decoded once and reused as the Weibo image for every share from this screen.
        shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        shareManager = new ShareManager(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 单例
        SsoHandler ssoHandler = shareManager.getWeiboShare().getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // This is the QqShare held by this activity's ShareManager, created in the manager's
        // constructor.
        Tencent tencent = shareManager.getQqShare().getTencent();
        if (tencent != null) {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 单例
        IWeiboShareAPI api = shareManager.getWeiboShare().getApi();
        if (api != null) {
            api.handleWeiboResponse(intent, this);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 show toasts for success, cancellation, and failure with the SDK
        // message; any other code is ignored.
        switch (baseResp.errCode) {
        case 0:
            AppUtil.showToast(this, "分享成功");
            break;
        case 1:
            AppUtil.showToast(this, "取消分享");
            break;
        case 2:
            AppUtil.showToast(this, baseResp.errMsg + "分享失败");
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.share:
            ShareData content = new ShareData();
            content.setTitle("卖车！！");
            content.setSummary("卖车！！！！！！");
            content.setImageUrl("http://image.usedcars.example/shop/activities/150.jpg");
            content.setTargetUrl("http://jp.usedcars.example/jp/appDownLoad.do");
            content.setImage(shareBitmap);
            // Content is set before the dialog opens so that onShareSelected has data when the
            // user picks a target.
            shareManager.setContent(content);
            shareManager.showShareDialog();
            break;
        }
    }
}
