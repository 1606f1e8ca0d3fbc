/*
 * Handles three buttons of the favourite cars screen, chosen by view id. Select-all flips every
 * car's checked flag together with the static isActive toggle. Delete collects the tocItemIds of
 * checked cars. When logged in, it sends one comma-joined removal request with code 2 to the
 * activity's requestCallback. When logged out, it deletes each row from the local database and
 * prunes the list. The right title button switches edit mode on and off, toggling checkboxes,
 * entrance views, location images and the delete bar.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pingan.base.db.sqlite.WhereBuilder;
import com.pingan.base.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FavouriteActionListener implements View.OnClickListener {
	final MyFavouriteCarsActivity activity;

	FavouriteActionListener(MyFavouriteCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 全选和非全选按钮点击事件处理
		case R.id.tv_select_all:
			MyFavouriteCarBean bean;
			if ((this.activity.favouriteCars != null) && (this.activity.favouriteCars.size() > 0)) {
				for (int i = 0; i < this.activity.favouriteCars.size(); i++) {
					bean = this.activity.favouriteCars.get(i);
					// Each car is set to the opposite of the current isActive, so with isActive
					// false every car becomes checked.
					if (!MyFavouriteCarsActivity.isActive) {
						bean.setIsChecked(true);
					} else {
						bean.setIsChecked(false);
					}
				}
			}

			// isActive is flipped only after the loop, so the loop reads the old value. Being
			// static, it is shared by every instance of the activity.
			if (MyFavouriteCarsActivity.isActive) {
				MyFavouriteCarsActivity.isActive = false;
			} else {
				MyFavouriteCarsActivity.isActive = true;
			}

			// The adapter is given the same list again and redrawn to show the new check marks.
			this.activity.adapter.setCars(this.activity.favouriteCars);
			this.activity.adapter.notifyDataSetChanged();
			break;

		// 取消收藏按钮事件处理
		case R.id.btn_delete:
			List<String> toItemIds = new ArrayList<String>();
			if ((this.activity.favouriteCars != null) && (this.activity.favouriteCars.size() > 0)) {
				MyFavouriteCarBean bean2;
				for (int i = 0; i < this.activity.favouriteCars.size(); i++) {
					bean2 = this.activity.favouriteCars.get(i);
					// Null entries and unchecked cars are skipped.
					if ((bean2 != null) && (bean2.getIsChecked())) {
						toItemIds.add(bean2.getTocItemId());
					}
				}
			}
			// Logged-in users remove favourites on the server; others remove them only from the
			// local database.
			if (AppUtil.isLoggedIn(this.activity)) {
				int collectSize = toItemIds.size();
				if (collectSize > 0) {
					StringBuilder buf = new StringBuilder();
					for (int i = 0; i < collectSize; i++) {
						String toItemId = toItemIds.get(i);
						buf.append(toItemId);
						// A separator follows every id except the last, so ids a, b and c become
						// "a,b,c".
						if (i != collectSize - 1) {
							buf.append(",");
						}
					}
					String collectUrl = ApiUrls.getCollectRemoveUrl(buf.toString());
					// Sent with request code 2 to the activity's requestCallback; the list itself
					// is not changed here.
					this.activity.httpClient.sendRequestWithOptions(collectUrl, this.activity.requestCallback, 2, true, true);
				} else {
					AppUtil.showToast(this.activity, this.activity.getString(R.string.select_vehicle_to_cancel_collect));
				}
			} else {
				// 未登录状态
				int collectSize = toItemIds.size();
				if (collectSize > 0) {
					String toItemId;
					for (int i = 0; i < collectSize; i++) {
						toItemId = toItemIds.get(i);
						try {
							// Each id is deleted by its own tocItemId match. A DbException is
							// printed and the loop moves on to the next id.
							this.activity.dbUtils.delete(MyFavouriteCarBean.class, WhereBuilder.b("tocItemId", "=", toItemId));
							// The in-memory list is pruned and the adapter refreshed only on the
							// last iteration. A DbException on the last id therefore skips this
							// step.
							if (i == collectSize - 1) {
								activity.deleteCheckedCars();
								this.activity.adapter.setCars(this.activity.favouriteCars);
								this.activity.adapter.notifyDataSetChanged();
							}
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				} else {
					AppUtil.showToast(this.activity, this.activity.getString(R.string.select_vehicle_to_cancel_collect));
				}
			}
			break;
		case R.id.title_view_right_button:
			MyFavouriteCarBean bean3;
			// Editing is refused with a toast when there are no cars.
			if ((this.activity.favouriteCars == null) || (this.activity.favouriteCars.size() == 0)) {
				AppUtil.showToast(this.activity, this.activity.getString(R.string.no_data_to_edit));
			} else {
				// The button's current text picks the mode: the edit string means entering edit
				// mode, and any other text means leaving it.
				if (this.activity.getString(R.string.edit).equals(this.activity.rightButton.getText())) {
					// Pull-to-refresh is off while editing and turned back on when leaving edit
					// mode.
					this.activity.refreshView.setEnablePullTorefresh(false);
					this.activity.rightButton.setText(this.activity.getString(R.string.complete));
					if (this.activity.favouriteCars != null) {
						for (int i = 0; i < this.activity.favouriteCars.size(); i++) {
							bean3 = this.activity.favouriteCars.get(i);
							if (bean3 != null) {
								bean3.setIsCheckBoxDisplay(true);
							}
						}
					}
					List<View> buyCarEntranceList = this.activity.adapter.getLocationViews();
					if ((buyCarEntranceList != null) && (buyCarEntranceList.size() > 0)) {
						for (int i = 0; i < buyCarEntranceList.size(); i++) {
							// Each entry is cast to TextView, so getLocationViews must hold only
							// TextViews.
							TextView entranceView = (TextView) buyCarEntranceList.get(i);
							entranceView.setVisibility(View.GONE);
						}
					}
					// Each map entry pairs two ImageViews. While editing, the key is hidden and
					// the value shown; leaving edit mode reverses this.
					for (Map.Entry<View, View> e : this.activity.adapter.getLocationBackMap().entrySet()) {
						ImageView key = (ImageView) e.getKey();
						ImageView value = (ImageView) e.getValue();
						key.setVisibility(View.GONE);
						value.setVisibility(View.VISIBLE);
					}
				} else {
					this.activity.refreshView.setEnablePullTorefresh(true);
					this.activity.rightButton.setText(this.activity.getString(R.string.edit));
					// 遍历所有数据进行处理
					if (this.activity.favouriteCars != null) {
						// Leaving edit mode hides every checkbox and clears every checked flag.
						for (int i = 0; i < this.activity.favouriteCars.size(); i++) {
							bean3 = this.activity.favouriteCars.get(i);
							if (bean3 != null) {
								bean3.setIsCheckBoxDisplay(false);
								// 先设置选中状态为false
								bean3.setIsChecked(false);
							}
						}
					}
					List<View> buyCarEntranceList = this.activity.adapter.getLocationViews();
					if ((buyCarEntranceList != null) && (buyCarEntranceList.size() > 0)) {
						for (int i = 0; i < buyCarEntranceList.size(); i++) {
							TextView entranceView = (TextView) buyCarEntranceList.get(i);
							entranceView.setVisibility(View.VISIBLE);
						}
					}

					for (Map.Entry<View, View> e : this.activity.adapter.getLocationBackMap().entrySet()) {
						ImageView key = (ImageView) e.getKey();
						ImageView value = (ImageView) e.getValue();
						key.setVisibility(View.VISIBLE);
						value.setVisibility(View.GONE);
					}
				}
				// The delete bar's visibility is flipped on each click that reaches here,
				// following the edit-mode switch above.
				if (this.activity.deleteLayout.getVisibility() != View.VISIBLE) {
					this.activity.deleteLayout.setVisibility(View.VISIBLE);
				} else {
					this.activity.deleteLayout.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
}
