/*
 * Declares, for Retrofit, the HTTP endpoints the app calls: accounts and SMS codes, home page
 * data, merchants with their coupons and orders, hotels and hotel orders, activities and their
 * tourists, travel posts, wallet pay passwords, stories and membership cards. Each method pairs an
 * HTTP verb and a relative path with query, path, multipart or body parameters, which Retrofit
 * turns into a request. The response is parsed into the declared type, mostly BaseObjectModel for
 * one value or BaseListModel for a list. Some paths are declared more than once with different
 * result types or argument sets, so the method a caller picks decides how the same reply is read.
 * Nothing here holds state, and each returned Call can be executed only once.
 */
package cn.pelvimex.kjyj.net;

import cn.pelvimex.kjyj.beans.ActFirstBean;
import cn.pelvimex.kjyj.beans.ActiesBean;
import cn.pelvimex.kjyj.beans.AllCitysBean;
import cn.pelvimex.kjyj.beans.CooperationChangeLiveBean;
import cn.pelvimex.kjyj.beans.CooperationFirstLevelMapBean;
import cn.pelvimex.kjyj.beans.CooperationModelBean;
import cn.pelvimex.kjyj.beans.CooperationModelDetailBean;
import cn.pelvimex.kjyj.beans.CooperationSecondLevelMapBean;
import cn.pelvimex.kjyj.beans.CooperationThirdLevelMapHotleDetailBean;
import cn.pelvimex.kjyj.beans.Coupon;
import cn.pelvimex.kjyj.beans.FeaturesRankingBean;
import cn.pelvimex.kjyj.beans.FilterMoreBean;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.GoodsItemListBean;
import cn.pelvimex.kjyj.beans.HistoryBean;
import cn.pelvimex.kjyj.beans.HotCityBean;
import cn.pelvimex.kjyj.beans.HotelCommentsBean;
import cn.pelvimex.kjyj.beans.HotelDetailBean;
import cn.pelvimex.kjyj.beans.HotelDetailNewBean;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.beans.HotelLabelBean;
import cn.pelvimex.kjyj.beans.HotelOrderBean;
import cn.pelvimex.kjyj.beans.HotelOrderNewBean;
import cn.pelvimex.kjyj.beans.HotelOrderRefundProgress;
import cn.pelvimex.kjyj.beans.HotelOrdersBean;
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.beans.HotelTypeBean;
import cn.pelvimex.kjyj.beans.InvitationBean;
import cn.pelvimex.kjyj.beans.JScoreRecordsBean;
import cn.pelvimex.kjyj.beans.JoinTripMsgBean;
import cn.pelvimex.kjyj.beans.JoinedMoreTravelBean;
import cn.pelvimex.kjyj.beans.Merchant;
import cn.pelvimex.kjyj.beans.MerchantAverage;
import cn.pelvimex.kjyj.beans.MerchantComment;
import cn.pelvimex.kjyj.beans.MerchantCoupon;
import cn.pelvimex.kjyj.beans.MerchantDetail;
import cn.pelvimex.kjyj.beans.MerchantOrder;
import cn.pelvimex.kjyj.beans.MessageBean;
import cn.pelvimex.kjyj.beans.NewFirstReviseBean;
import cn.pelvimex.kjyj.beans.OrderRefundProgress;
import cn.pelvimex.kjyj.beans.PageBean;
import cn.pelvimex.kjyj.beans.PayInfor;
import cn.pelvimex.kjyj.beans.PlayOrderBean;
import cn.pelvimex.kjyj.beans.PlayOrdersBean;
import cn.pelvimex.kjyj.beans.SearchIndexBean;
import cn.pelvimex.kjyj.beans.SearchIndexNewBean;
import cn.pelvimex.kjyj.beans.SpecialHotelAllroom;
import cn.pelvimex.kjyj.beans.SpecialHotelDetailBean;
import cn.pelvimex.kjyj.beans.SpecialRoomsBean;
import cn.pelvimex.kjyj.beans.SystemLabel;
import cn.pelvimex.kjyj.beans.ThreeTopicTravelBean;
import cn.pelvimex.kjyj.beans.TopicTravelDetailBean;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.beans.TravelMembershipCardDetailBean;
import cn.pelvimex.kjyj.beans.TravelMembershipCardListBean;
import cn.pelvimex.kjyj.beans.TravelSelectAdBean;
import cn.pelvimex.kjyj.beans.TravelSelectAdDetialBean;
import cn.pelvimex.kjyj.beans.TravelSelectBean;
import cn.pelvimex.kjyj.beans.TravelSelectDetialBean;
import cn.pelvimex.kjyj.beans.TravleStoriesBean;
import cn.pelvimex.kjyj.beans.TravleStoryDetailBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.beans.VersionBean;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrdersBean;
import cn.pelvimex.kjyj.ui.profile.order.posthouseorder.PosthouseOrdersBean;
import cn.pelvimex.kjyj.ui.profile.order.sojournorder.SojournOrdersBean;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.HotelDateConditionBean;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * app所有接口
 */
public interface Interfaces {


    /*----------------------账号相关接口-------------------------*/
    //登录
    @POST("account/login")
    Call<BaseObjectModel<User>> login(@Query("phone") String phone,
                                      @Query("code") String code,
                                      @Query("deviceCode") String deviceCode,
                                      @Query("deviceType") String deviceType);

    //登出
    @POST("account/loginOut")
    Call<BaseObjectModel> logout();

    //获取验证码
    @GET("common/smscode")
    Call<BaseObjectModel<String>> getCode(@Query("phone") String phone,
                                          @Query("templateType") String templateType);

    //在获取验证码之前请求需要弹框的图片验证码
    @GET("common/pictureCode")
    Call<BaseObjectModel> getCodeImg(@Query("phone") String phone);

    //再次获取验证码
    @GET("common/smscode")
    Call<BaseObjectModel<String>> getCode1(@Query("phone") String phone,
                                           @Query("clientId") String clientId,
                                           @Query("pictureCode") String pictureCode,
                                           @Query("templateType") String templateType);

