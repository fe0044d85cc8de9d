/*
 * Wraps an RxJava network call so its result reaches an OnResponseListener while an optional
 * progress dialog is shown and then hidden. onSubscribe keeps the Disposable and asks the dialog
 * handler to show the dialog. onNext, onError and onComplete each dismiss it, and a cancel from
 * the dialog disposes the subscription. Errors become toasts chosen by exception type, and some of
 * them also post a "net_error" event on the default EventBus.
 */
package com.brarorel.app.net;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.CommonHelper;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.view.Toaster;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class ProgressObserver<T> implements Observer<T>,  ProgressDialogHandler.ProgressCancelListener{

    public OnResponseListener<T> mOnResponseListener;
    public Disposable disposable;
    public ProgressDialogHandler progressDialog;

    /**
     * When refresh is false no dialog handler is created, so every later show or dismiss step is
     * skipped.
     */
    public ProgressObserver(OnResponseListener<T> onResponseListener, Context context, boolean refresh) {
        mOnResponseListener = onResponseListener;
        if (refresh){
            progressDialog = new ProgressDialogHandler(context, this,false,refresh);
        }
    }

    @Override
    public void onCancel() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Clearing the field makes repeated calls harmless: onNext followed by onComplete sends only
     * one dismiss message.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            // 关闭进度框
            progressDialog.obtainMessage(2)
                    .sendToTarget();
            progressDialog = null;
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
        if (progressDialog != null) {
            // 显示进度框
            progressDialog.obtainMessage(1)
                    .sendToTarget();
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        if (mOnResponseListener != null){
            dismissProgress();
            // NetFactory.NO_DATA is compared by identity and passed on as null, so the listener
            // sees null for that marker.
            mOnResponseListener.onSuccess(t == NetFactory.NO_DATA ? null : t);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof SocketTimeoutException) {//请求超时
            //链接超时
            Toaster.show(ChaApplication.appContext, "请求超时，请稍后重试");
        } else if (e instanceof ConnectException) {
            // ConnectException extends SocketException, so this test must stay above the
            // SocketException branch for this case to get its own message.
            CommonHelper.postEventMessage("net_error", EventBus.getDefault());
            Toaster.show(ChaApplication.appContext, "网络中断，请检查您的网络状态1");
        } else if (e instanceof HttpException) {
            CommonHelper.postEventMessage("net_error", EventBus.getDefault());
            Toaster.show(ChaApplication.appContext, "网络中断，请检查您的网络状态2");
        } else if (e instanceof SocketException) {
            CommonHelper.postEventMessage("net_error", EventBus.getDefault());
            Toaster.show(ChaApplication.appContext, "网络中断，请检查您的网络状态3");
        } else if (e instanceof UnknownHostException) {
            Toaster.show(ChaApplication.appContext, "服务器异常，请稍后重试");
        }  else if (e instanceof ApiException) {
            String msg = e.getMessage();
            // ApiException shows its own message text rather than a fixed one.
            Toaster.show(ChaApplication.appContext, e.getMessage());
        } else {
            CommonHelper.postEventMessage("net_error", EventBus.getDefault());
            Toaster.show(ChaApplication.appContext, "网络中断，请检查您的网络状态4");
        }
        dismissProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }
}
