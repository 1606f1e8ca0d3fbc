/*
 * Handles a tap on one option of the loan-ability questionnaire: it recolours the options of the
 * group that holds the tapped view, records the choice, scrolls on and refreshes the calculate
 * button.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.TextView;

import com.pellelin.app.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Highlights the clicked option within its group and updates the result. */
final class LoanTabClickListener implements View.OnClickListener {
    final TestLoanAbilityActivity activity;

    LoanTabClickListener(TestLoanAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Highlight the clicked view and reset its siblings in the same group
        for (Iterator<?> iterator = activity.groupIndexMap.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
            // The groups are the map's keys, each a list of option views; every element is cast to
            // TextView.
            List<?> group = (List<?>) entry.getKey();
            // A view that belongs to no group changes no colours, but the later steps still run.
            if (group != null && group.contains(view)) {
                int count = group.size();
                for (int k = 0; k < count; k++) {
                    TextView tv = (TextView) group.get(k);
                    if (view.equals(tv)) {
                        tv.setTextColor(activity.getResources().getColor(R.color.logout_color));
                    } else {
                        tv.setTextColor(activity.getResources().getColor(R.color.text_color_3));
                    }
                }
            }
        }
        // Runs after recolouring; the score update, the scroll and the button refresh follow in
        // this order.
        activity.updateScoreForOption(view);
        activity.scrollToNextGroup(view);
        TestLoanAbilityActivity.updateCalculateButton(activity);
    }
}
