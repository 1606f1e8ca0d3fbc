/*
 * Lists the user's reserved cars in a ListView inside a pull-to-refresh scroll view. A signed-in
 * user gets them from a location-based server request, and a signed-out user gets the rows stored
 * in the local "pinganapp" database. The response handler, the click, refresh and item listeners,
 * and the location callback each hold this activity and share reservations, adapter, isLoading and
 * the views. The screen has no paging: each load asks for the whole list.
 */
package com.pellelin.app.activity;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pellelin.app.AppActivity;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.adapter.MyReservationCarAdapter;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约主界面,展示我预约的车源列表,
 * 未登录时从本地数据库读取预约车源
 * @see AppActivity
 * @see com.handmark.pulltorefresh.library.PullToRefreshScrollView
 * @see HttpClient
 */
public class MyReservationActivity extends AppActivity{
    PullToRefreshScrollView scrollRefreshView;
    ListView listView;
    MyReservationCarAdapter adapter;
    private HttpClient httpClient;
    private DbUtils dbUtils;
    LinearLayout noDataLayout;
    List<MyReservationCarBean> reservations = new ArrayList<MyReservationCarBean>();
    /**
     * Module and sub-type codes sent with the GPS position in the reservation request URL.
     */
    private final String moduleCode = "10050";
    private final String subType = "2";
    boolean isLoading = false;
    private ResultCallback requestCallback = new MyReservationResponseHandler(this);
    View.OnClickListener clickListener = new MyReservationClickListener(this);
    private LocationCallback networkListener = new MyReservationLocationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation);
        Application app = getApplication();
        if(app instanceof HaocheApplication) {
            ((HaocheApplication)app).startCallbackTask(networkListener);
        }
        adapter = new MyReservationCarAdapter(this, reservations);
        // Whether the user is signed in decides where the list comes from: a network request here,
        // or the local database below.
        if(AppUtil.isLoggedIn(this)) {
            httpClient = new HttpClient(this);
            //发送请求
            loadReservations();
        } else {
            dbUtils = DbUtils.create(this, "pinganapp");
            try {
                // The stored reservations are sorted on the "bookingTime" column. If the query
                // throws, the exception is printed and the empty list stays in place.
                reservations = dbUtils.findAll(Selector.from(MyReservationCarBean.class).orderBy("bookingTime", true));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // The query returned a new list, so the adapter is given it before it redraws.
            adapter.setReservations(reservations);
            adapter.notifyDataSetChanged();
        }
        applyTitleStyle(getString(R.string.my_reservation_cars_title), getResources().getColor(R.color.black), -1, false, null, -1, -1);
        setTitleBackgroundColor(getResources().getColor(R.color.white));
        scrollRefreshView = (PullToRefreshScrollView)findViewById(R.id.ptrsv_my_reservation_cars);
        // With the pull-to-refresh library, PULL_FROM_START means a refresh starts only when
        // pulling down from the top.
        scrollRefreshView.setMode(Mode.PULL_FROM_START);
        scrollRefreshView.setOnRefreshListener(new MyReservationRefreshListener(this));
        listView = (ListView)findViewById(R.id.lv_my_reservation_cars);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyReservationItemClickListener(this));
        noDataLayout = (LinearLayout)findViewById(R.id.ll_no_data);
        // The empty view is shown only for a signed-out user with no stored reservations. All
        // other cases, including a signed-in user whose request is still running, take the
        // setListViewHeight branch.
        if(!AppUtil.isLoggedIn(this)
                && (null == reservations
                    || reservations.size() == 0)){
            noDataLayout.setVisibility(View.VISIBLE);
            scrollRefreshView.setVisibility(View.GONE);
        } else {
            AppUtil.setListViewHeight(listView);
        }
    }

    /**
     * 加载最新的我预约车源列表
     */
    final void loadReservations() {
        // The field gets a fresh empty list before each request, and the request is sent with load
        // type 0.
        reservations = new ArrayList<>();
        String url = ApiUrls.getLocationUrl(moduleCode, subType, PrefsHelper.getString(this, "gps_longitude"), PrefsHelper.getString(this, "gps_latitude"));
        httpClient.sendRequestWithOptions(url, requestCallback, 0, true, true);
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
