/*
 * Fills the buying-order detail screen from the server's order reply. It reads the result object's
 * fields, converts amounts and mileage to units of ten thousand, formats dates, splits the model
 * name over two lines, and sets the operation button and status text. The vin it reads is stored
 * on the activity, where the detail click listener uses it for the VIN lookup. A non-success
 * status shows a reload button over the content layout; a success with no result shows a toast and
 * leaves the views unchanged.
 */
package com.pellelin.app.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.ImageLoaderUtils;

final class BuyingOrderDetailResponseHandler implements ResultCallback {
    final MyBuyingOrderDetailActivity activity;

    BuyingOrderDetailResponseHandler(MyBuyingOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
	public final void onResult(int requestType, String statusCode, Object response) {
        if (FilterOptions.successCode.equals(statusCode)) {
            // The reload view is hidden as soon as the code is a success, before the body is
            // checked.
            ErrorViews.showContentHidingReload(activity.contentLayout);
            JSONObject jsonObject = JSON.parseObject(response.toString());
            if (jsonObject != null) {
                JSONObject resultObj = jsonObject.getJSONObject("result");
                if (resultObj == null) {
                    AppUtil.showToast(activity, "\u6570\u636e\u4e3a\u7a7a");
                    return;
                }

                // getString returns null for absent keys. Some of these values are guarded with
                // isEmpty below, while others are parsed directly.
                String orderServiceCharge = resultObj.getString("orderServiceCharge");
                String transferStartDate = resultObj.getString("transferStartDate");
                String transferEndDate = resultObj.getString("transferEndDate");
                String tocOrderId = resultObj.getString("tocOrderId");
                String orderNo = resultObj.getString("orderNo");
                // Stored on the activity instead of a local variable, because the operation
                // button's click handler reads it later.
                activity.vin = resultObj.getString("vin");
                String sellerName = resultObj.getString("sellerName");
                String orderStatus = resultObj.getString("orderStatus");
                String orderAmount = resultObj.getString("orderAmount");
                // getBooleanValue returns false when needLoan or transfer is absent.
                boolean needLoan = resultObj.getBooleanValue("needLoan");
                String effectiveStartDate = resultObj.getString("effectiveStartDate");
                String effectiveEndDate = resultObj.getString("effectiveStartDate");
                Double orderpriceAmount = 0D;
                Double orderchargeAmount = 0D;
                Double transferAmount = 0D;
                // A status equal to one fixed string gets a gray header with white hint texts.
                // Every other status, including null, uses the resource colors.
                if (orderStatus != null && orderStatus.equals("\u4ea4\u6613\u53d6\u6d88")) {
                    activity.upperLayout.setBackgroundColor(Color.GRAY);
                    activity.totalPriceHintText.setTextColor(Color.WHITE);
                    activity.tradeCompleteDateText.setTextColor(Color.WHITE);
                } else {
                    activity.upperLayout.setBackgroundColor(activity.getResources().getColor(
                            R.color.text_color_5dd));
                    activity.totalPriceHintText.setTextColor(activity.getResources().getColor(
                            R.color.my_buying_order_detail_price_hint_color));
                    activity.tradeCompleteDateText.setTextColor(activity.getResources().getColor(
                            R.color.my_buying_order_detail_price_hint_color));
                }
                // Empty amounts become "0" so that parseDouble has a number to read. A non-numeric
                // value would still throw NumberFormatException.
                if (TextUtils.isEmpty(orderAmount)) {
                    orderAmount = "0";
                }
                if (TextUtils.isEmpty(orderServiceCharge)) {
                    orderServiceCharge = "0";
                }
                // Amounts are divided by 10000 to show them in units of ten thousand. For example,
                // orderAmount 156000 with a charge of 6000 gives a price of 15.00 and a total of
                // 15.60.
                orderpriceAmount = (Double.parseDouble(orderAmount) - Double
                        .parseDouble(orderServiceCharge)) / 10000;
                orderchargeAmount = Double.parseDouble(orderServiceCharge) / 10000;
                transferAmount = Double.parseDouble(orderAmount) / 10000;
                // Without an explicit locale, %.2f uses the device's default locale, so the
                // decimal separator follows the device settings.
                String orderpriceAmountStr = String.format("%.2f", orderpriceAmount);
                // Holds the full order amount (transferAmount), which is then wrapped in the total
                // label and the ten-thousand unit.
                String orderserviceChargeStr = String.format("%.2f", transferAmount);
                orderserviceChargeStr = activity.getString(R.string.total_amount) + " "
                        + orderserviceChargeStr + activity.getString(R.string.ten_thousands);
                String createDateStr = resultObj.getString("createDate");
                String yearStyle = resultObj.getString("yearStyle");
                String currentMileage = resultObj.getString("currentMileage");
                Double currentMileageDouble = 0D;
                String currentMileageStr = "";
                // Mileage is shown in ten thousands of kilometres with one decimal; for example,
                // 85000 gives 8.5 followed by the unit string. An empty value leaves the text
                // empty.
                if (!TextUtils.isEmpty(currentMileage)) {
                    currentMileageDouble = Double.parseDouble(currentMileage) / 10000;
                    currentMileageStr = String.format("%.1f", currentMileageDouble)
                            + activity.getString(R.string.ten_thousand_kilometers);
                }
                String vehicleLocation = resultObj.getString("vehicleLocation");
                String registerDate = resultObj.getString("registerDate");
                String itemNo = resultObj.getString("itemNo");
                String picUrl = resultObj.getString("picUrl");
                boolean transfer = resultObj.getBooleanValue("transfer");

                // createDate must be a numeric string, since Long.valueOf throws
                // NumberFormatException on null or non-numeric text.
                activity.orderDateText.setText(activity.getString(R.string.order_time) + MyBuyingOrderDetailActivity.formatDate(Long.valueOf(createDateStr),
                        "yyyy-MM-dd HH:mm"));
                activity.orderNumText.setText(activity.getString(R.string.order_no) + orderNo);
                String vehicleModelAll = resultObj.getString("vehicleModelAll");
                // Preferred split: the text before the first occurrence of yearStyle goes on the
                // first line, and the remainder from substringFrom goes on the second. This
                // applies only when the remainder is non-empty, shorter than the whole name, and
                // yearStyle was found.
                int fristIndex = AppUtil.indexOfSafe(vehicleModelAll, yearStyle);
                String secondStr = AppUtil.substringFrom(vehicleModelAll,
                        yearStyle);
                if (!TextUtils.isEmpty(secondStr) && secondStr.length() < vehicleModelAll.length() &&
                        fristIndex != -1) {
                    activity.introText.setText(vehicleModelAll.substring(0, fristIndex) + "\n"
                            + secondStr);
                } else {
                    // Fallback split: the break is placed four characters before the first
                    // occurrence of a fixed character, clamped at 0. For example, that character
                    // at index 10 splits the name at index 6.
                    if (!TextUtils.isEmpty(vehicleModelAll) && vehicleModelAll.contains("\u6b3e")) {
                        int count = Math.max(0, vehicleModelAll.indexOf("\u6b3e") - 4);
                        String name = vehicleModelAll.substring(0, count);
                        String system = vehicleModelAll.substring(count, vehicleModelAll.length());
                        activity.introText.setText(name + "\n" + system);
                    } else {
                        // Names without that character, and null names, are shown unsplit.
                        activity.introText.setText(vehicleModelAll);
                    }
                }

                activity.carNumText.setText(activity.getString(R.string.vehicle_no) + itemNo);
                activity.orderStatusText.setText(orderStatus);
                activity.sellerNameText.setText(sellerName);

                activity.priceText.setText(orderpriceAmountStr + activity.getString(R.string.ten_thousands));
                // registerDate must also be numeric, because Long.valueOf throws on null or empty
                // text.
                activity.mileageDateText.setText(currentMileageStr + "/"
                        + AppUtil.formatYearMonth(Long.valueOf(registerDate)));
                activity.locationText.setText(vehicleLocation);
                activity.totalPriceHintText.setText(activity.getString(R.string.total_price_hint));
                activity.totalPriceText.setText(orderserviceChargeStr);

                // A missing picture URL only shows a toast, and the thumbnail keeps whatever it
                // showed before.
                if (!TextUtils.isEmpty(picUrl)) {
                    ImageLoaderUtils.display(picUrl, activity.thumbImage);
                } else {
                    AppUtil.showToast(activity, "\u56fe\u7247Url\u4e3a\u7a7a");
                }

                // With no effective start date, the button follows the status. Deposit paid shows
                // the loan button only when needLoan is true. Total paid shows the activation
                // button. Transferred hides it. Any other status leaves the button as it was.
                if (TextUtils.isEmpty(effectiveStartDate)) {
                    if (activity.getString(R.string.deposit_paid).equals(orderStatus)) {
                        if (needLoan) {
                            activity.operationButton.setText(activity.getString(R.string.apply_for_loan));
                            activity.operationButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.operationButton.setVisibility(View.GONE);
                        }
                    } else if (activity.getString(R.string.total_amount_paid).equals(orderStatus)) {
                        activity.operationButton.setText(activity.getString(R.string.activate_quality_assurance));
                        activity.operationButton.setVisibility(View.VISIBLE);
                    } else if (activity.getString(R.string.transferred_already).equals(orderStatus)) {
                        activity.operationButton.setVisibility(View.GONE);
                    }
                } else {
                    // A present effective start date replaces the server status text with the
                    // transferred label and hides the button.
                    activity.operationButton.setVisibility(View.GONE);
                    activity.orderStatusText.setText(activity.getString(R.string.transferred_already));
                }

                // When transfer is true, both dates are needed to set the text; if either is
                // empty, the previous text stays.
                if (transfer) {
                    if (!TextUtils.isEmpty(transferStartDate)
                            && !TextUtils.isEmpty(transferEndDate)) {
                        activity.tradeCompleteDateText.setText(activity.getString(R.string.transfer_date)
                                + MyBuyingOrderDetailActivity.formatDate(Long.valueOf(transferStartDate), "yyyy-MM-dd")
                                + "     " + activity.getString(R.string.delivery_date)
                                + MyBuyingOrderDetailActivity.formatDate(Long.valueOf(transferEndDate), "yyyy-MM-dd"));
                    }
                } else {
                    // When transfer is false, the date label is followed by the
                    // not-yet-transferred text.
                    activity.tradeCompleteDateText.setText(activity.getString(R.string.transfer_date)
                            + activity.getString(R.string.not_transfer_yet));
                }
            }
        } else {
            // The reload button uses the activity's reloadClickListener and covers the content
            // layout.
            ErrorViews.showReloadButton(activity, activity.contentLayout, activity.reloadClickListener);
        }
    }
}