    //修改账户信息
    @POST("account/{accountId}")
    Call<BaseObjectModel> eidtAccount(@Path("accountId") String accountId,
                                      @Body RequestBody file);

    //开关消息提示
    @PATCH("account/message")
    Call<BaseObjectModel> messageSwitch();

    //获取版本更新信息
    @GET("common/version")
    Call<BaseObjectModel<VersionBean>> updateVersion(@Query("code") int versionCode);

    //意见反馈
    @POST("common/feedback")
    Call<BaseObjectModel> feedback(@Query("content") String content,
                                   @Query("terminal") String terminal,
                                   @Query("terminalVersion") String terminalVersion,
                                   @Query("system") String system,
                                   @Query("systemVersion") String systemVersion,
                                   @Query("phoneName") String phoneName);

    //获取系统消息列表
    @GET("common/messages")
    Call<BaseListModel<MessageBean>> getMessage(@Query("curPage") int curPage);

    //获取精分记录
    @GET("common/integralTransactionRecords")
    Call<BaseListModel<JScoreRecordsBean>> jScoreRecords(@Query("curPage") int curPage);

    //删除系统消息
    @DELETE("common/message")
    Call<BaseObjectModel> deleteMessages(@Query("ids") String ids);

    //我的优惠券
    @GET("coupon?pageSize=15")
    Call<BaseListModel<Coupon>> myCoupons(@Query("status") int status,
                                          @Query("curPage") int curPage);


    /*  ---------------------商圈首页接口-----------------------*/
    //首页数据获取
    @GET("common/index")
    Call<BaseObjectModel<SearchIndexBean>> searchIndex();

    //首页数据获取v1.3
    @GET("common/v1.3/index")
    Call<BaseObjectModel<SearchIndexNewBean>> searchIndexNew();

    /*
    ----------新首页
     */
    //获取新首页数据
    @GET("common/v3.0/index")
    Call<BaseObjectModel<NewFirstReviseBean>> getNewFirstBean();

    //3.0首页改版的接口
    @GET("common/v3.0/index")
    Call<FirstPageBean> getFt();

    /**
     * Pages the business-circle merchant list. Retrofit keeps the fixed pageSize=15 from the path,
     * appends one query pair for each map entry, then adds curPage, so the order of the filters
     * follows HashMap iteration. Map values are turned into strings with toString. A null key or
     * value in the map makes Retrofit throw IllegalArgumentException when it builds the request,
     * so an empty filter has to be left out of the map rather than set to null. Example: a map
     * holding a=1 with curPage 2 gives businessFun?pageSize=15&a=1&curPage=2.
     */
    @GET("businessFun?pageSize=15")
    Call<BaseListModel<Merchant>> businessFun(@QueryMap HashMap<String, Object> map,
                                              @Query("curPage") int curPage);

    //优惠特惠
    @GET("preferentialRooms")
    Call<BaseListModel<SearchIndexBean.specialPriceRoom>> preferentialRooms(@Query("curPage") int curPage);

    @GET("bannerManage/banner")
    Call<BaseListModel<TravelSelectAdBean>> getTravelSelectAd(@Query("place") String place);

    //特惠房
    @GET("preferentialRooms")
    Call<BaseListModel<SpecialRoomsBean>> preferentialRoomsNew(@Query("curPage") int curPage);

    /*  首页搜索的热门城市 */
    @GET("hotCity")
    Call<BaseListModel<HotCityBean>> hotCity();

    /**
     * Looks up areas by name and parses them into the same HotCityBean item type that hotCity
     * returns, so both calls yield items of one type. Retrofit URL-encodes areaName, so non-ASCII
     * names can be passed as they are. Passing null sends GET area with no query at all.
     */
    @GET("area")
    Call<BaseListModel<HotCityBean>> getArea(@Query("areaName") String areaName);

    //搜索历史
    @GET("accountHistories/list?type=0")
    Call<HistoryBean> getSearchHistory();

    //搜索历史，返回字符串列表
    @GET("accountHistories/list?type=0")
    Call<BaseListModel<String>> getSearchHistory1();

    /*获取变现模式大ｇｉｆ*/
    @GET("cooperation/head")
    Call<BaseObjectModel<CooperationModelBean>> searchCooperationModel();

    /*获取变现模式小图标  BitmapDescriptor 获取的*/
    @GET("cooperation/mapPoint")
    Call<CooperationFirstLevelMapBean> searchCooperationFirstLevelMap();

    /*获取变现模式小图标  根据map点击缩小图层  代表各个城市*/
    @GET("cooperation/mapPoint/{Id}")
    Call<CooperationSecondLevelMapBean> searchCooperationSecondLevelMap(@Path("Id") String Id);

    //获取获取变现模式的代表项目　再次放大
    @GET("cooperation/sysProject/detail/{Id}")
    Call<CooperationThirdLevelMapHotleDetailBean> searchCooperationThirdLevelMapHotleDetail(@Path("Id") String Id);

    //获取获取变现模式的详情界面
    @GET("cooperation/mode/{Id}")
    Call<CooperationModelDetailBean> searchCooperationModelDetail(@Path("Id") String Id);

    //获取获取变现模式的代表项目
    @GET("cooperation/projects")
    Call<CooperationChangeLiveBean> searchCooperationChangeLive();

    //获取获取变现模式的代表项目
    @GET("cooperation/projects")
    Call<CooperationChangeLiveBean> searchCooperationChangeLive(@Query("curPage") int curPage,
                                                                @Query("pageSize") int pageSize);
    /*  ---------------------商圈首页接口 over-----------------------*/

    //商圈首页，商家点击事件接口
    @GET("businessFun/{merchantId}")
    Call<BaseObjectModel<MerchantDetail>> merchantDetail(@Path("merchantId") String businessFunId);

    //获取商家评分
    @GET("averageFunComment")
    Call<BaseObjectModel<MerchantAverage>> averageFunComment(@Query("funId") String funId);

