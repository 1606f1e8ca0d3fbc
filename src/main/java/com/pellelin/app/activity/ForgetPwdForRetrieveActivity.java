/*
 * Runs the first step of password recovery. The get-code and next buttons each get a listener
 * bound to this activity, a countdown timer is made for the code button, and an SMS receiver is
 * registered once the screen starts. Server replies come back to onResult by request code: 1048577
 * stores the returned smsUid. A successful 1048578 reply opens ChangePwdActivity with the typed
 * phone number and closes this screen, while a failed one toasts the server's errorMsg.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.SMSBroadcastReceiver;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

public class ForgetPwdForRetrieveActivity extends AppActivity implements ResultCallback {

    Animation shakeAnim;

    /**
     * 手机输入框和验证码输入框
     */
    EditText phoneEdit;
    EditText codeEdit;

    HttpClient requestHelper;

    //定义短信变量
    private SMSBroadcastReceiver smsReceiver;

    /**
     * 短信验证码对应的smsUid
     */
    String smsUid;

    /**
     * 获取验证码点击
     */
    TextView getCodeView;

    /**
     * Created once in onCreate with this activity; nothing here starts it.
     */
    ForgetPwdCountDownTimer verifyTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_retrieve);
        setTitleText(getResources().getString(R.string.forget_pwd));
        setLeftButtonVisible(true);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        codeEdit = (EditText) findViewById(R.id.et_verified_code);
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        getCodeView = (TextView) findViewById(R.id.tv_get_verified_code);
        getCodeView.setOnClickListener(new ForgetPwdGetCodeListener(this));
        findViewById(R.id.tv_forget_pwd_next).setOnClickListener(new ForgetPwdSubmitListener(this));
        requestHelper = new HttpClient(this);
        verifyTimer = new ForgetPwdCountDownTimer(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //实例化短信Receiver并设置监听
        if (smsReceiver == null) {
            // onStart runs each time the screen becomes visible; without the null check a new
            // receiver would be registered every time, while onDestroy removes only the one held
            // in the field.
            smsReceiver = new SMSBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            // The highest priority places this receiver ahead of other receivers for the same
            // ordered SMS broadcast.
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(smsReceiver, filter);
        }
        // The code listener is static on SMSBroadcastReceiver, so it is set again on every onStart
        // to point at this activity rather than at whatever was set last.
        SMSBroadcastReceiver.setCodeListener(new ForgetPwdCodeCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onStart.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public final void onResult(int requestCode, String result, Object obj) {
        switch (requestCode) {
            case 1048577:
                if (FilterOptions.successCode.equals(result)) {
                    JSONObject jsonObject = JSON.parseObject(obj.toString());
                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    // Overwrites any earlier value, so only the id from the latest code request is
                    // kept.
                    smsUid = resultObj.getString("smsUid");
                    LogUtil.info("TB", "smsUidKey: " + smsUid);
                }
                break;
            case 1048578:
                if (FilterOptions.successCode.equals(result)) {
                    JSONObject jsonObject = JSON.parseObject(obj.toString());
                    Intent intent = new Intent();
                    intent.setClass(this, ChangePwdActivity.class);
                    intent.setFlags(1);
                    // The phone number is read from the box when the reply arrives, not when the
                    // request was sent.
                    intent.putExtra("phoneNum", phoneEdit.getText().toString());
                    startActivity(intent);
                    // Closing this screen means going back from ChangePwdActivity does not return
                    // here.
                    finish();
                } else {
                    // A failed reply with a null payload shows nothing to the user.
                    if (obj != null) {
                        String errorMsg = JSON.parseObject(obj.toString()).getString("errorMsg");
                        AppUtil.showToast(this, errorMsg);
                    }
                }
                break;
        }
    }

}
