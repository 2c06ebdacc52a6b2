/*
 * Base Fragment that inflates its layout once and returns the same root view whenever the view is
 * recreated, rebinding ButterKnife each time. The first onResume runs onLazyLoad once; every
 * resume and pause then sends pageStart/pageEnd to Analytics and enter/leave reports to
 * CollectManager. The resumed and hidden flags are shared by the resume, pause and hide paths, so
 * each visible period yields one enter and one leave report.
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

public abstract class BaseFragment extends Fragment {

    protected ViewGroup rootView;
    protected Unbinder unbinder;
    protected Context context;
    /**
     * Subclasses add Rx subscriptions here; it is disposed in onDestroy, and RxJava disposes
     * anything added to a disposed CompositeDisposable at once.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    // 记录页面是否已被隐藏
    protected boolean hidden = false;

    /**
     * True from trackPageEnter until trackPageLeave; hide and show reports are sent only while it
     * is set.
     */
    protected boolean resumed;
    /**
     * Set only after onLazyLoad returns, so an exception there leaves it false and the next resume
     * tries again.
     */
    protected boolean lazyLoaded;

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
        // The root view is reused on recreation, and rebound each time as in LazyLoadFragment,
        // since onDestroyView unbinds.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
            bindButterKnife();
            initViews();

            // shouldObserveLogin is first asked with null whether to subscribe, then receives each
            // TrackLoginInfo posted under this instance's key; observing with this ties the
            // subscription to the fragment's lifecycle, and subscribing only on first inflation
            // avoids duplicate observers.
            if (shouldObserveLogin(null)) {
                LiveEventBus.get(getLoginEventKey(), TrackLoginInfo.class).observe(this, this::shouldObserveLogin);
            }
        } else {
            bindButterKnife();
        }
        return rootView;
    }

    /**
     * 懒加载，在 onResume 中调用，不传递参数
     */
    protected void ensureLazyInit() {
        // Runs at most once per fragment instance, always with a null bundle.
        if (lazyLoaded) {
            return;
        }
        onLazyLoad(null);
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
        super.onResume();
        // Lazy loading runs after super.onResume and before the enter report, so data loading
        // starts on the first resume only.
        ensureLazyInit();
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
        unbindButterKnife();
    }

    @Override
    public void onDestroy() {
        xLog.v(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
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
        // Hide changes while not resumed only update the hidden flag, for the next resume.
        this.hidden = hidden;
        if (!resumed || !shouldTrackPage()) {
            return;
        }
        if (hidden) {
            // Example: hiding while resumed reports leave here; the later onPause finds hidden set
            // and reports nothing, so the page is not left twice. Showing it again reports enter.
            CollectManager.leaveFragment(getPageName(), "leave_page", getLeavePageParams(), null, false, this);
        } else {
            CollectManager.enterFragment(getPageName(), "enter_page", getEnterPageParams(), null, false, this);
        }
    }

    public String getLoginEventKey() {
        // Joins the class name with hashCode so each instance listens on its own channel; a sender
        // must build the same string.
        return "track_login_event_" + getClass().getName() + hashCode();
    }

    protected void trackPageLeave() {
        if (resumed && !hidden && shouldTrackPage()) {
            CollectManager.leaveFragment(getPageName(), "leave_page", getLeavePageParams(), null, false, this);
        }
        // Cleared even when no report is sent, so hide changes after a pause only update the flag.
        resumed = false;
    }

    protected void trackPageEnter(){
        // Set before the visibility check: a page resumed while hidden sends no enter now, but
        // showing it later reports enter through onVisibilityChanged.
        resumed = true;
        if (!hidden && shouldTrackPage()) {
            CollectManager.enterFragment(getPageName(), "enter_page", getEnterPageParams(), null, false, this);
        }
    }

    /**
     * Returning false stops every enter and leave report, while the Analytics page start and end
     * calls still run.
     */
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
     * Each call returns a new map that overrides may fill; 20 is only the initial capacity.
     */
    protected Map<String, String> getEnterPageParams(){
        return new HashMap<>(20);
    }

    protected Map<String, String> getLeavePageParams(){
        return new HashMap<>();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void onLazyLoad(Bundle savedInstanceState);

    /**
     * Whether the host may finish while this page is shown; a page that must keep it says no.
     */
    public boolean isShouldFinish() {
        return true;
    }

    /**
     * Overrides must accept null: it is the probe value during view creation, while non-null
     * values are events from the bus.
     */
    public boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        return false;
    }
}
