/*
 * Builds and immediately shows two bottom-anchored overlays: a styled Dialog offering camera,
 * album and cancel choices, and a full-screen PopupWindow that wraps a caller's view over a
 * translucent dark backdrop. Both methods return the shown object so the caller can dismiss it
 * later.
 */
package com.pellelin.app.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.R;

public final class DialogUtils {

	/**
	 * Inflates the choice layout without a parent, which is why the lint warning is suppressed. It
	 * wires one shared click listener to all three options and pins the window to the bottom of
	 * the screen before showing it. cancelListener may be null, in which case no cancel callback
	 * is set.
	 */
	@SuppressLint("InflateParams")
	public static Dialog showTakePhotoDialog(Context context, ItemSelectedListener resultCallback, DialogInterface.OnCancelListener cancelListener) {
		Dialog dialog = new Dialog(context, R.style.dialog_select_takephoto);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout content = (LinearLayout) inflater.inflate(R.layout.dialog_select_takephoto, null);
		content.setMinimumWidth(1000 * 100);

		TextView cameraTextView = (TextView) content.findViewById(R.id.from_camera);
		TextView albumTextView = (TextView) content.findViewById(R.id.from_albmu);
		TextView cancelTextView = (TextView) content.findViewById(R.id.cancel);

		// One listener instance serves all three views, and it is constructed with both the result
		// callback and the dialog it belongs to.
		TakePhotoClickListener clickListener = new TakePhotoClickListener(resultCallback, dialog);
		cameraTextView.setOnClickListener(clickListener);
		albumTextView.setOnClickListener(clickListener);
		cancelTextView.setOnClickListener(clickListener);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = -1000;// 新位置Y坐标
		lp.gravity = Gravity.BOTTOM;
		// Writing the attributes back through onWindowAttributesChanged applies the bottom gravity
		// and offsets before the content is set and the dialog is shown.
		dialog.onWindowAttributesChanged(lp);

		// Touches outside do not close the dialog, so it ends only through its options or the back
		// key, and the back key goes through the cancel listener.
		dialog.setCanceledOnTouchOutside(false);

		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}

		dialog.setContentView(content);
		dialog.show();

		return dialog;
	}

	/**
	 * Wraps contentView in a full-screen RelativeLayout, bottom-aligned and full width, so the
	 * rest of the screen shows the translucent background. When dissmissOnClick is true, a tap on
	 * that backdrop dismisses the popup.
	 */
	@SuppressLint("InflateParams")
	public static PopupWindow showPopupWindow(Context context, View parent, View contentView, boolean dissmissOnClick) {

		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout contentParent = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.setMargins(0, 0, 0, 0);
		// contentView must not already belong to another parent, or addView throws.
		contentParent.addView(contentView, params);
		contentParent.setBackgroundColor(Color.parseColor("#4D000000"));
		final PopupWindow popupWindow = new PopupWindow(contentParent, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		// Non-focusable, so the popup does not take focus or key input from the window underneath
		// while it is shown.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);

		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -2);
		if (dissmissOnClick) {
			contentParent.setOnClickListener(new PopupDismissListener(popupWindow));
		}
		return popupWindow;
	}
}
