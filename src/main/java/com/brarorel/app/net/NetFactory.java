package com.brarorel.app.net;

import android.content.Intent;
import android.text.TextUtils;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.utils.SPUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds request bodies, runs ApiService calls off the main thread and hands the answers to the
 * observers. Raw calls give the listener the whole ResponseData; the others give it only data
 * (state 200) or fail with ApiException(msg). Every answer refreshes the per-user globals of
 * ChaApplication, and state 400 sends "action_notification", which logs the user out.
 */
public class NetFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static NetFactory instance;

    private final Gson gson = new Gson();

    public static synchronized NetFactory getInstance() {
        if (instance == null) {
            instance = new NetFactory();
        }
        return instance;
    }

    /**
     * The caller's params as one JSON object, plus its userId: the stored one, or during
     * onboarding ChaApplication.tempUserId; and the stored device position once there is one.
     */
    public RequestBody createBody(Map<String, ?> params) {
        Map<String, Object> body = new HashMap<>(params);
        String userId = (String) SPUtils.get("userId", "");
        if (TextUtils.isEmpty(userId)) {
            userId = ChaApplication.tempUserId;
        }
        if (!TextUtils.isEmpty(userId)) {
            body.put("userId", userId);
        }
        // The device position the nearby pages stored (LocationUtils), for the server's distances.
        String xy = (String) SPUtils.get("location_xy", "");
        if (!TextUtils.isEmpty(xy)) {
            body.put("location_xy", xy);
        }
        return RequestBody.create(JSON, gson.toJson(body));
    }

    public RequestBody buildBody(Map<String, ?> params) {
        return createBody(params);
    }

    public RequestBody buildParams(Map<String, ?> params) {
        return createBody(params);
    }

    public RequestBody buildRequestBody(Map<String, ?> params) {
        return createBody(params);
    }

    public RequestBody getRequestBody(Map<String, ?> params) {
        return createBody(params);
    }

    public RequestBody toRequestBody(Map<String, ?> params) {
        return createBody(params);
    }

    /**
     * Runs the call on the io scheduler and delivers on the main thread. An item that still is a
     * ResponseData (a raw call) refreshes the globals here; mapped calls did it in
     * ResponseBeanFunc.
     */
    @SuppressWarnings("unchecked")
    public void subscribe(Observable observable, Observer observer) {
        observable.doOnNext(new Consumer() {
                    @Override
                    public void accept(Object item) {
                        if (item instanceof ResponseData) {
                            readEnvelope((ResponseData) item);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void subscribe2(Observable observable, Observer observer) {
        subscribe(observable, observer);
    }

    public void toSubscribe(Observable observable, Observer observer) {
        subscribe(observable, observer);
    }

    public void execute(Observable observable, Observer observer) {
        subscribe(observable, observer);
    }

    /**
     * Maps each answer to its data, so the listener gets the bean.
     */
    @SuppressWarnings("unchecked")
    private void subscribeData(Observable observable, Observer observer) {
        subscribe(observable.map(new ResponseBeanFunc()), observer);
    }

    /**
     * Copies the per-user fields of the envelope into ChaApplication and, on state 400, asks the
     * open screens (BaseActivity.logoutReceiver) to log out. surplusNum and channelId stay out:
     * ChaApplication.cityName holds the city shown in the headers.
     */
    private void readEnvelope(ResponseData response) {
        if (response.vipLevel != null) {
            ChaApplication.userId = response.vipLevel;
        }
        if (response.verify != null) {
            ChaApplication.vipLevelCode = response.verify;
        }
        if (response.identity != null) {
            ChaApplication.identityCode = response.identity;
        }
        if (response.sex != null) {
            ChaApplication.sexCode = response.sex;
        }
        if (response.viewableNum != null) {
            ChaApplication.purposeCode = response.viewableNum;
        }
        if (response.assistant != null) {
            ChaApplication.assistantId = response.assistant;
        }
        if (response.timestamp > 0) {
            ChaApplication.startTime = response.timestamp;
            ChaApplication.serverTime = response.timestamp;
        }
        if (response.isLogout()) {
            Intent intent = new Intent("action_notification");
            intent.setPackage(ChaApplication.appContext.getPackageName());
            intent.putExtra("bean", response.msg);
            ChaApplication.appContext.sendBroadcast(intent);
        }
    }

    /**
     * Stands for the data of a state-200 answer that has none, as RxJava carries no null;
     * ProgressObserver hands its listener null for it.
     */
    public static final Object NO_DATA = new Object();

    /**
     * Turns an answer into its data: state 200 gives data (NO_DATA when absent), any other state
     * fails with the server's message.
     */
    public class ResponseBeanFunc<T> implements Function<ResponseData<T>, T> {
        @Override
        @SuppressWarnings("unchecked")
        public T apply(ResponseData<T> response) {
            readEnvelope(response);
            if (!response.isSuccess()) {
                throw new ApiException(response.msg);
            }
            return response.data != null ? response.data : (T) NO_DATA;
        }
    }

    private static ApiService api() {
        return RetrofitHttpUtil.getApiService();
    }

    // Raw calls: the listener gets the whole ResponseData.

    public void applyIdentity(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().applyIdentity(createBody(params)), observer);
    }

    public void applyQuality(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().applyQuality(createBody(params)), observer);
    }

    /** One step of the SexActivity registration wizard. */
    public void completeInfo(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().completeInfo(createBody(params)), observer);
    }

    /** One step of the SBDemandActivity registration wizard. */
    public void day(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().day(createBody(params)), observer);
    }

    public void deleteNews(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().deleteNews(createBody(params)), observer);
    }

    public void doActiveRecord(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().doActiveRecord(createBody(params)), observer);
    }

    public void doBlack(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().doBlack(createBody(params)), observer);
    }

    public void editAccount(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().editAccount(createBody(params)), observer);
    }

    public void editInfo(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().editInfo(createBody(params)), observer);
    }

    public void followActive(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().followActive(createBody(params)), observer);
    }

    public void followUser(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().followUser(createBody(params)), observer);
    }

    public void reportActive(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().reportActive(createBody(params)), observer);
    }

    public void reportNews(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().reportNews(createBody(params)), observer);
    }

    public void reportUser(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().reportUser(createBody(params)), observer);
    }

    public void sendSmsCode(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().sendSmsCode(createBody(params)), observer);
    }

    public void phoneLogin(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().phoneLogin(createBody(params)), observer);
    }

    public void login(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().login(createBody(params)), observer);
    }

    public void loginOrRegister(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().loginOrRegister(createBody(params)), observer);
    }

    public void realVerifyToken(Map<String, ?> params, ProgressObserver observer) {
        subscribe(api().realVerifyToken(createBody(params)), observer);
    }

    // Unwrapped calls: the listener gets data.

    public void doVip(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().doVip(createBody(params)), observer);
    }

    public void getAccountInfo(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getAccountInfo(createBody(params)), observer);
    }

    public void getContactWechat(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getContactWechat(createBody(params)), observer);
    }

    public void getImpressionList(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getImpressionList(createBody(params)), observer);
    }

    public void getLoading(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getLoading(createBody(params)), observer);
    }

    public void getMainIndex(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getMainIndex(createBody(params)), observer);
    }

    public void getMainIndexList(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getMainIndexList(createBody(params)), observer);
    }

    public void getMainShows(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getMainShows(createBody(params)), observer);
    }

    public void getMeetList(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getMeetList(createBody(params)), observer);
    }

    public void getMineInfo(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getMineInfo(createBody(params)), observer);
    }

    public void getPhotoList(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getPhotoList(createBody(params)), observer);
    }

    public void getReportTitle(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getReportTitle(createBody(params)), observer);
    }

    public void getReportTitles(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getReportTitles(createBody(params)), observer);
    }

    public void getShare(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getShare(createBody(params)), observer);
    }

    public void getShareInfo(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getShareInfo(createBody(params)), observer);
    }

    /** The IM index (liked-me strip and user cache), not the card stack of ApiService.getSlideList. */
    public void getSlideList(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getImIndex(createBody(params)), observer);
    }

    public void getToken(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getToken(createBody(params)), observer);
    }

    public void getUnlockList(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getUnlockList(createBody(params)), observer);
    }

    public void getUserList(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getUserList(createBody(params)), observer);
    }

    public void getVipPrivilege(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getVipPrivilege(createBody(params)), observer);
    }

    public void request(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().request(createBody(params)), observer);
    }

    public void register(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().register(createBody(params)), observer);
    }

    public void realVerifyResult(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().realVerifyResult(createBody(params)), observer);
    }

    public void getCredits(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getCredits(createBody(params)), observer);
    }

    public void getCharts(Map<String, ?> params, ProgressObserver observer) {
        subscribeData(api().getCharts(createBody(params)), observer);
    }
}
