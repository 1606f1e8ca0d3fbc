package com.pellelin.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.activity.CommonFRQActivity;
import com.pingan.base.app.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.selrelio.ui.swipeback.SwipeBackActivity;

/**
 * 基础Activity类
 */
@SuppressLint("NewApi")
public class AppActivity extends SwipeBackActivity {

	/**
	 * Assigned in onCreate. Both setContentView overloads use it, so content must not be set
	 * before this class's onCreate has run.
	 */
	public LayoutInflater inflater;

	private ViewGroup titleLayout; // 标题布局

	private View titleView; // 标题视图
	private RelativeLayout rootLayout; // 根布局
	public LinearLayout contentLayout; // 内容布局

	/**
	 * These title-bar fields stay null until setContentView has inflated the title layout, and
	 * each setContentView call replaces them.
	 */
	public Button rightButton;//右上角的提交按钮
	protected ImageView leftImageView;//标题栏左上角的返回按钮
	protected ImageView rightIcon; //标题栏右上角显示的图标
    protected ImageView phoneIcon;//右上角的电话按钮

	/** activity的窗口是否已被分离 */
	public boolean detached = false;

	/**
	 * The flag is set before the super call: false while the window is attached, true after it is
	 * detached, so callers can check it before touching views.
	 */
	@Override
	public void onAttachedToWindow() {
		this.detached = false;
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		this.detached = true;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Paired with finishActivity in onDestroy, so AppManager tracks every instance from
		// creation until destruction.
		AppManager.getAppManager().addActivity(this);
	}

	/**
	 * Wraps the given view in a RelativeLayout root holding a vertical LinearLayout, with the
	 * title bar on top and the view below. The title methods act on views created here, so call
	 * this first.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void setContentView(View view) {
		// 生成根节点布局
		rootLayout = new RelativeLayout(this);
		LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(lp);

		// 内层布局，包含了标题布局和视图布局
		contentLayout = new LinearLayout(this);
		lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(lp);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		// 添加标题布局到竖直线性布局内
		titleView = inflater.inflate(R.layout.title_view, null);
		rightButton = (Button)titleView.findViewById(R.id.title_view_right_button);
        rightIcon = (ImageView)titleView.findViewById(R.id.iv_right);
        leftImageView = (ImageView)titleView.findViewById(R.id.image_view_left_button);
        phoneIcon = (ImageView)titleView.findViewById(R.id.title_view_phone);
		titleLayout = (ViewGroup) titleView
				.findViewById(R.id.title_bg_layout);
		titleLayout.setBackgroundResource(R.color.bg_title);
		// The title is added first, so in the vertical layout this view gets the height left below
		// the title.
		view.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// 标题高度为屏幕高度的7%
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The cast truncates. A 1920 px tall display gives (int)(1920 * 0.07) = 134 px of title
		// height.
		lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
				(int) (dm.heightPixels * 0.07));
		titleView.setLayoutParams(lp);

		// 将标题布局视图加入布局内
		contentLayout.addView(titleView);
		// 将内容视图加入布局内
		contentLayout.addView(view);

		// 将内层布局加到根布局内
		rootLayout.addView(contentLayout);
		super.setContentView(rootLayout);
	}

	/**
	 * 设置标题背景颜色
	 * 
	 * @param color
	 */
	public final void setTitleBackgroundColor(int color) {
		// This replaces the resource background set in setContentView. titleLayout is null until
		// then.
		titleLayout.setBackgroundColor(color);
	}

	/**
	 * 移除标题视图
	 */
	public final void removeTitleView() {
		// The view is only taken out of the layout. titleView and the cached buttons stay
		// referenced, so later title calls still change it without any effect on screen.
		contentLayout.removeView(titleView);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the XML root's layout params. setContentView(View)
		// then gives the view MATCH_PARENT params.
		setContentView(inflater.inflate(layoutResID, null));
	}

	/**
	 * 设置标题文字
	 * 
	 * @param title
	 */
	public final void setTitleText(String title) {
		applyTitle(title, false, null);
	}

	/**
	 * 设置标题文字并显示返回按钮
	 * 
	 * @param title
	 */
	public final void setTitleWithBack(String title) {
		applyTitle(title, true, null);
	}

