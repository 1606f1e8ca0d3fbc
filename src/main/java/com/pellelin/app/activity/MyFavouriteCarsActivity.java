/*
 * Shows the signed-in user's favourite cars page by page from the server, or, when signed out,
 * every favourite stored in the local "pinganapp" database. A network callback and several
 * listener objects each hold this activity and work on its shared fields: favouriteCars, adapter,
 * pageIndex and the views. When signed in, loadPage sends the first request before the list and
 * refresh views are set up. The edit button, the select-all text, the delete bar and the delete
 * button all share one action listener. deleteCheckedCars drops the checked cars from the list and
 * puts every row view back into normal mode.
 */
package com.pellelin.app.activity;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.adapter.FavouriteCarsAdapter;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.PullToRefreshViewWidget;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏车源主界面,可以分页展示收藏的车源列表,
 * 也可以选择对收藏的车源执行删除,
 * 可以通过进入编辑模式选择多条车源,统一执行删除操作.
 * 未登录时从本地数据库读取收藏车源.
 * @see AppActivity
 * @see PullToRefreshViewWidget
 * @see HttpClient
 * @see DbUtils
 */
public class MyFavouriteCarsActivity extends AppActivity{
    /**
     * Static, so it is shared by all instances; onDestroy resets it to false.
     */
    public static boolean isActive = false;
    PullToRefreshViewWidget refreshView;
    private ListView listView;
    FavouriteCarsAdapter adapter;
    LinearLayout noDataLayout;
    HttpClient httpClient;
    int totalCount;
    RelativeLayout deleteLayout;
    private Button deleteButton;
    DbUtils dbUtils;
    private TextView selectAllView;
    List<MyFavouriteCarBean> favouriteCars = new ArrayList<MyFavouriteCarBean>();
    /**
     * The request parameters on this line and the next two are passed, in order, into the list URL
     * that loadPage builds.
     */
    private final String moduleCode = "10040";
    private final String typeFilter = "1";
    private final String subType = "2";

