/*
 * Shows a paged list of seller posts that can be reloaded from page 1 or extended page by page,
 * and opens a booking screen from a header button. onCreate wires the views and requests page 1.
 * Each later pull calls loadPage, whose loadType travels with the request through HttpClient and
 * comes back as the type in onResult. onResult then either replaces or extends wordList, the list
 * shared with the adapter. The pageIndex field is shared state: loadPage moves it forward and
 * onResult moves it back when a next-page request fails.
 */
package com.pellelin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.SellerWordAdapter;
import com.pellelin.app.bean.SellUserWordBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

import java.util.ArrayList;

/**
 * 卖家动态
 * @ClassName: SellerWordActivity 
 */
public class SellerWordActivity extends AppActivity implements View.OnClickListener,ResultCallback {
	/**
	 * Pull list whose rows come from adapter, which reads wordList directly.
	 */
	private PullToRefreshListView listView;
	private SellerWordAdapter adapter;
	private HttpClient requester;
	/**
	 * One-based page number of the last page requested; pageSize stays 10.
	 */
	private int pageIndex =1;
	private int pageSize =10;
	/**
	 * Taken from the server's totalCount when present; nothing here reads it back.
	 */
	private int totalCount;
	ArrayList<SellUserWordBean> wordList = new ArrayList<SellUserWordBean>();
	private TextView q;
	private ImageView leftButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_word);
		removeTitleView();
		 //find控件
		 leftButton=(ImageView)findViewById(R.id.image_view_left_button);
	      leftButton.setOnClickListener(this);
	     //查看预定详情
	     q=(TextView)findViewById(R.id.iv_qr_code);
	     q.setOnClickListener(this);
	     
		 
	     listView = (PullToRefreshListView)findViewById(R.id.lv_recommended_auto);
	   
		 // BOTH enables pulling from the top and from the bottom of the list.
		 listView.setMode(Mode.BOTH);	
		 listView.setOnRefreshListener(new SellerWordPullListener(this));
		 listView.setOnItemClickListener(new SellerWordItemClickListener(this));
		 // One label proxy is set here, so the pull, refreshing and release texts come from these
		 // three calls.
		 ILoadingLayout startLabels = listView.getLoadingLayoutProxy();
		 startLabels.setPullLabel("上拉加载更多");// 刚下拉时显示的提示文字
		 startLabels.setRefreshingLabel("加载中...");// 刷新时显示的提示文字
		 startLabels.setReleaseLabel("释放加载更多");// 下来达到一定距离时显示的提示文字
		 adapter = new SellerWordAdapter(this,wordList);
		 listView.setAdapter(adapter);
		 requester=new HttpClient(this);
		 // The first request uses type 1, so onResult clears wordList before filling it.
		 loadPage(1);
	}
	
	// loadType: 1 重新加载第一页, 2 加载下一页
void loadPage(int loadType){
		
		boolean shouldDisplayLoading=true;
		switch (loadType) {
		case 1:
			pageIndex=1;
			shouldDisplayLoading=true;
			break;
		case 2:
			pageIndex+=1;
			shouldDisplayLoading=false;
			break;
		default:
			break;
		}
		String url =ApiUrls.getPagedUrl(pageIndex, pageSize);
		// loadType is passed as the request type so onResult can tell a reload from an append.
		requester.sendRequestWithOptions(url,this,loadType,shouldDisplayLoading,false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_view_left_button:
			finish();
			break;
		case R.id.iv_qr_code:
			//查看预约二维码
			Intent it = new Intent();
			it.setClass(this, SellBookedActivity.class);
			startActivity(it);
			// This screen finishes after starting SellBookedActivity, so Back does not return to
			// it.
			finish();

			break;
		default:
			break;
		}
	}

	@Override
	public final void onResult(int type, String code, Object result) {
		if(FilterOptions.successCode.equals(code)){
			listView.onRefreshComplete();
			JSONObject jsob = JSON.parseObject(result.toString());
			JSONArray jan = jsob.getJSONObject("result").getJSONArray("pageRcds");
			if(jsob.getJSONObject("result").getString("totalCount") !=null){
				 // totalCount arrives as a string and is converted with Integer.valueOf; a
				 // non-numeric value would throw here.
				 totalCount = Integer.valueOf(jsob.getJSONObject("result").getString("totalCount"));
			}
			if (jan!=null) {
			if(jan.size()==0){
				AppUtil.showToast((Context) SellerWordActivity.this, "亲，不要再刷了，没有更多数据了");
			}else{
			
				// Type 1 replaces the list and type 2 appends to it, so for type 2 the new page
				// follows the rows already shown.
				switch (type) {
				case 1:
					wordList.clear();
					for(int a =0;a<jan.size();a++){
						SellUserWordBean sellUserWordBean =JSON.toJavaObject(jan.getJSONObject(a), SellUserWordBean.class);
						wordList.add(sellUserWordBean);
					}
					break;
				case 2:
					for(int b =0; b < jan.size();b++){
						SellUserWordBean sellUserWordBean =JSON.toJavaObject(jan.getJSONObject(b), SellUserWordBean.class);
						wordList.add(sellUserWordBean);
					}
					break;
				default:
					break;
				}
				// This is reached only when rows were added, so the view redraws from wordList.
				adapter.notifyDataSetChanged();
			}
			}
		}else{
			listView.onRefreshComplete();
			// Undoes the increment made by loadPage, so the next pull asks for the same page
			// again; for example, a failed page 3 leaves pageIndex at 2.
			if(type==2){
				pageIndex-=1;
			}
			ErrorViews.showReloadButton(SellerWordActivity.this, listView, null);
		}
		
	}



}
