/*
 * Declares the Retrofit service through which the app reaches its backend. Each method maps one
 * HTTP call to a path relative to the Retrofit base URL, and Retrofit builds the request from the
 * parameter annotations. It returns an RxJava 1 Observable that the configured converter fills
 * with the named bean. No state is held here: the base URL, converters and call adapter all come
 * from whoever builds the Retrofit instance. Many paths are served by several methods that differ
 * only in which parameters they send or which bean the same response is parsed into, so picking a
 * method also picks the parse shape.
 */
package cn.pelvimex.kjyj.net.Rxjavanet;

import cn.pelvimex.kjyj.beans.AcccountDetail;
import cn.pelvimex.kjyj.beans.AccountAndAddress;
import cn.pelvimex.kjyj.beans.ActDetail;
import cn.pelvimex.kjyj.beans.BaseBean;
import cn.pelvimex.kjyj.beans.ChangeHistoryBean;
import cn.pelvimex.kjyj.beans.ChangeOk;
import cn.pelvimex.kjyj.beans.CityDetailBean;
import cn.pelvimex.kjyj.beans.CommandImg;
import cn.pelvimex.kjyj.beans.CooperationChangeLiveBean;
import cn.pelvimex.kjyj.beans.DefaultHotelAccount;
import cn.pelvimex.kjyj.beans.ExchangeDetail;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.beans.FirstWithGoodsBean;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.GuideBean;
import cn.pelvimex.kjyj.beans.HotelDefaultAccount;
import cn.pelvimex.kjyj.beans.HotelDetailDjBean;
import cn.pelvimex.kjyj.beans.HotelListBean;
import cn.pelvimex.kjyj.beans.InterDetailBean;
import cn.pelvimex.kjyj.beans.InterFirstPage;
import cn.pelvimex.kjyj.beans.LineBean;
import cn.pelvimex.kjyj.beans.MarketBean;
import cn.pelvimex.kjyj.beans.NearByActBean;
import cn.pelvimex.kjyj.beans.OneGoodMsg;
import cn.pelvimex.kjyj.beans.OneGoodsDetailBean;
import cn.pelvimex.kjyj.beans.OwnerAccountMsg;
import cn.pelvimex.kjyj.beans.OwnerSure;
import cn.pelvimex.kjyj.beans.PasswordBaseBean;
import cn.pelvimex.kjyj.beans.ReciveGoodsAdrBean;
import cn.pelvimex.kjyj.beans.RentMoneyTotalBean;
import cn.pelvimex.kjyj.beans.RuleBean;
import cn.pelvimex.kjyj.beans.SMSBean;
import cn.pelvimex.kjyj.beans.SearchCardBean;
import cn.pelvimex.kjyj.beans.SojournExpBean;
import cn.pelvimex.kjyj.beans.TravelCitiesBean;
import cn.pelvimex.kjyj.beans.TravelDetailBean;
import cn.pelvimex.kjyj.beans.TravelSpecialNotes;
import cn.pelvimex.kjyj.beans.UpdateMsgBean;
import cn.pelvimex.kjyj.beans.cancelOrderResultBean;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.kjbeans.ActLocus;
import cn.pelvimex.kjyj.kjbeans.ActShowDefaultMsg;
import cn.pelvimex.kjyj.kjbeans.BaseFourCloseOrSkip;
import cn.pelvimex.kjyj.kjbeans.BaseFourMsg;
import cn.pelvimex.kjyj.kjbeans.CanUseCouponGoods;
import cn.pelvimex.kjyj.kjbeans.CitiesBean;
import cn.pelvimex.kjyj.kjbeans.CouponExchangeResult;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.kjbeans.ExperDetailWe;
import cn.pelvimex.kjyj.kjbeans.ExperRegistDefaultDataBean;
import cn.pelvimex.kjyj.kjbeans.ExperRegistListBean;
import cn.pelvimex.kjyj.kjbeans.ExperRegistResult;
import cn.pelvimex.kjyj.kjbeans.FlashSaleBean;
import cn.pelvimex.kjyj.kjbeans.GoodsLocus;
import cn.pelvimex.kjyj.kjbeans.GoodsPreViewMsgBean;
import cn.pelvimex.kjyj.kjbeans.HotelLikeMsg;
import cn.pelvimex.kjyj.kjbeans.HotelLocus;
import cn.pelvimex.kjyj.kjbeans.HotelNoteDetailBean;
import cn.pelvimex.kjyj.kjbeans.HotelNoteListBean;
import cn.pelvimex.kjyj.kjbeans.HotelWithProject;
import cn.pelvimex.kjyj.kjbeans.HxAccountMsg;
import cn.pelvimex.kjyj.kjbeans.JiaBiDetail;
import cn.pelvimex.kjyj.kjbeans.JiaBiGoodsList;
import cn.pelvimex.kjyj.kjbeans.JiafenDetailBean;
import cn.pelvimex.kjyj.kjbeans.JiafenScoreResult;
import cn.pelvimex.kjyj.kjbeans.KjActMoreBean;
import cn.pelvimex.kjyj.kjbeans.KjCollectBean;
import cn.pelvimex.kjyj.kjbeans.KjFeedBackListBean;
import cn.pelvimex.kjyj.kjbeans.KjFirstPage;
import cn.pelvimex.kjyj.kjbeans.KjHotelFirstBean;
import cn.pelvimex.kjyj.kjbeans.KjHotelListBean;
import cn.pelvimex.kjyj.kjbeans.KjHotelTypeBean;
import cn.pelvimex.kjyj.kjbeans.KjLifeAllMsg;
import cn.pelvimex.kjyj.kjbeans.KjLifeDetailBean;
import cn.pelvimex.kjyj.kjbeans.KjLifeLocus;
import cn.pelvimex.kjyj.kjbeans.KjLifeTypeBean;
import cn.pelvimex.kjyj.kjbeans.KjMoreLifeList;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.kjbeans.KjProjectLocus;
import cn.pelvimex.kjyj.kjbeans.KjShopFirst;
import cn.pelvimex.kjyj.kjbeans.LikeAndBookResult;
import cn.pelvimex.kjyj.kjbeans.LjLifeListBean;
import cn.pelvimex.kjyj.kjbeans.LjLifeSpecialGoodsListBean;
import cn.pelvimex.kjyj.kjbeans.MangPwdResult;
import cn.pelvimex.kjyj.kjbeans.MapSecondBean;
import cn.pelvimex.kjyj.kjbeans.OneAct;
import cn.pelvimex.kjyj.kjbeans.PackageCardDetail;
import cn.pelvimex.kjyj.kjbeans.PackageCardListBean;
import cn.pelvimex.kjyj.kjbeans.PackageCardTypeOfOfferListBean;
import cn.pelvimex.kjyj.kjbeans.PosthouseDetail;
import cn.pelvimex.kjyj.kjbeans.PosthouseIndexBean;
import cn.pelvimex.kjyj.kjbeans.PreviewOrderBean;
import cn.pelvimex.kjyj.kjbeans.ProjectWithVideoMsg;
import cn.pelvimex.kjyj.kjbeans.ReserveHotels;
import cn.pelvimex.kjyj.kjbeans.ReserveRooms;
import cn.pelvimex.kjyj.kjbeans.SettingHintResult;
import cn.pelvimex.kjyj.kjbeans.SojournList;
import cn.pelvimex.kjyj.kjbeans.SojournLocus;
import cn.pelvimex.kjyj.kjbeans.SojournMsgDetail;
import cn.pelvimex.kjyj.kjbeans.SojournPreViewMsg;
import cn.pelvimex.kjyj.kjbeans.SojournReserveHotelDate;
import cn.pelvimex.kjyj.kjbeans.SojournReserveResult;
import cn.pelvimex.kjyj.kjbeans.StationListBean;
import cn.pelvimex.kjyj.kjbeans.StationLocus;
import cn.pelvimex.kjyj.kjbeans.StationMsg;
import cn.pelvimex.kjyj.kjbeans.TravelPersonEditResult;
import cn.pelvimex.kjyj.kjbeans.TravelTypesBean;
import cn.pelvimex.kjyj.kjbeans.TravelWithVipListBean;
import cn.pelvimex.kjyj.kjbeans.UserInviteCouponMsg;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.GenerateorderBean;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsTpyesBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.AllAccount;
import cn.pelvimex.kjyj.ui.jiafenmarket.address.AddressItem;
import cn.pelvimex.kjyj.ui.jiafenmarket.goodsorderbean.CreatGoodsOrder;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActListBean;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrderDetail;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit.create turns this interface into a proxy. Each call builds a new request, and with the
 * RxJava adapter nothing is sent until the Observable is subscribed; subscribing twice sends the
 * request twice. Annotation values, not Java parameter names, are what reach the server, and they
 * are matched case-sensitively.
 */
