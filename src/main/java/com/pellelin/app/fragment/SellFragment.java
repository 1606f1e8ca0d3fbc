/*
 * Builds the sell-car tab. onCreateView looks up and wires the views, then requests the recommend
 * data; SellDataCallback writes the reply into this fragment's fields and calls showSellData to
 * bind them. Pull-to-refresh and an EventMessage of type 50 send the same request through the same
 * callback. Two auto-scrolls run: the banner AdView, started in onResume and stopped in onPause,
 * and the owner-quote pager, driven by a single-thread scheduler that onStart and each data bind
 * restart and onStop shuts down. One onClick switch routes taps to phone calls, analytics events
 * and other screens.
 */
package com.pellelin.app.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pellelin.app.AppFragment;
import com.pellelin.app.R;
import com.pellelin.app.activity.AdsActivity;
import com.pellelin.app.activity.AdsSkipType2Activity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.SellBookedActivity;
import com.pellelin.app.activity.SellStoreActivity;
import com.pellelin.app.activity.SellVehicleValuaActivity;
import com.pellelin.app.activity.SellerWordActivity;
import com.pellelin.app.activity.StoreLocationActivity;
import com.pellelin.app.activity.VehicleDetailActivity;
import com.pellelin.app.adapter.SellerWordPagerAdapter;
import com.pellelin.app.adapter.TurnOverAdapter;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.bean.HistoryTurnOverListBean;
import com.pellelin.app.bean.SellUserWordBean;
import com.pellelin.app.bean.SkipTypeBannerBean;
import com.pellelin.app.bean.TurnOverSummary;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.AdView;
import com.pellelin.app.widget.MyGridView;
import com.pellelin.app.widget.OnAdItemClickListener;
import com.pellelin.app.widget.ScrollViewPager;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint({"InflateParams", "NewApi"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SellFragment extends AppFragment implements View.OnClickListener, Animation.AnimationListener, OnAdItemClickListener {
    View rootView;

    private LinearLayout historyLayout;
    private LinearLayout userWordLayout;

    private TextView qrCodeView;
    private ImageView phoneView;

    private TextView bookedButton;
    private TextView valuationButton;
    private Button bottomButton;

    TextView consumerCountView;
    ScrollViewPager wordPager;
    CirclePageIndicator wordIndicator;
    View[] wordPageViews = new View[5];
    MyGridView historyGrid;
    TextView adText;
    AdView adView;
    TextView mdLocationView, mdArrowView;
    TextView storesCountView, cityCountView;
    private RelativeLayout countryStoreLayout;
    ImageView mapImage;
    private Animation showAnimation;
    Animation hideAnimation;
    HttpClient sellDataLoader;
    PullToRefreshScrollView refreshView;
    // Store and count strings set by SellDataCallback. The coordinates stay as text and are parsed
    // only for the map and passed as text to the store screen.
    String overrideCityCount, storeCount, storeAddress, storeName, storeLon, storeLat;
    TurnOverSummary turnOverSummary;
    // Filled in step by SellDataCallback: bannerUrls feeds adView, and banners is what onItemClick
    // reads by position.
    List<String> bannerUrls;
    List<SkipTypeBannerBean> banners;
    // The page that WordPagerHandler moves wordPager to on each message.
    int currentWordIndex = 0;
    // Shared with SellDataCallback, which clears and refills them; showSellData wraps them in
    // fresh adapters.
    List<HistoryTurnOverListBean> historyList = new ArrayList<HistoryTurnOverListBean>();
    List<SellUserWordBean> userWordList = new ArrayList<SellUserWordBean>();
    ResultCallback dataCallback = new SellDataCallback(this);
    private View.OnClickListener clickListener = new EmptyClickListener(this);
    // Created along with the fragment, so it runs on the Looper of the thread that constructs the
    // fragment.
    Handler wordHandler = new WordPagerHandler(this);

    // 静态地图宽度最大为980
    static void showStoreMap(SellFragment fragment, double lon, double lat) {
        // Height starts at three quarters of the screen width and is scaled so the width never
        // exceeds 980 while keeping 4:3. A 1080 px screen gives height 810, scaled to 810*980/1080
        // = 735, with width 980; a 720 px screen gives 720 by 540.
        int width = 980;
        // The map view is looked up here, on each data bind, and its taps go to the mapImage case
        // in onClick.
        fragment.mapImage = (ImageView) fragment.rootView.findViewById(R.id.mapImage);
        fragment.mapImage.setOnClickListener(fragment);
        int screenWidth = AppUtil.getScreenWidth(fragment.getActivity());
        int height = screenWidth * 3 / 4;
        if (screenWidth >= 980) {
            height = height * 980 / screenWidth;
        } else {
            width = screenWidth;
        }
        // Loads a Baidu static map image with one marker at the store's longitude,latitude, at
        // zoom 15.
        ImageLoaderUtils.display("http://api.map.baidu.com/staticimage?width=" + width + "&height=" + height
                + "&center=&markers=" + lon + "," + lat + "&zoom=15&markerStyles=l,A,0xff0000", fragment.mapImage);
    }

    // Binds what SellDataCallback stored. The history grid and word pager get new adapters over
    // the shared lists, the indicator follows the pager, and the store labels are set from the
    // parsed fields.
    static void showSellData(SellFragment fragment) {
        new SimpleDateFormat("yyyyMMdd").format(new Date());
        PrefsHelper.getString(fragment.getActivity(), "showTime");
        fragment.historyGrid.setAdapter(new TurnOverAdapter(fragment.getActivity(), fragment.historyList));
        fragment.historyGrid.setOnItemClickListener(new HistoryTurnOverItemListener(fragment));
        SellerWordPagerAdapter adapter = new SellerWordPagerAdapter(fragment.getActivity(), fragment.userWordList);
        fragment.wordPager.setAdapter(adapter);
        fragment.wordPager.setOnPageChangeListener(new SellPageChangeListener(fragment));
        fragment.wordIndicator.setViewPager(fragment.wordPager);
        // Restarts the quote scheduler so its timer begins again with the new adapter.
        fragment.startAutoScroll();
        // turnOverSummary stays null until a reply with owner quotes arrives; until then the count
        // view is left unchanged.
        if (fragment.turnOverSummary != null) {
            fragment.consumerCountView.setText(fragment.turnOverSummary.getText());
        }
        fragment.mdLocationView.setText(fragment.storeName);
        fragment.mdArrowView.setText(fragment.storeAddress);
        // The notice slides in; the end of the show animation starts the hide after 3 s.
        if (fragment.adText.getText().length() > 0) {
            // The notice is revealed only when SellDataCallback produced non-empty text.
            fragment.adText.setVisibility(View.VISIBLE);
            fragment.adText.startAnimation(fragment.showAnimation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater does not apply the root's XML layout
        // params.
        rootView = inflater.inflate(R.layout.fragment_sell, null);
        android.widget.LinearLayout.LayoutParams topParams = (android.widget.LinearLayout.LayoutParams) ((RelativeLayout) rootView.findViewById(R.id.ll_top)).getLayoutParams();

        // The top bar height is 7% of PagingState.pageIndex, truncated; for example, 1920 gives
        // 134. The params object is changed in place.
        topParams.height = (int) (PagingState.pageIndex * .07);
        sellDataLoader = new HttpClient(getActivity());
        // Requests the recommend data with id 1. The reply goes to dataCallback, which writes into
        // the views looked up below and then calls showSellData.
        sellDataLoader.sendRequestWithOptions(ApiUrls.getRecommendUrl(), dataCallback, 1, true, false);
        // Keeps the stored home refresh time in the inherited tag field.
        tag = PrefsHelper.getString(getActivity(), PrefsHelper.HOME_REFRESH_UPDATE_TIME);

        qrCodeView = (TextView) rootView.findViewById(R.id.iv_qr_code);
        phoneView = (ImageView) rootView.findViewById(R.id.iv_phone);
        // The QR-code view and the phone icon both place a call and log the same event.
        qrCodeView.setOnClickListener(this);
        phoneView.setOnClickListener(this);

        bookedButton = (TextView) rootView.findViewById(R.id.sell_booked);
        valuationButton = (TextView) rootView.findViewById(R.id.sell_valuation);
        bookedButton.setOnClickListener(this);
        valuationButton.setOnClickListener(this);

        consumerCountView = (TextView) rootView.findViewById(R.id.consumer_count);
        historyGrid = (MyGridView) rootView.findViewById(R.id.fragment_sell_gridview);
        historyGrid.setFocusable(false);

        userWordLayout = (LinearLayout) rootView.findViewById(R.id.user_word);
        userWordLayout.setOnClickListener(this);

        wordPager = (ScrollViewPager) rootView.findViewById(R.id.sell_vp_words);
        LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) wordPager.getLayoutParams();
        // The quote pager height is one eighth of the screen height; for example, 1920 gives 240.
        lllp.height = AppUtil.getScreenHeight(getActivity()) / 8;
        wordPager.setLayoutParams(lllp);

        wordIndicator = (CirclePageIndicator) rootView.findViewById(R.id.sell_cpi_words);
        wordIndicator.notifyDataSetChanged();
        wordIndicator.setFillColor(getActivity().getResources().getColor(R.color.logout_color));
        wordIndicator.setStrokeColor(getActivity().getResources().getColor(R.color.text_color_9));
        wordIndicator.setOnClickListener(this);

        refreshView = (PullToRefreshScrollView) rootView.findViewById(R.id.prsv_scroll_content);
        // Only pulling down from the top starts a refresh.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adText = (TextView) rootView.findViewById(R.id.ad_text);
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_topbottom_in);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_topbottom_out);
        showAnimation.setAnimationListener(this);
        hideAnimation.setAnimationListener(this);
        // The notice starts hidden; showSellData makes it visible only when it has text.
        adText.setVisibility(View.GONE);

        bottomButton = (Button) rootView.findViewById(R.id.bottom_button);
        bottomButton.setOnClickListener(this);

        historyLayout = (LinearLayout) rootView.findViewById(R.id.layout_history_turn_over);
        adView = (AdView) rootView.findViewById(R.id.av_hot_ad);
        getActivity();
        adView.setRatio(0.6875);
        // Banner taps arrive at onItemClick with the tapped position.
        adView.setOnChildClickListener(this);

        mdLocationView = (TextView) rootView.findViewById(R.id.mdlocation);
        mdArrowView = (TextView) rootView.findViewById(R.id.md_arrow);
        countryStoreLayout = (RelativeLayout) rootView.findViewById(R.id.country_store);
        countryStoreLayout.setOnClickListener(this);
        storesCountView = (TextView) rootView.findViewById(R.id.stores_count);
        cityCountView = (TextView) rootView.findViewById(R.id.city_count);
        refreshView.setOnRefreshListener(new SellRefreshListener(this));

        historyLayout.setOnClickListener(new HistoryClickListener(this));
        // Hands this fragment and the name of its onEvent method to AppUtil.saveToApp. onDestroy
        // later passes the fragment to AppUtil.addToApp.
        AppUtil.saveToApp(this, this, "onEvent");
        return rootView;
    }

    // Reloads the page for an EventMessage of type 50, sending the same request as onCreateView
    // through the same callback. Other objects and other types are ignored.
    public void onEvent(Object obj) {
        if (obj instanceof EventMessage) {
            EventMessage event = (EventMessage) obj;
            if (event.getType() == 50) {
                LogUtil.info("1", "1");
                sellDataLoader.sendRequestWithOptions(ApiUrls.getRecommendUrl(), dataCallback, 1, false, false);
                tag = PrefsHelper.getString(getActivity(), PrefsHelper.HOME_REFRESH_UPDATE_TIME);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every case; each case sets its own extras and target class before
        // startActivity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_qr_code:
                AppUtil.callPhone(getActivity());
                MobclickAgent.onEvent(getActivity(), "call-button-2");
                break;
            case R.id.iv_phone:
                AppUtil.callPhone(getActivity());
                MobclickAgent.onEvent(getActivity(), "call-button-2");
                break;
            case R.id.bottom_button:
                // The sales count and flag 1 are added only after a reply has built a summary;
                // otherwise SellBookedActivity opens without them. This case and sell_booked
                // differ only in the logged event name.
                if (turnOverSummary != null) {
                    intent.putExtra("historySellQuantity", turnOverSummary.getText());
                    intent.setFlags(1);
                }
                MobclickAgent.onEvent(getActivity(), "surface_sellcar_6");
                intent.setClass(getActivity(), SellBookedActivity.class);
                startActivity(intent);
                break;
            case R.id.sell_booked:
                if (turnOverSummary != null) {
                    intent.putExtra("historySellQuantity", turnOverSummary.getText());
                    intent.setFlags(1);
                }
                MobclickAgent.onEvent(getActivity(), "surface_sellcar_2");
                intent.setClass(getActivity(), SellBookedActivity.class);
                startActivity(intent);
                break;
            case R.id.sell_valuation:
                MobclickAgent.onEvent(getActivity(), "surface_sellcar_1");
                intent.setClass(getActivity(), SellVehicleValuaActivity.class);
                startActivity(intent);
                break;
            case R.id.user_word:
                MobclickAgent.onEvent(getActivity(), "surface_sellcar_4");
                intent.setClass(getActivity(), SellerWordActivity.class);
                startActivity(intent);
                break;
            case R.id.mapImage:
                // Name and address are optional extras. The store screen opens only when both
                // coordinates are non-empty; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(storeName)) {
                    intent.putExtra("store_name", storeName);
                }
                if (!TextUtils.isEmpty(storeAddress)) {
                    intent.putExtra("store_address", storeAddress);
                }
                if (TextUtils.isEmpty(storeLon) || TextUtils.isEmpty(storeLat)) {
                    break;
                }
                intent.putExtra("store_lat", storeLat);
                intent.putExtra("store_lon", storeLon);
                intent.setClass(getActivity(), StoreLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.country_store:
                MobclickAgent.onEvent(getActivity(), "surface_sellcar_5");
                intent.setClass(getActivity(), SellStoreActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // Restarts the quote auto-scroll on every start, because onStop shuts the scheduler down
        // and a shut-down executor accepts no new tasks.
        startAutoScroll();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Shutting down stops further periodic runs of the page-advance task.
        scheduler.shutdown();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner scroll runs only while the fragment is resumed and stops again in onPause.
        adView.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        adView.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtil.addToApp(this, this);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After the show animation, a new background thread runs DelayedMessageTask. After the
        // hide animation, adText is set to GONE until the next showSellData makes it visible
        // again.
        if (animation.equals(showAnimation)) {
            adText.clearAnimation();
            new Thread(new DelayedMessageTask(this)).start();
        } else if (animation.equals(hideAnimation)) {
            adText.clearAnimation();
            adText.setVisibility(View.GONE);
        }
    }

    private ScheduledExecutorService scheduler;
    // Created with the fragment; it receives messages from the tasks started here.
    @SuppressLint("HandlerLeak")
    final Handler handler = new SellAnimationHandler(this);

    // Shuts down any previous scheduler before creating a new one, so a single PageAdvanceTask
    // ticks at a time. The first run comes after 1 s, then runs start every 5 s.
    final void startAutoScroll() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new PageAdvanceTask(this), 1, 5, TimeUnit.SECONDS);
    }

    @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onItemClick(int position) {
        // banners is null until a reply with banners arrives, so taps before then do nothing. Type
        // 1 opens AdsActivity, but only if the href contains "/". Type 2 passes the whole bean to
        // AdsSkipType2Activity. Type 3 opens VehicleDetailActivity with the nativeId as itemNo.
        // Type 4 reads the href as a screen name. Any other type does nothing.
        String skiptype = null;
        if (banners == null || banners.get(position) == null) {
            return;
        }
        skiptype = banners.get(position).getSkipType();
        Intent intent = new Intent();
        if (skiptype.equals("1")) {
            intent.putExtra("title", banners.get(position).getBannerTitle());
            intent.putExtra("url", banners.get(position).getImgHref());
            intent.setClass(getActivity(), AdsActivity.class);
            if (banners.get(position).getImgHref() != null && banners.get(position).getImgHref().contains("/")) {
                startActivity(intent);
            }
        } else if (skiptype.equals("2")) {
            intent.putExtra("SkipTypeBannerBean", banners.get(position));
            intent.setClass(getActivity(), AdsSkipType2Activity.class);
            startActivity(intent);
        } else if (skiptype.equals("3")) {
            intent.putExtra("itemNo", banners.get(position).getNativeId());
            intent.setClass(getActivity(), VehicleDetailActivity.class);
            startActivity(intent);
        } else if (skiptype.equals("4")) {
            String activityName = banners.get(position).getImgHref();
            if (activityName == null) {
                return;
            }
            activityName = activityName.trim();
            // A trimmed href equal to the buy-car or sell-car string switches the host
            // MainActivity to tab 0 or tab 1; this cast requires the host to be MainActivity. Any
            // other name goes to AppUtil.createJumpIntent.
            if (activityName.equals(getActivity().getString(R.string.buy_car_first))) {
                ((MainActivity) (getActivity())).selectTab(0);
            } else if (activityName.equals(getActivity().getString(R.string.sellcar))) {
                ((MainActivity) (getActivity())).selectTab(1);
            } else {
                intent = AppUtil.createJumpIntent(getActivity(), activityName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