    //商家评论列表
    @GET("funComment?pageSize=15")
    Call<BaseListModel<MerchantComment>> funComment(@Query("funId") String funId,
                                                    @Query("curPage") int curPage);

    //商家优惠券列表
    @GET("businessCoupon")
    Call<BaseListModel<MerchantCoupon>> businessCoupon(@Query("funId") String funId);

    //优惠券详情
    @GET("businessCoupon/{businessCouponId}")
    Call<BaseObjectModel<MerchantCoupon>> businessCouponDetail(@Path("businessCouponId") String businessCouponId);

    //获取购买混合订单提交后的订单状态，是否购买成功了
    @GET("orderFun/pay/{orderId}")
    Call<BaseObjectModel<MerchantOrder>> orderFun(@Path("orderId") String orderId);

    //生成一个订单
    @POST("orderFun")
    Call<BaseObjectModel<MerchantOrder>> orderFun(@QueryMap HashMap<String, Object> map);

    //商家订单列表
    @GET("orderFun?pageSize=15")
    Call<BaseListModel<MerchantOrder>> orderFun(@Query("status") int status,
                                                @Query("curPage") int curPage);

    //商家取消订单
    @POST("orderFun/refund/{orderId}")
    Call<BaseObjectModel> cancelOrderFun(@Path("orderId") String orderId);

    //商家订单申请退款进度
    @GET("orderFun/refund/{orderId}")
    Call<BaseObjectModel<OrderRefundProgress>> orderFunRefund(@Path("orderId") String orderId);

    //订单付款
    @POST("orderFun/{orderId}")
    Call<BaseObjectModel<PayInfor>> orderPay(@Path("orderId") String orderId,
                                             @QueryMap HashMap<String, Object> map);

    //商家订单评论（无图）
    @POST("order/comment/{orderId}")
    Call<BaseObjectModel> orderComment(@Path("orderId") String orderId,
                                       @QueryMap HashMap<String, Object> map);

    //商家订单评论
    @Multipart
    @POST("order/comment/{orderId}")
    Call<BaseObjectModel> orderComment(@Path("orderId") String orderId,
                                       @QueryMap HashMap<String, Object> map,
                                       @Part List<MultipartBody.Part> parts);

    //查看订单评论
    @GET("orderFun/comment/{orderId}")
    Call<BaseObjectModel> orderFunComment(@Path("orderId") String orderId,
                                          @QueryMap HashMap<String, Object> map);


    //////////////////////////////关注列表接口
    @GET("userCollect?pageSize=15")
    Call<BaseListModel<Merchant>> userCollect(@QueryMap HashMap<String, Object> map,
                                              @Query("curPage") int curPage);

    /**
     * Overload of userCollect that also sends a position. lat and lng are plain strings, so the
     * caller controls their format and precision, and a null for either leaves that query out. The
     * query string has pageSize from the path, then the map entries, then curPage, lat and lng in
     * declaration order. Example: an empty map, page 1, lat "30.1" and lng "120.2" give
     * userCollect?pageSize=15&curPage=1&lat=30.1&lng=120.2. Java selects this overload only when
     * all four arguments are given.
     */
    @GET("userCollect?pageSize=15")
    Call<BaseListModel<Merchant>> userCollect(@QueryMap HashMap<String, Object> map,
                                              @Query("curPage") int curPage,
                                              @Query("lat") String lat,
                                              @Query("lng") String lng);


    /**
     * Removes followed items in one DELETE with no body. All ids travel in the single ids query
     * value, in whatever format the caller builds the string, and Retrofit URL-encodes it. A null
     * ids leaves the query out, so the DELETE goes to bare userCollect.
     */
    @DELETE("userCollect")
    Call<BaseObjectModel> deleteCollection(@Query("ids") String ids);

    ///////////////////////////////关注接口 over


    /*--------------------------------商圈酒店接口-----------------------------*/
    //酒店列表
    @GET("mallBusinessHotels")
    Call<BaseListModel<HotelInfoBean>> hotelInfo(@Query("keyword") String keyword,
                                                 @Query("hresourceType") String hresourceType,
                                                 @Query("personNum") String personNum,
                                                 @Query("maxPrice") String maxPrice,
                                                 @Query("minPrice") String minPrice,
                                                 @Query("lat") String lat,
                                                 @Query("lng") String lng,
                                                 @Query("address") String address,
                                                 @Query("startDate") String startDate,
                                                 @Query("endDate") String endDate,
                                                 @Query("curPage") int curPage);

    /**
     * Loads the hotel filter options without any argument. hotelFilterMore below calls the same
     * path and parses into the same FilterMoreBean; the only difference is its hotelId query.
     */
    @GET("mallBusinessHotel/condition")
    Call<BaseObjectModel<FilterMoreBean>> filterMore();

    /**
     * Same condition endpoint as filterMore, with a hotelId query added. Retrofit drops null query
     * values, so hotelFilterMore(null) sends exactly the request that filterMore sends. Example:
     * id "7" gives mallBusinessHotel/condition?hotelId=7.
     */
    @GET("mallBusinessHotel/condition")
    Call<BaseObjectModel<FilterMoreBean>> hotelFilterMore(@Query("hotelId") String id);

    //获取酒店详情
    @GET("mallBusinessHotel/{hotelId}")
    Call<BaseObjectModel<HotelDetailBean>> hotelDetail(@Path("hotelId") String businessHotelId);

    //通过banner获取酒店详情
    @GET("mallBusinessHotel/banner")
    Call<BaseObjectModel<HotelDetailBean>> hotelDetailByBanner(@Query("id") String id,
                                                               @Query("type") String type);

    //v2.2获取酒店详情
    @GET("v2.2/mallBusinessHotel/{hotelId}")
    Call<BaseObjectModel<HotelDetailNewBean>> getHotelDetail(@Path("hotelId") String hotelId);

    //获取酒店房源标签
    @GET("common/hresource/labels")
    Call<BaseListModel<HotelLabelBean>> houseLabel();

