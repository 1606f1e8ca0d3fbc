/*
 * Builds the footer for PullToRefreshViewWidget. It inflates view_refresh_footer once, measures it
 * inside the constructor so its height is known before any layout pass, and uses setState to show
 * either a hint text or a progress view.
 */
package com.pellelin.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;

/**
 * Footer view for the pull-to-refresh layout
 */
public class RefreshViewFooter extends LinearLayout {
	private LinearLayout footerLayout;
	private TextView hintView;
	private View progressView;
	private Context context;

	public RefreshViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public RefreshViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Both children are hidden first, then one is shown: 0 shows the normal hint, 1 the release
	 * hint, 2 the progress view only, and 3 the failure hint. Any other value leaves both hidden.
	 */
	public void setState(int state) {
		hintView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);

		if (state == 1) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.pull_to_refresh_release_label);
		} else if (state == 2) {
			progressView.setVisibility(View.VISIBLE);
		} else if (state == 0) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.pull_to_refresh_footer_pull_label_normal);
		} else if (state == 3) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.pull_to_refresh_footer_pull_label_fail);
		}
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		this.context = context;
		footerLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.view_refresh_footer, null);
		ViewGroup.LayoutParams params = footerLayout.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The manual measure lets getFooterHeight return a real value right away. A positive fixed
		// height is measured EXACTLY; otherwise UNSPECIFIED lets the layout report its natural
		// height.
		int width = getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
        int heightSpec;
        if (height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        footerLayout.measure(width, heightSpec);
        // The measured height becomes the fixed height of the footer row, matching what
        // getFooterHeight reports.
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerLayout.getMeasuredHeight());
		addView(footerLayout, params2);
        progressView = footerLayout.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) footerLayout.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * Returns the height from the constructor's measure; it does not change when the view is later
	 * laid out.
	 */
	public final int getFooterHeight() {
		return footerLayout.getMeasuredHeight();
	}
}
