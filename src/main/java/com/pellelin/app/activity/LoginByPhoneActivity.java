/*
 * Logs the user in with an SMS verification code. The click listeners send two requests through
 * networkRequest: one asks for a code, and its reply stores smsUid; the other logs in, and its
 * reply stores the session values, the phone number and a server-supplied password, posts a login
 * event and finishes. An SMS broadcast receiver is registered once while the activity is started,
 * and each onStart installs a PhoneTextSetter as its code listener. A SmsCountDownTimer is created
 * up front for the listeners to use.
 */
package com.pellelin.app.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.SMSBroadcastReceiver;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;

public class LoginByPhoneActivity extends AppActivity implements ResultCallback {

    EditText phoneEditText, verifiedCodeEditText;
    TextView getVerifiedCodeView;
    private TextView passwordDescView;
    HttpClient networkRequest;
    /**
     * Built once in onCreate and package-visible, so the send-code listener can drive it.
     */
    SmsCountDownTimer timer;
    /**
     * Filled by the send-code reply and package-visible; it stays null until that reply succeeds.
     */
    String smsUid;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        setTitleText(getResources().getString(R.string.phone_login));
        setLeftButtonVisible(true);
        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        verifiedCodeEditText = (EditText) findViewById(R.id.et_verified_code);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        getVerifiedCodeView = (TextView) findViewById(R.id.tv_get_verified_code);
        passwordDescView = ((TextView) findViewById(R.id.tv_login_by_password_desc));
        getVerifiedCodeView.setOnClickListener(new SendSmsCodeClickListener(this));
        findViewById(R.id.tv_login).setOnClickListener(new PhoneLoginSubmitListener(this));
        findViewById(R.id.tv_login_by_password).setOnClickListener(new OpenLoginListener(this));

        passwordDescView.setText(getString(R.string.phone_login_desc));
        SpannableString spanStr = new SpannableString(getString(R.string.personal_protocol));
        // The whole protocol text becomes one clickable span that opens the protocol through
        // OpenProtocolListener, and the color span paints the same range orange.
        spanStr.setSpan(new ClickableSpanWrapper(new OpenProtocolListener(this)), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordDescView.append(spanStr);

        // The transparent highlight stops a colored flash on tap, and LinkMovementMethod is
        // required for the ClickableSpan to receive taps at all.
        passwordDescView.setHighlightColor(Color.TRANSPARENT);
        passwordDescView.setMovementMethod(LinkMovementMethod.getInstance());

        networkRequest = new HttpClient(this);
        timer = new SmsCountDownTimer(this);
    }

    Animation shakeAnimation;

    /**
     * 登录请求响应
     */
    @Override
    public final void onResult(int requestCode, String retCode, Object result) {
        // On a successful reply, a missing "result" object would throw at getString, so this code
        // depends on the server always sending one.
        if (requestCode == 1048577) {
            if (FilterOptions.successCode.equals(retCode)) {
                JSONObject jsonObject = JSON.parseObject(result.toString());
                JSONObject resultObject = jsonObject.getJSONObject("result");
                smsUid = resultObject.getString("smsUid");
                LogUtil.info("TB", "smsUidKey: " + smsUid);
            }
        } else if (requestCode == 1048578) {
            if (FilterOptions.successCode.equals(retCode)) {
                JSONObject jsonObject = JSON.parseObject(result.toString());
                JSONObject resultObject = jsonObject.getJSONObject("result");
                String ticket = resultObject.getString("ticket");
                if (!TextUtils.isEmpty(ticket)) {
                    PrefsHelper.saveString(this, "app_ticket", ticket);
                }
                String userid = resultObject.getString("userid");
                if (!TextUtils.isEmpty(userid)) {
                    PrefsHelper.saveString(this, "app_userid", userid);
                }

                String phoneNumber = phoneEditText.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    PrefsHelper.saveString(this, "phone_number", phoneNumber);
                }

                // The password comes from the server reply and is stored as given, unlike
                // LoginActivity, which hashes the typed password itself.
                String password = resultObject.getString("password");
                if (!TextUtils.isEmpty(password)) {
                    PrefsHelper.saveString(this, "password", password);
                }
                LogUtil.debug("user", "userid=" + userid);

                getApplication();
                EventMessage message = new EventMessage();
                message.setType(4);
                Message msg = new Message();
                msg.obj = "loginsuccess";
                message.setMessage(msg);
                message.prepare();
                HaocheApplication.postEvent(message);
                setResult(RESULT_OK);
                finish();

            } else {
                // A failed reply with no body shows nothing here, while LoginActivity falls back
                // to a generic tip.
                if (result != null) {
                    JSONObject jsonObject = JSON.parseObject(result.toString());
                    String errorMessage = jsonObject.getString("errorMsg");
                    AppUtil.showToast(this, errorMessage);
                }
            }
        }
    }

    private SMSBroadcastReceiver smsReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps the receiver from being registered twice when the activity is
        // stopped and started again.
        if (smsReceiver == null) {
            smsReceiver = new SMSBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            // The filter is given the highest priority so this receiver is offered the incoming
            // SMS broadcast ahead of lower-priority receivers.
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(smsReceiver, filter);
        }
        // The listener is static on SMSBroadcastReceiver, so it is installed again on every start
        // to point at this activity.
        SMSBroadcastReceiver.setCodeListener(new PhoneTextSetter(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in onStart but release only here, and the receiver is registered at
        // most once per instance, which matches one unregister.
        unregisterReceiver(smsReceiver);
    }
}