    //获取酒店房源类型
    @GET("common/room/types")
    Call<BaseListModel<HotelTypeBean>> houseType();

    //酒店房间列表
    @GET("mallBusinessHotel/{hotelId}/hresource")
    Call<BaseListModel<HotelDetailBean.HouseDetail>> houseDetail(@Path("hotelId") String businessHotelId,
                                                                 @Query("startDate") String startDate,
                                                                 @Query("endDate") String endDate);

    /**
     * Filtered room list of one hotel on the v1 path. Each filter is a String query that Retrofit
     * leaves out when null, so a caller narrows the list by passing only the filters it wants and
     * null for the rest. The hotel id goes in the path and must not be null, or Retrofit throws
     * IllegalArgumentException while building the request. Example: hotel "5", minPrice "100",
     * priceOrder "1" and all others null give
     * v1/mallBusinessHotel/5/hresources?minPrice=100&priceOrder=1. Items use the same HouseDetail
     * type as houseDetail.
     */
    @GET("v1/mallBusinessHotel/{hotelId}/hresources")
    Call<BaseListModel<HotelDetailBean.HouseDetail>> chooseHouseDetail(@Path("hotelId") String businessHotelId,
                                                                       @Query("minPrice") String minPrice,
                                                                       @Query("maxPrice") String maxPrice,
                                                                       @Query("appropriateNum") String appropriateNum,
                                                                       @Query("label") String label,
                                                                       @Query("roomTypeId") String roomTypeId,
                                                                       @Query("acreage") String acreage,
                                                                       @Query("priceOrder") String priceOrder);

    //商圈酒店价格日历
    @GET("mallBusinessHotel/{hresourceId}/order/condition")
    Call<BaseObjectModel<HotelDateConditionBean>> getHotelCondition(@Path("hresourceId") String hresourceId,
                                                                    @Query("roomCount") int roomCount);

    //预定酒店
    @POST("orderHotel")
    Call<BaseObjectModel<String>> orderHotel(@Query("businessHotelId") String businessHotelId,
                                             @Query("roomCount") String roomCount,
                                             @Query("startDate") String startDate,
                                             @Query("endDate") String endDate,
                                             @Query("price") String price,
                                             @Query("payType") String payType,
                                             @Query("contact") String contact,
                                             @Query("phone") String phone,
                                             @Query("orderHotelTouristsStr") String orderHotelTouristsStr,
                                             @Query("hotelHresourceId") String hotelHresourceId,
                                             @Query("remark") String remark);

    //预定酒店，带房间id
    @POST("v1/orderHotel")
    Call<BaseObjectModel<String>> orderHotelNew(@Query("businessHotelId") String businessHotelId,
                                                @Query("roomCount") String roomCount,
                                                @Query("startDate") String startDate,
                                                @Query("endDate") String endDate,
                                                @Query("price") String price,
                                                @Query("payType") String payType,
                                                @Query("contact") String contact,
                                                @Query("phone") String phone,
                                                @Query("orderHotelTouristsStr") String orderHotelTouristsStr,
                                                @Query("hresourceRoomId") String hresourceRoomId,
                                                @Query("hotelHresourceId") String hotelHresourceId,
                                                @Query("remark") String remark);

    //提交酒店订单
    @POST("orderHotel")
    Call<BaseObjectModel<CreatOrderBean>> commitHotelOrder(@Query("businessHotelId") String businessHotelId,
                                                           @Query("roomCount") String roomCount,
                                                           @Query("startDate") String startDate,
                                                           @Query("endDate") String endDate,
                                                           @Query("price") String price,
                                                           @Query("payType") String payType,
                                                           @Query("contact") String contact,
                                                           @Query("phone") String phone,
                                                           @Query("orderHotelTouristsStr") String orderHotelTouristsStr,
                                                           @Query("hotelHresourceId") String hotelHresourceId,
                                                           @Query("remark") String remark);

    //v3提交酒店订单，带合同账户
    @POST("v3/orderHotel")
    Call<BaseObjectModel<CreatOrderBean>> commitHotelOrder(@Query("roomCount") int roomCount,
                                                           @Query("startDate") String startDate,
                                                           @Query("endDate") String endDate,
                                                           @Query("contact") String contact,
                                                           @Query("phone") String phone,
                                                           @Query("remark") String remark,
                                                           @Query("price") double price,
                                                           @Query("orderHotelTouristsStr") String orderHotelTouristsStr,
                                                           @Query("hotelHresourceId") String hotelHresourceId,
                                                           @Query("payType") int payType,
                                                           @Query("contractAccountId") String contractAccountId,
                                                           @Query("jiaFenAccountType") String jiaFenAccountType);

    //v3提交酒店订单
    @POST("v3/orderHotel")
    Call<BaseObjectModel<CreatOrderBean>> commitKjHotelOrder(@Query("roomCount") int roomCount,
                                                             @Query("startDate") String startDate,
                                                             @Query("endDate") String endDate,
                                                             @Query("contact") String contact,
                                                             @Query("phone") String phone,
                                                             @Query("remark") String remark,
                                                             @Query("price") double price,
                                                             @Query("orderHotelTouristsStr") String orderHotelTouristsStr,
                                                             @Query("hotelHresourceId") String hotelHresourceId,
                                                             @Query("payType") int payType);

    //v2.2提交酒店订单
    @POST("v2.2/orderHotel")
    Call<BaseObjectModel<String>> commitOrder(@Query("roomCount") int roomCount,
                                              @Query("startDate") String startDate,
                                              @Query("endDate") String endDate,
                                              @Query("contact") String contact,
                                              @Query("phone") String phone,
                                              @Query("remark") String remark,
                                              @Query("price") double price,
                                              @Query("orderHotelTouristsStr") String orderHotelTouristsStr,
                                              @Query("hotelHresourceId") String hotelHresourceId);

    //商圈酒店星级，标签，类型
    @GET("mallHotelFeatures")
    Call<BaseListModel<FeaturesRankingBean>> featuresRanking();

