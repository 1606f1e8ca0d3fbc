/*
 * Builds the vehicle detail screen from the detail response. On success it shows the scroll and
 * bottom layouts and maps the result to a VehicleDetailInfo. It then fills the picture, base,
 * shop, archive and loan sections and issues follow-up loads: 4103 when the vehicle has a
 * location, 4101 for a logged-in user. A logged-out user instead gets a local browse record added
 * once. A missing result object shows a no-data error, and a failed code shows a reload button
 * wired to loanClickListener.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.LoanInfoBean;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.bean.VehicleDetailInfo;
import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

final class VehicleDetailLoadListener implements com.pellelin.app.network.ResultCallback{
    final VehicleDetailActivity activity;
    @Override
    public final void onResult(int flag, String code, Object result) {
        if (FilterOptions.successCode.equals(code)) {
            LogUtil.info("obj", result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            JSONObject model = json.getJSONObject("result");
            if (model != null) {
                // The content is made visible before parsing, so the layouts show even if the
                // mapping below yields null.
                ErrorViews.showContentHidingReload(activity.scrollView);
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                // Price statistics are sent once for each successful response that carries a
                // result object.
                activity.sendPellelinCarPriceStatics();
                activity.vehicleDetail =
                        JSON.toJavaObject(model,
                                VehicleDetailInfo.class);
                LogUtil.info("obj", activity.vehicleDetail.getIsCheck() + "");

                if (activity.vehicleDetail == null) {
                    AppUtil.showToast(activity, "获取数据失败");
                } else {
                    if (!TextUtils.isEmpty(activity.vehicleDetail
                            .getVehicleLocation())) {
                        // 4103 is the flag VehicleDetailNearCarListener handles to fill the nearby
                        // cars.
                        activity.loadData(4103);
                    }

                    activity.tocItemId = activity.vehicleDetail.getTocItemId();
                    activity.vehicleCode = activity.vehicleDetail.getVin();
                    // Three picture sizes feed three description lists: MIDDLE into picDescList,
                    // NORMAL into picDescExtraList and SMALL into thumbDescList. Their URLs then
                    // go to imageUrls, picUrls and shareImageUrls in the same order.
                    JSONObject picObject = model.getJSONObject("picUrl");
                    JSONArray jsonPic = picObject.getJSONArray("MIDDLE");
                    VehicleDetailActivity.parsePictureDescs(jsonPic, activity.picDescList);
                    JSONArray jsonExPic = picObject.getJSONArray("NORMAL");
                    VehicleDetailActivity.parsePictureDescs(jsonExPic,
                            activity.picDescExtraList);
                    JSONArray jsonMPic = picObject.getJSONArray("SMALL");
                    VehicleDetailActivity.parsePictureDescs(jsonMPic,
                            activity.thumbDescList);

                    VehicleDetailActivity.collectPictureUrls(activity.picDescList, activity.imageUrls);

                    VehicleDetailActivity.collectPictureUrls(activity.picDescExtraList,
                            activity.picUrls);
                    VehicleDetailActivity.collectPictureUrls(activity.thumbDescList,
                            activity.shareImageUrls);
                    // The first URL containing wg007.png moves to the front before the images go
                    // to adView, so [a, b, wg007.png] becomes [wg007.png, a, b]. The break ends
                    // the loop right after the list changes.
                    if (activity.imageUrls != null) {
                        for (String element : activity.imageUrls) {
                            if (element.contains("wg007.png")) {
                                activity.imageUrls.remove(element);
                                activity.imageUrls.add(0, element);
                                break;
                            }
                        }

                        activity.adView.setEnableLogoFlag(true);
                        activity.adView.setImages(activity.imageUrls);
                    }

                    // Only the exact string "true" in isCheck shows the collected state; null or
                    // any other value leaves the default view.
                    if (activity.vehicleDetail.getIsCheck() != null
                            && activity.vehicleDetail.getIsCheck().equals("true")) {
                        VehicleDetailActivity.showCollected(activity);
                    }

                    // Each fill call receives the activity, whose vehicleDetail and picture lists
                    // are set above.
                    VehicleDetailActivity.fillBaseInfo(activity);
                    VehicleDetailActivity.fillShopInfo(activity);
                    VehicleDetailActivity.fillArchivesInfo(activity);
                    VehicleDetailActivity.addShareButton(activity);

                    JSONArray jsonLoanInfo = model
                            .getJSONArray("loanInfo");
                    if (jsonLoanInfo != null) {
                        // Each loan entry is mapped to a LoanInfoBean and appended to loanInfos;
                        // nothing here removes entries left from an earlier response.
                        for (int i = 0; i < jsonLoanInfo.size();
                             i++) {
                            LoanInfoBean lobj = JSON
                                    .toJavaObject(
                                            jsonLoanInfo
                                                    .getJSONObject(i),
                                            LoanInfoBean.class);
                            activity.loanInfos.add(lobj);
                        }

                    }
                    // Without loan entries, the loan layout and both of its divider lines are
                    // hidden.
                    if (activity.loanInfos != null && activity.loanInfos.size() > 0) {
                        VehicleDetailActivity.fillLoanInfo(activity);
                    } else {
                        activity.findViewById(R.id.line_loan_top).setVisibility(View.GONE);
                        activity.findViewById(R.id.line_loan_bottom).setVisibility(View.GONE);
                        activity.loanLayout.setVisibility(View.GONE);
                    }
                    // Logged-in users trigger request 4101; for others, a browse record is added
                    // only when checkRecord reports none.
                    if (AppUtil.isLoggedIn(activity)) {
                        activity.loadData(4101);
                    } else {
                        boolean hasCar = VehicleDetailActivity.checkRecord(activity, MyBrowseCarBean.class);
                        if (!hasCar) {
                            VehicleDetailActivity.addRecord(activity, MyBrowseCarBean.class);
                        }
                    }

                    // Only with activity flags 1 and a logged-in user is a load clue sent,
                    // carrying the phone number and itemNo.
                    if (activity.flags == 1) {
                        if (AppUtil.isLoggedIn(activity)) {
                            String clickCityName = activity.vehicleDetail.getVehicleLocationName();
                            String clickCityCode = activity.vehicleDetail.getVehicleLocationCode();
                            if (clickCityName == null) {
                                clickCityName = "";
                            } else if (clickCityName.contains("市")) {
                                // The city name gets the same stripping as the call popup's clue,
                                // so "上海市" becomes "上海".
                                clickCityName = clickCityName.replace("市", "");
                            }
                            String phoneNum = AppUtil.getPhoneNumber(activity);
                            // The fourth argument here is "1", where the call popup's clue request
                            // passes "0".
                            String clickCityParams = ApiUrls.getClueUrl(String.valueOf(ApiCodes.loadType), clickCityCode, clickCityName, "1", phoneNum, activity.itemNo);
                            activity.requestHelper.sendRequest(clickCityParams, null, 0);
                        }
                    }

                }
            } else {
                // A success code without a result object shows the no-data error, not the reload
                // button.
                ErrorViews.showError(activity, activity.scrollView, "没有车辆数据", "没有车辆数据");
            }
        } else {
            // Any failure code shows a reload button over the scroll view.
            ErrorViews.showReloadButton(activity, activity.scrollView, activity.loanClickListener);
            LogUtil.debug("http", "FAIL");

        }
    }

    VehicleDetailLoadListener(VehicleDetailActivity a) { activity = a; }
}
