/*
 * Declares the backend endpoints as Retrofit calls that return RxJava Observables, each emitting
 * one ResponseData envelope per subscription. No request leaves the device until something
 * subscribes, and NetFactory.subscribe does that on the io scheduler and delivers on the main
 * thread. The type argument matters only where NetFactory unwraps the envelope. There,
 * ResponseBeanFunc hands back data cast to that type, or NO_DATA when data is absent, and throws
 * ApiException for any state other than 200. The userId and location_xy fields reach the server
 * only when the body comes from NetFactory.createBody.
 */
package com.brarorel.app.net;

import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.ApplyVerifyData;
import com.brarorel.app.data.BlacklistData;
import com.brarorel.app.data.ChartsData;
import com.brarorel.app.data.CommentData;
import com.brarorel.app.data.ContactSlideData;
import com.brarorel.app.data.CreditsBean;
import com.brarorel.app.data.DoVipData;
import com.brarorel.app.data.HelpBean;
import com.brarorel.app.data.IMListData;
import com.brarorel.app.data.ImInfoData;
import com.brarorel.app.data.ImpressionListBean;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.data.LoginData;
import com.brarorel.app.data.MainIndexBean;
import com.brarorel.app.data.MainShowsListBean;
import com.brarorel.app.data.MembersData;
import com.brarorel.app.data.NesDetailData;
import com.brarorel.app.data.NewsIndexBean;
import com.brarorel.app.data.NickNameData;
import com.brarorel.app.data.NormalData;
import com.brarorel.app.data.OrderInfoData;
import com.brarorel.app.data.PhotoListBean;
import com.brarorel.app.data.RechargeData;
import com.brarorel.app.data.ReportTitleBean;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.data.SendContactData;
import com.brarorel.app.data.ShareData;
import com.brarorel.app.data.SlideData;
import com.brarorel.app.data.SlideLikeBean;
import com.brarorel.app.data.TokenData;
import com.brarorel.app.data.UnlockListBean;
import com.brarorel.app.data.UserListBean;
import com.brarorel.app.data.VerifyResultData;
import com.brarorel.app.data.VipPrivilegeData;
import com.brarorel.app.data.WechatData;
import com.brarorel.app.data.WechatInfoBean;
import com.brarorel.app.data.impreIndexBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Backend calls: each one POSTs the JSON body made by NetFactory to api/&lt;name&gt; and returns the
 * whole envelope. The type argument is the bean that the callers read from ResponseData.data.
 */
public interface ApiService {

    // Called directly (RetrofitHttpUtil.getApiService().name(...)).

    @POST("api/addImpression")
    Observable<ResponseData<Object>> addImpression(@Body RequestBody body);

    /**
     * With no type argument, Gson has no bean to build, so data holds whatever Gson makes of
     * untyped JSON: maps, lists, doubles or strings.
     */
    @POST("api/addPhotos")
    Observable<ResponseData> addPhotos(@Body RequestBody body);

    @POST("api/applyContact")
    Observable<ResponseData<SendContactData>> applyContact(@Body RequestBody body);

    /**
     * Object as the type argument gives the same untyped data as addPhotos, so callers that need a
     * field must read it from a map.
     */
    @POST("api/cancelAccount")
    Observable<ResponseData<Object>> cancelAccount(@Body RequestBody body);

    @POST("api/conversationInfo")
    Observable<ResponseData<ImInfoData>> conversationInfo(@Body RequestBody body);

    /**
     * This returns the same DoVipData bean as doVip, but it has no NetFactory wrapper, so the
     * caller gets the whole envelope and must check the state itself.
     */
    @POST("api/createRechargeOrder")
    Observable<ResponseData<DoVipData>> createRechargeOrder(@Body RequestBody body);

    @POST("api/delUserNews")
    Observable<ResponseData<Object>> delUserNews(@Body RequestBody body);

    /**
     * This has the same raw envelope type as addPhotos.
     */
    @POST("api/deletePhotos")
    Observable<ResponseData> deletePhotos(@Body RequestBody body);

    @POST("api/doReplyToComment")
    Observable<ResponseData<Object>> doReplyToComment(@Body RequestBody body);

    @POST("api/getBlacklist")
    Observable<ResponseData<BlacklistData>> getBlacklist(@Body RequestBody body);

    @POST("api/getHelpInfo")
    Observable<ResponseData<HelpBean>> getHelpInfo(@Body RequestBody body);

    @POST("api/getNewsDetail")
    Observable<ResponseData<NesDetailData>> getNewsDetail(@Body RequestBody body);

    @POST("api/getNewsList")
    Observable<ResponseData<NewsIndexBean>> getNewsList(@Body RequestBody body);

    @POST("api/getPhotoAlone")
    Observable<ResponseData<Object>> getPhotoAlone(@Body RequestBody body);

    @POST("api/getRandomNickName")
    Observable<ResponseData<NickNameData>> getRandomNickName(@Body RequestBody body);

