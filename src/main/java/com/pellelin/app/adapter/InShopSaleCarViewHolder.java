/*
 * Keeps the six views of an InShopSaleCarAdapter row, found once when the row is inflated and
 * refilled on each bind; brandName shows the brand followed by the model name.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class InShopSaleCarViewHolder {
	final InShopSaleCarAdapter adapter;
	public ImageView thumbnail; // 缩略图
	public TextView brandName;
	public TextView price; // 门店在售价
	public TextView registerDate; // 首次上牌日期
	public TextView yearStyle;  // 年款
	public TextView mileage; // 里程数

	InShopSaleCarViewHolder(InShopSaleCarAdapter adapter) {
		this.adapter = adapter;
	}
}
