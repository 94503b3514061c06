/*
 * Runs doInBackground on RxJava's io scheduler and delivers onResult, onComplete or onError on the
 * Android main thread, through a subscriber built for each execute call and kept in the observer
 * field.
 */
package com.ixvetor.libs.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Runs doInBackground once per execute call and passes its single result to onResult, then calls
 * onComplete. Failures go to onError.
 */
public abstract class BackgroundTask<Param, Progress, Result> {
    protected void onComplete() {
    }

    protected void onResult(Result result) {
    }

    protected void onError(Throwable e) {

    }

    /**
     * Runs off the main thread; a thrown exception reaches onError, and since RxJava 2 rejects
     * null items, a null return also ends in onError instead of onResult.
     */
    protected abstract Result doInBackground(Param... params);

    ResourceSubscriber<Result> observer;

    private ResourceSubscriber<Result> createObserver() {
        return new ResourceSubscriber<Result>() {
        public void onComplete() {
            BackgroundTask.this.onComplete();
        }

        public void onError(Throwable e) {
            BackgroundTask.this.onError(e);
        }

        public void onNext(Result progress) {
            BackgroundTask.this.onResult(progress);
        }
        };
    }

    @SafeVarargs
    private final void executeTask(final Param... params) {
        // A ResourceSubscriber takes only one subscription, so every run needs a fresh one; the
        // field then holds only the latest run's subscriber.
        observer = createObserver();
        Flowable.create(new FlowableOnSubscribe<Result>() {
            public void subscribe(FlowableEmitter<Result> e) throws Exception {
                e.onNext(BackgroundTask.this.doInBackground(params));
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @SafeVarargs
    public final void execute(Param... params) {
        executeTask(params);
    }
}
