/*
 * A fragment base for the MVP screens. It owns a presenter, a loading dialog and an event bus
 * registration, and fixes the order of the setup hooks that subclasses override. The presenter is
 * built in onCreateView just before createView, so createView and every later hook can use it. The
 * registration lasts from onCreate to onDestroy, where the presenter is also detached.
 */
package base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.common.mvp.BasePresenter;
import com.base.common.util.event.Event;

import dialog.LoadingDialog;
import eventbus.EventBus;
import fragment.BaseFragment;

/**
 * Base of the MVP fragments. The view comes from createView; once it is created, onViewCreated,
 * initView, initKotlinView, initListeners and initData run in that order. onLazyLoad runs at the
 * first resume. Registered on the event bus while the fragment exists.
 */
public abstract class BaseMvpFragment<P extends BasePresenter<?>> extends BaseFragment
        implements EventBus.Receiver {

    protected P presenter;
    /**
     * Kept on the fragment, not the view, so onLazyLoad still runs only once if the view is
     * destroyed and created again.
     */
    private boolean lazyLoaded;
    private LoadingDialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract View createView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createPresenter runs on every view creation, so a fragment whose view is rebuilt gets a
        // new presenter.
        presenter = createPresenter();
        return createView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        initView(view);
        initKotlinView(view);
        initListeners(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so a loading dialog shown by this fragment does not stay up after
        // its view is gone.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        // presenter is null here if onCreateView never ran.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    protected void onViewCreated(View view) {
    }

    protected void initView(View view) {
    }

    protected void initKotlinView(View view) {
    }

    protected void initListeners(View view) {
    }

    protected void initData() {
    }

    /** Runs once, when the fragment is first resumed (shown). */
    protected void onLazyLoad() {
    }

    @Override
    public void receiverEvent(Event<?> event) {
    }

    public void launchActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(requireContext(), target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoading() {
        // Dismisses any dialog already shown, so at most one loading dialog is kept and a later
        // hideLoading closes it.
        hideLoading();
        loadingDialog = new LoadingDialog(requireContext());
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