    /**
     * The page number starts at 1; loadPage sets it to 1 for a first-page load or adds one for the
     * next page.
     */
    int pageIndex = 1;
    int pageSize = 10;
    boolean isRefreshing = false;
    boolean isFirstLoad = true;
    /**
     * These callback and listener objects are created as fields, before onCreate runs, and each
     * one is given this activity.
     */
    ResultCallback requestCallback = new FavouriteListCallback(this);;
    View.OnClickListener clickListener = new FavouriteRetryListener(this);
    View.OnClickListener buttonClickListener = new FavouriteActionListener(this);
    private LocationCallback networkListener = new LocationReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourite_cars);
        Application app = getApplication();
        // The location/network callback is registered only when the application object is a
        // HaocheApplication; otherwise nothing is registered.
        if(app instanceof HaocheApplication) {
            ((HaocheApplication)app).startCallbackTask(networkListener);
        }
        // The adapter is built on the starting empty list before the branch, so both the signed-in
        // and the signed-out path share it.
        adapter = new FavouriteCarsAdapter(this, favouriteCars);
        if(AppUtil.isLoggedIn(this)) {
            httpClient = new HttpClient(this);
            //发送请求
            loadPage(0);
        } else {
            // The same database name is opened by the reservation screen for its signed-out data.
            dbUtils = DbUtils.create(this, "pinganapp");
            try {
                // Sorted on the "id" column. If findAll throws, the exception is only printed and
                // favouriteCars keeps its empty list.
                favouriteCars = dbUtils.findAll(Selector.from(MyFavouriteCarBean.class).orderBy("id", true));
            } catch (DbException e) {
                e.printStackTrace();
            }
            setupListView();
            // findAll replaced favouriteCars with a new list, so the adapter has to be pointed at
            // that list before it is told to redraw.
            adapter.setCars(favouriteCars);
            adapter.notifyDataSetChanged();
        }
        applyTitleStyle(getString(R.string.my_favourite_cars_title), getResources().getColor(R.color.text_color_3), 20, true, getString(R.string.edit), 16, getResources().getColor(R.color.logout_color));
        setTitleBackgroundColor(getResources().getColor(R.color.white));
        // The signed-out path already called setupListView above; this call covers the signed-in
        // path, so each path runs it once.
        if(AppUtil.isLoggedIn(this)) {
            setupListView();
        }
        refreshView = (PullToRefreshViewWidget)findViewById(R.id.ptrsv_my_favourite_cars);
        // Pull-to-refresh is turned on only when signed in, because the local list has no server
        // page to reload.
        if(AppUtil.isLoggedIn(this)) {
            refreshView.setEnablePullTorefresh(true);
        } else {
            refreshView.setEnablePullTorefresh(false);
        }
        refreshView.setOnHeaderRefreshListener(new FavouriteRefreshListener(this));
        deleteButton = (Button)findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(buttonClickListener);
        selectAllView = (TextView)findViewById(R.id.tv_select_all);
        selectAllView.setOnClickListener(buttonClickListener);
        deleteLayout = (RelativeLayout)findViewById(R.id.rl_delete);
        deleteLayout.setOnClickListener(buttonClickListener);
        // rightButton shows the "edit" text set by applyTitleStyle and shares one listener with
        // the delete and select-all controls.
        rightButton.setOnClickListener(buttonClickListener);
        noDataLayout = (LinearLayout)findViewById(R.id.ll_no_data);
        // The empty view is decided here only for the signed-out list; for a signed-in user this
        // method never shows it.
        if(!AppUtil.isLoggedIn(this)) {
            if(null == favouriteCars
                    || favouriteCars.size() == 0){
                noDataLayout.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 配置展示收藏车源的ListView,为其添加Adapter、点击监听、滚动监听
     */
    void setupListView(){
        listView = (ListView)findViewById(R.id.lv_my_favourite_cars);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FavouriteCarItemClickListener(this));
        listView.setOnScrollListener(new FavouriteScrollListener(this));
    }

    /**
     * 加载指定页的列表
     * @param loadType 0 加载第一页, 1 加载下一页
     */
    void loadPage(int loadType) {
        // Any loadType other than 0 or 1 leaves pageIndex unchanged and asks for the same page
        // again. For example, with pageIndex at 1, loadType 1 requests page 2.
        switch(loadType){
        case 0:
            pageIndex = 1;
            break;
        case 1:
            pageIndex++;
            break;
        }
        // The longitude and latitude come from the saved preferences; pageIndex and pageSize are
        // sent as strings.
        String url = ApiUrls.getListUrlWithParams(moduleCode, typeFilter, subType, String.valueOf(pageIndex), String.valueOf(pageSize), PrefsHelper.getString(this, "gps_longitude"), PrefsHelper.getString(this, "gps_latitude"));
        // loadType is passed on to sendRequestWithOptions together with the shared callback.
        httpClient.sendRequestWithOptions(url, requestCallback, loadType, true, true);

    }

    /**
     * 删除已勾选的收藏车源并退出编辑模式
     */
    void deleteCheckedCars() {
        // The cars are copied into a new list and then the checked ones are removed. For example,
        // [A checked, B, C checked] leaves [B]. remove() takes out the first element equal to the
        // bean.
        List<MyFavouriteCarBean> remainingCars = new ArrayList<MyFavouriteCarBean>();
        int size = favouriteCars.size();
        if(favouriteCars != null && size > 0) {
            for(int i = 0; i < size; i++) {
                remainingCars.add(favouriteCars.get(i));
            }
            for(int i = 0; i < size; i++) {
                MyFavouriteCarBean bean = favouriteCars.get(i);
                if(bean != null && bean.getIsChecked() && remainingCars.contains(bean)) {
                    remainingCars.remove(bean);
                }
            }
        }
        // Only the in-memory list and the views change here; this method makes no network or
        // database call itself.
        favouriteCars = remainingCars;
        // If no cars are left, the refresh view is hidden and the empty layout is shown in its
        // place.
        if(favouriteCars == null || favouriteCars.size() == 0) {
            refreshView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if(favouriteCars != null) {
            // Hiding every remaining row's checkbox takes the list out of edit mode.
            for(int i = 0; i < favouriteCars.size(); i++) {
                MyFavouriteCarBean bean = favouriteCars.get(i);
                if(bean != null) {
                    bean.setIsCheckBoxDisplay(false);
                }
            }
        }
        // These are the text views the adapter hides in edit mode; making them visible again
        // restores each row's normal look.
        List<View> hiddenTextViews = adapter.getLocationViews();
        if(hiddenTextViews != null && hiddenTextViews.size() > 0) {
            for(int i = 0; i < hiddenTextViews.size(); i++) {
                ((TextView)hiddenTextViews.get(i)).setVisibility(View.VISIBLE);
            }
        }
        // Each entry maps a row's icon view to its check-mark view; the icon is shown again and
        // the check mark hidden.
        for(Map.Entry<View, View> entry : adapter.getLocationBackMap().entrySet()) {
            ImageView iconView = (ImageView)entry.getKey();
            ImageView checkView = (ImageView)entry.getValue();
            iconView.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.GONE);
        }
        rightButton.setText(getString(R.string.edit));
        deleteLayout.setVisibility(View.GONE);
        // Signed-in and signed-out deletions show different success messages.
        if(AppUtil.isLoggedIn(this)) {
            AppUtil.showToast(this, getString(R.string.delete_items_successfully));
        } else {
            AppUtil.showToast(this, getString(R.string.delete_local_items_successfully));
        }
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
        isActive = false;
	}

}
