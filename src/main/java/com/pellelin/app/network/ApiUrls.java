/*
 * Builds the request URL strings the app uses to reach its own server and a few outside services.
 * It does not send any request. Most methods join the inherited appApiUrl with a numeric endpoint
 * code and &-separated parameters. A few instead start from ticketUrl, financeLoanUrl or
 * loanScheduleUrl, or from a fixed absolute address. Several builders read the shared
 * RegionConfig.defaultCityId to decide whether to add a city filter. getVersionParam and
 * getUserTicketParams overwrite the static version field as a side effect. Most values are
 * appended as given: only some methods URL-encode, and Java string joining turns a null argument
 * into the text null.
 */
package com.pellelin.app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pellelin.app.bean.PrivateCustomizationBean;
import com.pellelin.app.config.ApiConfig;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.service.TimerService;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.Md5Util;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.util.SignatureUtil;
import com.pellelin.app.widget.expandtabview.FilterByAgeViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByMileageViewOptimize;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 所有的接口都可以在此配置,请不要将接口地址写在活动里
 */
@SuppressLint("DefaultLocale")
public final class ApiUrls extends ApiConfig {

    /**
     * Shared, mutable version string. It holds "1.0" until getVersionParam or getUserTicketParams
     * replaces it with the installed version name, so code that reads it earlier sees the default.
     */
    public static String version = "1.0";

    /**
     * Returns a query fragment that starts with "&", so it can be tacked onto any URL built here.
     * It also stores the version name in the static field for later readers.
     */
    public static String getVersionParam(Context ctx) {
        version = AppUtil.getVersionName(ctx);
        return "&version=" + version;
    }

    /**
     * Builds the signed user fragment: version, a signature, userid and ticket. Each part starts
     * with "&", so the result is meant to be appended to an existing query.
     */
    public static String getUserTicketParams(Context ctx) {
        String ticket = PrefsHelper.getString(ctx, "app_ticket");
        StringBuilder p = new StringBuilder();
        // The assignment inside the append refreshes the shared version field as well as writing
        // it into the URL.
        p.append("&version=" + (version = AppUtil.getVersionName(ctx)));
        // The signature time comes from TimerService.baseTime when it is not the -1 sentinel,
        // treated as seconds and scaled to milliseconds (baseTime 1000 becomes 1000000L).
        // Otherwise the device clock in milliseconds is used. The long multiplier keeps large
        // second counts from overflowing int arithmetic.
        p.append(TimerService.baseTime != -1 ? "&" + SignatureUtil.sign(PrefsHelper.getString(ctx, "app_ticket"),
                TimerService.baseTime * 1000L) : "&"
                + SignatureUtil.sign(PrefsHelper.getString(ctx, "app_ticket"), System.currentTimeMillis()));
        // userid and ticket are read from preferences and appended without encoding.
        p.append("&userid=" + PrefsHelper.getString(ctx, "app_userid"));
        p.append("&ticket=" + ticket);
        return p.toString();
    }

    /**
     * 获取首页最近在拍的车源地址
     * 
     * @return
     */
    public static String getHomeListUrl() {
        // Fixed URL with no inputs. cityType, belongSystem and appSrc are constants, so every call
        // returns the same string.
        StringBuffer buffer = new StringBuffer();
        buffer.append(appApiUrl).append("10065").append("&cityType=1").append("&belongSystem=1").append("&appSrc=2");
        return buffer.toString();
    }

    /**
     * 获取寄售车源列表Url
     * 
     * @param sellerCity
     * @return
     */
    public static String getSellerCarListUrl(String sellerCity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(appApiUrl).append("10009");
        // The city filter is controlled by the global RegionConfig.defaultCityId, not by the
        // argument. A null or "0" default city omits sellerCityCode even when sellerCity is given.
        // Otherwise the sellerCity argument is sent.
        if (RegionConfig.defaultCityId != null && !RegionConfig.defaultCityId.equals("0")) {
            buffer.append("&sellerCityCode=").append(sellerCity);
        }
        return buffer.toString();
    }

    /**
     * 广告关联的车辆（按车源编号，不区分城市）
     */
    public static String getSellerCarListUrl(String[] itemNos) {
        // The car numbers are joined with commas, so {"A1","B2"} yields itemNo=A1,B2 and an empty
        // array yields an empty itemNo value. No city filter is applied here.
        return appApiUrl + "10009&itemNo=" + TextUtils.join(",", itemNos);
    }

    /**
     * //一口价，多口价，预约车，竟拍车
     * 
     * @return
     */
    public static String getSortedCarListUrl(String sort, String sellerCity) {
        /**
         * 10006 一口价，多口价，预约车，竟拍车
         */
        StringBuffer buffer = new StringBuffer();
        // Always requests the first page of 10 items. Only the sort key and the optional city
        // vary.
        buffer.append(appApiUrl).append("10006").append("&appSrc=2").append("&pageNo=1").append("&pageSize=10")
                .append("&sort=").append(sort);
        // Same rule as the other list builders: a null or "0" RegionConfig.defaultCityId leaves
        // out the city.
        if (RegionConfig.defaultCityId != null && !RegionConfig.defaultCityId.equals("0")) {
            buffer.append("&sellerCityCode=").append(sellerCity);
        }
        return buffer.toString();
    }

    /**
     * 获取寄售车源列表和分页
     * 
     * @param pageNo 页数
     * @param pageSize 每页车辆数目
     * @param sorts 排序方式
     * @param sellerCity 城市区域
     * @return
     */
    public static String getCarPageUrl(int pageNo, int pageSize, String sorts, String sellerCity) {
        StringBuffer buffer = new StringBuffer();
        // Pages are addressed by the caller's pageNo and pageSize, which are written as plain
        // decimal ints.
        buffer.append(appApiUrl).append("10087").append("&appSrc=2").append("&pageNo=").append(pageNo)
                .append("&pageSize=").append(pageSize).append("&sorts=").append(sorts);
        // The filter is gated on the global default city, while the value written is the
        // sellerCity argument.
        if (RegionConfig.defaultCityId != null && !RegionConfig.defaultCityId.equals("0")) {
            buffer.append("&sellerCityCode=").append(sellerCity);
        }
        return buffer.toString();
    }

