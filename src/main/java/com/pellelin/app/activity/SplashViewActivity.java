/*
 * Runs the launch screen, which is either a four-page swipeable guide or just the final page with
 * a progress bar. onCreate reads the "firstRun" preference, builds the pages and colours their
 * texts as HTML through formatSplashText. On the guide path it also sets up a row of dots, and
 * page changes and dot clicks both go through selectDot, which moves the highlight tracked in
 * currentDot. On the other path a delayed task is posted on the final page instead. enterMain
 * leaves the screen: it shows an environment picker in debug mode, or opens MainActivity
 * otherwise.
 */
package com.pellelin.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.adapter.ViewPagerAdapter;
import com.pellelin.app.config.ApiConfig;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;

import java.util.ArrayList;

/**
 * UI页面，显示第一次打开时的画面
 * 
 */
public class SplashViewActivity extends FragmentActivity implements
		OnPageChangeListener, OnClickListener {
	/**
	 * Items of the debug environment dialog, listed in this order.
	 */
	static final String[] ENVIRONMENTS = { "demo", "st2", "102", "product" };
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	private LayoutInflater inflater;
	private ImageView[] dotViews;
	/**
	 * Index of the enlarged, highlighted dot; it is only set once initDots has run.
	 */
	private int currentDot;
	private View firstPage, secondPage, thirdPage, fourthPage;
	/**
	 * Number of dots, one fewer than the pages; it stays 0 when the guide is skipped.
	 */
	private int pageCount;
	private LinearLayout dotContainer;
	/**
	 * True means the four guide pages and the dots are shown.
	 */
	private boolean firstRun = true;

	// 调试模式下先选择环境，否则直接进入主页面
	static void enterMain(SplashViewActivity activity) {
		if (ApiConfig.debugMode) {
			// The -1 preselects no item, and setCancelable(false) stops back or outside touches
			// from dismissing, so the dialog stays until an environment is chosen.
			new AlertDialog.Builder(activity,
					AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
					.setTitle("请选择调试环境")
					.setSingleChoiceItems(ENVIRONMENTS, -1,
							new EnvironmentChoiceListener(activity))
					.setCancelable(false).show();
		} else {
			activity.startActivity(new Intent(activity, MainActivity.class));
			// Finishing keeps the splash screen out of the back stack behind MainActivity.
			activity.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 不显示标题栏
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// The title feature must be requested before any content view is set, otherwise Android
		// throws, so this runs before setContentView.
		super.onCreate(savedInstanceState);

		AppUtil.loadHostConfig(this);

		// Empty or any value other than "true" shows the guide; only a stored "true" skips it.
		if ("".equals(PrefsHelper.getString(this, "firstRun"))) {
			// 是否第一次运行
			firstRun = true;
		} else {
			if ("true".equals(PrefsHelper.getString(this, "firstRun"))) {
				firstRun = false;
			} else {
				firstRun = true;
			}
		}

		setContentView(R.layout.activity_splash);
		// 初始化页面
		inflater = LayoutInflater.from(this);

		if (firstRun) {
			firstPage = inflater.inflate(R.layout.splash_first, null);
			TextView splashFirstText1 = (TextView) firstPage
					.findViewById(R.id.splash_first_text1);
			TextView splashFirstText2 = (TextView) firstPage
					.findViewById(R.id.splash_first_text2);

			// Range (0, 4) makes the first four characters orange and the rest grey.
			splashFirstText1.setText(Html.fromHtml(formatSplashText(
					getResources().getString(R.string.splash_first_text1), 0, 4)));
			// Range (7, length) makes everything from index 7 orange; the trailing grey part is
			// empty.
			splashFirstText2.setText(Html.fromHtml(formatSplashText(
					getResources().getString(R.string.splash_first_text2), 7, 
					getResources().getString(R.string.splash_first_text2)
					.length())));

			secondPage = inflater.inflate(R.layout.splash_second, null);
			TextView splashSecondText1 = (TextView) secondPage
					.findViewById(R.id.splash_second_text1);
			TextView splashSecondText2 = (TextView) secondPage
					.findViewById(R.id.splash_second_text2);

			// Range (0, 0) leaves the orange part empty, so the whole text is grey.
			splashSecondText1.setText(Html.fromHtml(formatSplashText(
					getResources().getString(R.string.splash_second_text1), 0, 0)));

			String text = getResources().getString(R.string.splash_second_text2);
			int endIndex = getResources().getString(R.string.splash_second_text2)
					.length();
			// Same colour scheme split by hand: characters 0-9 grey, 10-13 orange, 14-19 grey, 20
			// to the end orange, and an empty last grey part because endIndex equals the length.
			// The string needs at least 20 characters or substring throws.
			String result = "<font color='#666666'><b>" + text.substring(0, 10)
					+ "</b></font><font color='#ff6600'><b>"
					+ text.substring(10, 14)
					+ "</b></font><font color='#666666'><b>"
					+ text.substring(14, 20)
					+ "</b></font><font color='#ff6600'><b>"
					+ text.substring(20, endIndex)
					+ "</b></font><font color='#666666'><b>"
					+ text.substring(endIndex, text.length()) + "</b></font>";
			// A "|" in the resource text becomes an HTML line break.
			splashSecondText2.setText(Html.fromHtml(result.replace("|",
					"<br />")));

			thirdPage = inflater.inflate(R.layout.splash_three, null);
			TextView splashThreeText1 = (TextView) thirdPage
					.findViewById(R.id.splash_three_text1);
			TextView splashThreeText2 = (TextView) thirdPage
					.findViewById(R.id.splash_three_text2);

			splashThreeText1.setText(Html.fromHtml(formatSplashText(
					getResources().getString(R.string.splash_three_text1), 0, 0)));
			splashThreeText2.setText(Html.fromHtml(formatSplashText(
					getResources().getString(R.string.splash_three_text2), 7,
					getResources().getString(R.string.splash_three_text2).length())));
		}

		// The final page is built on both paths; it is the only page when the guide is skipped.
		fourthPage = inflater.inflate(R.layout.splash_four, null);

		LinearLayout firstPageButton = (LinearLayout) fourthPage
				.findViewById(R.id.firstbutton);
		LinearLayout progressbar = (LinearLayout) fourthPage
				.findViewById(R.id.firstpageprogressbar);
		ImageButton trySoonButton = (ImageButton) fourthPage
				.findViewById(R.id.imagebutton);
		trySoonButton.setOnTouchListener(new SplashTouchListener(this,
				trySoonButton));
		// Read from the activity layout, not a page; its children are the dot images that initDots
		// takes by position.
		dotContainer = (LinearLayout) findViewById(R.id.ll);

		// The guide shows the button on the final page; otherwise a progress bar stands in for it
		// while the delayed task waits.
		if (firstRun) {
			firstPageButton.setVisibility(LinearLayout.VISIBLE);
			progressbar.setVisibility(LinearLayout.GONE);
		} else {
			firstPageButton.setVisibility(LinearLayout.GONE);
			progressbar.setVisibility(LinearLayout.VISIBLE);
		}

		pageViews = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ViewPagerAdapter(pageViews);

		if (firstRun) {
			pageViews.add(firstPage);
			pageViews.add(secondPage);
			pageViews.add(thirdPage);
			pageViews.add(fourthPage);
		} else {
			pageViews.add(fourthPage);
		}

		// Set after the list is filled so the pager sees all pages on its first layout.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// 页面计数
		if (firstRun) {
			// With four pages this gives 3: the last page gets no dot, and selectDot hides the row
			// there.
			pageCount = pageViews.size() - 1;
			// 生成对应的点
			initDots();
		}

		if (firstRun) {
			dotContainer.setVisibility(LinearLayout.VISIBLE);
		} else {
			// With one page there is no swiping and the dots would be meaningless.
			dotContainer.setVisibility(LinearLayout.GONE);
			// Posting on a view runs SplashViewStartTask on the UI thread after 2000 ms.
			fourthPage.postDelayed(new SplashViewStartTask(this), 2000);
		}
	}

	@Override
	public void onBackPressed() {
		// Not calling super means the back key never closes this screen.
		return;
	}

	/**
	 * Needs dotContainer to hold at least pageCount ImageView children. Each dot gets the normal
	 * size and image, this activity as click listener, and its index as tag. Dot 0 is then
	 * enlarged and selected.
	 */
	private void initDots() {
		dotViews = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			dotViews[i] = (ImageView) dotContainer.getChildAt(i);

			ImageView view = dotViews[i];
			int size = (int) getResources().getDimension(
					R.dimen.splash_dot_normal);
			LayoutParams params = view.getLayoutParams();
			params.width = size;
			params.height = size;
			view.setLayoutParams(params);

			dotViews[i].setImageResource(R.drawable.dot_normal); // 都设为未选中
			dotViews[i].setOnClickListener(this);
			dotViews[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
		}
		currentDot = 0; // 设置为0

		ImageView view = dotViews[currentDot];
		int size = (int) getResources().getDimension(R.dimen.splash_dot_select);
		LayoutParams params = view.getLayoutParams();
		params.width = size;
		params.height = size;
		view.setLayoutParams(params);

		dotViews[currentDot].setImageResource(R.drawable.dot_select);
	}

	// 当滑动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	// 当前页面被滑动时调用
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	// 当新的页面被选中时调用
	@Override
	public void onPageSelected(int position) {
		selectDot(position);
	}

	@Override
	public void onClick(View v) {
		// Only the dots use this listener, so the tag is always the Integer index set in initDots.
		int position = (Integer) v.getTag();
		if (position >= 0 && position < pageCount) {
			viewPager.setCurrentItem(position);
		}
		// This keeps the dots in step with the click; if the page change already moved the
		// highlight, the currentDot check turns this call into a no-op.
		selectDot(position);
	}

	/**
	 * On the last page the row is hidden. For other indexes the old dot shrinks and the new one
	 * grows. Example: moving from page 0 to 2 resizes dots 0 and 2 and sets currentDot to 2. When
	 * the guide is skipped, position 0 equals size - 1 and pageCount is 0, so only the hiding runs
	 * and dotViews is never touched.
	 */
	private void selectDot(int position) {
		if (position == pageViews.size() - 1) {
			dotContainer.setVisibility(LinearLayout.GONE);
		} else {
			dotContainer.setVisibility(LinearLayout.VISIBLE);
		}

		// 避免越界
		if (position >= 0 && position <= pageCount - 1
				&& currentDot != position) {
			ImageView view1 = dotViews[currentDot];
			int size1 = (int) getResources().getDimension(
					R.dimen.splash_dot_normal);
			LayoutParams params1 = view1.getLayoutParams();
			params1.width = size1;
			params1.height = size1;
			view1.setLayoutParams(params1);

			ImageView view2 = dotViews[position];
			int size2 = (int) getResources().getDimension(
					R.dimen.splash_dot_select);
			LayoutParams params2 = view2.getLayoutParams();
			params2.width = size2;
			params2.height = size2;
			view2.setLayoutParams(params2);

			dotViews[position].setImageResource(R.drawable.dot_select);
			dotViews[currentDot].setImageResource(R.drawable.dot_normal);
			currentDot = position;
		}
	}

	/**
	 * Wraps the text as bold grey [0, startIndex), bold orange [startIndex, endIndex) and bold
	 * grey to the end, then turns "|" into line breaks. The indexes need 0 <= startIndex <=
	 * endIndex <= length, or substring throws.
	 */
	private static String formatSplashText(String textString, int startIndex,
			int endIndex) {
		return ("<font color='#666666'><b>" + textString.substring(0, startIndex)
				+ "</b></font><font color='#ff6600'><b>"
				+ textString.substring(startIndex, endIndex)
				+ "</b></font><font color='#666666'><b>"
				+ textString.substring(endIndex, textString.length()) + "</b></font>")
				.replace("|", "<br />");
	}
}
