/*
 * Swaps a screen's content view for an error, phone-input or reload view inside the same parent.
 * The content view is hidden, and the replacement is either found again in the parent by its fixed
 * id and updated, or inflated and added. The showContent methods reverse this by hiding the view
 * with the matching id and showing the content again. The error view and the phone-input view
 * share errorViewId, so whichever was added first is the one later calls reuse. The reload view is
 * also cached as the parent's tag.
 */
package com.pellelin.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;

@SuppressLint("InflateParams")
public final class ErrorViews {

	/**
	 * Fixed ids let findViewById on the parent find an inserted view again on later calls, so each
	 * view is added once per parent.
	 */
	private static int reloadViewId = 2193192;

	private static int placeholderViewId = 2193193;

	/**
	 * Shared by the plain error view and the phone-input view, so showContent hides either one.
	 */
	private static int errorViewId = 2193194;

	/**
	 * Reuses an existing errorViewId view by rewriting its two texts; otherwise it builds a view
	 * with the picture shown and adds it at the end of the parent. Nothing happens if activityView
	 * is null or has no ViewGroup parent.
	 */
	public static void showError(Context mContext, View activityView, String error, String errorInfo) {
		if (activityView != null) {
			ViewParent parent = activityView.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup container = (ViewGroup) parent;
				View layout = container.findViewById(errorViewId);
				activityView.setVisibility(View.GONE);
				if (layout != null) { // 在当前界面切换布局内容
					layout.setVisibility(View.VISIBLE);
					TextView errorContentTextView = (TextView) layout.findViewById(R.id.text_error);
					TextView errorInfoTextView = (TextView) layout.findViewById(R.id.text_description);
					// Concatenation turns the values into Strings, so a null shows as the text
					// null.
					errorContentTextView.setText(error + "");
					errorInfoTextView.setText(errorInfo + "");
				} else {
					View contentView = createErrorView(mContext, error, errorInfo, true);
					container.addView(contentView);
				}
			}
		}
	}

	public static void showPhoneInput(Context mContext, View activityView, PhoneSubmitCallback callback, String errorInfo) {
		showPhoneInputWithConditions(mContext, activityView, callback, errorInfo, "");
	}

	/**
	 * A non-empty noInCondition loses its last character and is placed between two string
	 * resources, so "A,B," becomes prefix + "A,B" + suffix. errorInfo is applied only when the
	 * view is newly built.
	 */
	public static void showPhoneInputWithConditions(Context mContext, View activityView, PhoneSubmitCallback callback,
			String errorInfo, String noInCondition) {
		if (activityView != null) {
			ViewParent parent = activityView.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup container = (ViewGroup) parent;
				View layout = container.findViewById(errorViewId);
				activityView.setVisibility(View.GONE);
				// 在当前界面切换布局内容
				if (layout != null) {
					layout.setVisibility(View.VISIBLE);
					if (noInCondition != null && !noInCondition.isEmpty()) {
						TextView noInConditionTextView = (TextView) layout.findViewById(R.id.no_car_conditions);
						String changeString = mContext.getString(R.string.nor_customization_car)
								+ noInCondition.substring(0, noInCondition.length() - 1) + mContext.getString(R.string.de_car);
						SpannableString styledText = new SpannableString(changeString);
						// Colours from index 5 up to two characters before the end; for a
						// 12-character text that covers indices 5 to 9, so the resource lengths
						// decide what is highlighted.
						styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_orange)), 5, styledText.length()-2,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						if (noInConditionTextView != null) {
							noInConditionTextView.setVisibility(View.VISIBLE);
							noInConditionTextView.setText(styledText, TextView.BufferType.SPANNABLE);
						}
					}
				} else {
					LayoutInflater inflater = LayoutInflater.from(mContext);
					View contentView = inflater.inflate(R.layout.view_error_info_leave_your_phone, null);
					LinearLayout submitContainer = (LinearLayout) contentView.findViewById(R.id.ll_summit_your_phone);
					View splitLine = contentView.findViewById(R.id.v_diver_no_data);
					submitContainer.setVisibility(View.VISIBLE);
					splitLine.setVisibility(View.VISIBLE);
					EditText inputPhoneNo = (EditText) contentView.findViewById(R.id.et_phone_no_data);
					// A logged-in user gets the saved phone number in a field that cannot take
					// focus, so it can't be edited; other users get an empty, editable field.
					if (AppUtil.isLoggedIn(mContext)) {
						inputPhoneNo.setText(PrefsHelper.getString(mContext, "phone_number"));
						inputPhoneNo.setFocusable(false);
						inputPhoneNo.setFocusableInTouchMode(false);
					} else {
						inputPhoneNo.setText("");
						inputPhoneNo.setFocusable(true);
						inputPhoneNo.setFocusableInTouchMode(true);
					}
					TextView submitBtn = (TextView) contentView.findViewById(R.id.tv_submit_no_data);
					Button reloadButton = (Button) contentView.findViewById(R.id.btn_submit_no_data);
					reloadButton.setVisibility(View.INVISIBLE);
					reloadButton.setText(new StringBuilder().append((String) null).toString());
					Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
					// The listener validates the typed number and shakes the field with the loaded
					// animation when it is empty.
					PhoneSubmitListener listener = new PhoneSubmitListener(inputPhoneNo, shakeAnimation, mContext, callback);
					submitBtn.setOnClickListener(listener);
					TextView errorInfoTextView = (TextView) contentView.findViewById(R.id.text_description);
					TextView noInConditionTextView = (TextView) contentView.findViewById(R.id.no_car_conditions);
					if (noInCondition != null && !noInCondition.isEmpty()) {
						String changeString = mContext.getString(R.string.nor_customization_car)
								+ noInCondition.substring(0, noInCondition.length() - 1) + mContext.getString(R.string.de_car);
						SpannableString styledText = new SpannableString(changeString);
						styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_orange)), 5, styledText.length()-2,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						noInConditionTextView.setText(styledText, TextView.BufferType.SPANNABLE);
						noInConditionTextView.setVisibility(View.VISIBLE);
					}
					errorInfoTextView.setText(errorInfo + "");
					// Giving it errorViewId lets later calls and showContent find it.
					contentView.setId(errorViewId);
					container.addView(contentView);
				}
			}
		}

	}

	/**
	 * Inflates the plain error layout, hides its reload button and gives it errorViewId. With
	 * isNoData false the description turns grey, the picture is hidden and a 200 px bottom margin
	 * is set; with true the picture shows.
	 */
	private static View createErrorView(Context mContext, String errorContent, String errorInfo, boolean isNoData) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View contentView = inflater.inflate(R.layout.view_error_info, null);
		TextView errorContentTextView = (TextView) contentView.findViewById(R.id.text_error);
		ImageView errorImageView = (ImageView) contentView.findViewById(R.id.error_image);
		TextView errorInfoTextView = (TextView) contentView.findViewById(R.id.text_description);
		Button reloadButton = (Button) contentView.findViewById(R.id.btn_reload);
		reloadButton.setVisibility(View.GONE);
		contentView.setId(errorViewId);

		errorContentTextView.setText(errorContent + "");
		errorInfoTextView.setText(errorInfo + "");
		if (!isNoData) {
			errorInfoTextView.setTextColor(Color.parseColor("#cccccc"));
			errorImageView.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 200);
			errorInfoTextView.setLayoutParams(params);
		} else {
			errorImageView.setVisibility(View.VISIBLE);
		}
		return contentView;
	}

	/**
	 * Undoes showError, showErrorWithStyle and the phone-input view by hiding the errorViewId view
	 * and showing activityView. activityView must have a parent, because the parent is used
	 * without a check.
	 */
	public static void showContent(View activityView) {
		int viewId = ErrorViews.errorViewId;
		if (activityView != null) {
			View container = (View) activityView.getParent();
			View contentView = container.findViewById(viewId);
			if (contentView != null) {
				contentView.setVisibility(View.GONE);
			}
			activityView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same as showContent, but hides the reload view added by showReloadButton.
	 */
	public static void showContentHidingReload(View activityView) {
		int viewId = ErrorViews.reloadViewId;
		if (activityView != null) {
			View container = (View) activityView.getParent();
			View contentView = container.findViewById(viewId);
			if (contentView != null) {
				contentView.setVisibility(View.GONE);
			}
			activityView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The first call on a parent inflates the error layout, wires the listener to its reload
	 * button, adds it and stores it as the parent's tag. Later calls show that cached view again
	 * without touching the listener. Returns null when the view is null or its parent is not a
	 * ViewGroup.
	 */
	public static View showReloadButton(Context mContext, View refereceView, View.OnClickListener listener) {
		if (refereceView != null) {
			ViewParent parent = refereceView.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup container = (ViewGroup) parent;
				// Any non-null tag is treated as the cached reload view and cast to View.
				Object tagObject = container.getTag();
				refereceView.setVisibility(View.GONE);
				if (tagObject == null) {
					LayoutInflater inflater = LayoutInflater.from(mContext);
					View contentView = inflater.inflate(R.layout.view_error_info, null);
					Button reloadButton = (Button) contentView.findViewById(R.id.btn_reload);
					if (listener != null) {
						reloadButton.setOnClickListener(listener);
					}
					contentView.setId(reloadViewId);
					container.addView(contentView);
					container.setTag(contentView);
					return contentView;
				} else {
					View reloadView = (View) tagObject;
					reloadView.setVisibility(View.VISIBLE);
					return reloadView;
				}
			}
		}
		return null;
	}

	/**
	 * show Error with different style
	 */
	public static void showErrorWithStyle(Context mContext, View activityView, String errorContent, String errorInfo,
			boolean isNoData) {
		// Like showError, but isNoData chooses the look. On a reused view, false gives the
		// description a 150 px bottom margin and hides the picture; true gives a 20 px top margin,
		// horizontal centring and shows the picture. A newly built view gets createErrorView's 200
		// px margin instead.
		if (activityView != null) {
			ViewParent parent = activityView.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup container = (ViewGroup) parent;
				View layout = container.findViewById(errorViewId);
				activityView.setVisibility(View.GONE);
				if (layout != null) { // 在当前界面切换布局内容
					layout.setVisibility(View.VISIBLE);
					TextView errorContentTextView = (TextView) layout.findViewById(R.id.text_error);
					TextView errorInfoTextView = (TextView) layout.findViewById(R.id.text_description);
					errorContentTextView.setText(errorContent + "");
					errorInfoTextView.setText(errorInfo + "");
					ImageView errorImageView = (ImageView) layout.findViewById(R.id.error_image);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					if (!isNoData) {
						errorInfoTextView.setTextColor(Color.parseColor("#cccccc"));
						errorImageView.setVisibility(View.GONE);
						params.setMargins(0, 0, 0, 150);
						errorInfoTextView.setLayoutParams(params);
					} else {
						errorImageView.setVisibility(View.VISIBLE);
						params.setMargins(0, 20, 0, 0);
						params.gravity = Gravity.CENTER_HORIZONTAL;
						errorInfoTextView.setLayoutParams(params);
					}

				} else {
					View contentView = createErrorView(mContext, errorContent, errorInfo, isNoData);
					container.addView(contentView);
				}
			}
		}
	}

}
