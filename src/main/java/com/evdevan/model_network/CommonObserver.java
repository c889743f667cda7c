/*
 * Turns an RxJava Observer into two callbacks: each onNext item goes to onResponse, an error goes
 * to onFailed, and completion is ignored.
 */
package com.evdevan.model_network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one request's result from {@link HttpEngine#sendRequest}: onResponse with the body, or onFailed.
 */
public abstract class CommonObserver<T> implements Observer<T> {
    /**
     * Set in onSubscribe, so getDisposable returns null until the subscription has started.
     */
    private Disposable disposable;

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onResponse(T response);

    public abstract void onFailed(Throwable throwable);
}