public interface Api {

    /**
     * Paging pair used throughout: curPage and pageSize are primitives, so both are always sent,
     * e.g. ChangeHistory(1, 10) requests integral/getIntegralExchangeRecord?curPage=1&pageSize=10.
     * Which page number is the first is decided by the server.
     */
    @GET("integral/getIntegralExchangeRecord")
    Observable<ChangeHistoryBean> ChangeHistory(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("coupon/new")
    Observable<CouponList> CouponList(@Query("useType") String useType, @Query("correlationId") String correlationId,
                                      @Query("couponType") Integer couponType);

    /**
     * All three values travel in the URL of a GET; any null one is dropped from the query string
     * rather than sent empty.
     */
    @GET("common/smsCodeAuth")
    Observable<BaseBean> EquipmentValidation(@Query("clientKey") String clientKey,
                                             @Query("deviceCode") String deviceCode,
                                             @Query("type") String type);

    /**
     * A POST that carries its only input as a query parameter. The code ends up in the URL and
     * Retrofit sends an empty request body.
     */
    @POST("invite/exchange")
    Observable<CouponExchangeResult> ExchangeCoupon(@Query("inviteCode") String inviteCode);

    @GET("integral/getIntegralDetailsById")
    Observable<InterDetailBean> InterDetailList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The same path is also called by getGoodsItemList, getItemList and getItemLjLifeGoodsList
     * with filters. This variant sends no parameters and parses the reply as InterFirstPage.
     */
    @GET("integral/allIntegralProduct")
    Observable<InterFirstPage> InterFirstPage();

    @GET("accountCoinRecharge/products")
    Observable<JiaBiGoodsList> JiaBiGoodsList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The JiaBiPay*Back methods share the shape prefix/coin/{orderId}/back and differ only in
     * prefix. The orderId is percent-encoded into the segment, so "a/b" becomes "a%2Fb". A null
     * orderId makes Retrofit throw IllegalArgumentException while building the request, so nothing
     * is sent.
     */
    @POST("activityOrder/coin/{orderId}/back")
    Observable<PayResultBean> JiaBiPayActBack(@Path("orderId") String orderId);

    @POST("integral/coin/{orderId}/back")
    Observable<PayResultBean> JiaBiPayGoodsBack(@Path("orderId") String orderId);

    /**
     * The hotel coin callback ends in newBack rather than back, matching JiaFenPayNewBack on the
     * wallet side.
     */
    @POST("orderHotel/coin/{orderId}/newBack")
    Observable<PayResultBean> JiaBiPayNewBack(@Path("orderId") String orderId);

    @POST("stationOrder/coin/{orderId}/back")
    Observable<PayResultBean> JiaBiPayPosthouseBack(@Path("orderId") String orderId);

    @POST("mallTravelLifeOrder/coin/{orderId}/back")
    Observable<PayResultBean> JiaBiPaySojournBack(@Path("orderId") String orderId);

    /**
     * Wallet counterpart of JiaBiPayActBack. payPwd and both account fields are query parameters,
     * and a null contractAccountId or jiaFenAccountType is left out of the URL.
     */
    @POST("activityOrder/wallet/{orderId}/back")
    Observable<PayResultBean> JiaFenActPayBack(@Path("orderId") String orderId, @Query("payPwd") String payPwd,
                                               @Query("contractAccountId") String contractAccountId,
                                               @Query("jiaFenAccountType") String jiaFenAccountType);

    @POST("integral/wallet/{orderId}/back")
    Observable<PayResultBean> JiaFenGoodsPayBack(@Path("orderId") String orderId, @Query("payPwd") String payPwd,
                                                 @Query("contractAccountId") String contractAccountId,
                                                 @Query("jiaFenAccountType") String jiaFenAccountType);

    /**
     * This hotel wallet route takes only payPwd. JiaFenPayNewBack hits the newBack route and adds
     * the two account fields, so the two methods are not interchangeable.
     */
    @POST("orderHotel/wallet/{orderId}/back")
    Observable<PayResultBean> JiaFenPayBack(@Path("orderId") String orderId, @Query("payPwd") String payPwd);

    @POST("orderHotel/wallet/{orderId}/newBack")
    Observable<PayResultBean> JiaFenPayNewBack(@Path("orderId") String orderId, @Query("payPwd") String payPwd,
                                               @Query("contractAccountId") String contractAccountId,
                                               @Query("jiaFenAccountType") String jiaFenAccountType);

    /**
     * Like the sojourn variant below, the posthouse wallet callback takes only the order and
     * payPwd, with no account selection.
     */
    @POST("stationOrder/wallet/{orderId}/back")
    Observable<PayResultBean> JiaFenPosthousePayBack(@Path("orderId") String orderId, @Query("payPwd") String payPwd);

    @POST("mallTravelLifeOrder/wallet/{orderId}/back")
    Observable<PayResultBean> JiaFenSojournPayBack(@Path("orderId") String orderId, @Query("payPwd") String payPwd);

    /**
     * The same path is used by getOneGoodsMsg. This variant parses the reply into
     * OneGoodsDetailBean instead of OneGoodMsg.
     */
    @GET("integral/getIntegralProductDetail")
    Observable<OneGoodsDetailBean> OneGoodsDetail(@Query("productId") String productId);

    /**
     * The request is identical to ReciceGoodsAdrList. Only the target bean differs, so call the
     * one whose type the consuming screen reads.
     */
    @GET("address/getAddress")
    Observable<ReciveGoodsAdrBean> ReciceGoodsAdr(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Same request as ReciceGoodsAdr, with the page parsed into AddressItem.
     */
    @GET("address/getAddress")
    Observable<AddressItem> ReciceGoodsAdrList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The path address/addAdrres is a different route from address/addAddress used by
     * addGoodsAdress and addGoodsAdress1. Changing the spelling here changes which endpoint is
     * hit.
     */
    @POST("address/addAdrres")
    Observable<ChangeOk> addAdr(@Query("receiver") String receiver, @Query("tel") String tel,
                                @Query("address") String address);

    /**
     * defaultStatus is a primitive boolean, so it is always sent as the text true or false. The
     * String fields are dropped when null.
     */
    @POST("address/addAddress")
    Observable<ChangeOk> addGoodsAdress(@Query("receiver") String receiver, @Query("tel") String tel,
                                        @Query("province") String province, @Query("city") String city,
                                        @Query("county") String county, @Query("address") String address,
                                        @Query("defaultStatus") boolean defaultStatus);

    /**
     * Multipart form of the same route. Each map entry becomes one part named by its key, and the
     * caller builds the RequestBody values. A null map, key or value makes Retrofit throw
     * IllegalArgumentException. Keys are not checked at compile time, so they must match what the
     * server reads.
     */
    @Multipart
    @POST("address/addAddress")
    Observable<ChangeOk> addGoodsAdress1(@PartMap Map<String, RequestBody> map);

    /**
     * POST to the bare usualUser collection. editTriperUser posts to usualUser/{usualUserId} with
     * the same part-map rules and the same TravelPersonEditResult reply.
     */
    @Multipart
    @POST("usualUser")
    Observable<TravelPersonEditResult> addUsualUsers(@PartMap Map<String, RequestBody> map);

    /**
     * Counterpart of submitSojournReserveOrder; both reply with SojournReserveResult. Here the
     * appointment is named only by its appointmentId.
     */
    @POST("mallTravelLifeAppointment/cancel")
    Observable<SojournReserveResult> cancelSojournReserveOrder(@Query("appointmentId") String appointmentId);

    /**
     * The same path is also used by commitGoodsOrder and commitKjGoodsOrder, which send multipart
     * bodies. This variant sends three query parameters with an empty body and parses ChangeOk.
     */
    @POST("integral/IntegralExchange")
    Observable<ChangeOk> changeGoods(@Query("productId") String productId, @Query("addressId") String addressId,
                                     @Query("remark") String remark);

    /**
     * This is one of the walletPay routes (setPwd, setPwdCheckCode, findPwdCode, revisePwdCode)
     * that all reply with PasswordBaseBean. Here the new value is carried as a query parameter.
     */
    @POST("walletPay/modification")
    Observable<PasswordBaseBean> changeOrFindPwd(@Query("payPassWord") String payPassWord);

    /**
     * Every commit*Order multipart method parses its reply into CreatGoodsOrder. Each therefore
     * exposes the same result shape whatever kind of order it creates.
     */
    @Multipart
    @POST("activityOrder")
    Observable<CreatGoodsOrder> commitActOrder(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("integral/IntegralExchange")
    Observable<CreatGoodsOrder> commitGoodsOrder(@PartMap Map<String, RequestBody> map);

    /**
     * Query-string overload. price is rendered by String.valueOf, so 199.0 is sent as "199.0" and
     * 0.1+0.2 as "0.30000000000000004". roomCount and payType are primitives and always sent. Java
     * picks this overload or the Map one by argument types, and the two reply beans differ.
     */
    @POST("v3/orderHotel")
    Observable<GenerateorderBean> commitHotelOrder(@Query("roomCount") int roomCount,
                                                   @Query("startDate") String startDate,
                                                   @Query("endDate") String endDate,
                                                   @Query("contact") String contact,
                                                   @Query("phone") String phone,
                                                   @Query("remark") String remark,
                                                   @Query("price") double price,
                                                   @Query("orderHotelTouristsStr") String orderHotelTouristsStr,
                                                   @Query("hotelHresourceId") String hotelHresourceId,
                                                   @Query("payType") int payType);

    /**
     * Multipart overload on the same v3/orderHotel route. It returns CreatGoodsOrder where the
     * query overload returns GenerateorderBean.
     */
    @Multipart
    @POST("v3/orderHotel")
    Observable<CreatGoodsOrder> commitHotelOrder(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("accountCoinRecharge/createOrder")
    Observable<CreatGoodsOrder> commitJiaBiInvestOrder(@PartMap Map<String, RequestBody> map);

    /**
     * Same route as commitGoodsOrder with the same CreatGoodsOrder reply. The two differ only in
     * name, so the map contents decide what the server does.
     */
    @Multipart
    @POST("integral/IntegralExchange")
    Observable<CreatGoodsOrder> commitKjGoodsOrder(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("stationOrder/save")
    Observable<CreatGoodsOrder> commitKjPosthouseOrder(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("mallTravelLifeOrder/save")
    Observable<CreatGoodsOrder> commitKjSojournOrder(@PartMap Map<String, RequestBody> map);

    /**
     * DELETE on address/deleteAdrres, a separate route from address/deleteAddress used by
     * deleteGoodsAdress1. A null addressId removes the parameter entirely.
     */
    @DELETE("address/deleteAdrres")
    Observable<ChangeOk> deleteAdr(@Query("addressId") String addressId);

    /**
     * ids is a single query value. Retrofit neither splits nor joins it, so deleting several
     * collections requires the caller to pre-join them in the form the server parses.
     */
    @DELETE("userCollect")
    Observable<ExperRegistResult> deleteCollection(@Query("ids") String ids);

    @DELETE("address/deleteAddress")
    Observable<ChangeOk> deleteGoodsAdress1(@Query("addressId") String addressId);

    /**
     * Edits go through the multipart route. Any identifier of the address must travel as one of
     * the parts, because this method has no path or query parameter.
     */
    @Multipart
    @POST("address/updateAddress")
    Observable<ChangeOk> editGoodsAdress1(@PartMap Map<String, RequestBody> map);

    /**
     * A path parameter and a part map can be combined. A null usualUserId throws before sending,
     * just as a null map does.
     */
    @Multipart
    @POST("usualUser/{usualUserId}")
    Observable<TravelPersonEditResult> editTriperUser(@Path("usualUserId") String usualUserId,
                                                      @PartMap Map<String, RequestBody> map);

    /**
     * The Java parameter is idCard but the server receives the name IDcard, taken from the
     * annotation. Renaming the Java parameter changes nothing on the wire.
     */
    @POST("walletPay/find/check")
    Observable<PasswordBaseBean> findPwdCode(@Query("IDcard") String idCard, @Query("code") String code);

    /**
     * The activity trackContent route; either id may be null and is then left out of the query.
     */
    @GET("activity/trackContent")
    Observable<ActLocus> getActLocus(@Query("activityId") String activityId,
                                     @Query("activityDateId") String activityDateId);

    /**
     * The order preview for an activity. payWay is a boxed Integer, so passing null omits it,
     * while a value such as 2 is sent as payWay=2. tourists is one string that the caller must
     * already have encoded.
     */
    @GET("activityOrder/view")
    Observable<ActShowDefaultMsg> getActMsg(@Query("activityId") String activityId,
                                            @Query("payWay") Integer payWay,
                                            @Query("coinCardId") String coinCardId,
                                            @Query("activityDateId") String activityDateId,
                                            @Query("tourists") String tourists,
                                            @Query("userCouponId") String userCouponId);

    @GET("activityOrder/{orderId}/detail")
    Observable<ActDetail> getActOrderMsg(@Path("orderId") String orderId);

    /**
     * The activities route is shared with getAllActivies and both getKjAllActivies overloads. Each
     * sends a different filter set and parses into its own bean.
     */
    @GET("activities")
    Observable<NearByActBean> getActies(@Query("departPlace") String departPlace,
                                        @Query("keyword") String keyword,
                                        @Query("typeId") String typeId,
                                        @Query("hotelId") String hotelId,
                                        @Query("curPage") int curPage,
                                        @Query("pageSize") int pageSize);

    /**
     * The three getAll*JfAccount methods all send a double price plus one owning id (activity,
     * hotel or product) and parse into AllAccount.
     */
    @GET("activity/account")
    Observable<AllAccount> getAllActJfAccount(@Query("price") double price, @Query("activityId") String activityId);

    @GET("activities")
    Observable<ActListBean> getAllActivies(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("orderHotel/integral/account")
    Observable<AllAccount> getAllHotleJfAccount(@Query("price") double price, @Query("hotelId") String hotelId);

    @GET("integral/account")
    Observable<AllAccount> getAllJfAccount(@Query("price") double price, @Query("productId") String productId);

    /**
     * The line id fills the path segment. getTravelDetail uses the same id under travelLine/{id}
     * without the cities suffix.
     */
    @GET("travelLine/{id}/cities")
    Observable<TravelCitiesBean> getAllTravelCities(@Path("id") String id);

    /**
     * This pairs with getBaseFourDialogMsg. That method fetches the popup for a position, and this
     * one posts back the popupId of the popup that was closed or skipped.
     */
    @POST("mallPopup/save")
    Observable<BaseFourCloseOrSkip> getBaseFourDialogCloseOrSkip(@Query("popupId") String popupId);

    @GET("mallPopup")
    Observable<BaseFourMsg> getBaseFourDialogMsg(@Query("position") String position);

    @GET("mallBusinessHotel/cities")
    Observable<CitiesBean> getCities();

    @GET("travelLine/city/{lineCityId}/detail")
    Observable<CityDetailBean> getCityDetail(@Path("lineCityId") String lineCityId);

    /**
     * type is a primitive int, so a collection type is always sent alongside the paging pair.
     */
    @GET("userCollect")
    Observable<KjCollectBean> getCollect(@Query("type") int type, @Query("curPage") int curPage,
                                         @Query("pageSize") int pageSize);

    /**
     * The banner position fills the path and is percent-encoded, so it must be a single segment.
     */
    @GET("sys/banner/{position}")
    Observable<CommandImg> getCommandImg(@Path("position") String position);

    /**
     * The only default-account lookup keyed by price alone. The activity, product and hotel
     * variants below add the owner id.
     */
    @GET("default/jiaFenInfo")
    Observable<HotelDefaultAccount> getDefaultAccount(@Query("price") double price);

    /**
     * Both this method and getDefaultAdrAndAccount parse into AccountAndAddress, while the hotel
     * variant returns DefaultHotelAccount.
     */
    @GET("activity/default/account")
    Observable<AccountAndAddress> getDefaultActAccount(@Query("price") double price,
                                                       @Query("activityId") String activityId);

    @GET("integral/default/account")
    Observable<AccountAndAddress> getDefaultAdrAndAccount(@Query("price") double price,
                                                          @Query("productId") String productId);

    @GET("orderHotel/integral/default/account")
    Observable<DefaultHotelAccount> getDefaultHotelAccount(@Query("price") double price,
                                                           @Query("hotelId") String hotelId);

    /**
     * The mallExperience routes: registered lists entries by page, detail/{id} gives defaults for
     * signing up, and index/{id} gives the web content. postExperRegistMsg submits a sign-up.
     */
    @GET("mallExperience/registered")
    Observable<ExperRegistListBean> getExperList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("mallExperience/detail/{id}")
    Observable<ExperRegistDefaultDataBean> getExperRegistDefaultData(@Path("id") String id);

    @GET("mallExperience/index/{id}")
    Observable<ExperDetailWe> getExperWeb(@Path("id") String id);

    @GET("common/feedBacks")
    Observable<KjFeedBackListBean> getFeedBacksList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The index routes are versioned by path. v3.5 here, v3.3 in getKjNewFirstPage, v3.0, v2 and
     * v2.1 are separate server routes.
     */
    @GET("common/v3.5/index")
    Observable<FirstRankVipBean> getFirstWithRankVip();

    /**
     * common/v3.0/index is also read by getKjFirstPage and getNewFtPage. The single response is
     * parsed into three different beans depending on the method called.
     */
    @GET("common/v3.0/index")
    Observable<FirstPageBean> getFtPage();

    /**
     * Every filter here is a nullable String, and each null one is dropped. Only curPage and
     * pageSize are guaranteed to appear on the integral/allIntegralProduct request.
     */
    @GET("integral/allIntegralProduct")
    Observable<CanUseCouponGoods> getGoodsItemList(@Query("couponId") String couponId,
                                                   @Query("name") String name,
                                                   @Query("type") String type,
                                                   @Query("tagId") String tagId,
                                                   @Query("curPage") int curPage,
                                                   @Query("pageSize") int pageSize);

    @GET("integral/trackContent")
    Observable<GoodsLocus> getGoodsLocus(@Query("productId") String productId);

    /**
     * Goods order details come from orderInfo/{orderId}, while actions on the same order go to
     * orderProduct/{orderId}.
     */
    @GET("orderInfo/{orderId}")
    Observable<GoodsOrderDetail> getGoodsOrderMsg(@Path("orderId") String orderId);

    @GET("integral/productType")
    Observable<GoodsTpyesBean> getGoodsTypes();

    @GET("common/guidance")
    Observable<GuideBean> getGuide();

    /**
     * The v2.2 prefix is part of the path, so this route is distinct from the unversioned
     * mallBusinessHotel routes.
     */
    @GET("v2.2/mallBusinessHotel/{hotelId}")
    Observable<HotelDetailDjBean> getHotelDetail(@Path("hotelId") String hotelId);

    /**
     * hotelCommentGood/detail is also used by getHotelNoteDetail with the same commentId
     * parameter. Only the parsed bean differs.
     */
    @GET("hotelCommentGood/detail")
    Observable<HotelLikeMsg> getHotelLikeMsg(@Query("commentId") String commentId);

    @GET("mallBusinessHotels")
    Observable<HotelListBean> getHotelList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("mallBusinessHotel/trackContent")
    Observable<HotelLocus> getHotelLocus(@Query("hotelId") String hotelId);

    /**
     * The book and like actions are POSTs on sibling paths under the same commentGoodId. Both
     * parse LikeAndBookResult, as getKjLifeWebLike does.
     */
    @POST("hotelCommentGood/{commentGoodId}/book")
    Observable<LikeAndBookResult> getHotelNoteBook(@Path("commentGoodId") String commentGoodId);

    @GET("hotelCommentGood/detail")
    Observable<HotelNoteDetailBean> getHotelNoteDetail(@Query("commentId") String commentId);

    @POST("hotelCommentGood/{commentGoodId}/like")
    Observable<LikeAndBookResult> getHotelNoteLike(@Path("commentGoodId") String commentGoodId);

    @GET("hotelCommentGood/list")
    Observable<HotelNoteListBean> getHotelNoteList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * hresourceId fills the path and roomCount is always sent. The reply is
     * SojournReserveHotelDate, the same bean type used by the sojourn reservation flow.
     */
    @GET("mallBusinessHotel/{hresourceId}/order/condition")
    Observable<SojournReserveHotelDate> getHotelReservCondition(@Path("hresourceId") String hresourceId,
                                                                @Query("roomCount") int roomCount);

    /**
     * There are no parameters, so the request carries nothing but what the Retrofit client adds to
     * every call.
     */
    @GET("account/huanXin")
    Observable<HxAccountMsg> getHxAccountAndPwdAndIMNumber();

    @GET("integral/getIntegralRule")
    Observable<RuleBean> getInterRule();

    /**
     * Reuses integral/allIntegralProduct but parses into FirstRankVipBean, the bean also returned
     * by getFirstWithRankVip.
     */
    @GET("integral/allIntegralProduct")
    Observable<FirstRankVipBean> getItemList(@Query("name") String name, @Query("type") String type);

    /**
     * The integral/allIntegralProduct route again, adding hotelId and paging to the name and type
     * filters. Null filters are dropped.
     */
    @GET("integral/allIntegralProduct")
    Observable<LjLifeSpecialGoodsListBean> getItemLjLifeGoodsList(@Query("name") String name,
                                                                  @Query("type") String type,
                                                                  @Query("hotelId") String hotelId,
                                                                  @Query("curPage") int curPage,
                                                                  @Query("pageSize") int pageSize);

    /**
     * GET on jiafen/deal with paging. getKjJiafenExchangeHistory POSTs a form to the same path and
     * parses a different bean.
     */
    @GET("jiafen/deal")
    Observable<ExchangeDetail> getJiafenExchangeHistory(@Query("contractAccountId") String contractAccountId,
                                                        @Query("curPage") int curPage,
                                                        @Query("pageSize") int pageSize);

    @GET("jiafen/contractAccounts")
    Observable<AcccountDetail> getJiafenFrom();

    /**
     * This overload takes four arguments and the next takes seven, so Java resolves them by arity.
     * This one never sends departPlace, hotelId or typeId.
     */
    @GET("activities")
    Observable<ActListBean> getKjAllActivies(@Query("keyword") String keyword, @Query("couponId") String couponId,
                                             @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Same activities route with the full filter set; each null String is dropped, and the reply
     * is parsed as TravelWithVipListBean.
     */
    @GET("activities")
    Observable<TravelWithVipListBean> getKjAllActivies(@Query("keyword") String keyword,
                                                       @Query("departPlace") String departPlace,
                                                       @Query("hotelId") String hotelId,
                                                       @Query("typeId") String typeId,
                                                       @Query("couponId") String couponId,
                                                       @Query("curPage") int curPage,
                                                       @Query("pageSize") int pageSize);

    @GET("common/v3.0/index")
    Observable<KjFirstPage> getKjFirstPage();

    @GET("mallBusinessHotel/home")
    Observable<KjHotelFirstBean> getKjHotelFirst();

    /**
     * lng and lat are boxed Doubles, so passing null omits location entirely, while 121.47 is sent
     * as "121.47". keyword here is replaced by type in getKjHotelListType; otherwise the two
     * requests match.
     */
    @GET("mallBusinessHotels")
    Observable<KjHotelListBean> getKjHotelList(@Query("curPage") int curPage,
                                               @Query("pageSize") int pageSize,
                                               @Query("couponId") String couponId,
                                               @Query("cityName") String cityName,
                                               @Query("keyword") String keyword,
                                               @Query("startDate") String startDate,
                                               @Query("endDate") String endDate,
                                               @Query("lng") Double lng,
                                               @Query("lat") Double lat);

    /**
     * Identical to getKjHotelList except it filters by type instead of keyword.
     */
    @GET("mallBusinessHotels")
    Observable<KjHotelListBean> getKjHotelListType(@Query("curPage") int curPage,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("couponId") String couponId,
                                                   @Query("cityName") String cityName,
                                                   @Query("type") String type,
                                                   @Query("startDate") String startDate,
                                                   @Query("endDate") String endDate,
                                                   @Query("lng") Double lng,
                                                   @Query("lat") Double lat);

    /**
     * The mallBusinessHotels/new route takes the same filters as getKjHotelList but no paging, and
     * parses HotelWithProject.
     */
    @GET("mallBusinessHotels/new")
    Observable<HotelWithProject> getKjHotelWithProjectList(@Query("couponId") String couponId,
                                                           @Query("cityName") String cityName,
                                                           @Query("keyword") String keyword,
                                                           @Query("startDate") String startDate,
                                                           @Query("endDate") String endDate,
                                                           @Query("lng") Double lng,
                                                           @Query("lat") Double lat);

    @GET("accountCoin/deal")
    Observable<JiaBiDetail> getKjJiabiHistory();

    @FormUrlEncoded
    @POST("jiafen/deal")
    Observable<JiafenDetailBean> getKjJiafenExchangeHistory(@Field("password") String password);

    @GET("mallLife/detail")
    Observable<KjLifeDetailBean> getKjLifeDetail(@Query("id") String id);

    @GET("mallLife/list")
    Observable<KjMoreLifeList> getKjLifeMoreList(@Query("keyword") String keyword, @Query("curPage") int curPage,
                                                 @Query("pageSize") int pageSize);

    @GET("mallLife/list")
    Observable<KjMoreLifeList> getKjLifeMoreListType(@Query("type") String type, @Query("curPage") int curPage,
                                                     @Query("pageSize") int pageSize);

    @GET("mallLifeType/list")
    Observable<KjLifeTypeBean> getKjLifeType();

    /**
     * Returns a raw Gson JsonObject rather than a bean, so the caller reads fields from the tree
     * itself. getKjLifeWebAllMsg fetches typed content from mallLifeContent/detail.
     */
    @GET("mallLifeContent/{id}/detail")
    Observable<JsonObject> getKjLifeWeb(@Path("id") String id);

    @GET("mallLifeContent/detail")
    Observable<KjLifeAllMsg> getKjLifeWebAllMsg(@Query("id") String id);

    /**
     * A POST on the content id that also returns a raw JsonObject, so any fields the caller needs
     * are read by hand.
     */
    @POST("mallLifeContent/{id}/contract")
    Observable<JsonObject> getKjLifeWebCallPhone(@Path("id") String id);

    @POST("mallLifeContent/{id}/like")
    Observable<LikeAndBookResult> getKjLifeWebLike(@Path("id") String id);

    @GET("common/v3.3/index")
    Observable<KjNewFirst> getKjNewFirstPage();

    @GET("integral/allIntegralProduct/v1.1")
    Observable<KjShopFirst> getKjShopFirst();

    @GET("hotelType/list")
    Observable<KjHotelTypeBean> getKjhotelTypeList();

    /**
     * Unlike most list calls, the filter mallLifeId comes after the paging pair. It is dropped
     * when null.
     */
    @GET("mallLifeContent/list")
    Observable<LjLifeListBean> getLifeContentList(@Query("curPage") int curPage, @Query("pageSize") int pageSize,
                                                  @Query("mallLifeId") String mallLifeId);

    @GET("mallLifeContent/trackContent")
    Observable<KjLifeLocus> getLifeLocus(@Query("id") String id);

    /**
     * No parameters. The reminder for a flash-sale item is set separately through setLimitBuyHint.
     */
    @GET("flashSaleList")
    Observable<FlashSaleBean> getLimitBuy();

    @GET("travelLine")
    Observable<LineBean> getLines(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * getMarketTest hits the same route and returns the raw JsonObject. This method parses into
     * MarketBean.
     */
    @GET("integral/allIntegralProduct/v1")
    Observable<MarketBean> getMarket();

    @GET("integral/allIntegralProduct/v1")
    Observable<JsonObject> getMarketTest();

    @GET("common/v3.0/index")
    Observable<FirstWithGoodsBean> getNewFtPage();

    @GET("activity/{id}")
    Observable<OneAct> getOneAct(@Path("id") String id);

    @GET("integral/getIntegralProductDetail")
    Observable<OneGoodMsg> getOneGoodsMsg(@Query("productId") String productId);

    /**
     * name, smsCode and cardNumber all go in the query string of a POST with an empty body; the
     * reply is OwnerSure, the same bean as toCertify.
     */
    @POST("account/approveAccount")
    Observable<OwnerSure> getOwner(@Query("name") String name, @Query("smsCode") String smsCode,
                                   @Query("cardNumber") String cardNumber);

    /**
     * GET on jiafen/info. lookJiafen POSTs a password form to the same path and parses
     * JiafenScoreResult.
     */
    @GET("jiafen/info")
    Observable<OwnerAccountMsg> getOwnerAccountMsg();

    /**
     * Posthouse details are fetched with id as a query value, not as a path segment.
     */
    @GET("stationOrder/detail")
    Observable<PosthouseDetail> getPosthouseOrderMsg(@Query("id") String id);

    /**
     * A POST whose inputs are all query parameters. payWay and num are boxed Integers, so null
     * drops them. The server then applies whatever default it has for a missing quantity.
     */
    @POST("integralOrder/view")
    Observable<GoodsPreViewMsgBean> getPreviewMsg(@Query("userCouponId") String userCouponId,
                                                  @Query("productId") String productId,
                                                  @Query("addressId") String addressId,
                                                  @Query("coinCardId") String coinCardId,
                                                  @Query("payWay") Integer payWay,
                                                  @Query("num") Integer num);

    @GET("newProject/share")
    Observable<ProjectWithVideoMsg> getProjectShareMsg(@Query("projectId") String projectId);

    @GET("jiafen/contractAccount/interest")
    Observable<RentMoneyTotalBean> getRentMoneyTotalDeatail(@Query("contractAccountId") String contractAccountId);

    /**
     * Both reserve lookups send the same id. getReserveRooms adds hotelId to scope the rooms to
     * one hotel.
     */
    @GET("mallTravelLife/hotelList")
    Observable<ReserveHotels> getReserveHotels(@Query("id") String id);

    @GET("mallTravelLife/hotelRoomList")
    Observable<ReserveRooms> getReserveRooms(@Query("id") String id, @Query("hotelId") String hotelId);

    /**
     * common/checkPhoneNum is also called by getSMSNew with the same parameters; this variant
     * parses SMSBean while the other returns raw JSON.
     */
    @GET("common/checkPhoneNum")
    Observable<SMSBean> getSMS(@Query("phone") String phone, @Query("clientId") String clientId);

    @GET("common/checkPhoneNum")
    Observable<JsonObject> getSMSNew(@Query("phone") String phone, @Query("clientId") String clientId);

    @GET("common/v2/index")
    Observable<SearchCardBean> getSearchWithCard();

    @GET("cooperation/mapPoint/{Id}")
    Observable<MapSecondBean> getSecondLevelMap(@Path("Id") String id);

    @GET("common/v2.1/index")
    Observable<SojournExpBean> getSojournExp();

    /**
     * couponId follows the paging pair and is dropped when null.
     */
    @GET("mallTravelLife/list")
    Observable<SojournList> getSojournList(@Query("curPage") int curPage, @Query("pageSize") int pageSize,
                                           @Query("couponId") String couponId);

    /**
     * Each of the three *Locus lookups here takes a pair of ids, and either id is dropped when
     * null.
     */
    @GET("mallTravelLife/trackContent")
    Observable<SojournLocus> getSojournLocus(@Query("travelLifeId") String travelLifeId,
                                             @Query("travelLifeProductId") String travelLifeProductId);

    @GET("mallTravelLifeOrder/detail")
    Observable<SojournMsgDetail> getSojournOrderMsg(@Query("orderId") String orderId);

    @GET("mallStation/index")
    Observable<PosthouseIndexBean> getStationIndex(@Query("id") String id, @Query("couponId") String couponId);

    @GET("mallStation/list")
    Observable<StationListBean> getStationList(@Query("couponId") String couponId);

    @GET("mallStation/trackContent")
    Observable<StationLocus> getStationLocus(@Query("entertainmentId") String entertainmentId,
                                             @Query("entertainmentStockId") String entertainmentStockId);

    /**
     * amount is a primitive int and always sent. payWay is a String here but a boxed Integer in
     * getActMsg and getPreviewMsg; the URL text is the same either way.
     */
    @GET("stationOrder/view")
    Observable<StationMsg> getStationMsg(@Query("stationId") String stationId,
                                         @Query("coinCardId") String coinCardId,
                                         @Query("entertainmentId") String entertainmentId,
                                         @Query("entertainmentStockId") String entertainmentStockId,
                                         @Query("amount") int amount,
                                         @Query("userCouponId") String userCouponId,
                                         @Query("payWay") String payWay);

    @GET("travelLine/{id}")
    Observable<TravelDetailBean> getTravelDetail(@Path("id") String id);

    @GET("travel/selection")
    Observable<TravelSpecialNotes> getTravelSelect();

    @GET("activity/typeList")
    Observable<TravelTypesBean> getTravelTypes();

    @GET("invite/indexData")
    Observable<UserInviteCouponMsg> getUserCouponMsg();

    /**
     * The cooperation trackContent route, keyed by projectId in the query.
     */
    @GET("cooperation/project/trackContent")
    Observable<KjProjectLocus> getcooperationProjectLocus(@Query("projectId") String projectId);

    /**
     * Four methods POST to orderProduct/{orderId}, and type selects the action the server takes.
     * They differ in extra parameters and in whether the reply parses as GoodsHandleResult,
     * cancelOrderResultBean or cancelOrderResultBeanOb. This one sends no account fields.
     */
    @POST("orderProduct/{orderId}")
    Observable<GoodsHandleResult> goodsKjOrderHandlePay(@Path("orderId") String orderId, @Query("type") int type,
                                                        @Query("payWay") int payWay,
                                                        @Query("remark") String remark);

    /**
     * Same route as goodsOrderHandleOtherOb with identical parameters; only the parsed bean
     * differs.
     */
    @POST("orderProduct/{orderId}")
    Observable<cancelOrderResultBean> goodsOrderHandleOther(@Path("orderId") String orderId,
                                                            @Query("type") int type,
                                                            @Query("payWay") int payWay,
                                                            @Query("contractAccountId") String contractAccountId,
                                                            @Query("jiaFenAccountType") String jiaFenAccountType,
                                                            @Query("remark") String remark);

    @POST("orderProduct/{orderId}")
    Observable<cancelOrderResultBeanOb> goodsOrderHandleOtherOb(@Path("orderId") String orderId,
                                                                @Query("type") int type,
                                                                @Query("payWay") int payWay,
                                                                @Query("contractAccountId") String contractAccountId,
                                                                @Query("jiaFenAccountType") String jiaFenAccountType,
                                                                @Query("remark") String remark);

    /**
     * Same parameters as goodsOrderHandleOther, with the reply parsed as GoodsHandleResult.
     */
    @POST("orderProduct/{orderId}")
    Observable<GoodsHandleResult> goodsOrderHandlePay(@Path("orderId") String orderId,
                                                      @Query("type") int type,
                                                      @Query("payWay") int payWay,
                                                      @Query("contractAccountId") String contractAccountId,
                                                      @Query("jiaFenAccountType") String jiaFenAccountType,
                                                      @Query("remark") String remark);

    /**
     * The activityOrder/{orderId} trio mirrors the goods trio. The free-text parameter here is
     * named comment, not remark, and the pay variant sends no comment.
     */
    @POST("activityOrder/{orderId}")
    Observable<cancelOrderResultBean> handleActOrder(@Path("orderId") String orderId,
                                                     @Query("type") int type,
                                                     @Query("payWay") int payWay,
                                                     @Query("contractAccountId") String contractAccountId,
                                                     @Query("jiaFenAccountType") String jiaFenAccountType,
                                                     @Query("comment") String comment);

    @POST("activityOrder/{orderId}")
    Observable<cancelOrderResultBeanOb> handleActOrderOb(@Path("orderId") String orderId,
                                                         @Query("type") int type,
                                                         @Query("payWay") int payWay,
                                                         @Query("contractAccountId") String contractAccountId,
                                                         @Query("jiaFenAccountType") String jiaFenAccountType,
                                                         @Query("comment") String comment);

    @POST("activityOrder/{orderId}")
    Observable<GoodsHandleResult> handleActOrderPay(@Path("orderId") String orderId,
                                                    @Query("type") int type,
                                                    @Query("payWay") int payWay,
                                                    @Query("contractAccountId") String contractAccountId,
                                                    @Query("jiaFenAccountType") String jiaFenAccountType);

    /**
     * The orderHotel/{orderId} route is also used by handleKjHotelOrderPay and payOrder. Account
     * fields are dropped when null, but type and payWay are always sent.
     */
    @POST("orderHotel/{orderId}")
    Observable<cancelOrderResultBean> handleHotelOrder(@Path("orderId") String orderId,
                                                       @Query("type") int type,
                                                       @Query("payWay") int payWay,
                                                       @Query("contractAccountId") String contractAccountId,
                                                       @Query("jiaFenAccountType") String jiaFenAccountType);

    @POST("orderHotel/{orderId}")
    Observable<cancelOrderResultBeanOb> handleHotelOrderOb(@Path("orderId") String orderId,
                                                           @Query("type") int type,
                                                           @Query("payWay") int payWay,
                                                           @Query("contractAccountId") String contractAccountId,
                                                           @Query("jiaFenAccountType") String jiaFenAccountType);

    @POST("orderHotel/{orderId}")
    Observable<GoodsHandleResult> handleHotelOrderPay(@Path("orderId") String orderId,
                                                      @Query("type") int type,
                                                      @Query("payWay") int payWay,
                                                      @Query("contractAccountId") String contractAccountId,
                                                      @Query("jiaFenAccountType") String jiaFenAccountType);

    /**
     * Sends password as a query value instead of the account fields the other hotel handlers use.
     */
    @POST("orderHotel/{orderId}")
    Observable<GoodsHandleResult> handleKjHotelOrderPay(@Path("orderId") String orderId, @Query("type") int type,
                                                        @Query("payWay") int payWay,
                                                        @Query("password") String password);

    /**
     * The sojourn dispose route names the order by query parameter, not path. A null orderId is
     * therefore dropped rather than throwing.
     */
    @POST("mallTravelLifeOrder/dispose")
    Observable<cancelOrderResultBeanOb> handleSojournOrderOb(@Query("orderId") String orderId,
                                                             @Query("type") int type);

    @POST("mallTravelLifeOrder/dispose")
    Observable<GoodsHandleResult> handleSojournOrderPay(@Query("orderId") String orderId, @Query("type") int type);

    /**
     * A form POST to jiafen/info; password goes in the body, unlike the query-string password of
     * handleKjHotelOrderPay.
     */
    @FormUrlEncoded
    @POST("jiafen/info")
    Observable<JiafenScoreResult> lookJiafen(@Field("password") String password);

    /**
     * The card account routes: list takes nothing, detail takes cardId, and history takes id.
     */
    @GET("accountCoinCard/account/detail")
    Observable<PackageCardDetail> packageCardDeatail(@Query("cardId") String cardId);

    @GET("accountCoinCard/account/list")
    Observable<PackageCardListBean> packageCardList();

    @GET("accountCoinCard/account/history")
    Observable<PackageCardTypeOfOfferListBean> packageCardTypeOfOfferhistory(@Query("id") String id);

    /**
     * A fourth method on orderHotel/{orderId} with only type and payWay. Its reply is parsed as
     * CreatOrderBean.
     */
    @POST("orderHotel/{orderId}")
    Observable<CreatOrderBean> payOrder(@Path("orderId") String orderId, @Query("type") int type,
                                        @Query("payWay") int payWay);

    /**
     * Multipart sign-up; the part-map rules above apply. The reply shares ExperRegistResult with
     * deleteCollection.
     */
    @Multipart
    @POST("mallExperience/signUp")
    Observable<ExperRegistResult> postExperRegistMsg(@PartMap Map<String, RequestBody> map);

    /**
     * Multipart password change; the MangPwdResult reply is used only here.
     */
    @Multipart
    @POST("jiafen/modifyPassword")
    Observable<MangPwdResult> postPwd(@PartMap Map<String, RequestBody> map);

    /**
     * The stationOrder/{orderId} trio takes only type and comment. Each method parses a different
     * result bean.
     */
    @POST("stationOrder/{orderId}")
    Observable<cancelOrderResultBean> posthouseOrderHandleOther(@Path("orderId") String orderId,
                                                                @Query("type") int type,
                                                                @Query("comment") String comment);

    @POST("stationOrder/{orderId}")
    Observable<cancelOrderResultBeanOb> posthouseOrderHandleOtherOb(@Path("orderId") String orderId,
                                                                    @Query("type") int type,
                                                                    @Query("comment") String comment);

    @POST("stationOrder/{orderId}")
    Observable<GoodsHandleResult> posthouseOrderHandlePay(@Path("orderId") String orderId,
                                                          @Query("type") int type,
                                                          @Query("comment") String comment);

    /**
     * Every parameter is a String, including roomCount, so null drops any of them. Numbers must be
     * formatted by the caller, e.g. "2".
     */
    @GET("orderHotel/view")
    Observable<PreviewOrderBean> previewHotelOrder(@Query("coinCardId") String coinCardId,
                                                   @Query("payWay") String payWay,
                                                   @Query("roomId") String roomId,
                                                   @Query("roomCount") String roomCount,
                                                   @Query("startDate") String startDate,
                                                   @Query("endDate") String endDate,
                                                   @Query("tourists") String tourists,
                                                   @Query("userCouponId") String userCouponId);

    /**
     * projectsMore and searchCooperationChangeLive page two different cooperation project routes.
     */
    @GET("cooperation/projects/more")
    Observable<KjActMoreBean> projectsMore(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The update check sends the code and the old password together as query values.
     */
    @POST("walletPay/update/check")
    Observable<PasswordBaseBean> revisePwdCode(@Query("code") String code, @Query("oldPassword") String oldPassword);

    @GET("cooperation/projects")
    Observable<CooperationChangeLiveBean> searchCooperationChangeLive(@Query("curPage") int curPage,
                                                                      @Query("pageSize") int pageSize);

    @GET("cooperation/sysProject/detail/{Id}")
    Observable<JsonObject> searchCooperationThirdLevelMapHotleDetail(@Path("Id") String id);

    /**
     * Both values are Strings and dropped when null. type travels as text exactly as given.
     */
    @GET("flashSale/remind")
    Observable<SettingHintResult> setLimitBuyHint(@Query("flashSaleProductId") String flashSaleProductId,
                                                  @Query("type") String type);

    /**
     * These two POSTs on walletPay and walletPay/add/check carry their single value in the query
     * string.
     */
    @POST("walletPay")
    Observable<PasswordBaseBean> setPwd(@Query("payPassWord") String payPassWord);

    @POST("walletPay/add/check")
    Observable<PasswordBaseBean> setPwdCheckCode(@Query("code") String code);

    /**
     * amount is a boxed Integer, so unlike getStationMsg it can be omitted by passing null.
     */
    @GET("mallTravelLifeOrder/view")
    Observable<SojournPreViewMsg> sojournReview(@Query("travelLifeId") String travelLifeId,
                                                @Query("travelLifeProductId") String travelLifeProductId,
                                                @Query("amount") Integer amount,
                                                @Query("userCouponId") String userCouponId,
                                                @Query("payWay") String payWay,
                                                @Query("coinCardId") String coinCardId);

    /**
     * Each of the five values is a nullable String dropped when null. The reply shares
     * SojournReserveResult with cancelSojournReserveOrder.
     */
    @POST("mallTravelLifeAppointment/submit")
    Observable<SojournReserveResult> submitSojournReserveOrder(@Query("orderId") String orderId,
                                                               @Query("orderCodeId") String orderCodeId,
                                                               @Query("hotelId") String hotelId,
                                                               @Query("roomId") String roomId,
                                                               @Query("startDate") String startDate);

    /**
     * Mixes query parameters with a form field. name and cardNumber go in the URL while password
     * goes in the urlencoded body.
     */
    @FormUrlEncoded
    @POST("jiafen/approveAccount")
    Observable<OwnerSure> toCertify(@Query("name") String name, @Query("cardNumber") String cardNumber,
                                    @Field("password") String password);

    /**
     * The code value is sent as given, and the UpdateMsgBean reply is parsed from the server's
     * answer.
     */
    @GET("common/version")
    Observable<UpdateMsgBean> upDateVersion(@Query("code") String code);
}
