/*
 * Ties setup to the fragment's lifecycle. EventBus registration spans onCreate to onDestroy, view
 * setup repeats for every new view, and the first-visible hook fires once per fragment instance.
 * The fragment counts as visible only when it is both resumed and not hidden.
 */
package com.slh.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.slh.library.event.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment base: inflates getContentViewLayoutId(), runs initListener and initData once the view
 * exists, onFragmentFirstVisible the first time the fragment is shown, and forwards EventCenter
 * events to onReceiverEvent when isRegisterEventBus() is true.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context context;
    /**
     * An instance field that is not reset with the view, so a rebuilt view does not fire
     * onFragmentFirstVisible again.
     */
    private boolean firstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not per view, so events can arrive while no
        // view exists.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for every new view, for example after a detach and attach, so both hooks run again
        // each time.
        initListener();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments still resume, so this check keeps a hidden tab from counting as shown.
        if (!isHidden()) {
            checkFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a fragment shown after it resumed: onResume skipped it while it was hidden, and
        // this call fires the hook.
        if (!hidden && isResumed()) {
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        if (firstVisible) {
            // The flag is cleared before the hook runs, so a re-entrant show inside the hook
            // cannot fire it twice.
            firstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Kept in the base so that every registering subclass has a subscriber method, which EventBus
     * needs at register time; by default it runs on the posting thread.
     */
    @Subscribe
    public void onEventBus(EventCenter eventCenter) {
        onReceiverEvent(eventCenter);
    }

    /**
     * Casts the host to BaseActivity, so any host of this fragment must extend it or this and
     * dissLoading throw ClassCastException.
     */
    public void showLoading(Context context) {
        ((BaseActivity) getActivity()).showLoading(context);
    }

    public void dissLoading() {
        ((BaseActivity) getActivity()).dissLoading();
    }

    public abstract int getContentViewLayoutId();

    protected abstract void initListener();

    protected abstract void initData();

    public abstract View getLoadingTargeView();

    public abstract boolean isRegisterEventBus();

    protected abstract void onReceiverEvent(EventCenter eventCenter);

    protected abstract void onFragmentFirstVisible();
}
