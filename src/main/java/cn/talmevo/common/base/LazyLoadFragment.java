/*
 * Base Fragment with the same root-view reuse, ButterKnife binding, page reporting and disposal as
 * BaseFragment, but with a different time for onLazyLoad. By default it runs once in onViewCreated
 * with the saved state. When isDeferLoad returns true it runs on the first onResume with a null
 * bundle, before super.onResume. The resumed and hidden flags gate the CollectManager enter and
 * leave reports across resume, pause and hide changes.
 */
package cn.talmevo.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.talmevo.common.bean.TrackLoginInfo;
import cn.talmevo.common.analytics.Analytics;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public abstract class LazyLoadFragment extends Fragment {

    /**
     * Kept after onDestroyView, so onCreateView returns the same view tree and initViews runs only
     * on the first inflation.
     */
    protected ViewGroup rootView;

    protected Unbinder unbinder;

    protected Context context;

    protected CompositeDisposable disposables = new CompositeDisposable();

    // 记录页面是否已被隐藏
    protected boolean hidden = false;

    protected boolean resumed;
    /**
     * Private here, so subclasses cannot reset it to force another lazy load.
     */
    private boolean lazyLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && shouldSetStatusBar()) {
            SystemBarUtils.setStatusBarDefault(getActivity());
        }
        xLog.v(getClass().getSimpleName(), "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        xLog.v(getClass().getSimpleName(), "onCreateView");
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
            bindButterKnife();
            initViews();

            // Asked with null whether to subscribe; once subscribed, each TrackLoginInfo posted
            // under this instance's key is passed to the same method while the fragment's
            // lifecycle allows.
            if (shouldObserveLogin(null)) {
                LiveEventBus.get(getLoginEventKey(), TrackLoginInfo.class).observe(this, this::shouldObserveLogin);
            }

        } else {
            // A recreated view is rebound because onDestroyView unbound it.
            bindButterKnife();
        }
        return rootView;
    }
    private void ensureLazyInit(Bundle savedInstanceState) {
        if (lazyLoaded) {
            return;
        }
        // The bundle is the saved state when called from onViewCreated and null when called from
        // onResume.
        onLazyLoad(savedInstanceState);
        lazyLoaded = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        xLog.v(getClass().getSimpleName(), "onActivityCreated");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: with isDeferLoad false, loading happens when the view is first created and the
        // call in onResume returns at once; with true, it waits for the first resume.
        if (!isDeferLoad()) {
            ensureLazyInit(savedInstanceState);
        }
        xLog.v(getClass().getSimpleName(), "onViewCreated");
    }

    @Override
    public void onStart() {
        xLog.v(getClass().getSimpleName(), "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        xLog.v(getClass().getSimpleName(), "onResume");
        // Runs before super.onResume and before the enter report.
        ensureLazyInit(null);
        super.onResume();
        Analytics.pageStart(this.getClass().getSimpleName());
        trackPageEnter();
    }

    @Override
    public void onPause() {
        xLog.v(getClass().getSimpleName(), "onPause");
        super.onPause();
        Analytics.pageEnd(this.getClass().getSimpleName());
        trackPageLeave();
    }

    @Override
    public void onStop() {
        xLog.v(getClass().getSimpleName(), "onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        xLog.v(getClass().getSimpleName(), "onDestroyView");
        super.onDestroyView();
        // Only the ButterKnife binding is released; rootView stays for the next onCreateView.
        unbindButterKnife();
    }

    @Override
    public void onDestroy() {
        xLog.v(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
        // Disposed in onDestroy, not onDestroyView, so subscriptions survive view recreation.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onLowMemory() {
        xLog.v(getClass().getSimpleName(), "onLowMemory");
        super.onLowMemory();
    }

    private void bindButterKnife() {
        unbinder = ButterKnife.bind(this, rootView);
    }

    private void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void onVisibilityChanged(boolean hidden) {
        // The hidden flag is written only after this check, so a hide change while not resumed or
        // not tracked leaves hidden as it was for the next resume.
        if (!resumed || !shouldTrackPage()) {
            return;
        }
        this.hidden = hidden;
        if (hidden) {
            // Example: hiding while resumed reports leave; the next onPause then sees hidden and
            // sends no second leave.
            CollectManager.leaveFragment(getPageName(), "leave_page", getLeavePageParams(), null, false, this);
        } else {
            CollectManager.enterFragment(getPageName(), "enter_page", getEnterPageParams(), null, false, this);
        }
    }

    public String getLoginEventKey() {
        return "track_login_event_" + getClass().getName() + hashCode();
    }

    protected void trackPageLeave() {
        if (resumed && !hidden && shouldTrackPage()) {
            CollectManager.leaveFragment(getPageName(), "leave_page", getLeavePageParams(), null, false, this);
        }
        // Cleared even when nothing is reported, so hide changes after a pause send nothing.
        resumed = false;
    }

    protected void trackPageEnter() {
        // Set first, so a page resumed while hidden sends its enter later, when shown.
        resumed = true;
        if (!hidden && shouldTrackPage()) {
            CollectManager.enterFragment(getPageName(), "enter_page", getEnterPageParams(), null, false, this);
        }
    }

    /**
     * Override to return true to move onLazyLoad from view creation to the first resume.
     */
    protected boolean isDeferLoad() {
        return false;
    }

    public boolean shouldTrackPage() {
        return true;
    }

    protected String getPageName() {
        return "";
    }

    public boolean shouldSetStatusBar() {
        return true;
    }

    /**
     * A new map per call; 20 is only the initial capacity.
     */
    protected Map<String, String> getEnterPageParams() {
        return new HashMap<>(20);
    }

    protected Map<String, String> getLeavePageParams() {
        return new HashMap<>();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void onLazyLoad(Bundle savedInstanceState);

    /**
     * Must accept null, the probe value used during view creation.
     */
    public boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        return false;
    }
}
