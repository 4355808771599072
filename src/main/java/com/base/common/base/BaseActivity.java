/*
 * Ties a screen's helpers to its lifecycle, so what onCreate sets up is undone in onDestroy.
 * onDestroy leaves the bus, dismisses any loading dialog, disposes the subscriptions kept in the
 * shared CompositeDisposable, and detaches the presenter, all before the activity itself is
 * destroyed. Subclasses supply the presenter and the root view and override the empty hooks they
 * need. The public helpers let a presenter or fragment start screens and show at most one loading
 * dialog at a time.
 */
package com.base.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.base.common.mvp.BasePresenter;
import com.base.common.util.event.Event;

import dialog.LoadingDialog;
import eventbus.EventBus;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the MVP screens. onCreate creates the presenter, sets the view from createView, applies
 * the status bar, registers on the event bus, then runs initView, initListener and initData.
 */
public abstract class BaseActivity<P extends BasePresenter<?>> extends AppCompatActivity
        implements EventBus.Receiver {

    /**
     * Built once in onCreate, before the view, so createView and the init hooks can already use
     * it; it may be null if createPresenter returns null, which onDestroy checks.
     */
    protected P mPresenter;
    private LoadingDialog loadingDialog;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Records whether this screen is on the bus, so register and unregister are never sent twice
     * in a row.
     */
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        if (!BaseApplication.isScreenshotAllowed()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The presenter must exist before createView runs, because a view built there may call
        // into it.
        mPresenter = createPresenter();
        View view = createView();
        // A null view means nothing is set here, and the subclass sets its own content.
        if (view != null) {
            setContentView(view);
        }
        initImmersionBar();
        // Registering comes before the init hooks, so events posted from initView or initData
        // already reach receiverEvent.
        registerEventBus(true);
        initView(savedInstanceState);
        initListener();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event reaches a screen whose dialog, subscriptions and
        // presenter are already torn down.
        registerEventBus(false);
        hideLoading();
        // clear disposes every subscription added so far and leaves the container usable, unlike
        // dispose.
        compositeDisposable.clear();
        if (mPresenter != null) {
            // Detaching drops the presenter's own subscriptions and its view reference, so late
            // results no longer reach this activity.
            mPresenter.detach();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    protected abstract View createView();

    protected void initImmersionBar() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /** Events posted on eventbus.EventBus, while registered (from onCreate to onDestroy). */
    @Override
    public void receiverEvent(Event<?> event) {
    }

    public void registerEventBus(boolean register) {
        // For example, registerEventBus(true) called again after onCreate returns here, so the
        // screen is registered only once.
        if (register == eventBusRegistered) {
            return;
        }
        eventBusRegistered = register;
        if (register) {
            EventBus.register(this);
        } else {
            EventBus.unregister(this);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void launchActivity(Class<?> target) {
        launchActivity(target, null);
    }

    public void launchActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoading(int messageRes) {
        showLoading(getString(messageRes));
    }

    public void showLoading(String message) {
        // Dismissing first means a second call replaces the dialog rather than stacking it:
        // showLoading("A") then showLoading("B") leaves only B showing.
        hideLoading();
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the field makes a second hideLoading, such as the one in onDestroy, do
            // nothing.
            loadingDialog = null;
        }
    }
}
