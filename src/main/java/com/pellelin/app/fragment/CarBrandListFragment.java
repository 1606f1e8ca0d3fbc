/*
 * Fragment that inflates the brand-selection layout and attaches its pinned-header list view. It
 * builds a map of brand beans keyed by four group titles: the hot-brands title, then A, B and C.
 * The map is filled with placeholder data. Both collections are rebuilt on every onCreateView, so
 * any earlier grouping is dropped when the view is recreated. onCreate, onActivityCreated and
 * onDestroy only call the superclass.
 */
package com.pellelin.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellelin.app.R;
import com.pellelin.app.adapter.CarBrandsAdapter;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarBrandListFragment extends Fragment
{
	private View rootView;
	private PinnedHeaderListView pinnedListView;// 展示列表信息
	private CarBrandsAdapter adapter; // 列表适配器
	private List<String> groupTitles = null; // 储存分组标题

	private Map<String, List<CarBrandsBean>> brandsByGroup = null; // 储存品牌信息,按标题分组来存储

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_select_car_by_brand, container, false);

		brandsByGroup = new HashMap<String, List<CarBrandsBean>>();
		groupTitles = new ArrayList<String>();

		groupTitles.add("热门品牌");
		groupTitles.add("A");
		groupTitles.add("B");
		groupTitles.add("C");

		// Index 0 fills the hot-brands group and indexes 1 to 3 each store a ten-item list. A
		// title added past index 3 would also reach the else branch, which always writes under
		// groupTitles.get(3).
		for (int mainIndex = 0; mainIndex < groupTitles.size(); mainIndex++)
		{
			if (mainIndex == 0)
			{
				List<CarBrandsBean> brandsList = new ArrayList<CarBrandsBean>();

				CarBrandsBean brandBean = new CarBrandsBean();
				Map<Integer, Map<String, String>> brandInfoMap = new HashMap<Integer, Map<String, String>>();

				// Builds eight one-entry maps keyed 0 to 7 into brandInfoMap. The group's list
				// itself receives only brandBean.
				for (int sbrandsIndex = 0; sbrandsIndex < 8; sbrandsIndex++)
				{ // 模拟品牌数据
					Map<String, String> sbrandInfoMap = new HashMap<String, String>();
					sbrandInfoMap.put("布加迪", "布加迪");
					brandInfoMap.put(sbrandsIndex, sbrandInfoMap);
				}

				brandsList.add(brandBean);
				brandsByGroup.put(groupTitles.get(0), brandsList);

			}
			else if (mainIndex == 1)
			{
				List<CarBrandsBean> brandsList = new ArrayList<CarBrandsBean>();
				CarBrandsBean brandsBean = new CarBrandsBean();

				// One bean instance is added ten times, so all ten rows share one object and a
				// change to one shows in every row.
				for (int i = 0; i < 10; i++)
				{
					brandsList.add(brandsBean);
				}
				brandsByGroup.put(groupTitles.get(1), brandsList);
			}
			else if (mainIndex == 2)
			{
				List<CarBrandsBean> brandsList = new ArrayList<CarBrandsBean>();
				CarBrandsBean brandsBean = new CarBrandsBean();

				for (int i = 0; i < 10; i++)
				{
					brandsList.add(brandsBean);
				}
				brandsByGroup.put(groupTitles.get(2), brandsList);
			}
			else
			{
				List<CarBrandsBean> brandsList = new ArrayList<CarBrandsBean>();
				CarBrandsBean brandsBean = new CarBrandsBean();

				for (int i = 0; i < 10; i++)
				{
					brandsList.add(brandsBean);
				}
				brandsByGroup.put(groupTitles.get(3), brandsList);
			}

		}

		pinnedListView = (PinnedHeaderListView) rootView.findViewById(R.id.phlv_select_car_by_brand_left);
		pinnedListView.setAdapter(adapter);

		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
	}
}
