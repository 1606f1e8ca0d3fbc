/*
 * Delivers a FormRequestThread result on its constructing thread's Looper: closes the loading
 * dialog if one exists, maps arg2 1 to "success" and any other value to "error", and passes
 * requestId and body on; with a null context it does nothing.
 */
package com.pellelin.app.network;

import android.os.Handler;
import android.os.Message;

final class FormResponseHandler extends Handler {
    final FormRequestThread owner;

    FormResponseHandler(FormRequestThread formRequestThread) {
        this.owner = formRequestThread;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.owner.context != null) {
            if (this.owner.dialog != null) {
                this.owner.dialog.dismiss();
                this.owner.dialog.cancel();
            }
            String statusRet;
            switch (message.arg2) {
                case 0:
                    statusRet = "error";
                    break;
                case 1:
                    statusRet = "success";
                    break;
                default:
                    statusRet = "error";
                    break;
            }
            // callback is used without a null check, so the thread needs one.
            this.owner.callback.onResult(message.arg1, statusRet, message.obj);
        }
    }
}
