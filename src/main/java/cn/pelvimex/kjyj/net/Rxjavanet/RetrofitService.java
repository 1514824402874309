/*
 * Static wrappers that turn each Api call into an Observable with fixed threading, so callers
 * never touch NetworkRequest directly. The Api is looked up again on every wrapper call, which
 * lets a server change made by NetworkRequest.reset reach later requests. The returned Observables
 * are cold: nothing is sent until subscribe, and each subscription sends its own request.
 * Arguments pass through unchanged and in the same order, with no checks here, so nulls and zero
 * or negative page values reach the server as given.
 */
package cn.pelvimex.kjyj.net.Rxjavanet;

import cn.pelvimex.kjyj.beans.AcccountDetail;
import cn.pelvimex.kjyj.beans.ActDetail;
import cn.pelvimex.kjyj.beans.BaseBean;
import cn.pelvimex.kjyj.beans.ChangeHistoryBean;
import cn.pelvimex.kjyj.beans.ChangeOk;
import cn.pelvimex.kjyj.beans.CityDetailBean;
import cn.pelvimex.kjyj.beans.CommandImg;
import cn.pelvimex.kjyj.beans.CooperationChangeLiveBean;
import cn.pelvimex.kjyj.beans.ExchangeDetail;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.beans.FirstWithGoodsBean;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.GuideBean;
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
import cn.pelvimex.kjyj.net.NetworkRequest;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx entry to the {@link Api} calls: each method calls the Api method of the same name, subscribes
 * on the io scheduler and delivers on the main thread, so RxSubscribe callbacks may touch views.
 */
public class RetrofitService {

    /**
     * Not cached in a field: an Observable built before NetworkRequest.reset keeps the old Api and
     * server, while the next wrapper call picks up the rebuilt one.
     */
    private static Api api() {
        return NetworkRequest.getApi();
    }

