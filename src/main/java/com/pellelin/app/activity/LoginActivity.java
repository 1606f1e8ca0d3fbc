/*
 * Logs the user in with a phone number and password: the click listeners built in onCreate send
 * the request through networkRequest, and this activity receives the reply as its ResultCallback.
 * On success, onResult saves the returned session values, the phone number and a hashed password
 * with PrefsHelper, posts a login event through HaocheApplication, and finishes with RESULT_OK. On
 * failure, it shows the server's errorMsg or a generic tip.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.Md5Util;
import com.pellelin.app.util.PrefsHelper;

import java.security.NoSuchAlgorithmException;

public class LoginActivity extends AppActivity implements ResultCallback {
    EditText phoneEditText, passwordEditText;
    HttpClient networkRequest;
    /**
     * Not set in onCreate; onResult reads it after the request returns, and it is only stored when
     * non-empty.
     */
    String password;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleText(getResources().getString(R.string.login));
        setLeftButtonVisible(true);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        passwordEditText = (EditText) findViewById(R.id.et_password);

        findViewById(R.id.tv_login).setOnClickListener(new LoginPasswordClickListener(this));
        findViewById(R.id.tv_login_by_phone).setOnClickListener(new OpenPhoneLoginListener(this));
        findViewById(R.id.tv_forget_password).setOnClickListener(new OpenForgetPwdListener(this));
        networkRequest = new HttpClient(this);
    }

    /**
     * Package-visible so the click listeners can play it on invalid input.
     */
    Animation shakeAnimation;

    /**
     * 登录请求响应
     */
    @Override
    public final void onResult(int requestCode, String retCode, Object result) {
        // Only replies with this request code are handled, and all other codes are ignored.
        if (requestCode == 1048578) {
            if (FilterOptions.successCode.equals(retCode)) {
                JSONObject jsonObject = JSON.parseObject(result.toString());
                JSONObject resultObject = jsonObject.getJSONObject("result");

                // A successful code with no "result" object saves nothing and leaves the screen
                // open.
                if (resultObject != null) {
                    String ticket = resultObject.getString("ticket");
                    if (!TextUtils.isEmpty(ticket)) {
                        PrefsHelper.saveString(this, "app_ticket", ticket);
                    }
                    String userid = resultObject.getString("userid");
                    if (!TextUtils.isEmpty(userid)) {
                        PrefsHelper.saveString(this, "app_userid", userid);
                    }

                    // The phone number is read from the field when the reply arrives, so an edit
                    // made while the request is in flight is what gets saved.
                    String phoneNumber = phoneEditText.getText().toString();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        PrefsHelper.saveString(this, "phone_number", phoneNumber);
                    }

                    if (!TextUtils.isEmpty(password)) {
                        try {
                            // What gets stored is the output of Md5Util.md5, not the typed text;
                            // LoginByPhoneActivity saves the server-provided value under the same
                            // key.
                            String passwordEncode = Md5Util.md5(password);
                            PrefsHelper.saveString(this, "password", passwordEncode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtil.debug("user", "userid=" + userid);

                    getApplication();
                    // Type 4 with the "loginsuccess" object is the notice other parts of the app
                    // receive through HaocheApplication.postEvent; prepare() is called before
                    // posting.
                    EventMessage message = new EventMessage();
                    message.setType(4);
                    Message msg = new Message();
                    msg.obj = "loginsuccess";
                    message.setMessage(msg);
                    message.prepare();
                    HaocheApplication.postEvent(message);
                    // The result code is set before finish so the caller's onActivityResult sees
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }

            } else {
                // A failure body must be JSON with an "errorMsg" field, and with no body at all
                // the generic fail_tip string is shown.
                if (result != null) {
                    JSONObject jsonObject = JSON.parseObject(result.toString());
                    String errorMessage = jsonObject.getString("errorMsg");
                    AppUtil.showToast(this, errorMessage);
                } else {
                    AppUtil.showToast(this, getResources().getString(R.string.fail_tip));
                }
            }
        }
    }
}
