/*
 * Base class for presenters, holding the attached view and a CompositeSubscription. onAttch must
 * run before addSubscription or onDestroy, because it creates the composite. onDestroy
 * unsubscribes everything that was added, and onDetach drops the view reference.
 */
package com.dallelin.mvp;

import android.os.Bundle;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends BaseView> {
    protected T mView;
    protected CompositeSubscription compositeSubscription;

    public abstract void onCreate();

    public void onAttch(T view) {
        this.mView = view;
        compositeSubscription = new CompositeSubscription();
    }

    public abstract void onSaveInstanceState(Bundle outState);

    public void onDestroy() {
        // A CompositeSubscription cannot be reused after unsubscribe, because later adds are
        // unsubscribed at once, so a new onAttch is needed before subscribing again.
        compositeSubscription.unsubscribe();
    }

    public void onDetach() {
        mView = null;
    }

    public void getDataFormBundle(Bundle bundle) {

    }

    public void addSubscription(Subscription s) {
        compositeSubscription.add(s);
    }
}