	/**
	 * 设置左侧按钮可见与否（同时绑定默认的返回事件）
	 * 
	 * @param visible
	 */
	public final void setLeftButtonVisible(boolean visible) {
		// setupLeftButton always makes the icon visible and binds the default back action. The
		// visibility is then set again here.
		ImageView backBtn = setupLeftButton(null);
		if (visible) {
			backBtn.setVisibility(View.VISIBLE);
		} else {
			backBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示左侧按钮并设置其点击事件
	 * 
	 * @param listener
	 */
	public final void showLeftButton(View.OnClickListener listener) {
		ImageView backBtn = setupLeftButton(listener);
		backBtn.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session statistics need onResume and onPause to be called in pairs.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The listener goes on the surrounding leftLayout, not on the icon. A null listener means the
	 * default BackClickListener, which finishes this activity.
	 */
	private ImageView setupLeftButton(View.OnClickListener listener) {
		ImageView backBtn = (ImageView) titleView
				.findViewById(R.id.image_view_left_button);
		backBtn.setVisibility(View.VISIBLE);
		RelativeLayout btnLayout = (RelativeLayout) titleView
				.findViewById(R.id.leftLayout);
		if (listener != null) {
			btnLayout.setOnClickListener(listener);
		} else {
			btnLayout.setOnClickListener(new BackClickListener(this, backBtn));
		}
		return backBtn;
	}

	/**
	 * 应用标题属性
	 * 
	 * @param title
	 *            标题文字
	 * @param isBack
	 *            是否显示返回按钮
	 * @param listener
	 *            返回按钮点击事件
	 */
	public final void applyTitle(String title, boolean isBack,
			View.OnClickListener listener) {
		// This does nothing before setContentView. The text size is always reset to 20sp, and "" +
		// title shows a null title as "null".
		if (titleView != null) {
			TextView titleTv = (TextView) titleView
					.findViewById(R.id.title_view_title_text);
			titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20);
			titleTv.setText("" + title);

			if (isBack) {
				setupLeftButton(listener);
			}
		}
	}

	/**
	 * 应用标题样式
	 * 
	 * @param title
	 *            标题文字
	 * @param color
	 *            颜色
	 * @param fontSize
	 *            大小（-1表示不修改）
	 * @param hasRightBtn
	 *            是否显示右侧按钮
	 */
	public final void applyTitleStyle(String title, int color, int fontSize,
			boolean hasRightBtn, String rightText, int rightTextSize,
			int rightTextColor) {
		if (titleView != null) {
			TextView titleTv = (TextView) titleView
					.findViewById(R.id.title_view_title_text);
			titleTv.setText("" + title);
			titleTv.setTextColor(color);
			// -1 keeps the current size. Every other value, including 0, is applied in sp.
			if(-1!=fontSize){
				titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) fontSize);
			}
			// The default back action is bound whether or not hasRightBtn is set.
			setupLeftButton(null);
			if (hasRightBtn) {
				Button rightBtn = (Button) titleView
						.findViewById(R.id.title_view_right_button);
				rightBtn.setText(rightText);
				rightBtn.setTextColor(color);
				rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
				rightBtn.setVisibility(View.VISIBLE);
				// rightButton comes from the same id as rightBtn, so these last calls win: the
				// final color is rightTextColor and the size is rightTextSize in sp.
				rightButton.setTextColor(rightTextColor);
				rightButton.setTextSize(rightTextSize);
			}
		}
	}

	/**
	 * Hides the default left icon and replaces everything in the left container with the view.
	 */
	public final void setLeftView(View view) {
		setupTitle(view, R.id.image_view_left_button,
				R.id.title_view_left_layout, false);
	}

	/**
	 * Hides the default right button and appends the view, so repeated calls stack views.
	 */
	public final void setRightView(View view) {
		setupTitle(view, R.id.title_view_right_button, R.id.title_view_right_layout, true);
	}

	public final void clearRightViews() {
		if (titleView != null) {
			LinearLayout layout = (LinearLayout) titleView
					.findViewById(R.id.title_view_right_layout);
			layout.removeAllViews();
		}
	}

	/**
	 * With isAdd false the container is cleared first; with true the view is appended.
	 */
	private void setupTitle(View view, int viewId, int viewLayoutId,
			boolean isAdd) {
		if (titleView != null) {
			if (titleView.findViewById(viewId) instanceof ImageView) {
				((ImageView) titleView.findViewById(viewId))
						.setVisibility(View.GONE);
			} else if (titleView.findViewById(viewId) instanceof TextView) {
				((TextView) titleView.findViewById(viewId))
						.setVisibility(View.GONE);
			}

			LinearLayout layout = (LinearLayout) titleView
					.findViewById(viewLayoutId);
			if (!isAdd) {
				layout.removeAllViews();
			}
			layout.addView(view);
		}
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}

	/**
	 * size is used as the height only when the view is an ImageView; the width wraps its content.
	 * The listener is set even when it is null.
	 */
	public final void addRightView(View view, View.OnClickListener listener,
			int size) {
		if (titleView != null) {
			LinearLayout layout = (LinearLayout) titleView
					.findViewById(R.id.title_view_right_layout);
			view.setOnClickListener(listener);
			if (view instanceof ImageView) {
				LayoutParams lp = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, size);
				view.setLayoutParams(lp);
			}
			layout.addView(view);
		}
	}

	public final void startCommonFRQ(int index, String title) {
		Intent intent = new Intent(this, CommonFRQActivity.class);
		// The index travels under the key "source".
		intent.putExtra("source", index);
		intent.putExtra("title", title);
		startActivity(intent);
	}

}
