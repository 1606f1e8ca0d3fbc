/*
 * Builds the header for the pull-to-refresh layout. It inflates view_refresh_header and measures
 * it immediately, so getHeaderHeight already works from the parent's constructor. setState
 * switches between an arrow with a pull or release label and a progress bar with a refreshing
 * label, and the arrow flips with 180 ms rotations.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellelin.app.R;

/**
 * Header view for the pull-to-refresh layout
 */
public class RefreshViewHeader extends LinearLayout {
	private LinearLayout headerLayout;
	/**
	 * The last applied state (0 pull, 1 release, 2 refreshing); setState compares against it to
	 * choose which arrow animation to run.
	 */
	private int state = 0; 
	private TextView titleView;
	private ProgressBar progressView;
	private ImageView arrowView;
	
	private final int rotationAngle = 180;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	public RefreshViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public RefreshViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.view_refresh_header, null);
		ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A positive fixed height is measured EXACTLY and anything else UNSPECIFIED, so the layout
		// reports its natural height before it is attached.
		int width = getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
        int heightSpec;
        if (height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        headerLayout.measure(width, heightSpec);
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerLayout.getMeasuredHeight());
		addView(headerLayout, params2);
		// These lookups find views inside the inflated layout because it was added as a child just
		// above.
		arrowView = (ImageView) findViewById(R.id.pull_to_refresh_image);
		titleView = (TextView) findViewById(R.id.pull_to_refresh_text);
		progressView = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        // The up rotation turns 0 to -180 degrees about the arrow's center, and the down rotation
        // turns it back. setFillAfter keeps the end pose after each animation finishes.
        rotateUpAnimation = new RotateAnimation(0.0f, -rotationAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
        rotateUpAnimation.setDuration(180);  
        rotateUpAnimation.setFillAfter(true);  
        rotateDownAnimation = new RotateAnimation(-rotationAngle, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
        rotateDownAnimation.setDuration(180);  
        rotateDownAnimation.setFillAfter(true);  
	}

	public void setState(int state) {
		// Calls with the unchanged state return early, so being called on every move event does
		// not restart the animations.
		if (state == this.state) {
			return;
		}
		if (state == 2) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressView.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.INVISIBLE);
		}
		switch (state) {
		case 0:
			// The arrow rotates back only when leaving the release state; when coming from
			// refreshing, it is just cleared to its unrotated pose.
			if (this.state == 1) {
				arrowView.startAnimation(rotateDownAnimation);
			}
			if (this.state == 2) {
				arrowView.clearAnimation();
			}
			titleView.setText(R.string.pull_to_refresh_pull_label);
			break;
		case 1:
			if (this.state != 1) {
				arrowView.clearAnimation();  
				arrowView.startAnimation(rotateUpAnimation);  
				titleView.setText(R.string.pull_to_refresh_release_label);
			}
			break;
		case 2:
			titleView.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		default:
		}
		this.state = state;
	}

	public final int getHeaderHeight() {
		return headerLayout.getMeasuredHeight();
	}
}
