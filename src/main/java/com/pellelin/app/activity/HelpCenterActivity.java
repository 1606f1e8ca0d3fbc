/*
 * Lays out the help center menu: five rows that are all wired in onCreate to one shared click
 * listener, which is created with this activity. They sit under a white title bar that has no
 * right-button label.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends AppActivity {

    private RelativeLayout frqLayout;
    private RelativeLayout buyCarLayout;
    private RelativeLayout sellCarLayout;
    private RelativeLayout loanLayout;
    private RelativeLayout customerServiceLayout;

    /**
     * Created at construction time with this activity, so it exists before onCreate wires the
     * rows. One instance serves all five rows, so the View passed to its onClick is the only thing
     * that tells the rows apart.
     */
    View.OnClickListener itemClickListener = new HelpCenterClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // Title size 20 with a null right label and size 0, unlike the 17 and the submit label
        // passed in FeedbackActivity.
        applyTitleStyle(getString(R.string.help_center_title), getResources().getColor(R.color.text_color_3), 20, false, null, 0, -1);
        setTitleBackgroundColor(getResources().getColor(R.color.white));
        frqLayout = (RelativeLayout) findViewById(R.id.rl_frq);
        frqLayout.setOnClickListener(itemClickListener);
        buyCarLayout = (RelativeLayout) findViewById(R.id.rl_buy_car_process);
        buyCarLayout.setOnClickListener(itemClickListener);
        sellCarLayout = (RelativeLayout) findViewById(R.id.rl_sell_car_process);
        sellCarLayout.setOnClickListener(itemClickListener);
        loanLayout = (RelativeLayout) findViewById(R.id.rl_loan_process);
        loanLayout.setOnClickListener(itemClickListener);
        customerServiceLayout = (RelativeLayout) findViewById(R.id.rl_customer_service);
        customerServiceLayout.setOnClickListener(itemClickListener);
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