    //获取单个酒店详情
    @GET("mallBusinessHotel/feature/{hotelId}")
    Call<BaseObjectModel<PageBean>> getFeatureHotel(@Path("hotelId") String hotelId);

    //酒店评论列表
    @GET("hotelComments")
    Call<BaseListModel<HotelCommentsBean>> getHotelComments(@Query("hotelId") String hotelId,
                                                            @Query("curPage") int curPage);

    //特惠房间详情
    @GET("mallBusinessHotel/{hotelId}/hresource/{hresourceId}")
    Call<BaseObjectModel<SpecialHotelDetailBean>> specialHotelDetailNew(@Path("hotelId") String hotelId,
                                                                        @Path("hresourceId") String hresourceId);
    //获取同一家酒店的所有房间
    @GET("hresource/{hresourceId}/rooms")
    Call<BaseListModel<SpecialHotelAllroom>> specialHotelAllroom(@Path("hresourceId") String hresourceId,
                                                                 @Query("startDate") String startDate,
                                                                 @Query("endDate") String endDate,
                                                                 @Query("minFloor") Integer minFloor,
                                                                 @Query("maxFloor") Integer maxFloor);

    /*--------------------------------商圈酒店接口结束-----------------------------*/

    //发表评论
    @Multipart
    @POST("hotelComment")
    Call<BaseObjectModel> hotelComment(@Query("orderId") String orderId,
                                       @QueryMap HashMap<String, Object> map,
                                       @Part List<MultipartBody.Part> parts);

    //无图评论
    @POST("hotelComment")
    Call<BaseObjectModel> hotelComment(@Query("orderId") String orderId,
                                       @QueryMap HashMap<String, Object> map);

    /**
     * Reads the overall grade of a hotel's comments into MerchantAverage, the same type
     * averageFunComment returns for merchants, so hotel and merchant grades are parsed the same
     * way. The hotel is chosen by the hotelId query and not by the path. A null id therefore omits
     * the query and the request names no hotel.
     */
    @GET("hotelComments/grade")
    Call<BaseObjectModel<MerchantAverage>> getHotelCommentGrade(@Query("hotelId") String hotelId);

    /**
     * 活动  精分生活服务
     */
    @GET("activities")
    Call<BaseListModel<ActiesBean>> acties(@Query("type") String type, @Query("curPage") int curPage);

    /**
     * Searches activities on the same activities path as acties, but parses the items as
     * RecommendationActivitiesBean, which is nested in ActFirstBean. Each of the three string
     * filters is skipped when null, so any subset of them can be sent. curPage is an int and is
     * always sent. Example: departPlace "3", keyword null, typeId null and page 1 give
     * activities?departPlace=3&curPage=1.
     */
    @GET("activities")
    Call<BaseListModel<ActFirstBean.RecommendationActivitiesBean>> getActies(@Query("departPlace") String departPlace, @Query("keyword") String keyword, @Query("typeId") String typeId, @Query("curPage") int curPage);

    /**
     * Loads the activity home data for one departure place. The Java parameter is named
     * departPlace but is sent as departPlaceId, while getActies sends its place under departPlace.
     * Only the name in the annotation reaches the server. A null argument leaves the query out.
     */
    @GET("activity/index")
    Call<BaseObjectModel<ActFirstBean>> getAct(@Query("departPlaceId") String departPlace);

    /**
     * Lists the activity departure places with no paging or filter parameter. Items are
     * AllCitysBean, a different type from the HotCityBean that hotCity and getArea return, so the
     * two city lists are read differently.
     */
    @GET("activity/departPlaces")
    Call<BaseListModel<AllCitysBean>> getAllCities();

    /**
     * Fetches the join details of one activity by placing its id in the path. A null id makes
     * Retrofit throw IllegalArgumentException before any request is sent. Example: id "42" gives
     * GET activity/42/info, and the reply is parsed into JoinTripMsgBean.
     */
    @GET("activity/{id}/info")
    Call<BaseObjectModel<JoinTripMsgBean>> getActMsg(@Path("id") String id);

    //创建活动订单
    @POST("activityOrder")
    Call<BaseObjectModel> creat(@Query("activityId") String activityId,
                                @Query("touristIds") String touristIds,
                                @Query("contact") String contact,
                                @Query("phone") String phone);
    //支付
    @POST("activityOrder/{activityOrderId}")
    Call<BaseObjectModel<PayInfor>> playorderPay(@Path("activityOrderId") String activityOrderId,
                                                 @Query("type") int type,
                                                 @Query("payWay") int payWay);

    /**
     * Sends the same POST to activityOrder/{id} with type and payWay as playorderPay, but parses
     * the reply data into CreatOrderBean instead of PayInfor. The placeholder is named orderId
     * here, which does not change the URL. Both ints are always sent. Example: order "9", type 1
     * and payWay 2 give activityOrder/9?type=1&payWay=2. Choosing between the two methods changes
     * only how the response body is read.
     */
    @POST("activityOrder/{orderId}")
    Call<BaseObjectModel<CreatOrderBean>> payActOrder(@Path("orderId") String activityOrderId,
                                                 @Query("type") int type,
                                                 @Query("payWay") int payWay);

    //活动订单取消
    @POST("activityOrder/{activityOrderId}")
    Call<BaseObjectModel<PayInfor>> cancelPlayorderPay(@Path("activityOrderId") String activityOrderId,
                                                       @Query("type") int type);

    //客人头像
    @GET("usualUser?type=0&pageSize=15")
    Call<BaseListModel<UsualUser>> usualUser(@Query("curPage") int curPage,
                                             @Query("userIds") String userIds,
                                             @Query("activityId") String activityId);

    //添加新的客人
    @POST("usualUser?type=0")
    Call<BaseObjectModel> addUsualUser(@Query("name") String name,
                                       @Query("IDcard") String IDcard,
                                       @Query("phone") String phone);

