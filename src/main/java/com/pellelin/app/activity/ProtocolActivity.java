/*
 * Shows the personal-protocol text from the layout with nine fixed character ranges drawn in black
 * and bold. The ranges are hard-coded offsets into whatever text the layout supplies, so they
 * depend on that text's exact length and wording.
 */
package com.pellelin.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

/**
 * Beyond the title setup, only the text styling in onCreate is its own; the lifecycle overrides
 * just call super.
 */
public class ProtocolActivity extends AppActivity {
    TextView contentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        setTitleText(getString(R.string.personal_protocol2));
        setTitleBackgroundColor(getResources().getColor(R.color.white));
        setLeftButtonVisible(true);

        contentView=(TextView)findViewById(R.id.cytv_about_content);
        // The view's text is copied into a SpannableString so spans can be attached; it only shows
        // once it is passed to setText at the end.
        Spannable content = new SpannableString(contentView.getText());
        // Offsets are char indices, start inclusive and end exclusive, so 155 to 165 covers ten
        // characters, 155 through 164. SpannableString throws IndexOutOfBoundsException if an end
        // passes the text length, so shortening the text can break this screen.
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 155, 165,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 400, 415,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 670, 683,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 1268, 1280,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 1415, 1426,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 1540, 1552,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 1620, 1630,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 1820, 1832,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 2642, 2654,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bold is a separate span over the same nine ranges. Each call needs a new span object,
        // because setting the same object again on a Spannable moves it instead of adding a second
        // range.
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 155, 165,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 400, 415,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 670, 683,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1268, 1280,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1415, 1426,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1540, 1552,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1620, 1630,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1820, 1832,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2642, 2654,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Replaces the plain layout text with the styled copy.
        contentView.setText(content);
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
