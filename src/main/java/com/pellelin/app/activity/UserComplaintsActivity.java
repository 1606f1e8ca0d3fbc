/*
 * Complaint form for a listing. onCreate reads the itemNo extra, requests a dictionary with
 * request code 0, adds a Submit view to the title bar and prefills the phone number for logged-in
 * users. onClick checks the selected reasons, the supplement text and the phone number in that
 * order. It then sends the encoded feedback with request code 1, and both responses go to the same
 * ComplaintResponseCallback.
 */
package com.pellelin.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.ArrangementLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserComplaintsActivity extends AppActivity implements View.OnClickListener {
    /** 投诉原因列表视图 */
    ArrangementLayout complaintItemsLayout;
    /** 手机号码输入框 */
    private EditText telephoneInput;
    /** 投诉补充内容输入框 */
    EditText supplementInput;
    private HttpClient requester;
    String itemNo;
    /**
     * Fixed id given to the title-bar Submit view; it must be a compile-time constant to serve as
     * the case label in onClick.
     */
    private final int submitViewId = 308831526;
    private Animation shakeAnimation;
    String[] complaintOptions = new String[] { "车源已售", "价格不符", "车况不符", "车辆信息不符", "服务态度差", "其他" };
    private ResultCallback responseCallback = new ComplaintResponseCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_complaints);
        itemNo = getIntent().getStringExtra("itemNo");
        requester = new HttpClient(this);
        String url = ApiUrls.getDictUrl();
        requester.sendRequestWithOptions(url, responseCallback, 0, true, false);
        setTitleText("用户投诉");
        setLeftButtonVisible(true);
        TextView submitView = new TextView(this);
        submitView.setText(getString(R.string.submit));
        submitView.setTextColor(Color.parseColor("#ff6600"));
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submitView.setOnClickListener(this);
        submitView.setId(submitViewId);
        setRightView(submitView);
        complaintItemsLayout = (ArrangementLayout) findViewById(R.id.complaint_items);
        telephoneInput = (EditText) findViewById(R.id.tel_num);
        supplementInput = (EditText) findViewById(R.id.supplement_content);
        supplementInput.addTextChangedListener(new ComplaintTextWatcher(this));
        supplementInput.setOnFocusChangeListener(AppUtil.focusChangeListener);
        telephoneInput.setOnFocusChangeListener(AppUtil.focusChangeListener);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Logged-in users get the stored phone number in a field they cannot focus to edit;
        // everyone else types the number in.
        if (AppUtil.isLoggedIn(this)) {
            telephoneInput.setText(PrefsHelper.getString(this, "phone_number"));
            telephoneInput.setFocusable(false);
            telephoneInput.setFocusableInTouchMode(false);
        } else {
            telephoneInput.setText("");
            telephoneInput.setFocusable(true);
            telephoneInput.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case submitViewId:
            String tel = telephoneInput.getText().toString();
            String content = supplementInput.getText().toString();
            String[] reasons = complaintItemsLayout.getSelectedLabels();
            // Each failed check stops submission: no selected reason shakes the reason list, and
            // empty supplement text shakes and focuses its box.
            if (reasons.length == 0) {
                complaintItemsLayout.startAnimation(shakeAnimation);
            } else {
                if ("".equals(content)) {
                    supplementInput.startAnimation(shakeAnimation);
                    supplementInput.requestFocus();
                } else {
                    // The length test runs before substring, so an empty or short string never
                    // reaches it. "13800000000" passes, while "23800000000" fails on its first
                    // digit.
                    if (tel == null || tel.equals("") || tel.length() != 11 || !tel.substring(0, 1).equals("1")) {
                        AppUtil.showToast(this, "请输入正确的手机号码");
                        return;
                    }
                    // Content is URL-encoded as UTF-8 before going into the request URL; if
                    // encoding threw, the raw text would be sent.
                    try {
                        content = URLEncoder.encode(content, "utf-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    // Selected labels are joined with commas and no trailing comma, so {"价格不符",
                    // "其他"} becomes "价格不符,其他".
                    String reason = "";
                    if (reasons.length > 0) {
                        for (int i = 0; i < reasons.length; i++) {
                            if (i != reasons.length - 1) {
                                reason += reasons[i] + ",";
                            } else {
                                reason += reasons[i];
                            }
                        }
                    }
                    String url = ApiUrls.getFeedbackTitleUrl(tel, content, reason);
                    requester.sendRequestWithOptions(url, responseCallback, 1, false, false);
                }
            }
            break;
        }
    }
}