    //编辑客人
    @POST("usualUser/{usualUserId}")
    Call<BaseObjectModel> editUsualUser(@Path("usualUserId") String usualUserId,
                                        @Query("name") String name,
                                        @Query("IDcard") String IDcard,
                                        @Query("phone") String phone);

    //删除客人
    @DELETE("usualUser")
    Call<BaseObjectModel> deleteUsualUser(@Query("ids") String ids);

    //客人头像_游客用
    @GET("usualUser?type=0&pageSize=15")
    Call<BaseListModel<UsualUser>> usualUserList(@Query("curPage") int curPage,
                                                 @Query("userIds") String userIds,
                                                 @Query("activityId") String activityId);

    //添加新的游客
    @POST("usualUser")
    Call<BaseObjectModel> addUsualUsers(@Query("type") int type,
                                        @Query("userName") String userName,
                                        @Query("IDcard") String IDcard,
                                        @Query("phone") String phone,
                                        @Query("passport") String passport,
                                        @Query("firstNamePy") String firstNamePy,
                                        @Query("lastNamePy") String lastNamePy,
                                        @Query("activityId") String activityId);

    //编辑游客
    @POST("usualUser/{usualUserId}")
    Call<BaseObjectModel> editTriperUser(@Path("usualUserId") String usualUserId,
                                         @Query("type") int type,
                                         @Query("userName") String userName,
                                         @Query("IDcard") String IDcard,
                                         @Query("phone") String phone,
                                         @Query("passport") String passport,
                                         @Query("firstNamePy") String firstNamePy,
                                         @Query("lastNamePy") String lastNamePy,
                                         @Query("activityId") String activityId);

    //客人头像
    @GET("usualUser?type=0&pageSize=15")
    Call<JsonObject> usualUserList1(@Query("curPage") int curPage,
                                    @Query("userIds") String userIds,
                                    @Query("activityId") String activityId);

    //创建活动订单
    @POST("activityOrder")
    Call<JsonObject> creat1(@Query("activityId") String activityId,
                            @Query("touristIds") String touristIds,
                            @Query("contact") String contact,
                            @Query("phone") String phone);

    //创建活动订单，表单分段提交
    @Multipart
    @POST("activityOrder")
    Call<JsonObject> creat1(@PartMap Map<String, RequestBody> params);

    //商品订单支付
    @POST("orderProduct/{orderId}")
    Call<BaseObjectModel<CreatOrderBean>> payGoodsOrder(@Path("orderId") String activityOrderId,
                                                    @Query("type") int type,
                                                    @Query("payWay") int payWay);

    //发表评论（无图）
    @POST("activityOrder/{activityOrderId}/comment")
    Call<BaseObjectModel> playOrderComment(@Path("activityOrderId") String activityOrderId,
                                           @QueryMap HashMap<String, Object> map);

    //发表评论
    @Multipart
    @POST("activityOrder/{activityOrderId}/comment")
    Call<BaseObjectModel> playOrderComment(@Path("activityOrderId") String activityOrderId,
                                           @QueryMap HashMap<String, Object> map,
                                           @Part List<MultipartBody.Part> parts);

    //多行程活动列表
    @GET("travel/my")
    Call<BaseListModel<TopicTravelListAllBean.ApiDataBean>> getMyTravelList();

    //查看多行程活动详情
    @GET("travel/{travelId}")
    Call<BaseObjectModel<TopicTravelDetailBean>> getTravelDetial(@Path("travelId") String travelId);

    /**
     * Lists joined activities in a single call with no curPage or pageSize. getMoreTravelList
     * returns the same JoinedMoreTravelBean item type but sends paging parameters.
     */
    @GET("travel/getJoinedActivity")
    Call<BaseListModel<JoinedMoreTravelBean>> getJoinedTravelList();

    /**
     * The first argument is sent as curPage and the second as pageSize, whatever the Java names
     * count and page suggest. Both are ints and are always present. Example: getMoreTravelList(2,
     * 10) requests travel/getMoreActivity?curPage=2&pageSize=10. Swapping the arguments would
     * request a different page size instead of a different page.
     */
    @GET("travel/getMoreActivity")
    Call<BaseListModel<JoinedMoreTravelBean>> getMoreTravelList(@Query("curPage") int count,
                                                                @Query("pageSize") int page);

    //删除多行程
    @DELETE("travel/{travelId}")
    Call<BaseObjectModel> deleteTravel(@Path("travelId") String travelId);

    //多行程发布
    @Multipart
    @POST("travel")
    Call<BaseObjectModel> postTravel(@QueryMap HashMap<String, Object> map,
                                     @Part List<MultipartBody.Part> parts);

    //    多行程发布
    @POST("travel")   ///不带图片的上传
    Call<BaseObjectModel> postTravel(@QueryMap HashMap<String, Object> map);

    //发表评论
    @POST("travel/{travelId}/comment")
    Call<BaseObjectModel> postTravelComment(@Path("travelId") String travelId,
                                            @Query("type") int type,
                                            @Query("comment") String comment);
    //回复评论
    @POST("travel/{travelId}/comment")
    Call<BaseObjectModel> postTravelCommentReply(@Path("travelId") String travelId,
                                                 @Query("type") int type,
                                                 @Query("comment") String comment,
                                                 @Query("reply") String reply);

//    多行程得到前三个数据
    @GET("travel/getTopThreeActivity")
    Call<BaseListModel<ThreeTopicTravelBean>> getThreeTopicTravel();
    //聚焦界面 查询 topic
    @GET("travel")
    Call<TopicTravelListAllBean> getTopicTravelListAll(@Query("curPage") int curPage,
                                                       @Query("pageSize") int page);
    //获取参加过的活动的详情
    @GET("travel/activity/{activityId}")
    Call<BaseListModel<TopicTravelListAllBean.ApiDataBean>> getTopicTravelContent(@Path("activityId") String id);