    /**
     * NetFactory.getSlideList does not call this endpoint: it calls getImIndex, so the card stack
     * is only reached directly.
     */
    @POST("api/getSlideList")
    Observable<ResponseData<SlideData>> getSlideList(@Body RequestBody body);

    @POST("api/getUserLikeList")
    Observable<ResponseData<UserListBean>> getUserLikeList(@Body RequestBody body);

    @POST("api/getUserRecordList")
    Observable<ResponseData<UserListBean>> getUserRecordList(@Body RequestBody body);

    @POST("api/getWechatInfo")
    Observable<ResponseData<WechatInfoBean>> getWechatInfo(@Body RequestBody body);

    @POST("api/like")
    Observable<ResponseData<Object>> like(@Body RequestBody body);

    @POST("api/loadDetailList")
    Observable<ResponseData<CommentData>> loadDetailList(@Body RequestBody body);

    @POST("api/logout")
    Observable<ResponseData<Object>> logout(@Body RequestBody body);

    @POST("api/markNews")
    Observable<ResponseData<Object>> markNews(@Body RequestBody body);

    @POST("api/membersList")
    Observable<ResponseData<MembersData>> membersList(@Body RequestBody body);

    @POST("api/newsMark")
    Observable<ResponseData<Object>> newsMark(@Body RequestBody body);

    /**
     * This shares AccountInfoData with getAccountInfo, getMineInfo and request, so one bean class
     * must fit all four answers.
     */
    @POST("api/oppositeAccountInfo")
    Observable<ResponseData<AccountInfoData>> oppositeAccountInfo(@Body RequestBody body);

    @POST("api/payResult")
    Observable<ResponseData<OrderInfoData>> payResult(@Body RequestBody body);

    @POST("api/popup")
    Observable<ResponseData<impreIndexBean>> popup(@Body RequestBody body);

    @POST("api/rechargeList")
    Observable<ResponseData<RechargeData>> rechargeList(@Body RequestBody body);

    @POST("api/releaseDynamic")
    Observable<ResponseData<Object>> releaseDynamic(@Body RequestBody body);

    @POST("api/report")
    Observable<ResponseData<Object>> report(@Body RequestBody body);

    @POST("api/requestAllSlideList")
    Observable<ResponseData<ContactSlideData>> requestAllSlideList(@Body RequestBody body);

    @POST("api/sendChat")
    Observable<ResponseData<Object>> sendChat(@Body RequestBody body);

    @POST("api/slideFollow")
    Observable<ResponseData<SlideLikeBean>> slideFollow(@Body RequestBody body);

    @POST("api/submitImpression")
    Observable<ResponseData<Object>> submitImpression(@Body RequestBody body);

    @POST("api/submitScore")
    Observable<ResponseData<Object>> submitScore(@Body RequestBody body);

    @POST("api/unlock")
    Observable<ResponseData<Object>> unlock(@Body RequestBody body);

    // Behind the NetFactory wrappers of the same name.

    @POST("api/applyIdentity")
    Observable<ResponseData<Object>> applyIdentity(@Body RequestBody body);

    /**
     * As with applyIdentity above, NetFactory gives this listener the raw envelope. A state other
     * than 200 therefore arrives in onNext instead of as ApiException, and readEnvelope runs in
     * subscribe's doOnNext.
     */
    @POST("api/applyQuality")
    Observable<ResponseData<Object>> applyQuality(@Body RequestBody body);

    @POST("api/completeInfo")
    Observable<ResponseData<Object>> completeInfo(@Body RequestBody body);

    @POST("api/day")
    Observable<ResponseData<Object>> day(@Body RequestBody body);

    @POST("api/deleteNews")
    Observable<ResponseData<Object>> deleteNews(@Body RequestBody body);

    @POST("api/doActiveRecord")
    Observable<ResponseData<Object>> doActiveRecord(@Body RequestBody body);

    @POST("api/doBlack")
    Observable<ResponseData<Object>> doBlack(@Body RequestBody body);

    /**
     * This is the first endpoint that NetFactory unwraps: the listener gets DoVipData, and a
     * failing state goes to onError as ApiException carrying the server's msg.
     */
    @POST("api/doVip")
    Observable<ResponseData<DoVipData>> doVip(@Body RequestBody body);

    @POST("api/editAccount")
    Observable<ResponseData<Object>> editAccount(@Body RequestBody body);

    @POST("api/editInfo")
    Observable<ResponseData<Object>> editInfo(@Body RequestBody body);

    @POST("api/followActive")
    Observable<ResponseData<Object>> followActive(@Body RequestBody body);

    @POST("api/followUser")
    Observable<ResponseData<Object>> followUser(@Body RequestBody body);

    @POST("api/getAccountInfo")
    Observable<ResponseData<AccountInfoData>> getAccountInfo(@Body RequestBody body);

    @POST("api/getContactWechat")
    Observable<ResponseData<WechatData>> getContactWechat(@Body RequestBody body);