    /**
     * The adapter from RxJavaCallAdapterFactory.create() runs the call on the subscribing thread,
     * so subscribeOn(io) keeps network work off the main thread, where Android would throw
     * NetworkOnMainThreadException; observeOn then moves onNext, onError and onCompleted back to
     * the main thread. HTTP and parse failures arrive through onError, and unsubscribing cancels
     * the call.
     */
    private static <T> Observable<T> onIo(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged history; this layer does not check curPage or pageSize, so the first-page number the
     * server expects must come from the caller.
     */
    public static Observable<ChangeHistoryBean> ChangeHistory(int curPage, int pageSize) {
        return onIo(api().ChangeHistory(curPage, pageSize));
    }

    /**
     * couponType is a boxed Integer, so it may be null; useType and correlationId are plain
     * Strings.
     */
    public static Observable<CouponList> CouponList(String useType, String correlationId,
            Integer couponType) {
        return onIo(api().CouponList(useType, correlationId, couponType));
    }

    /**
     * Returns BaseBean rather than a request-specific bean, with three String arguments in fixed
     * order.
     */
    public static Observable<BaseBean> EquipmentValidation(String clientKey, String deviceCode,
            String type) {
        return onIo(api().EquipmentValidation(clientKey, deviceCode, type));
    }

    /**
     * inviteCode is forwarded exactly as given; no trimming happens here.
     */
    public static Observable<CouponExchangeResult> ExchangeCoupon(String inviteCode) {
        return onIo(api().ExchangeCoupon(inviteCode));
    }

    /**
     * Same paging pair as ChangeHistory, parsed into InterDetailBean.
     */
    public static Observable<InterDetailBean> InterDetailList(int curPage, int pageSize) {
        return onIo(api().InterDetailList(curPage, pageSize));
    }

    /**
     * No arguments, so each subscription refetches the same resource for the current token.
     */
    public static Observable<InterFirstPage> InterFirstPage() {
        return onIo(api().InterFirstPage());
    }

    /**
     * Paged list of JiaBi goods; the page values go out unchecked.
     */
    public static Observable<JiaBiGoodsList> JiaBiGoodsList(int curPage, int pageSize) {
        return onIo(api().JiaBiGoodsList(curPage, pageSize));
    }

    /**
     * The five JiaBi pay-back calls differ only in order kind (act, goods, new, posthouse,
     * sojourn); each takes just the orderId and yields PayResultBean.
     */
    public static Observable<PayResultBean> JiaBiPayActBack(String orderId) {
        return onIo(api().JiaBiPayActBack(orderId));
    }

    public static Observable<PayResultBean> JiaBiPayGoodsBack(String orderId) {
        return onIo(api().JiaBiPayGoodsBack(orderId));
    }

    public static Observable<PayResultBean> JiaBiPayNewBack(String orderId) {
        return onIo(api().JiaBiPayNewBack(orderId));
    }

    public static Observable<PayResultBean> JiaBiPayPosthouseBack(String orderId) {
        return onIo(api().JiaBiPayPosthouseBack(orderId));
    }

    public static Observable<PayResultBean> JiaBiPaySojournBack(String orderId) {
        return onIo(api().JiaBiPaySojournBack(orderId));
    }

    /**
     * The JiaFen pay-backs for act, goods and new orders add payPwd, contractAccountId and
     * jiaFenAccountType; the posthouse and sojourn ones take only orderId and payPwd.
     */
    public static Observable<PayResultBean> JiaFenActPayBack(String orderId, String payPwd,
            String contractAccountId, String jiaFenAccountType) {
        return onIo(api().JiaFenActPayBack(orderId, payPwd, contractAccountId, jiaFenAccountType));
    }

    public static Observable<PayResultBean> JiaFenGoodsPayBack(String orderId, String payPwd,
            String contractAccountId, String jiaFenAccountType) {
        return onIo(api().JiaFenGoodsPayBack(orderId, payPwd, contractAccountId,
                jiaFenAccountType));
    }

    public static Observable<PayResultBean> JiaFenPayNewBack(String orderId, String payPwd,
            String contractAccountId, String jiaFenAccountType) {
        return onIo(api().JiaFenPayNewBack(orderId, payPwd, contractAccountId, jiaFenAccountType));
    }

    public static Observable<PayResultBean> JiaFenPosthousePayBack(String orderId, String payPwd) {
        return onIo(api().JiaFenPosthousePayBack(orderId, payPwd));
    }

    public static Observable<PayResultBean> JiaFenSojournPayBack(String orderId, String payPwd) {
        return onIo(api().JiaFenSojournPayBack(orderId, payPwd));
    }

    /**
     * OneGoodsDetail and getOneGoodsMsg both key on productId but parse into different beans,
     * OneGoodsDetailBean and OneGoodMsg.
     */
    public static Observable<OneGoodsDetailBean> OneGoodsDetail(String productId) {
        return onIo(api().OneGoodsDetail(productId));
    }

    /**
     * ReciceGoodsAdr and ReciceGoodsAdrList take the same paging arguments but parse into
     * ReciveGoodsAdrBean and AddressItem respectively.
     */
    public static Observable<ReciveGoodsAdrBean> ReciceGoodsAdr(int curPage, int pageSize) {
        return onIo(api().ReciceGoodsAdr(curPage, pageSize));
    }

    public static Observable<AddressItem> ReciceGoodsAdrList(int curPage, int pageSize) {
        return onIo(api().ReciceGoodsAdrList(curPage, pageSize));
    }

    /**
     * Takes three Strings, whereas addGoodsAdress1 takes a map of RequestBody values built by the
     * caller.
     */
    public static Observable<ChangeOk> addAdr(String receiver, String tel, String address) {
        return onIo(api().addAdr(receiver, tel, address));
    }

    /**
     * The map is passed through as is, so its keys and each RequestBody's content type are fixed
     * by the caller.
     */
    public static Observable<ChangeOk> addGoodsAdress1(Map<String, RequestBody> map) {
        return onIo(api().addGoodsAdress1(map));
    }

    /**
     * Same map style as addGoodsAdress1 but yields TravelPersonEditResult, shared with
     * editTriperUser.
     */
    public static Observable<TravelPersonEditResult> addUsualUsers(Map<String, RequestBody> map) {
        return onIo(api().addUsualUsers(map));
    }

    /**
     * Shares SojournReserveResult with submitSojournReserveOrder, so one subscriber type can
     * handle both.
     */
    public static Observable<SojournReserveResult> cancelSojournReserveOrder(String appointmentId) {
        return onIo(api().cancelSojournReserveOrder(appointmentId));
    }

    /**
     * remark may be null or empty; it is forwarded without a check.
     */
    public static Observable<ChangeOk> changeGoods(String productId, String addressId,
            String remark) {
        return onIo(api().changeGoods(productId, addressId, remark));
    }

    /**
     * changeOrFindPwd, setPwd, revisePwdCode, findPwdCode and setPwdCheckCode all yield
     * PasswordBaseBean.
     */
    public static Observable<PasswordBaseBean> changeOrFindPwd(String payPassWord) {
        return onIo(api().changeOrFindPwd(payPassWord));
    }

    /**
     * The commit* calls all return CreatGoodsOrder and take a caller-built map, differing only in
     * which Api method they reach.
     */
    public static Observable<CreatGoodsOrder> commitActOrder(Map<String, RequestBody> map) {
        return onIo(api().commitActOrder(map));
    }

    public static Observable<CreatGoodsOrder> commitHotelOrder(Map<String, RequestBody> map) {
        return onIo(api().commitHotelOrder(map));
    }

    public static Observable<CreatGoodsOrder> commitJiaBiInvestOrder(Map<String, RequestBody> map) {
        return onIo(api().commitJiaBiInvestOrder(map));
    }

    public static Observable<CreatGoodsOrder> commitKjGoodsOrder(Map<String, RequestBody> map) {
        return onIo(api().commitKjGoodsOrder(map));
    }

    public static Observable<CreatGoodsOrder> commitKjPosthouseOrder(Map<String, RequestBody> map) {
        return onIo(api().commitKjPosthouseOrder(map));
    }

    public static Observable<CreatGoodsOrder> commitKjSojournOrder(Map<String, RequestBody> map) {
        return onIo(api().commitKjSojournOrder(map));
    }

    /**
     * deleteAdr and deleteGoodsAdress1 both take one addressId and return ChangeOk; they reach
     * different Api methods.
     */
    public static Observable<ChangeOk> deleteAdr(String addressId) {
        return onIo(api().deleteAdr(addressId));
    }

    /**
     * ids is a single String; when several collections are removed, the joining format is set by
     * the caller.
     */
    public static Observable<ExperRegistResult> deleteCollection(String ids) {
        return onIo(api().deleteCollection(ids));
    }

    public static Observable<ChangeOk> deleteGoodsAdress1(String addressId) {
        return onIo(api().deleteGoodsAdress1(addressId));
    }

    public static Observable<ChangeOk> editGoodsAdress1(Map<String, RequestBody> map) {
        return onIo(api().editGoodsAdress1(map));
    }

    /**
     * usualUserId travels as its own argument ahead of the map, which is forwarded unchanged.
     */
    public static Observable<TravelPersonEditResult> editTriperUser(String usualUserId, Map<String,
            RequestBody> map) {
        return onIo(api().editTriperUser(usualUserId, map));
    }

    public static Observable<PasswordBaseBean> findPwdCode(String idCard, String code) {
        return onIo(api().findPwdCode(idCard, code));
    }

    /**
     * The two ids are both Strings, so passing them in swapped order compiles without complaint.
     */
    public static Observable<ActLocus> getActLocus(String activityId, String activityDateId) {
        return onIo(api().getActLocus(activityId, activityDateId));
    }

    /**
     * payWay is a boxed Integer and the ids are Strings, so each of them may be passed as null.
     */
    public static Observable<ActShowDefaultMsg> getActMsg(String activityId, Integer payWay,
            String coinCardId, String activityDateId, String tourists, String userCouponId) {
        return onIo(api().getActMsg(activityId, payWay, coinCardId, activityDateId, tourists,
                userCouponId));
    }

    /**
     * One of several order-detail calls keyed by a single id; the others are getGoodsOrderMsg,
     * getPosthouseOrderMsg and getSojournOrderMsg.
     */
    public static Observable<ActDetail> getActOrderMsg(String orderId) {
        return onIo(api().getActOrderMsg(orderId));
    }

    /**
     * Four String filters, then paging; a null filter is forwarded as null.
     */
    public static Observable<NearByActBean> getActies(String departPlace, String keyword,
            String typeId, String hotelId, int curPage, int pageSize) {
        return onIo(api().getActies(departPlace, keyword, typeId, hotelId, curPage, pageSize));
    }

    /**
     * getAllActJfAccount, getAllHotleJfAccount and getAllJfAccount share the AllAccount result and
     * a double price; they differ in which id accompanies it.
     */
    public static Observable<AllAccount> getAllActJfAccount(double price, String activityId) {
        return onIo(api().getAllActJfAccount(price, activityId));
    }

    public static Observable<ActListBean> getAllActivies(int curPage, int pageSize) {
        return onIo(api().getAllActivies(curPage, pageSize));
    }

    public static Observable<AllAccount> getAllHotleJfAccount(double price, String hotelId) {
        return onIo(api().getAllHotleJfAccount(price, hotelId));
    }

    public static Observable<AllAccount> getAllJfAccount(double price, String productId) {
        return onIo(api().getAllJfAccount(price, productId));
    }

    /**
     * id is the only argument; the reply parses into TravelCitiesBean.
     */
    public static Observable<TravelCitiesBean> getAllTravelCities(String id) {
        return onIo(api().getAllTravelCities(id));
    }

    /**
     * The BaseFour pair: getBaseFourDialogMsg fetches content for a position, and
     * getBaseFourDialogCloseOrSkip takes a popupId.
     */
    public static Observable<BaseFourCloseOrSkip> getBaseFourDialogCloseOrSkip(String popupId) {
        return onIo(api().getBaseFourDialogCloseOrSkip(popupId));
    }

    public static Observable<BaseFourMsg> getBaseFourDialogMsg(String position) {
        return onIo(api().getBaseFourDialogMsg(position));
    }

    public static Observable<CitiesBean> getCities() {
        return onIo(api().getCities());
    }

    public static Observable<CityDetailBean> getCityDetail(String lineCityId) {
        return onIo(api().getCityDetail(lineCityId));
    }

    /**
     * type is a primitive int, so it is always sent and cannot be left out.
     */
    public static Observable<KjCollectBean> getCollect(int type, int curPage, int pageSize) {
        return onIo(api().getCollect(type, curPage, pageSize));
    }

    /**
     * position is a String, like the one getBaseFourDialogMsg takes.
     */
    public static Observable<CommandImg> getCommandImg(String position) {
        return onIo(api().getCommandImg(position));
    }

    /**
     * The Exper calls cover a paged list, default form data and a web detail, each keyed by String
     * id except the list.
     */
    public static Observable<ExperRegistListBean> getExperList(int curPage, int pageSize) {
        return onIo(api().getExperList(curPage, pageSize));
    }

    public static Observable<ExperRegistDefaultDataBean> getExperRegistDefaultData(String id) {
        return onIo(api().getExperRegistDefaultData(id));
    }

    public static Observable<ExperDetailWe> getExperWeb(String id) {
        return onIo(api().getExperWeb(id));
    }

    public static Observable<KjFeedBackListBean> getFeedBacksList(int curPage, int pageSize) {
        return onIo(api().getFeedBacksList(curPage, pageSize));
    }

    /**
     * No arguments; re-subscribing, for example when a screen returns, sends a fresh request.
     */
    public static Observable<FirstRankVipBean> getFirstWithRankVip() {
        return onIo(api().getFirstWithRankVip());
    }

    public static Observable<FirstPageBean> getFtPage() {
        return onIo(api().getFtPage());
    }

    /**
     * Paging comes last after four String filters, the same order as in the Api method.
     */
    public static Observable<CanUseCouponGoods> getGoodsItemList(String couponId, String name,
            String type, String tagId, int curPage, int pageSize) {
        return onIo(api().getGoodsItemList(couponId, name, type, tagId, curPage, pageSize));
    }

    /**
     * Each Locus call returns its own bean: goods, hotel, life and project take one id, while act
     * and station take two.
     */
    public static Observable<GoodsLocus> getGoodsLocus(String productId) {
        return onIo(api().getGoodsLocus(productId));
    }

    public static Observable<GoodsOrderDetail> getGoodsOrderMsg(String orderId) {
        return onIo(api().getGoodsOrderMsg(orderId));
    }

    public static Observable<GoodsTpyesBean> getGoodsTypes() {
        return onIo(api().getGoodsTypes());
    }

    public static Observable<GuideBean> getGuide() {
        return onIo(api().getGuide());
    }

    /**
     * Single hotelId; the paged hotel list is the separate getHotelList.
     */
    public static Observable<HotelDetailDjBean> getHotelDetail(String hotelId) {
        return onIo(api().getHotelDetail(hotelId));
    }

    public static Observable<HotelListBean> getHotelList(int curPage, int pageSize) {
        return onIo(api().getHotelList(curPage, pageSize));
    }

    public static Observable<HotelLocus> getHotelLocus(String hotelId) {
        return onIo(api().getHotelLocus(hotelId));
    }

    /**
     * getHotelNoteBook and getHotelNoteLike take the same commentGoodId and share
     * LikeAndBookResult; getKjLifeWebLike uses that result type too.
     */
    public static Observable<LikeAndBookResult> getHotelNoteBook(String commentGoodId) {
        return onIo(api().getHotelNoteBook(commentGoodId));
    }

    public static Observable<HotelNoteDetailBean> getHotelNoteDetail(String commentId) {
        return onIo(api().getHotelNoteDetail(commentId));
    }

    public static Observable<LikeAndBookResult> getHotelNoteLike(String commentGoodId) {
        return onIo(api().getHotelNoteLike(commentGoodId));
    }

    public static Observable<HotelNoteListBean> getHotelNoteList(int curPage, int pageSize) {
        return onIo(api().getHotelNoteList(curPage, pageSize));
    }

    /**
     * roomCount is a primitive int, so it is always sent; the reply lists price and stock per
     * date.
     */
    public static Observable<SojournReserveHotelDate> getHotelReservCondition(String hresourceId,
            int roomCount) {
        return onIo(api().getHotelReservCondition(hresourceId, roomCount));
    }

    /**
     * No arguments, so the only per-user input is the token header that NetworkRequest adds to
     * every request.
     */
    public static Observable<HxAccountMsg> getHxAccountAndPwdAndIMNumber() {
        return onIo(api().getHxAccountAndPwdAndIMNumber());
    }

    public static Observable<RuleBean> getInterRule() {
        return onIo(api().getInterRule());
    }

    /**
     * Filters first, then paging; hotelId sits between type and curPage.
     */
    public static Observable<LjLifeSpecialGoodsListBean> getItemLjLifeGoodsList(String name,
            String type, String hotelId, int curPage, int pageSize) {
        return onIo(api().getItemLjLifeGoodsList(name, type, hotelId, curPage, pageSize));
    }

    /**
     * contractAccountId precedes the paging pair; all three go out unchecked.
     */
    public static Observable<ExchangeDetail> getJiafenExchangeHistory(String contractAccountId,
            int curPage, int pageSize) {
        return onIo(api().getJiafenExchangeHistory(contractAccountId, curPage, pageSize));
    }

    public static Observable<AcccountDetail> getJiafenFrom() {
        return onIo(api().getJiafenFrom());
    }

    /**
     * Seven arguments in fixed order; couponId comes after keyword, departPlace, hotelId and
     * typeId, an order unlike getActies, so match positions carefully. The reply carries api_page
     * totals.
     */
    public static Observable<TravelWithVipListBean> getKjAllActivies(String keyword,
            String departPlace, String hotelId, String typeId, String couponId, int curPage,
            int pageSize) {
        return onIo(api().getKjAllActivies(keyword, departPlace, hotelId, typeId, couponId, curPage,
                pageSize));
    }

    /**
     * The Kj first-page calls take no arguments and each returns its own bean.
     */
    public static Observable<KjFirstPage> getKjFirstPage() {
        return onIo(api().getKjFirstPage());
    }

    public static Observable<KjHotelFirstBean> getKjHotelFirst() {
        return onIo(api().getKjHotelFirst());
    }

    /**
     * lng and lat are boxed Doubles, so either may be null; startDate and endDate are Strings in
     * whatever format the caller builds.
     */
    public static Observable<KjHotelListBean> getKjHotelList(int curPage, int pageSize,
            String couponId, String cityName, String keyword, String startDate, String endDate,
            Double lng, Double lat) {
        return onIo(api().getKjHotelList(curPage, pageSize, couponId, cityName, keyword, startDate,
                endDate, lng, lat));
    }

    /**
     * Same argument list as getKjHotelList except that type replaces keyword in the fifth
     * position.
     */
    public static Observable<KjHotelListBean> getKjHotelListType(int curPage, int pageSize,
            String couponId, String cityName, String type, String startDate, String endDate,
            Double lng, Double lat) {
        return onIo(api().getKjHotelListType(curPage, pageSize, couponId, cityName, type, startDate,
                endDate, lng, lat));
    }

    /**
     * Like getKjHotelList without paging, returning HotelWithProject.
     */
    public static Observable<HotelWithProject> getKjHotelWithProjectList(String couponId,
            String cityName, String keyword, String startDate, String endDate, Double lng,
            Double lat) {
        return onIo(api().getKjHotelWithProjectList(couponId, cityName, keyword, startDate, endDate,
                lng, lat));
    }

    public static Observable<JiaBiDetail> getKjJiabiHistory() {
        return onIo(api().getKjJiabiHistory());
    }

    /**
     * getKjJiafenExchangeHistory and lookJiafen both take a password string as their only
     * argument.
     */
    public static Observable<JiafenDetailBean> getKjJiafenExchangeHistory(String password) {
        return onIo(api().getKjJiafenExchangeHistory(password));
    }

    public static Observable<KjLifeDetailBean> getKjLifeDetail(String id) {
        return onIo(api().getKjLifeDetail(id));
    }

    /**
     * getKjLifeMoreList and getKjLifeMoreListType return the same KjMoreLifeList and differ only
     * in filtering by keyword or by type.
     */
    public static Observable<KjMoreLifeList> getKjLifeMoreList(String keyword, int curPage,
            int pageSize) {
        return onIo(api().getKjLifeMoreList(keyword, curPage, pageSize));
    }

    public static Observable<KjMoreLifeList> getKjLifeMoreListType(String type, int curPage,
            int pageSize) {
        return onIo(api().getKjLifeMoreListType(type, curPage, pageSize));
    }

    public static Observable<KjLifeTypeBean> getKjLifeType() {
        return onIo(api().getKjLifeType());
    }

    /**
     * The KjLifeWeb calls share one String id: all-message, call-phone and like.
     */
    public static Observable<KjLifeAllMsg> getKjLifeWebAllMsg(String id) {
        return onIo(api().getKjLifeWebAllMsg(id));
    }

    /**
     * Returns a raw Gson JsonObject, so the subscriber reads fields by name; getSMSNew is the
     * other call with this result.
     */
    public static Observable<JsonObject> getKjLifeWebCallPhone(String id) {
        return onIo(api().getKjLifeWebCallPhone(id));
    }

    public static Observable<LikeAndBookResult> getKjLifeWebLike(String id) {
        return onIo(api().getKjLifeWebLike(id));
    }

    public static Observable<KjNewFirst> getKjNewFirstPage() {
        return onIo(api().getKjNewFirstPage());
    }

    public static Observable<KjShopFirst> getKjShopFirst() {
        return onIo(api().getKjShopFirst());
    }

    public static Observable<KjHotelTypeBean> getKjhotelTypeList() {
        return onIo(api().getKjhotelTypeList());
    }

    /**
     * Paging comes first here, before mallLifeId, unlike most calls that put ids first.
     */
    public static Observable<LjLifeListBean> getLifeContentList(int curPage, int pageSize,
            String mallLifeId) {
        return onIo(api().getLifeContentList(curPage, pageSize, mallLifeId));
    }

    public static Observable<KjLifeLocus> getLifeLocus(String id) {
        return onIo(api().getLifeLocus(id));
    }

    /**
     * No arguments; the result is a FlashSaleBean, the counterpart of setLimitBuyHint.
     */
    public static Observable<FlashSaleBean> getLimitBuy() {
        return onIo(api().getLimitBuy());
    }

    /**
     * Paged lines; page values pass through unchecked like the other list calls.
     */
    public static Observable<LineBean> getLines(int curPage, int pageSize) {
        return onIo(api().getLines(curPage, pageSize));
    }

    public static Observable<MarketBean> getMarket() {
        return onIo(api().getMarket());
    }

    public static Observable<FirstWithGoodsBean> getNewFtPage() {
        return onIo(api().getNewFtPage());
    }

    public static Observable<OneGoodMsg> getOneGoodsMsg(String productId) {
        return onIo(api().getOneGoodsMsg(productId));
    }

    /**
     * getOwner and toCertify both return OwnerSure; getOwner sends an smsCode, toCertify a
     * password.
     */
    public static Observable<OwnerSure> getOwner(String name, String smsCode, String cardNumber) {
        return onIo(api().getOwner(name, smsCode, cardNumber));
    }

    public static Observable<OwnerAccountMsg> getOwnerAccountMsg() {
        return onIo(api().getOwnerAccountMsg());
    }

    public static Observable<PosthouseDetail> getPosthouseOrderMsg(String id) {
        return onIo(api().getPosthouseOrderMsg(id));
    }

    /**
     * payWay and num are boxed Integers, so both may be null; the String coinCardId precedes them.
     */
    public static Observable<GoodsPreViewMsgBean> getPreviewMsg(String userCouponId,
            String productId, String addressId, String coinCardId, Integer payWay, Integer num) {
        return onIo(api().getPreviewMsg(userCouponId, productId, addressId, coinCardId, payWay,
                num));
    }

    public static Observable<ProjectWithVideoMsg> getProjectShareMsg(String projectId) {
        return onIo(api().getProjectShareMsg(projectId));
    }

    public static Observable<RentMoneyTotalBean> getRentMoneyTotalDeatail(
            String contractAccountId) {
        return onIo(api().getRentMoneyTotalDeatail(contractAccountId));
    }

    /**
     * getReserveHotels takes one id, while getReserveRooms adds hotelId.
     */
    public static Observable<ReserveHotels> getReserveHotels(String id) {
        return onIo(api().getReserveHotels(id));
    }

    /**
     * id comes before hotelId, both Strings, so swapping them compiles without complaint.
     */
    public static Observable<ReserveRooms> getReserveRooms(String id, String hotelId) {
        return onIo(api().getReserveRooms(id, hotelId));
    }

    /**
     * phone and clientId are both Strings, so their order is not checked by the compiler.
     */
    public static Observable<JsonObject> getSMSNew(String phone, String clientId) {
        return onIo(api().getSMSNew(phone, clientId));
    }

    public static Observable<SearchCardBean> getSearchWithCard() {
        return onIo(api().getSearchWithCard());
    }

    public static Observable<MapSecondBean> getSecondLevelMap(String id) {
        return onIo(api().getSecondLevelMap(id));
    }

    public static Observable<SojournExpBean> getSojournExp() {
        return onIo(api().getSojournExp());
    }

    /**
     * couponId follows the paging pair; null is forwarded as is.
     */
    public static Observable<SojournList> getSojournList(int curPage, int pageSize,
            String couponId) {
        return onIo(api().getSojournList(curPage, pageSize, couponId));
    }

    public static Observable<SojournMsgDetail> getSojournOrderMsg(String orderId) {
        return onIo(api().getSojournOrderMsg(orderId));
    }

    /**
     * Both ids are Strings; couponId may be null like in getStationList.
     */
    public static Observable<PosthouseIndexBean> getStationIndex(String id, String couponId) {
        return onIo(api().getStationIndex(id, couponId));
    }

    /**
     * Returns StationListBean, whose rows are Serializable.
     */
    public static Observable<StationListBean> getStationList(String couponId) {
        return onIo(api().getStationList(couponId));
    }

    public static Observable<StationLocus> getStationLocus(String entertainmentId,
            String entertainmentStockId) {
        return onIo(api().getStationLocus(entertainmentId, entertainmentStockId));
    }

    /**
     * Mixes types: amount is an int while payWay is a String here, unlike the Integer payWay of
     * getActMsg.
     */
    public static Observable<StationMsg> getStationMsg(String stationId, String coinCardId,
            String entertainmentId, String entertainmentStockId, int amount, String userCouponId,
            String payWay) {
        return onIo(api().getStationMsg(stationId, coinCardId, entertainmentId,
                entertainmentStockId, amount, userCouponId, payWay));
    }

    public static Observable<TravelDetailBean> getTravelDetail(String id) {
        return onIo(api().getTravelDetail(id));
    }

    public static Observable<TravelSpecialNotes> getTravelSelect() {
        return onIo(api().getTravelSelect());
    }

    /**
     * Returns TravelTypesBean, a list of name and id pairs.
     */
    public static Observable<TravelTypesBean> getTravelTypes() {
        return onIo(api().getTravelTypes());
    }

    public static Observable<UserInviteCouponMsg> getUserCouponMsg() {
        return onIo(api().getUserCouponMsg());
    }

    public static Observable<KjProjectLocus> getcooperationProjectLocus(String projectId) {
        return onIo(api().getcooperationProjectLocus(projectId));
    }

    /**
     * Each order kind has an Ob variant returning cancelOrderResultBeanOb and a Pay variant
     * returning GoodsHandleResult with mostly matching arguments; which to call depends on the
     * result bean the subscriber reads.
     */
    public static Observable<cancelOrderResultBeanOb> goodsOrderHandleOtherOb(String orderId,
            int type, int payWay, String contractAccountId, String jiaFenAccountType,
            String remark) {
        return onIo(api().goodsOrderHandleOtherOb(orderId, type, payWay, contractAccountId,
                jiaFenAccountType, remark));
    }

    public static Observable<GoodsHandleResult> goodsOrderHandlePay(String orderId, int type,
            int payWay, String contractAccountId, String jiaFenAccountType, String remark) {
        return onIo(api().goodsOrderHandlePay(orderId, type, payWay, contractAccountId,
                jiaFenAccountType, remark));
    }

    /**
     * Unlike handleActOrderPay, this variant also takes a comment as its last argument.
     */
    public static Observable<cancelOrderResultBeanOb> handleActOrderOb(String orderId, int type,
            int payWay, String contractAccountId, String jiaFenAccountType, String comment) {
        return onIo(api().handleActOrderOb(orderId, type, payWay, contractAccountId,
                jiaFenAccountType, comment));
    }

    public static Observable<GoodsHandleResult> handleActOrderPay(String orderId, int type,
            int payWay, String contractAccountId, String jiaFenAccountType) {
        return onIo(api().handleActOrderPay(orderId, type, payWay, contractAccountId,
                jiaFenAccountType));
    }

    /**
     * handleHotelOrder is the one variant returning cancelOrderResultBean rather than the Ob type;
     * its arguments match handleHotelOrderOb.
     */
    public static Observable<cancelOrderResultBean> handleHotelOrder(String orderId, int type,
            int payWay, String contractAccountId, String jiaFenAccountType) {
        return onIo(api().handleHotelOrder(orderId, type, payWay, contractAccountId,
                jiaFenAccountType));
    }

    public static Observable<cancelOrderResultBeanOb> handleHotelOrderOb(String orderId, int type,
            int payWay, String contractAccountId, String jiaFenAccountType) {
        return onIo(api().handleHotelOrderOb(orderId, type, payWay, contractAccountId,
                jiaFenAccountType));
    }

    public static Observable<GoodsHandleResult> handleHotelOrderPay(String orderId, int type,
            int payWay, String contractAccountId, String jiaFenAccountType) {
        return onIo(api().handleHotelOrderPay(orderId, type, payWay, contractAccountId,
                jiaFenAccountType));
    }

    /**
     * The Kj hotel pay takes a password in place of contractAccountId and jiaFenAccountType.
     */
    public static Observable<GoodsHandleResult> handleKjHotelOrderPay(String orderId, int type,
            int payWay, String password) {
        return onIo(api().handleKjHotelOrderPay(orderId, type, payWay, password));
    }

    /**
     * Sojourn handling takes only orderId and type, with no pay way or account.
     */
    public static Observable<cancelOrderResultBeanOb> handleSojournOrderOb(String orderId,
            int type) {
        return onIo(api().handleSojournOrderOb(orderId, type));
    }

    public static Observable<GoodsHandleResult> handleSojournOrderPay(String orderId, int type) {
        return onIo(api().handleSojournOrderPay(orderId, type));
    }

    public static Observable<JiafenScoreResult> lookJiafen(String password) {
        return onIo(api().lookJiafen(password));
    }

    /**
     * packageCardList takes no arguments; packageCardDeatail takes one cardId.
     */
    public static Observable<PackageCardListBean> packageCardList() {
        return onIo(api().packageCardList());
    }

    public static Observable<PackageCardDetail> packageCardDeatail(String cardId) {
        return onIo(api().packageCardDeatail(cardId));
    }

    public static Observable<PackageCardTypeOfOfferListBean> packageCardTypeOfOfferhistory(String id) {
        return onIo(api().packageCardTypeOfOfferhistory(id));
    }

    /**
     * Returns ExperRegistResult, the same type as deleteCollection.
     */
    public static Observable<ExperRegistResult> postExperRegistMsg(Map<String, RequestBody> map) {
        return onIo(api().postExperRegistMsg(map));
    }

    /**
     * Map forwarded unchanged, yielding MangPwdResult rather than PasswordBaseBean.
     */
    public static Observable<MangPwdResult> postPwd(Map<String, RequestBody> map) {
        return onIo(api().postPwd(map));
    }

    /**
     * Posthouse handling passes a comment with orderId and type; the Ob and Pay variants take the
     * same three arguments.
     */
    public static Observable<cancelOrderResultBeanOb> posthouseOrderHandleOtherOb(String orderId,
            int type, String comment) {
        return onIo(api().posthouseOrderHandleOtherOb(orderId, type, comment));
    }

    public static Observable<GoodsHandleResult> posthouseOrderHandlePay(String orderId, int type,
            String comment) {
        return onIo(api().posthouseOrderHandlePay(orderId, type, comment));
    }

    /**
     * All eight arguments are Strings, including roomCount and payWay, so values are formatted by
     * the caller and a wrong order is not caught by the compiler.
     */
    public static Observable<PreviewOrderBean> previewHotelOrder(String coinCardId, String payWay,
            String roomId, String roomCount, String startDate, String endDate, String tourists,
            String userCouponId) {
        return onIo(api().previewHotelOrder(coinCardId, payWay, roomId, roomCount, startDate,
                endDate, tourists, userCouponId));
    }

    /**
     * Paged project list; page values go out unchecked.
     */
    public static Observable<KjActMoreBean> projectsMore(int curPage, int pageSize) {
        return onIo(api().projectsMore(curPage, pageSize));
    }

    public static Observable<PasswordBaseBean> revisePwdCode(String code, String oldPassword) {
        return onIo(api().revisePwdCode(code, oldPassword));
    }

    public static Observable<CooperationChangeLiveBean> searchCooperationChangeLive(int curPage,
            int pageSize) {
        return onIo(api().searchCooperationChangeLive(curPage, pageSize));
    }

    /**
     * type is a String here, so the caller supplies its text form.
     */
    public static Observable<SettingHintResult> setLimitBuyHint(String flashSaleProductId,
            String type) {
        return onIo(api().setLimitBuyHint(flashSaleProductId, type));
    }

    public static Observable<PasswordBaseBean> setPwd(String payPassWord) {
        return onIo(api().setPwd(payPassWord));
    }

    public static Observable<PasswordBaseBean> setPwdCheckCode(String code) {
        return onIo(api().setPwdCheckCode(code));
    }

    /**
     * amount is a boxed Integer and payWay a String; the result carries the priced TransactionBean
     * and the payWays list.
     */
    public static Observable<SojournPreViewMsg> sojournReview(String travelLifeId,
            String travelLifeProductId, Integer amount, String userCouponId, String payWay,
            String coinCardId) {
        return onIo(api().sojournReview(travelLifeId, travelLifeProductId, amount, userCouponId,
                payWay, coinCardId));
    }

    /**
     * Five Strings in the order orderId, orderCodeId, hotelId, roomId, startDate; the startDate
     * format is whatever the caller builds.
     */
    public static Observable<SojournReserveResult> submitSojournReserveOrder(String orderId,
            String orderCodeId, String hotelId, String roomId, String startDate) {
        return onIo(api().submitSojournReserveOrder(orderId, orderCodeId, hotelId, roomId,
                startDate));
    }

    public static Observable<OwnerSure> toCertify(String name, String cardNumber, String password) {
        return onIo(api().toCertify(name, cardNumber, password));
    }

    /**
     * Like the rest, the request is sent only when the returned Observable is subscribed.
     */
    public static Observable<UpdateMsgBean> upDateVersion(String code) {
        return onIo(api().upDateVersion(code));
    }
}