    //查看他人多行程活动
    @GET("travel/account/{accountId}")
    Call<BaseListModel<TopicTravelListAllBean.ApiDataBean>> getOtherTravelList(@Path("accountId") String accountId);
    /**
     * Reads the comments of one travel post from the same path that postTravelComment and
     * postTravelCommentReply POST to, so only the verb separates reading from writing. No paging
     * is sent. Items are the TravelCommentListBean type nested in
     * TopicTravelListAllBean.ApiDataBean.
     */
    @GET("travel/{travelId}/comment")
    Call<BaseListModel<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean>> getTravelComments(@Path("travelId") String travelId);

    /**
     * A GET on travel/{travelId}/like returns a list of TravelLikeListBean items, while travelLike
     * sends a POST to the very same path. Changing the verb on either method would turn a read
     * into a like, or a like into a read.
     */
    @GET("travel/{travelId}/like")
    Call<BaseListModel<TopicTravelListAllBean.ApiDataBean.TravelLikeListBean>> getTravelLikeList(@Path("travelId") String travelId);

    /**
     * Deletes one comment by its id in the path. The path is travel/comment/{commentId} and is not
     * nested under a travel post, so no travel id is needed. A null id throws
     * IllegalArgumentException while the request is built.
     */
    @DELETE("travel/comment/{commentId}")
    Call<BaseObjectModel> deleteTravelComment(@Path("commentId") String id);

    /**
     * Builds exactly the same DELETE, with the same result type, as deleteTravelComment, since
     * both put their argument into commentId. For id "8" either method requests travel/comment/8.
     */
    @DELETE("travel/comment/{commentId}")
    Call<BaseObjectModel> deleteTravelComment1(@Path("commentId") String id);

    //查看活动订单
    @GET("activityOrders?pageSize=15")
    Call<BaseListModel<PlayOrdersBean>> playOrders(@Query("type") int type,
                                                   @Query("curPage") int curPage);
    //查看订单详情
    @GET("activityOrder/{activityOrderId}/detail")
    Call<BaseObjectModel<PlayOrderBean>> getPlayOrderDetail(@Path("activityOrderId") String activityOrderId);

    /*
     * 我的订单 相关接口
     */
    //商品订单列表
    @GET("orderProduct?pageSize=15")
    Call<BaseListModel<GoodsOrdersBean>> getOrderGoods(@Query("type") int status,
                                                       @Query("curPage") int curPage);

    /////旅居生活订单相关接口
    @GET("mallTravelLifeOrder/list?pageSize=15")
    Call<BaseListModel<SojournOrdersBean>> geSojournItemList(@Query("type") int status, @Query("curPage") int curPage);

    /**
     * Acts on a sojourn order with a POST whose data all travel as queries. orderId goes first,
     * the int named status is sent as type, and info is sent as comment. Retrofit drops comment
     * when info is null, so a call without a note sends only orderId and type. Example: ("11", 2,
     * null) gives mallTravelLifeOrder/dispose?orderId=11&type=2. The reply data is parsed into
     * CreatOrderBean.
     */
    @POST("mallTravelLifeOrder/dispose")
    Call<BaseObjectModel<CreatOrderBean>> paySojournOrder(@Query("orderId") String orderId,
                                                         @Query("type") int status, @Query("comment") String info);
    //////////////////////邮驿站订单
    //获取邮驿站订单
    @GET("stationOrder/list?pageSize=15")
    Call<BaseListModel<PosthouseOrdersBean>> getPosthouseItemList(@Query("type") int status, @Query("curPage") int curPage);
    //支付邮驿站订单
    @POST("stationOrder/{orderId}")
    Call<BaseObjectModel<CreatOrderBean>> payPosthouseOrder(@Path("orderId") String orderId, @Query("type") int status);

    //酒店订单列表
    @GET("orderHotels?pageSize=15")
    Call<BaseListModel<HotelOrdersBean>> orderHotels(@Query("type") int status, @Query("curPage") int curPage);

    /**
     * Same GET with fixed pageSize=15 as orderHotels, but each item is parsed into
     * HotelOrdersNewBean. The int named status is sent as the type query. Example: status 0 and
     * page 1 give orderHotels?pageSize=15&type=0&curPage=1. Choosing this method over orderHotels
     * changes only how each order in the list is read, not the request.
     */
    @GET("orderHotels?pageSize=15")
    Call<BaseListModel<HotelOrdersNewBean>> getOrderHotels(@Query("type") int status, @Query("curPage") int curPage);

    //酒店订单详情
    @GET("orderHotel/{orderId}")
    Call<BaseObjectModel<HotelOrderBean>> getOrderHotel(@Path("orderId") String orderId);

    //酒店订单详情（新）
    @GET("orderHotel/{orderId}")
    Call<BaseObjectModel<HotelOrderNewBean>> getOrderHotelNew(@Path("orderId") String orderId);

    //酒店订单取消
    @POST("orderHotel/{orderId}")
    Call<BaseObjectModel<PayInfor>> orderHotel(@Path("orderId") String orderId,
                                               @QueryMap HashMap<String, Object> map);
    //判断当前酒店订单是否待支付
    @GET("orderHotel/status/{orderId}")
    Call<BaseObjectModel> status(@Path("orderId") String orderId);

    //酒店申请退款详情
    @GET("orderHotel/{orderId}/progress")
    Call<BaseObjectModel<HotelOrderRefundProgress>> getOrderHotelProgress(@Path("orderId") String orderId);
    //获取邀请码
    @GET("account/invitationCode")
    Call<BaseObjectModel<InvitationBean>> invitationCode();
    //获取邀请码规则链接
    @GET("account/baseData/invite_rules")
    Call<BaseObjectModel<String>> inviteRules();

    //精分商城商品列表
    @GET("integral/allIntegralProduct?pageSize=15")
    Call<BaseListModel<GoodsItemListBean>> getItemList(@Query("name") String name,
                                                       @Query("type") String type,
                                                       @Query("curPage") int curPage);

    //酒店 收藏、
    @POST("userCollect/{merchantId}")
    Call<BaseObjectModel> collectionMerchant(@Path("merchantId") String merchantId,
                                             @Query("type") int type);