    /**
     * NetFactory.getSlideList maps this to IMListData. Callers using that wrapper name reach this
     * endpoint, not api/getSlideList.
     */
    @POST("api/getImIndex")
    Observable<ResponseData<IMListData>> getImIndex(@Body RequestBody body);

    @POST("api/getImpressionList")
    Observable<ResponseData<ImpressionListBean>> getImpressionList(@Body RequestBody body);

    @POST("api/getLoading")
    Observable<ResponseData<LoadingData>> getLoading(@Body RequestBody body);

    @POST("api/getMainIndex")
    Observable<ResponseData<MainIndexBean>> getMainIndex(@Body RequestBody body);

    /**
     * This shares MainIndexBean with getMainIndex, so a change to that bean affects both screens'
     * answers.
     */
    @POST("api/getMainIndexList")
    Observable<ResponseData<MainIndexBean>> getMainIndexList(@Body RequestBody body);

    @POST("api/getMainShows")
    Observable<ResponseData<MainShowsListBean>> getMainShows(@Body RequestBody body);

    /**
     * This shares NormalData with getUserList.
     */
    @POST("api/getMeetList")
    Observable<ResponseData<NormalData>> getMeetList(@Body RequestBody body);

    @POST("api/getMineInfo")
    Observable<ResponseData<AccountInfoData>> getMineInfo(@Body RequestBody body);

    @POST("api/getPhotoList")
    Observable<ResponseData<PhotoListBean>> getPhotoList(@Body RequestBody body);

    /**
     * getReportTitle and getReportTitles both map to ReportTitleBean through separate NetFactory
     * wrappers.
     */
    @POST("api/getReportTitle")
    Observable<ResponseData<ReportTitleBean>> getReportTitle(@Body RequestBody body);

    @POST("api/getReportTitles")
    Observable<ResponseData<ReportTitleBean>> getReportTitles(@Body RequestBody body);

    /**
     * This shares ShareData with getShareInfo.
     */
    @POST("api/getShare")
    Observable<ResponseData<ShareData>> getShare(@Body RequestBody body);

    @POST("api/getShareInfo")
    Observable<ResponseData<ShareData>> getShareInfo(@Body RequestBody body);

    @POST("api/getToken")
    Observable<ResponseData<TokenData>> getToken(@Body RequestBody body);

    @POST("api/getUnlockList")
    Observable<ResponseData<UnlockListBean>> getUnlockList(@Body RequestBody body);

    @POST("api/getUserList")
    Observable<ResponseData<NormalData>> getUserList(@Body RequestBody body);

    @POST("api/getVipPrivilege")
    Observable<ResponseData<VipPrivilegeData>> getVipPrivilege(@Body RequestBody body);

    @POST("api/reportActive")
    Observable<ResponseData<Object>> reportActive(@Body RequestBody body);

    @POST("api/reportNews")
    Observable<ResponseData<Object>> reportNews(@Body RequestBody body);

    @POST("api/reportUser")
    Observable<ResponseData<Object>> reportUser(@Body RequestBody body);

    /**
     * NetFactory unwraps this to AccountInfoData, the same bean that getAccountInfo and
     * getMineInfo give.
     */
    @POST("api/request")
    Observable<ResponseData<AccountInfoData>> request(@Body RequestBody body);

    // Sign-in, verification and lists of the screens that are not in the tree.

    @POST("api/sendSmsCode")
    Observable<ResponseData<Object>> sendSmsCode(@Body RequestBody body);

    /**
     * NetFactory passes phoneLogin, login and loginOrRegister through raw. Their listeners get
     * ResponseData<LoginData> and must test the state themselves.
     */
    @POST("api/phoneLogin")
    Observable<ResponseData<LoginData>> phoneLogin(@Body RequestBody body);

    @POST("api/login")
    Observable<ResponseData<LoginData>> login(@Body RequestBody body);

    @POST("api/loginOrRegister")
    Observable<ResponseData<LoginData>> loginOrRegister(@Body RequestBody body);

    /**
     * register is unwrapped, unlike the three sign-in calls above: its listener gets LoginData
     * directly, and failures arrive as ApiException.
     */
    @POST("api/register")
    Observable<ResponseData<LoginData>> register(@Body RequestBody body);

    /**
     * realVerifyToken is raw, but realVerifyResult below is unwrapped. A verify flow therefore
     * handles an envelope first and a bare VerifyResultData second.
     */
    @POST("api/realVerifyToken")
    Observable<ResponseData<ApplyVerifyData>> realVerifyToken(@Body RequestBody body);

    @POST("api/realVerifyResult")
    Observable<ResponseData<VerifyResultData>> realVerifyResult(@Body RequestBody body);

    /**
     * getCredits and getCharts are both unwrapped by NetFactory. An answer with state 400 also
     * makes readEnvelope broadcast "action_notification" before ApiException is thrown.
     */
    @POST("api/getCredits")
    Observable<ResponseData<CreditsBean>> getCredits(@Body RequestBody body);

    @POST("api/getCharts")
    Observable<ResponseData<ChartsData>> getCharts(@Body RequestBody body);
}
