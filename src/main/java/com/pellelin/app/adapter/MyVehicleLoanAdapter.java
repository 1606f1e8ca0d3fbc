/*
 * Binds loan applications to list rows. getView inflates item_my_haoche_loan for a new row and
 * caches its views in a MyVehicleLoanHolder tag. It then fills the picture, two-line model
 * description, requested loan amount, order amount and loan status from the bean at that position.
 * The list can be replaced with setLoans and may be null, which getCount reports as zero rows.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.MyVehicleLoanBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要办车贷
 * */
public final class MyVehicleLoanAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * This empty ArrayList is replaced by whatever the constructor receives, including null.
	 */
	private List<MyVehicleLoanBean> loans = new ArrayList<MyVehicleLoanBean>();
	
	public MyVehicleLoanAdapter(Context context, List<MyVehicleLoanBean> loans) {
		this.context = context;
		this.loans = loans;
	}
	
	public void setLoans(List<MyVehicleLoanBean> loans) {
		this.loans = loans;
	}
	
	@Override
	public int getCount() {
		int i = 0;
		if (loans != null) {
			i = loans.size();
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if (loans != null) {
			object = loans.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyVehicleLoanHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_haoche_loan, null);
			holder = new MyVehicleLoanHolder(this);
			holder.carImage = (ImageView)convertView.findViewById(R.id.iv_my_loan_car);
			holder.introText = (TextView)convertView.findViewById(R.id.tv_my_loan_car_intro);
			holder.priceText = (TextView)convertView.findViewById(R.id.tv_my_loan_car_price);
			holder.loanNumText = (TextView)convertView.findViewById(R.id.tv_my_loan_num);
			holder.statusText = (TextView)convertView.findViewById(R.id.tv_my_loan_status);
			convertView.setTag(holder);
		}else {
			holder = (MyVehicleLoanHolder)convertView.getTag();
		}
		
		if (loans != null && loans.size() > 0) {
			MyVehicleLoanBean bean = loans.get(position);
			if (bean != null) {
				String picUrl = bean.getSmallStandardPicUrl();
				if (!TextUtils.isEmpty(picUrl)) {
					ImageLoaderUtils.display(picUrl, holder.carImage);
				}
				
				String yearStyle = bean.getYearStyle();
				String info = bean.getVehicleModelAll();
				int index = AppUtil.indexOfSafe(info, yearStyle);
				yearStyle = AppUtil.substringFrom(info, bean.getYearStyle());   //款式如:2015款，依赖于接口的数据
				// This split needs only a non-empty substringFrom result and a found index. It
				// does not require that result to be shorter than the full description.
				if (!TextUtils.isEmpty(yearStyle) && index != -1) {
					holder.introText.setText(info.substring(0, index) + "\n" + yearStyle);
				}else {
					String modelName = bean.getModelName();
					// Fallback split: break just past the model name plus one separator, or four
					// characters before 款 when the name is not in the text. A missing description
					// or model name leaves introText unchanged.
					if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(modelName)) {
						int end = AppUtil.indexOfSafe(info, modelName);
						if (end != -1) {
							int start = Math.min(end + modelName.length()+1, info.length());
							String preStr = info.substring(0, start);
							String lastStr = info.substring(start, info.length());
							holder.introText.setText(preStr+"\n"+lastStr);
						}else {
							if (!TextUtils.isEmpty(info) && info.contains("款")) {
								int length = Math.max(0, info.indexOf("款")-4);
								String preStr = info.substring(0, length);
								String lastStr = info.substring(length, info.length());
								holder.introText.setText(preStr+"\n"+lastStr);
							}else {
								holder.introText.setText(info);
							}
						}
					}
				}
				
				//贷款申请金额
				String loanAmount = bean.getLoanAmount();
				// The requested amount is shown in ten-thousands with two decimals, between the
				// apply_for_car_loan prefix and the bracket suffix, so '50000' reads '5.00'. With
				// no amount the line is set to GONE and takes no space.
				if (!TextUtils.isEmpty(loanAmount)) {
					Double loanPrice = Double.parseDouble(loanAmount)/10000;
					holder.loanNumText.setText(context.getString(R.string.apply_for_car_loan)+String.format("%.2f", loanPrice)+context.getString(R.string.ten_thousands)+context.getString(R.string.apply_for_car_loan_bracket));
					holder.loanNumText.setVisibility(View.VISIBLE);
				}else {
					holder.loanNumText.setVisibility(View.GONE);
				}
				
				//贷款的订单金额
				String orderPrice = bean.getOrderAmount();
				if (!TextUtils.isEmpty(orderPrice)) {
					Double price = Double.parseDouble(orderPrice)/10000;
					holder.priceText.setText(String.format("%.2f", price)+context.getString(R.string.ten_thousands));
				}else {
					holder.priceText.setText("");
				}
				
				//贷款状态
				String etxStatus = bean.getLoanStatusName();
				// A missing status name falls back to the material_not_complete string.
				if (!TextUtils.isEmpty(etxStatus)) {
					holder.statusText.setText(etxStatus);
				}else {
					holder.statusText.setText(context.getResources().getString(R.string.material_not_complete));
				}
			}
		}
		return convertView;
	}
}
