/*
 * Builds the feedback screen: a white title bar whose right button submits, a feedback text box
 * and a phone box, each with its own text watcher, and a response listener created with this
 * activity. For a logged-in user with a stored phone number, the phone box is filled in and
 * locked.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

public class FeedbackActivity extends AppActivity {

    EditText feedbackEdit;
    EditText phoneEdit;
    HttpClient requestHelper;
    /**
     * Built when the activity is constructed, before onCreate runs, so it already exists when
     * anything in onCreate uses it.
     */
    ResultCallback responseListener = new FeedbackCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        requestHelper = new HttpClient(this);
        applyTitleStyle(getString(R.string.feedback_title), getResources().getColor(R.color.text_color_3), 17, true, getString(R.string.feedback_submit), 14, getResources().getColor(R.color.text_color_9));
        setTitleBackgroundColor(getResources().getColor(R.color.white));
        feedbackEdit = (EditText) findViewById(R.id.edt_feedback);
        phoneEdit = (EditText) findViewById(R.id.edt_feedback_phone_num);
        // The phone watcher is attached before the prefill below, so the setText call there also
        // reaches it.
        phoneEdit.addTextChangedListener(new FeedbackPhoneWatcher(this));
        if (AppUtil.isLoggedIn(this)) {
            String phone = AppUtil.getPhoneNumber(this);
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
                // The box is locked only when a non-empty number is found; otherwise it stays
                // empty and editable.
                phoneEdit.setEnabled(false);
            }
        }
        feedbackEdit.addTextChangedListener(new FeedbackContentWatcher(this));
        // rightButton belongs to the title bar that applyTitleStyle set up with the submit label.
        rightButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