    /**
     * 获取寄售车源列表和分页 不区分城市
     * 
     * @param pageNo 页数
     * @param pageSize 每页车辆数目
     * @param sorts 排序方式
     * @return
     */
    public static String getCarPageNoCityUrl(int pageNo, int pageSize, String sorts) {
        StringBuffer buffer = new StringBuffer();
        // Same endpoint and paging as getCarPageUrl, but never adds sellerCityCode, whatever the
        // global city setting.
        buffer.append(appApiUrl).append("10087").append("&appSrc=2").append("&pageNo=").append(pageNo)
                .append("&pageSize=").append(pageSize).append("&sorts=").append(sorts);
        return buffer.toString();
    }

    /**
     * 获取寄售车源列表车源数目
     * 
     * @param sorts 排序方式
     * @param countFlag 计数标志
     * @return
     */
    public static String getCarCountUrl(String sorts, String countFlag) {
        StringBuffer buffer = new StringBuffer();
        // Fixed to page 1 with size 10. The countFlag parameter is added on top so the server can
        // answer with a count for the same sort.
        buffer.append(appApiUrl).append("10087").append("&appSrc=2").append("&pageNo=1").append("&pageSize=10")
                .append("&sorts=").append(sorts).append("&countFlag=").append(countFlag);
        return buffer.toString();
    }

    /**
     * 根据车辆类型获取车源列表接口
     * 
     * @param itemType 车源等级
     * @param sellerCityCode 城市区域
     * @return
     */
    public static String getItemTypeUrl(String itemType, String sellerCityCode) {
        StringBuffer buffer = new StringBuffer();
        // itemType is appended raw. The city filter follows the global default-city rule below.
        buffer.append(appApiUrl).append("10013").append("&appSrc=2").append("&itemType=")
                .append(itemType);
        if (RegionConfig.defaultCityId != null && !RegionConfig.defaultCityId.equals("0")) {
            buffer.append("&sellerCityCode=").append(sellerCityCode);
        }
        return buffer.toString();
    }

    /**
     * 注册获取手机短信验证码的链接地址
     * 
     * @param userName
     * @return
     */
    public static String getUserNameUrl(String userName) {
        StringBuffer buffer = new StringBuffer();
        // userName is appended without encoding, so characters such as & or + in it would change
        // the query.
        buffer.append(appApiUrl).append("10010");
        buffer.append("&userName=").append(userName);
        return buffer.toString();
    }

