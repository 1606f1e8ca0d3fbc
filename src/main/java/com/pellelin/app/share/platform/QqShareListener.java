/*
 * Receives the Tencent SDK's share result for a QqShare. Only completion reacts, showing the
 * response JSON as a toast in the owner's context.
 */
package com.pellelin.app.share.platform;

import com.pellelin.app.util.AppUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqShareListener implements IUiListener {
    final QqShare owner;

    QqShareListener(QqShare owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object response) {
        // The cast assumes the SDK delivers a JSONObject; any other type would throw here.
        JSONObject jsonResponse = (JSONObject) response;
        AppUtil.showToast(owner.context,jsonResponse.toString());
    }

    @Override
    public void onError(UiError e) {

    }
}
