/*
 * Base Reactive Streams subscriber that routes every failure to one of two subclass callbacks. An
 * HttpException has its error body read as text and parsed with Gson into an ErrorBean, and both
 * go to errorData along with the HTTP status code. Any other failure, or any exception thrown
 * while reading or parsing that body, goes to onFailure. Completion is ignored, and subclasses
 * must still supply onNext.
 */
package com.belberel.b2b.lcz.rxjava.base;

import com.google.gson.Gson;
import com.belberel.b2b.lcz.model.ErrorBean;

import io.reactivex.subscribers.ResourceSubscriber;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {

        // HTTP errors go to errorData; when the body cannot be read or parsed, onFailure receives
        // the HTTP exception.
        if (throwable instanceof HttpException) {
            try {
                // 服务器给的错误是以json返回的信息
                HttpException httpException = (HttpException) throwable;
                String errorMsg = httpException.response().errorBody().string();
                errorData(new Gson().fromJson(errorMsg, ErrorBean.class), httpException.code(), errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
                onFailure((Exception) throwable);
            }
        } else {
            onFailure((Exception) throwable);
            System.out.println(throwable.fillInStackTrace());
        }
    }

    public abstract void onFailure(Exception e);

    public abstract void errorData(ErrorBean errorBean, int code, String errorMsg);
}