    /**
     * 注册获取验证码的短信验证url--- smsUid是注册时返回的数据， checkValue是短信验证码中的验证码
     * 
     * @param checkValue
     * @param smsUid
     * @return
     */
    public static String getSmsCheckUrl(String checkValue, String smsUid) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(appApiUrl).append("10011");
        // smsUid comes first and checkValue second, although the method takes them in the opposite
        // order.
        buffer.append("&smsUid=").append(smsUid);
        buffer.append("&checkValue=").append(checkValue);
        return buffer.toString();
    }

    /**
     * 重设密码的短信请求接口
     * 
     * @param mobile
     * @param smsPassword
     * @return
     */
    public static String getSmsPasswordUrl(String mobile, String smsPassword) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(appApiUrl).append("10018");
        // The method's parameters go to s_mobile and s_smsPassword, both unencoded.
        buffer.append("&s_mobile=").append(mobile);
        buffer.append("&s_smsPassword=").append(smsPassword);
        return buffer.toString();
    }

    /**
     * 得到城市列表--全部
     * 
     * @return
     */
    public static String getCityScopedUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(appApiUrl).append("10022");
        buffer.append("&appSrc=2");
        // Here the global default city itself is sent, not a caller value. It is only added when
        // it is non-null and not "0".
        if (RegionConfig.defaultCityId != null && !RegionConfig.defaultCityId.equals("0")) {
            buffer.append("&sellerCityCode=").append(RegionConfig.defaultCityId);
        }
        return buffer.toString();
    }

    /**
     * 多车比较参数--因为要合并字符串，所以有传进来的数组就用数组
     * 
     * @return
     */
    public static String getItemNosUrl(String[] params) {
        // The list always ends with "itemNos=", so a null or empty array produces an empty value
        // rather than dropping the parameter.
        String url = appApiUrl + "10066" + "&belongSystem=1&itemNos=";
        if (params != null && params.length != 0) {
            // Commas go between elements only, never after the last one: {"A","B","C"} gives
            // itemNos=A,B,C, and a single element gives no comma.
            for (int i = 0; i < params.length; i++) {
                url += params[i];
                if (i != params.length - 1) {
                    url += ",";
                }
            }
        }
        return url;
    }

    /**
     * 加载收藏数据
     * 
     * @param itemNo
     * @param pageNo 作为 tocItemId 传递
     * @return
     */
    public static String getCollectAddUrl(String itemNo, String pageNo) {
        // itemNo and the pageNo argument are joined raw. collectType is fixed to 1.
        String url = appApiUrl + "10035&appSrc=2&itemNo=" + itemNo + "&tocItemId="
                + pageNo + "&collectType=1";
        return url;
    }

    /**
     * 得到寄售个体户
     * 
     * @param sellerId 车商Id
     * @param pageNo 页码
     * @param pageSize 每页数目
     * @param sort
     * @return
     */
    public static String getSellerItemsUrl(String sellerId, int pageNo, int pageSize, String sort) {
        // pageNo and pageSize are written as decimal ints. sellerId is not encoded.
        String s = appApiUrl + "10008&sellerId=" + sellerId + "&pageNo=" + pageNo + "&pageSize="
                + pageSize;
        // sort is optional: a null sort omits the parameter. An empty string still adds "&sort=".
        if (sort != null) {
            s += "&sort=" + sort;
        }

        return s;
    }

    /**
     * 添加我的收藏
     * 
     * @param tocItemId
     * @return
     */
    public static String getCollectAddByIdUrl(String tocItemId) {
        // Uses the same endpoint as getCollectTypeTwoUrl. Only collectType differs, 1 here versus
        // 2 there.
        String url = appApiUrl + "10044&tocItemId=" + tocItemId + "&collectType=1&appSrc=2";
        return url;
    }

    /**
     * 删除我的收藏
     * 
     * @param tocItemId
     * @return
     */
    public static String getCollectRemoveUrl(String tocItemId) {
        // Removal mirrors the add call, with the same tocItemId and collectType=1.
        String url = appApiUrl + "10045&tocItemId=" + tocItemId + "&collectType=1&appSrc=2";
        return url;
    }

    /**
     * 历史车源与最近浏览的添加
     * 
     * @param tocItemId
     * @return
     */
    public static String getCollectTypeTwoUrl(String tocItemId) {
        // collectType=2 distinguishes this record from the favourites added with collectType=1 on
        // the same endpoint.
        String url = appApiUrl + "10044&tocItemId=" + tocItemId + "&appSrc=2" + "&collectType=2";
        return url;
    }

    /**
     * 预约功能
     * 
     * @param itemId 车辆id
     * @param mobile 手机号码
     * @return
     */
    public static String getBookingUrl(String itemId, String mobile, int bookingStatus) {
        // bookingStatus is an int written in decimal. itemId and mobile are appended unencoded.
        StringBuffer buffer = new StringBuffer();
        buffer.append(appApiUrl).append("10048");
        buffer.append("&appSrc=2");
        buffer.append("&itemId=").append(itemId);
        buffer.append("&bookingStatus=").append(bookingStatus);
        buffer.append("&mobile=").append(mobile);
        return buffer.toString();
    }

    /**
     * 区域车列表分页
     * 
     * @return
     */
    public static String getAreaPageUrl(int pageNo, int pageSize, String sort, String areaId) {
        // sort is always added, so a null sort becomes the text null.
        String s = appApiUrl + "10014&appSrc=2&pageNo=" + pageNo + "&pageSize=" + pageSize + "&sort=" + sort;
        // areaId is dropped when it is null or "0". Any other value, including an empty string, is
        // sent.
        if (areaId != null && !areaId.equals("0")) {
            s += "&areaId=" + areaId;
        }
        return s;
    }

    /**
     * 高级检索
     * 
     * @return
     */
    public static String getQueryUuidUrl(String queryString) {
        // queryString is passed through unchanged as queryUuid.
        String url = appApiUrl + "10015&appSrc=2&queryUuid=" + queryString;
        return url;
    }

    /**
     * 区域车源类别
     * 
     * @return
     */
    public static String getAreaUrl() {
        // Only null leaves out areaId. Unlike most city checks here, a default city of "0" is
        // still sent as areaId=0.
        String url = appApiUrl + "10016&appSrc=2&belongSystem=1" + ((RegionConfig.defaultCityId != null) ?
                ("&areaId=" + RegionConfig.defaultCityId) : "");
        return url;
    }


    public static String getModelUrl(String img) {
        // The img argument is sent as the modelId parameter.
        String url = appApiUrl + "10017&modelId=" + img;
        return url;
    }


    /**
     * 获取状态
     * 
     * @return
     */
    public static String getListUrlWithParams(String url, String collectType, String orderType, String currentPage,
            String pageSize, String parterId, String userId) {
        // The caller supplies the endpoint segment in url, and it is appended right after
        // appApiUrl. Values land by position: orderType fills appSrc, parterId fills longitude and
        // userId fills latitude.
        String urlPath = appApiUrl + url + "&collectType=" + collectType + "&appSrc=" + orderType + "&pageNo=" + currentPage + "&pageSize="
                + pageSize + "&longitude=" + parterId + "&latitude=" + userId;
        return urlPath;
    }

    /**
     * 车主挂牌参数的接口
     * @param mLinkman 联系人
     * @param mobile 手机号码
     * @param city 城市
     * @param smsUrl 发送ID
     * @param shortMsg 验证码
     * @return
     */
    public static String getContactUrl(String mLinkman, String mobile, String city, String smsUrl, String shortMsg) {
        // Only the contact name goes through Uri.encode, which encodes a space as %20. mobile,
        // city, smsUid and checkValue are appended as given.
        String url = appApiUrl + "10053&name=" + Uri.encode(mLinkman) + "&mobile=" + mobile + "&city=" + city + "&smsUid=" + smsUrl + "&checkValue=" + shortMsg;
        return url;
    }

    /**
     * 个人中心我买到的接口
     * @param urlPath 面界面接口请求
     * @param orderType 全部、待付款、待发货......
     * @param currentPage 当前页数
     * @param PageSize 每页显示多少值
     * @param userPhone 用户手机号码
     * @return
     */
    public static String getBuyerOrdersUrl(String urlPath, String orderType, String currentPage, String PageSize, String userPhone) {
        // urlPath supplies the endpoint segment and orderType fills appSrc. Results are always
        // requested newest first by createDate.
        String buyOrderUrl = appApiUrl + urlPath + "&appSrc=" + orderType + "&pageNo=" + currentPage + "&pageSize=" + PageSize
                + "&buyerPhone=" + userPhone+ "&sort=createDate:desc";
        return buyOrderUrl;
    }

    /**
     * 我的贷款单根据不同的状态加载不同的数据
     * @param currentPage 当前第几页
     * @param pageSize 一共多少页
     * @param buyerPhone 用户手机号码
     * @return
     */
    public static String getLoanOrdersUrl( String currentPage, String pageSize, String buyerPhone) {
        // needLoan=1 and the createDate:desc sort are fixed. Only paging and buyerPhone vary.
        String loanOrdersUrl = appApiUrl + "10077&appSrc=2&pageNo="+ currentPage +"&pageSize="+ pageSize +"&buyerPhone=" +buyerPhone
                               +"&sort=createDate:desc&needLoan=1";
        return loanOrdersUrl;
    }

    /**
     * 位置排序
     * @param urlPath 当前用户调用接口
     * @param appSrc 当前用户客户端
     * @param longitude 经度
     * @param latitude  纬度
     * @return
     */
    public static String getLocationUrl(String urlPath, String appSrc, String longitude, String latitude) {
        // Generic builder: urlPath picks the endpoint and the other three values are appended raw
        // in the order appSrc, longitude, latitude.
        String locationUrl = appApiUrl + urlPath + "&appSrc=" + appSrc + "&longitude=" + longitude + "&latitude=" + latitude;
        return locationUrl;
    }

    /**
     * 提车预付款
     * @param urlPath 请求函数接口
     * @param appSrc 2
     * @param bookingid 用户与车源id绑定返回 id
     * @return
     */
    public static String getBookingIdUrl(String urlPath, String appSrc, String bookingid) {
        // bookingid is written in lower case as given. urlPath must supply the endpoint segment.
        String bookingIdUrl = appApiUrl + urlPath + "&appSrc=" + appSrc + "&bookingid=" + bookingid;
        return bookingIdUrl;
    }

    /**
     * 阅读清单-获取所有列表
     * @return
     */
    public static String getReadListUrl() {
        String readListUrl = appApiUrl + "10049&appSrc=2&collectType=1&readType=2";
        return readListUrl;
    }

    /**
     * 根据保存的更新版本检查是否已经是最新版本
     * @param mVersionSeq 当前保存的版本号
     * @return
     */
    public static String getVersionUrl(int mVersionSeq) {
        // mVersionSeq is the locally saved version number, written as a decimal int for the server
        // to compare.
        String versionUrl = appApiUrl + "10075&appSrc=2&belongSystem=1&versionType=5&versionSeq="+mVersionSeq;
        return versionUrl;
    }

    /**
     * 热门推荐
     * @return
     */
    public static String getRecommendUrl() {
        // Fixed parameters for the recommendation list, ordered by lowBiddingTime.
        String hotRecommendUrl = appApiUrl + "10021&appSrc=2&bannerType=7&sort=lowBiddingTime" +
                "&belongSystem=1&recommendedFlag=1&paramCode=10&paramType=1";
        // The areaId filter is added for every default city except "0".
        if(!RegionConfig.defaultCityId.equals("0")){
            hotRecommendUrl += "&areaId=" + RegionConfig.defaultCityId;
        }
        return hotRecommendUrl;
    }

    /**
     * 关键字搜索
     * @param userInputWords 用户 输入所需搜索关键字
     * @return
     */
    public static String getKeywordUrl(String userInputWords) {
        try {
            // URLEncoder uses form encoding: a space becomes + and non-ASCII text becomes UTF-8
            // percent escapes. If the charset were rejected, the raw input would be used instead.
            userInputWords = URLEncoder.encode(userInputWords, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String keyWordUrl = appApiUrl + "10002&appSrc=2&keyWord=" + userInputWords;
        return keyWordUrl;
    }

    /**
     * 二手车市场--获取品牌
     * @return
     */
    public static String getSeriesUrl(String regionsCode) {
        // regionsCode is always appended, so a null code becomes areaId=null.
        return appApiUrl+"10034&appSrc=2&seriesType=1"
                +"&belongSystem=1&areaId="+regionsCode;
    }

    /**
     * 查询车辆评估结果
     * @param trimId 车型id
     * @param rsnf 上牌时间
     * @param mileage 公里数
     * @param carCondtion 车身的状况
     * @param city 城市
     * @return
     */
    public static String getTrimUrl(String trimId, String rsnf, String mileage,String carCondtion, String city) {
        // All five values are unencoded. The carCondtion key is spelled as in the parameter name.
        String trimUrl = appApiUrl + "10092&appSrc=2&trimId=" + trimId +"&rsnf=" + rsnf +"&mileage=" + mileage +"&carCondtion=" + carCondtion +"&city=" + city;
        return trimUrl;
    }

    /**
     * 查询车辆价格范围
     * @param carSerialCode 车系
     * @param cityCode 城市
     * @param mileageLowerLimit 公里数低位
     * @param mileageUpperLimit 公里数高位
     * @return 返回获取车辆评估价格url
     */
    public static String getMileageRangeUrl(String carSerialCode, String cityCode, long mileageLowerLimit, long mileageUpperLimit) {
        // Always asks for page 1 with 5 items. The mileage bounds are longs written in decimal.
        String mileageRangeUrl = appApiUrl + "10014&appSrc=2&pageNo=1&pageSize=5&carSeriesCode=" + carSerialCode +
                "&cityCode=" + cityCode +"&mileageLowerLimit="+ mileageLowerLimit +"&mileageUpperLimit="+ mileageUpperLimit;
        return mileageRangeUrl;
    }

    /**
     * 计算贷款的参数值
     * @param vehPrice 用户车辆评估价格
     * @param startRatio 用户首付比例
     * @return
     */
    public static String getLoanUrl(double vehPrice, String startRatio) {
        // vehPrice goes through Java's double-to-string conversion, so 150000.0 becomes "150000.0"
        // and 12345678.0 becomes "1.2345678E7". loanTerm is fixed to 12,24,36.
        String loanUrl =  appApiUrl + "10026&vehiclePrice="+ vehPrice +"&loanRatio="+ startRatio +"&loanTerm=12,24,36";
        return loanUrl;
    }

    /**
     * 车辆价格范围接口
     * @param priceLowerLimit 价格最低位
     * @param priceUpperLimit 价格最高位
     * @param sort 排序
     * @param cityCode 城市区域
     * @return
     */
    public static String getPriceRangeUrl(double priceLowerLimit, double priceUpperLimit, String sort, String cityCode) {
        // Both price limits are doubles and are formatted the same way as in getLoanUrl.
        // sellerCityCode is always added, even when cityCode is null.
        String getPriceRangeUrl = appApiUrl + "10027&priceLowerLimit=" + priceLowerLimit +
                "&priceUpperLimit=" + priceUpperLimit + "&pageSize=5&sort=" + sort + "&sellerCityCode=" + cityCode;
        return getPriceRangeUrl;
    }

    /**
     * 订单详情
     * @param transactionUrl 交易接口url
     * @param orderType 订单类型
     * @param orderId 订单id
     * @return
     */
    public static String getOrderDetailUrl(String transactionUrl, String orderType, String orderId) {
        // transactionUrl supplies the endpoint segment. orderType fills appSrc and orderId fills
        // tocOrderId.
        String orderDetailUrl = appApiUrl + transactionUrl + "&appSrc=" + orderType + "&tocOrderId=" + orderId;
        return orderDetailUrl;
    }

    /**
     * 帮助-->积分商城
     * @param pageNo 段落数-多少页
     * @param pageSize 页码-每页数
     * @return
     */
    public static String getPagedUrl( int pageNo, int pageSize) {
        // pageNo and pageSize are plain ints added to a fixed belongSystem=1 query.
        String getPagedUrl = appApiUrl + "10023&appSrc=2&belongSystem=1"
                + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
        return getPagedUrl;
    }

    /**
     * 我卖出的车辆详情
     * @return
     */
    public static String getDetailUrl() {
        // Returns only the base plus endpoint code. Callers must append any parameters themselves.
        String sellTrainDetailUrl = appApiUrl + "10063";
        return sellTrainDetailUrl;
    }

    /**
     * 我喜欢的
     * @return
     */
    public static String getFavoriteListUrl() {
        // Fixed query with collectType=2 and flag=1, so every call returns the same string.
        String favoriteListUrl = appApiUrl + "10039&appSrc=2&collectType=2&flag=1";
        return favoriteListUrl;
    }

    /**
     * 卖家状态
     * @return
     */
    public static String getStatusUrl() {
        // Fixed query with only appSrc, so every call returns the same string.
        String statusUrl = appApiUrl + "10072&appSrc=2";
        return statusUrl;
    }

    /**
     * 获取车辆价格排序接口
     * @param currentPage 当前页数
     * @param pageSize  显示一共多少页
     * @param carCondtion 车辆状况
     * @param cityCode 城市区域
     * @return
     */
    public static String getSortedSellerPageUrl(int currentPage, int pageSize, String carCondtion, String cityCode) {
        // The carCondtion argument fills the sorts parameter.
        String getSortedSellerPageUrl = appApiUrl + "10094&appSrc=2&pageNo=" +
                currentPage + "&pageSize=" + pageSize + "&sorts=" + carCondtion;
        // Unlike the builders that check RegionConfig, this checks the cityCode argument itself. A
        // null or "0" cityCode omits sellerCityCode.
        if(cityCode != null && !cityCode.equals("0")){
            getSortedSellerPageUrl += "&sellerCityCode=" + cityCode;
        }
        return getSortedSellerPageUrl;
    }

    /**
     * 私人定制接口
     * @param privateCustomizationBean 私人定制对象
     * @param userMobile 用户手机号
     * @return
     */
    public static String getCustomizationUrl(PrivateCustomizationBean privateCustomizationBean, String userMobile) {

        // A null bean yields only this base plus the optional mobile.
        String customizationUrl = appApiUrl + "10038&appSrc=2";
        if(privateCustomizationBean != null){
            // A brand of "不限" or null is left out. Other brands are encoded with Uri.encode, which
            // encodes spaces as %20.
            if(privateCustomizationBean.getBrandName() != null && !privateCustomizationBean.getBrandName().equals("不限")){
                customizationUrl += "&brandName=" + Uri.encode(privateCustomizationBean.getBrandName());
            }

            if(privateCustomizationBean.getSerialName() != null){
                try {
                    // The series name uses URLEncoder instead, so spaces become +. On an encoding
                    // error the parameter is skipped entirely.
                    customizationUrl += "&serialName=" + URLEncoder.encode(privateCustomizationBean.getSerialName(),"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // The numeric codes are appended unconditionally, so a "不限" choice is still sent as
            // whatever code the bean holds.
            customizationUrl += "&priceRange=" + privateCustomizationBean.getPriceRangeCode();
            customizationUrl += "&carAge=" + privateCustomizationBean.getCarAgeCode();
            customizationUrl += "&mileage=" + privateCustomizationBean.getMileageCode();
            customizationUrl += "&carLevel=" + privateCustomizationBean.getCarLevelCode();
            customizationUrl += "&carColor=" + privateCustomizationBean.getCarColorCode();

            // Transmission text maps to codes here: "手动" gives 2 and "自动" gives 1. Any other text,
            // or null, gives 0. getClueCustomizationUrl maps the same texts differently.
            if(privateCustomizationBean.getTransmissionValue() != null){
                if(privateCustomizationBean.getTransmissionValue().equals("手动")){
                    customizationUrl += "&transmission=2";
                }else if (privateCustomizationBean.getTransmissionValue().equals("自动")) {
                    customizationUrl += "&transmission=1";
                }else {
                    customizationUrl += "&transmission=0";
                }
            }else {
                customizationUrl += "&transmission=0";
            }

            customizationUrl += "&displacement=" + privateCustomizationBean.getDisplacementCode();
            customizationUrl += "&location=" +privateCustomizationBean.getLocationCode();
        }

        // mobile is added only when non-null. It is independent of whether a bean was given.
        if(userMobile != null)
            customizationUrl += "&mobile=" +userMobile;
        return customizationUrl;
    }

    /**
     * 获取贷款界面参数--->经销商
     * @return
     */
    public static String getParamUrl() {
        // paramCode is the int 5 joined into the string, giving paramCode=5.
        String paramUrl = appApiUrl + "10078&appSrc=2&paramCode=" + 5 +
                "&paramType=1&belongSystem=1";
        return paramUrl;
    }

    /**
     * 用户卖出的车辆订单详情
     * @param currentPage 当前页数
     * @param pageSize 显示一共多少页
     * @param userMobile 用户手机号码
     * @return
     */
    public static String getSellerOrdersUrl(String currentPage, String pageSize, String userMobile) {
        // The sellerPhone filter and the createDate:desc ordering are fixed parts of the query.
        String userHaveSellCarListUrl = appApiUrl +"10031&appSrc=2&pageNo="+currentPage+"&pageSize="+
                pageSize+"&sellerPhone="+userMobile+"&sort=createDate:desc";
        return userHaveSellCarListUrl;
    }

    /**
     * 订单详情
     * @param orderId 订单号
     * @return
     */
    public static String getTransactionUrl(String orderId) {
        // The orderId argument is sent as transNo.
        String transactionUrl = appApiUrl +"10030&appSrc=2&belongSystem=1&transNo=" + orderId;
        return transactionUrl;
    }

    /**
     * 毕业证接口
     * @return
     */

    public static String getDictUrl() {
        // dictCode is a fixed constant, so this always returns the same URL.
        String queryDictUrl = appApiUrl +"10068&dictCode=10040" ;
        return queryDictUrl;
    }


    /**
     * 我要发布
     * @param msgType 模板类型
     * @param itemId 车源编号
     * @param userMobile 用户手机号码
     * @param dealerPrice 消息内容
     * @return
     */
    public static String getMessageUrl(String msgType, String itemId, String userMobile, String dealerPrice) {
        // msgType, itemId, dealerPrice and userMobile are appended raw. dealerPrice fills
        // msgContent and userMobile fills phoneNo.
        String publishUrl = appApiUrl + "10067&appSrc=2&belongSystem=1&msgType=" + msgType +"&itemNo=" +
                itemId +"&msgContent=" + dealerPrice +"&phoneNo=" + userMobile;
        // The timestamp uses the device's local time zone. A new SimpleDateFormat is created on
        // each call, so no formatter is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        try {
            // The formatted time is form-encoded: its space becomes + and each colon becomes %3A.
            // If encoding fails, msgTime is omitted.
            publishUrl += "&msgTime=" + URLEncoder.encode(date,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return publishUrl;
    }


    public static String getItemsDetailUrl(String itemNos) {
        // itemNos is sent as one string, so callers must join several numbers themselves.
        String itemDetailUrl = appApiUrl +  "10028&belongSystem=1&itemNos="+itemNos;
        return itemDetailUrl;
    }

    public static String getTransNoUrl(String transNo) {
        // transNo is appended unencoded after a fixed belongSystem=1.
        String transNoUrl = appApiUrl + "10079&belongSystem=1&transNo="+transNo;
        return transNoUrl;
    }

    /**
     * 货代用户登录 日志上传更新
     * @param vin 车辆vin 码
     * @return
     */
    public static String getVinUrl(String vin) {
        // The VIN is appended unencoded to a fixed endpoint.
        String vinUrl = appApiUrl +"10069&vin=" + vin;
        return vinUrl;
    }

    /**
     * 扫码transNo
     * @param text
     * @return
     */
    public static String getVinCodeUrl(String text) {
        // The same text is sent twice, as both vin and code.
        String vinCodeUrl = appApiUrl + "10071&vin=" + text + "&code=" + text;
        return vinCodeUrl;
    }

    /**
     * 上传贷款参数使用获取信用分数
     * @param age 年龄
     * @param edu 文化程度
     * @param marital 婚姻状况
     * @param accumulation 公积金
     * @param profession 职业
     * @param salary 收入
     * @return
     */
    public static String getCreditUrl(String age, String edu, String marital, String accumulation, String profession, String salary) {
        // Each argument is sent under the server's key name: edu as education, marital as married,
        // accumulation as house, profession as vocation and salary as income.
        String creditUrl = appApiUrl + "10025&age=" + age
                +"&education=" + edu + "&married=" + marital + "&house=" + accumulation + "&vocation="
                +profession + "&income=" + salary;
        return creditUrl;
    }

    /**
     * 获取贷款能力评估的选项(年龄、学历、婚姻状况、工作情况、住房情况及各自权重)
     * @return
     */
    public static String getCityListUrl() {
        // Returns the bare endpoint with no parameters.
        return appApiUrl + "10024";
    }

    public static String getAppBaseUrl(){
        // Returns the inherited ticketUrl unchanged.
        return ticketUrl;
    }
    public static String getPathUrl(String loanPath){
        // A "/" is inserted between ticketUrl and loanPath, so loanPath should not start with one.
        return ticketUrl + "/"+loanPath;
    }

    public static String getOrderUrl(String orderNo,String ua) {
        // The ua parameter is included only when it is non-empty. TextUtils.isEmpty treats both
        // null and "" as empty. When present, ua comes before orderNo.
        return TextUtils.isEmpty(ua)?financeLoanUrl + "&orderNo=" + orderNo:financeLoanUrl +"&ua="+ua+ "&orderNo=" + orderNo;
    }

    public static String  getBaseUrlWith(String path) {
        // loanScheduleUrl and path are joined with no separator.
        return loanScheduleUrl + path;
    }

    public static String getOrderTicketUrl(String orderNo,String ticket,String ua) {
        // Same ua rule as getOrderUrl, with the ticket always added last.
        return TextUtils.isEmpty(ua)?financeLoanUrl+"&orderNo="+orderNo+"&ticket="+ticket:financeLoanUrl+"&ua="+ua+"&orderNo="+orderNo+"&ticket="+ticket;
    }

    /**
     * 说明：搜索接口
     */
    public static String getBuyerSearchUrl(String pageNo, String pageSize, String billNo) {
          // The pageNo argument fills buyerId, pageSize fills pageSize, and billNo fills pageNo.
          String  searchUrl = appApiUrl + "10076&buyerId=" + pageNo+ "&pageSize=" + pageSize + "&pageNo=" + billNo;
        return searchUrl;
    }

    /**
     * 说明：带票据参数的地址
     */
    public static String getTicketUrl(String loanPath,String ticket) {

        // The ticket is joined with "&", so it reads as a query parameter only when
        // loanScheduleUrl plus loanPath already contain a "?".
        return loanScheduleUrl + loanPath +"&ticket="+ticket;
    }


    /**
     * 说明：意见反馈
     */
    public static String getFeedbackUrl(String mobile, String content) {

        // The mobile number is sent as both fbName and fbPhone. The content is not encoded, so an
        // & or # inside it would cut the value short.
        return appApiUrl + "10095&fbSource=3&fbName=" + mobile + "&fbPhone=" + mobile +"&fbContent=" + content;
    }

    /**
     * 说明：意见反馈+标题
     */
    public static String getFeedbackTitleUrl(String mobile, String content,String title) {

        // Same as getFeedbackUrl, with title appended raw as fbTitle.
        return appApiUrl + "10095&fbSource=3&fbName=" + mobile + "&fbPhone=" + mobile +"&fbContent="
                + content + "&fbTitle=" + title;
    }
    /**
     * 说明：上传到实名认证
     * @return
     */
    public static String getRealNameAuthUrl(String partnerUserId, String sign) {

        // Builds an absolute address outside appApiUrl. partnerUserId and sign are appended
        // unencoded.
        return "https://mobilesdk.insurer.example/ebusiness/portal/welcome.html?WT.mc_id=sc03-app-carapp&WT.port_id=02&partner_userId="
                + partnerUserId + "&sign="
                + sign;
    }

    /**
     * 根据车系id获取数据
     * @param carSerialId 车系id
     * @return
     */
    public static String getCarSerialUrl(String carSerialId) {
        // carSerialId is appended unencoded.
        return appApiUrl + "10085&carSerialId=" + carSerialId;
    }

    /**
     * 提交线索(带车源编号)
     * @return
     */
    public static String getClueUrl(String clueSourceCode, String clueAreaCode, String clueAreaName,
            String clueTypeCode, String phoneNo, String itemNo) {
        // All six clue fields are appended raw, including clueAreaName.
        return appApiUrl + "10086&appSrc=2&clueSourceCode=" + clueSourceCode + "&clueAreaCode=" + clueAreaCode
                + "&clueAreaName=" + clueAreaName + "&clueTypeCode=" + clueTypeCode + "&phoneNo=" + phoneNo
                + "&itemNo=" + itemNo;
    }

    /**
     * 提交线索(带私人定制条件)
     * @param customization 私人定制对象
     * @return
     */
    public static String getClueCustomizationUrl(String clueSourceCode, String clueAreaCode, String clueAreaName,
            String clueTypeCode, String phoneNo, Object customization) {
        // The same clue base as getClueUrl, without itemNo. Filters from the bean are added after
        // it.
        String clueUrl = appApiUrl + "10086&appSrc=2&clueSourceCode=" + clueSourceCode + "&clueAreaCode=" + clueAreaCode
                + "&clueAreaName=" + clueAreaName + "&clueTypeCode=" + clueTypeCode + "&phoneNo=" + phoneNo;
        // The cast accepts null, which skips every filter. An object of any other type throws
        // ClassCastException.
        PrivateCustomizationBean bean = (PrivateCustomizationBean) customization;
        if (bean != null) {
            if (bean.getBrandName() != null && !bean.getBrandName().equals("不限")) {
                clueUrl += "&brandName=" + Uri.encode(bean.getBrandName());
            }
            if (bean.getSerialName() != null) {
                try {
                    // The series name goes out under the key modelName, encoded with URLEncoder.
                    // On an encoding error it is skipped.
                    clueUrl += "&modelName=" + URLEncoder.encode(bean.getSerialName(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (bean.getPriceRangeValue() != null && !bean.getPriceRangeValue().equals("不限")) {
                // The stored code indexes FilterOptions.priceRanges. Column 0 is sent as the lower
                // limit and column 1 as the upper limit, so the code must be a valid row index.
                clueUrl += "&priceLowerLimit=" + FilterOptions.priceRanges[bean.getPriceRangeCode()][0];
                clueUrl += "&priceUpperLimit=" + FilterOptions.priceRanges[bean.getPriceRangeCode()][1];
            }
            if (bean.getCarLevelValue() != null && !bean.getCarLevelValue().equals("不限")) {
                // Level and colour are sent as their display values, not codes.
                clueUrl += "&vehicleLevel=" + bean.getCarLevelValue();
            }
            if (bean.getCarAgeValue() != null && !bean.getCarAgeValue().equals("不限")) {
                // Age bounds come from the AGE_RANGES row selected by the age code, in the same
                // lower/upper column order as price.
                clueUrl += "&ageLowerLimit=" + FilterByAgeViewOptimize.AGE_RANGES[bean.getCarAgeCode()][0];
                clueUrl += "&ageUpperLimit=" + FilterByAgeViewOptimize.AGE_RANGES[bean.getCarAgeCode()][1];
            }
            if (bean.getLocation() != null && !bean.getLocation().equals("不限")) {
                // Only "个人" (0) and "商家" (1) add sellerType. Any other location text adds nothing.
                if (bean.getLocation().equals("个人")) {
                    clueUrl += "&sellerType=0";
                } else if (bean.getLocation().equals("商家")) {
                    clueUrl += "&sellerType=1";
                }
            }
            if (bean.getMileageValue() != null && !bean.getMileageValue().equals("不限")) {
                // Mileage bounds come from FilterByMileageViewOptimize.mileageRanges, indexed by
                // the mileage code.
                clueUrl += "&mileageLowerLimit=" + FilterByMileageViewOptimize.mileageRanges[bean.getMileageCode()][0];
                clueUrl += "&mileageUpperLimit=" + FilterByMileageViewOptimize.mileageRanges[bean.getMileageCode()][1];
            }
            if (bean.getTransmissionValue() != null && !bean.getTransmissionValue().equals("不限")) {
                // Here "手动" gives 0 and "自动" gives 1, unlike the 2/1/0 scheme in
                // getCustomizationUrl. Any other text adds nothing.
                if (bean.getTransmissionValue().equals("手动")) {
                    clueUrl += "&transmissionType=0";
                } else if (bean.getTransmissionValue().equals("自动")) {
                    clueUrl += "&transmissionType=1";
                }
            }
            if (bean.getDisplacementValue() != null && !bean.getDisplacementValue().equals("不限")) {
                // Displacement bounds are read from FilterOptions.displacementRanges, indexed by
                // the displacement code.
                clueUrl += "&displacementLowerLimit=" + FilterOptions.displacementRanges[bean.getDisplacementCode()][0];
                clueUrl += "&displacementUpperLimit=" + FilterOptions.displacementRanges[bean.getDisplacementCode()][1];
            }
            if (bean.getCarColorValue() != null && !bean.getCarColorValue().equals("不限")) {
                clueUrl += "&vehicleColor=" + bean.getCarColorValue();
            }
        }
        return clueUrl;
    }

    /**
     * 违章查询
     * @return
     */
    public static String getViolationQueryUrl(String province, String cityName, String carType, String engineNo,
            String voitureNo, String shopSign, String userMobile) {
        // Targets an outside violation service. The pwd value is an Md5Util digest of a fixed
        // literal, recomputed on every call. All vehicle and user fields are appended unencoded.
        return "http://weizhang.carservice.example/violationdrivecar/query.w?requester=32&user=APP_USER&pwd="
                + Md5Util.md5("YOUR_PASSWORD") + "&province=" + province + "&cityName=" + cityName + "&carType=" + carType
                + "&engineNo=" + engineNo + "&voitureNo=" + voitureNo + "&shopSign=" + shopSign + "&user_mobile="
                + userMobile;
    }

    /**
     * 违章查询支持的区域
     * @return
     */
    public static String getViolationAreaUrl() {
        // Returns a fixed absolute address with no parameters.
        return "http://weizhang.carservice.example/violationAreaConfigareas.w";
    }

    /**
     * 短信验证码校验
     * @param smsUid
     * @param checkValue
     * @return
     */
    public static String getSmsVerifyUrl(String smsUid, String checkValue) {
        // smsUid comes first here, matching the argument order.
        return appApiUrl + "10029&smsUid=" + smsUid + "&checkValue=" + checkValue;
    }

    /**
     * 批量违章查询
     * @return
     */
    public static String getViolationBatchUrl(String vehicleParams, String openSubscribe, String userMobile) {
        // Uses the same credential scheme as getViolationQueryUrl. vehicleParams is appended as
        // given, so any encoding must already be done by the caller.
        return "http://weizhang.carservice.example/violationdrivecar/queryViolationByBatch.w?requester=32&user=APP_USER&pwd="
                + Md5Util.md5("YOUR_PASSWORD") + "&openSubscribe=" + openSubscribe + "&vehicleParams=" + vehicleParams
                + "&userMobile=" + userMobile;
    }

    /**
     * 按车辆位置排序的附近车源
     * @return
     */
    public static String getNearbyCarsUrl(String latitude, String longitude, String pageSize, String filterItemNos) {
        // The sort value is written already percent-encoded: vehicleLocation%3Aasc, where %3A is
        // the escape for a colon.
        return appApiUrl + "10087&latitude=" + latitude + "&longitude=" + longitude + "&pageSize=" + pageSize
                + "&filterItemNos=" + filterItemNos + "&sorts=vehicleLocation%3Aasc";
    }

    /**
     * 车辆亮点
     * @return
     */
    public static String getHighlightsUrl(String transNo, String highlightsNum) {
        // Both values are appended raw.
        return appApiUrl + "10093&appSrc=2&transNo=" + transNo + "&highlightsNum=" + highlightsNum;
    }

    public static String getService10084Url() {
        // Returns the bare endpoint with no parameters.
        return appApiUrl + "10084";
    }

    /**
     * 修改密码
     * @return
     */
    public static String getChangePasswordUrl(String userMobile, String oldPwd, String newPwd, String confirmPwd) {
        // Starts empty so that an encoding failure returns "" instead of a partial URL.
        String changePasswordUrl = "";
        try {
            // The three passwords are form-encoded, but userMobile is not. If any encoding fails,
            // the whole assignment is skipped.
            changePasswordUrl = appApiUrl + "10096&userMobile=" + userMobile + "&oldPwd=" + URLEncoder.encode(oldPwd, "utf-8")
                    + "&newPwd=" + URLEncoder.encode(newPwd, "utf-8") + "&confirmPwd=" + URLEncoder.encode(confirmPwd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return changePasswordUrl;
    }

    /**
     * 重设密码
     * @return
     */
    public static String getResetPasswordUrl(String userMobile, String newPwd, String confirmPwd) {
        // As in getChangePasswordUrl, "" is returned if encoding fails.
        String resetPasswordUrl = "";
        try {
            // Both password fields are URLEncoder-encoded. The mobile number is appended raw.
            resetPasswordUrl = appApiUrl + "10097&userMobile=" + userMobile + "&newPwd=" + URLEncoder.encode(newPwd, "utf-8")
                    + "&confirmPwd=" + URLEncoder.encode(confirmPwd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return resetPasswordUrl;
    }
}
