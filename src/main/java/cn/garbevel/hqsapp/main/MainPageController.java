/*
 * Builds the home screen's list of tab pages and switches which page is visible. init must run
 * before changeFragment, because changeFragment reads the list that initFragments fills.
 * setCurrentIndex picks a page, and changeFragment then shows it through the FragmentManager it is
 * given. A LiveEventBus event named refreshUserStates re-fetches user data through the
 * MainDataManager that the constructor creates with the caller's CompositeDisposable.
 */
package cn.garbevel.hqsapp.main;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.fragments.ContentSecondFragment;
import cn.garbevel.hqsapp.discover.fragments.MineFragment;
import cn.garbevel.hqsapp.discover.fragments.MusicFragment;
import cn.garbevel.hqsapp.discover.fragments.TaskFragment;
import cn.garbevel.hqsapp.discover.fragments.VerifyFragment;
import cn.garbevel.hqsapp.discover.fragments.WithDrawFragment;
import cn.garbevel.hqsapp.me.bean.AppUpdateBean;
import cn.garbevel.hqsapp.utils.EventTracker;
import cn.talmevo.common.base.BaseFragmentActivity;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.third.xlog.xLog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.config.ConfigStore;
import app.storage.MmkvHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MainPageController {
    private Activity activity;
    private CompositeDisposable disposables;
    private MainDataManager dataManager;

    /**
     * Position in fragments of the page to show. It starts at the first page and changes only
     * through setCurrentIndex.
     */
    private int currentIndex = 0;

    /**
     * Filled once by initFragments. Its order fixes what each index means: index 0 is
     * MusicFragment when the ad flag is set, and VerifyFragment or ContentSecondFragment
     * otherwise.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPageController(Activity context, CompositeDisposable disposables) {
        this.activity = context;
        this.disposables = disposables;
        dataManager = new MainDataManager(this.disposables);
    }


    /**
     * Any String posted on refreshUserStates triggers a refetch; the payload itself is ignored.
     */
    private Observer<String> refreshObserver = s -> refreshUserData();

    private void checkAppUpdate() {
        MainDataManager.checkUpdate(activity, new ResultCallback<AppUpdateBean>() {
            @Override
            public void onSuccess(AppUpdateBean result) {

            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void refreshUserData() {
        dataManager.fetchUserData(activity);
    }


    private void initFragments() {
        // Stops a second init call from adding the pages again, which would leave duplicate
        // fragments in the list.
        if (fragments.size() <= 0) {
            // The stored ad flag picks between two page sets: three pages (music, task, withdraw)
            // when set, two pages otherwise.
            boolean isOpenAd = MmkvHelper.getBool("base_is_open_ad");
            if (isOpenAd) {
                fragments.add(new MusicFragment());
                fragments.add(new TaskFragment());
                fragments.add(WithDrawFragment.newInstance());
            } else {
                // A store name without xiaomi gets VerifyFragment as its first page; a name
                // containing xiaomi gets ContentSecondFragment instead.
                if (!ConfigStore.getStoreName().contains("xiaomi")) {
                    fragments.add(new VerifyFragment());
                } else {
                    fragments.add(new ContentSecondFragment());
                }
                fragments.add(MineFragment.newInstance());
            }


        }
    }


    /**
     * Shows the page at currentIndex and hides every other page already added, all in one
     * transaction. A page is added to the container the first time it is chosen, tagged with its
     * simple class name, and is only shown afterwards. An index outside the list, for example 3
     * when there are only two pages, makes get throw; the catch logs it and nothing changes.
     */
    public void changeFragment(FragmentManager manager) {
        try {
            Fragment fragment = fragments.get(getCurrentIndex());
            if (fragment == null) {
                return;
            }
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fg : fragments) {
                if (fragment == fg) {
                    if (!fragment.isAdded()) {
                        transaction.add(R.id.activity_home_content, fragment, fragment.getClass().getSimpleName());
                    } else {
                        transaction.show(fragment);
                    }
                } else {
                    if (fg.isAdded()) {
                        transaction.hide(fg);
                    }
                }
            }
            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state, but this transaction is then not kept in that saved state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            xLog.e("exception", "changeFragment  " + e.toString());
        }
    }

    /**
     * Must be called before changeFragment so that the page list exists. activity must be a
     * BaseFragmentActivity, because the observer is bound to its lifecycle and the cast throws
     * ClassCastException otherwise.
     */
    public void init() {

        initFragments();

        LiveEventBus.get("refreshUserStates", String.class)
                .observe((BaseFragmentActivity) activity, refreshObserver);
        // Fetches user data once straight away rather than waiting for a refreshUserStates post.
        refreshUserData();
        checkAppUpdate();
        EventTracker.trackAbTestConfig();

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


}
