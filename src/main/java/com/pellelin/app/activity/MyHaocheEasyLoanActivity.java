/*
 * Loan intro screen: the help text in the title bar, the right-hand icon, the calculator button
 * and the apply button all go to one shared click listener. onActivityResult opens the buy-car
 * orders list when the request with code 10000 comes back with RESULT_OK.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

/**
 * 更便捷的好车贷界面
 * @see AppActivity
 */
public class MyHaocheEasyLoanActivity extends AppActivity{
    private Button loanCalculatorButton;
    private Button loanNowButton;
    /**
     * One listener handles all four clickable views, so it must tell them apart by the view it
     * receives.
     */
    View.OnClickListener buttonClickListener = new MyHaocheEasyLoanClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haoche_easy_loan);
        applyTitleStyle(getString(R.string.haoche_loan_title), getResources().getColor(R.color.text_color_3), -1, true, getString(R.string.haoche_loan_help), 15, getResources().getColor(R.color.text_color_9));
        setTitleBackgroundColor(getResources().getColor(R.color.white));
        // The right-hand icon is made visible here, and it and the help text then get the same
        // listener.
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(buttonClickListener);
        rightButton.setOnClickListener(buttonClickListener);
        loanCalculatorButton = (Button)findViewById(R.id.btn_loan_calculator);
        loanCalculatorButton.setOnClickListener(buttonClickListener);
        loanNowButton = (Button)findViewById(R.id.btn_loan_now);
        loanNowButton.setOnClickListener(buttonClickListener);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent outIntent) {
        // Only request code 10000 is handled; any other code, or a result other than RESULT_OK,
        // does nothing.
        switch(requestCode){
            case 10000:
                if(Activity.RESULT_OK == resultCode) {
                    Intent intent = new Intent(this, MyBuyCarOrdersActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