    //不用type的 收藏、
    @POST("userCollect/{merchantId}")
    Call<BaseObjectModel> collectionMerchant(@Path("merchantId") String merchantId);

    //个人信息
    @GET("account/data")
    Call<BaseObjectModel<User>> account();

    //酒店订单支付
    @POST("orderHotel/{orderId}")
    Call<BaseObjectModel<CreatOrderBean>> payOrder(@Path("orderId") String orderId,
                                                   @Query("type") int type,
                                                   @Query("payWay") int payway);

    /**设置支付密码*/
    @POST("walletPay")
    Call<BaseObjectModel<Boolean>> setPayPassword(@Query("phone") String phone,
                                                  @Query("code") String code,
                                                  @Query("IDcard") String certification,
                                                  @Query("name") String name,
                                                  @Query("payPassWord") String newPayPassword);

    /**
     * Changes the wallet pay password with one POST that carries phone, code, IDcard, the new
     * password under the name payPassWord and the previous password as oldPassword. All five
     * travel as URL queries and not in a body. Retrofit leaves any null argument out of the query
     * string. The reply is a BaseObjectModel wrapping a Boolean.
     */
    @POST("walletPay/modification")
    Call<BaseObjectModel<Boolean>> updatePayPassword(@Query("phone") String phone,
                                                     @Query("code") String code,
                                                     @Query("IDcard") String IDcard,
                                                     @Query("payPassWord") String newPayPassword,
                                                     @Query("oldPassword") String oldPassword);

    /**
     * Checks a phone and SMS code on walletPay/check. The two-argument overload resolves here,
     * while the three- and four-argument checkWalletPayCode overloads below go to
     * walletPay/forget/check. Argument count alone, fixed at compile time, therefore decides which
     * endpoint is called.
     */
    @POST("walletPay/check")
    Call<BaseObjectModel<Boolean>> checkWalletPayCode(@Query("phone") String phone,
                                                      @Query("code") String code);

    /**
     * Four-argument overload on the forget path, adding IDcard and oldPassword to phone and code.
     * Passing null for oldPassword sends the same query set as the three-argument overload,
     * because Retrofit omits null queries. Example: ("p", "c", "i", "o") gives
     * walletPay/forget/check?phone=p&code=c&IDcard=i&oldPassword=o.
     */
    @POST("walletPay/forget/check")
    Call<BaseObjectModel<Boolean>> checkWalletPayCode(@Query("phone") String phone,
                                                      @Query("code") String code,
                                                      @Query("IDcard") String idCard,
                                                      @Query("oldPassword") String oldPassword);

    /**
     * Three-argument overload on the same forget path as the one above, sending phone, code and
     * IDcard. As with the other pay password checks, the result is read as a Boolean inside
     * BaseObjectModel.
     */
    @POST("walletPay/forget/check")
    Call<BaseObjectModel<Boolean>> checkWalletPayCode(@Query("phone") String phone,
                                                      @Query("code") String code,
                                                      @Query("IDcard") String idCard);

    /*------一些公用的接口--------*/
    //清空搜索历史
    @DELETE("accountHistories/all")
    Call<JsonObject> clearSearchHistory();

    //获取系统配置项
    @GET("common/systemLabels")
    Call<BaseListModel<SystemLabel>> systemLabels();

    /**--------获取旅居故事列表,随意发布精选界面-------*/
    @GET("travelStories")
    Call<BaseListModel<TravleStoriesBean>> travelStories(@Query("type") String type,
                                                         @Query("curPage") int curPage);

    /**--------获取旅居故事详情,随意发布精选界面-------*/
    @GET("travelStory/{Id}/details")
    Call<BaseObjectModel<TravleStoryDetailBean>> travelStory(@Path("Id") String Id);

    /**--------获取旅居故事Item的点赞,随意发布精选界面-------*/
    @PATCH("travelStory/{Id}/favour")
    Call<BaseObjectModel<Boolean>> travelStoryfavour(@Path("Id") String Id);

    /**--------甄选界面的详情,随意发布精选界面-------*/
    @GET("travel/selection/{travelId}")
    Call<BaseObjectModel<TravelSelectDetialBean>> getTravelSelectDetial(@Path("travelId") String travelId);

    /**--------甄选界面广告详情,随意发布精选界面-------*/
    @GET("bannerManage/newBannerInfo/{bannerId}")
    Call<BaseObjectModel<TravelSelectAdDetialBean>> getTravelSlectAdDetial(@Path("bannerId") String bannerId);

    /**--------甄选界面的数据,随意发布精选界面-------*/
    @GET("travel/selection")
    Call<BaseListModel<TravelSelectBean>> getTravelSelect();

    /*-----------------查看账户余额，判断是否设置了支付密码----*/
    @GET("walletPay")  // true 已设置支付密码 false 未设置支付密码
    Call<BaseObjectModel<Boolean>> hasPayPassword();

    /**-------------------------------多行程的分享，点赞---------*/
    @POST("travel/{travelId}/like")
    Call<BaseObjectModel<Boolean>> travelLike(@Path("travelId") String travelId);

    /**
     * Records a share of a travel post with a POST that has only the id in the path, and no query
     * or body parameter. travelLike, just above, posts to travel/{travelId}/like, and both parse a
     * Boolean result. A null travelId throws IllegalArgumentException while the request is built.
     */
    @POST("travel/{travelId}/share")
    Call<BaseObjectModel<Boolean>> travelShare(@Path("travelId") String travelId);
    /**----------会员卡的详情,详情页面------*/
    @GET("sojournCards/{id}/detail")
    Call<BaseObjectModel<TravelMembershipCardDetailBean>> getTravelMembershipCardDetail(@Path("id") String id);

    /**----------会员卡的数据,随意发布精选界面------*/
    @GET("sojournCards")
    Call<BaseListModel<TravelMembershipCardListBean>> getTravelMembershipCardList();
}
