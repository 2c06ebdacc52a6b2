/*
 * Shows the task list in a RecyclerView and lets the user claim a finished task's reward by
 * watching a rewarded video. initRecyclerView registers the fragment as both DiscoverRepository
 * callbacks and starts the first load. onSuccess(TaskListBean) refills and sorts taskList, then
 * updates the tip total and the empty and retry views. Tapping a claimable task opens
 * TaskRewardDialog, whose accept button calls requestReward. The ad listener records rewardGranted
 * and rewardToken in onVerify, and onClose then calls finishTask, whose success reloads the list
 * and adds the packet to the stored red-packet count. Static flags on XngApplication mark data
 * that other screens should reload.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.discover.bean.FinishTaskBean;
import cn.garbevel.hqsapp.discover.bean.NewRewardIdBean;
import cn.garbevel.hqsapp.discover.bean.TaskListBean;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.signin.adapter.TaskAdapter;
import cn.garbevel.hqsapp.utils.EventTracker;
import cn.garbevel.hqsapp.widget.MyLinearLayoutManager;
import cn.garbevel.hqsapp.widget.SpaceItemDecoration;
import cn.garbevel.hqsapp.widget.dialog.TaskRewardDialog;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.common.utils.Util;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.listener.AdShowListener;
import app.ads.GromoreRewardAdapter;
import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.me.session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements both repository callbacks, so onSuccess is overloaded: the TaskListBean variant
 * handles the list and the FinishTaskBean variant handles a claimed reward.
 */
public class TaskFragment extends BaseFragment implements DiscoverRepository.DataCallback<TaskListBean>, DiscoverRepository.FinishTaskCallback {

    @BindView(R.id.rcv_tasks)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_status)
    View viewStatus;


    /**
     * One repository per fragment; its callbacks are set in initRecyclerView before the first
     * load.
     */
    private DiscoverRepository presenter = new DiscoverRepository();
    /**
     * Ad unit id passed to the reward video; replaced by the stored gromor_reward_id whenever that
     * value is non-empty, and updated from loadNewRewardId after an ad shows.
     */
    private String rewardId = "102132401";
    /**
     * The same instance is handed to TaskAdapter, so it is cleared and refilled in place and the
     * adapter is then notified.
     */
    private List<TaskListBean.DataBean> taskList = new ArrayList<>();

    protected LinearLayoutManager layoutManager;
    protected TaskAdapter adapter;
    /**
     * Last list response; refreshTaskTips totals its raw data, not the sorted taskList.
     */
    private TaskListBean taskListBean;
    TaskRewardDialog rewardDialog;
    /**
     * Reset to false before every ad. Only onVerify sets it, and onClose reads it to
     * decide whether to call finishTask.
     */
    private boolean rewardGranted = false;
    /**
     * Transaction id from the latest onVerify, sent with finishTask; it is only overwritten, never
     * cleared between ads.
     */
    private String rewardToken = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dis_task;
    }

    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);
        SystemBarUtils.setStatueHeight(requireContext(), viewStatus);
        initRecyclerView();
        // Picks up an ad id stored by an earlier onShow reply, so the first ad uses the newest
        // known id.
        if (!TextUtils.isEmpty(MmkvHelper.getString("gromor_reward_id"))) {
            rewardId = MmkvHelper.getString("gromor_reward_id");
        }
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        adapter.setOnTaskClickListener(new TaskAdapter.OnTaskClickListener() {
            @Override
            public void onTaskClick(TaskListBean.DataBean data, int position) {
                // A task whose finished count has reached its required count is claimable; any
                // other tap posts an AutoJump with index 0 on update_main_bottom_jump.
                if (data.getNeed_times() <= data.getHave_finish_times()) {
                    //领取奖励
                    HashMap<String, String> stringHashMap = new HashMap<>();
                    stringHashMap.put("type", "button");
                    stringHashMap.put("name", "receive_task");
                    // The label carries the required count, e.g. need_times 3 gives right_3.
                    stringHashMap.put("task", "right_" + data.getNeed_times());
                    stringHashMap.put("page", getPageName());
                    CollectManager.trackEvent("click", stringHashMap);
                    // rewardJson starts empty here and is passed unchanged through the dialog to
                    // the ad call.
                    showRewardDialog(data.getTask_id(), "", data.getAmount(), data.getNeed_times());
                } else {
                    AutoJump jump = new AutoJump();
                    jump.setIndex(0);
                    LiveEventBus.get("update_main_bottom_jump").post(jump);
                    EventTracker.trackClick("button", "to_answers", getPageName());
                }
            }
        });
    }

    @Override
    public boolean shouldSetStatusBar() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The flag is cleared before reloading, so showing the tab again without a new raise
            // does not reload a second time.
            if (XngApplication.taskListStale) {
                XngApplication.taskListStale = false;
                if (presenter != null) {
                    presenter.loadTaskList();
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return "taskCenter";
    }

    private void initRecyclerView() {
        adapter = new TaskAdapter(requireActivity(), taskList);
        // Zero durations plus disabled change animations make notifyDataSetChanged rebind rows
        // without animated transitions.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new MyLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_10)));
        mRecyclerView.setAdapter(adapter);
        // Both callbacks must be set before loadTaskList so that the replies reach this fragment.
        presenter.setTaskListCallback(this);
        presenter.setFinishTaskCallback(this);
        presenter.loadTaskList();
    }

    @OnClick(R.id.tv_retry)
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            // Ignores rapid repeat taps; the generated binding also wraps this method in a
            // debouncing listener.
            if (Util.isFastDoubleClick()) {
                return;
            }
            presenter.loadTaskList();
        }
    }

    @Override
    public void onError(String msg) {
        // Retry appears only when nothing is listed yet; with earlier data on screen the old list
        // stays and only the toast appears.
        if (taskList == null || taskList.size() <= 0) {
            if (tvRetry != null) {
                tvRetry.setVisibility(View.VISIBLE);
            }
        }
        // isAdded guards requireContext, which throws once the fragment is detached.
        if (isAdded()) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /*************************************请求任务列表***********************************************/
    @Override
    public void onSuccess(TaskListBean taskListBean) {
        this.taskListBean = taskListBean;
        if (tvRetry != null) {
            tvRetry.setVisibility(View.GONE);
        }
        // refreshTaskTips runs between clear and addAll; it sums from taskListBean, so the emptied
        // list does not affect the total.
        taskList.clear();
        refreshTaskTips();
        taskList.addAll(taskListBean.getData());
        // The comparator (t2 - t1) * -1 equals t1 - t2, so tasks sort by ascending status:
        // statuses 2, 0, 1 become 0, 1, 2. Collections.sort is stable, so server order is kept
        // within one status.
        Collections.sort(taskList, (t1, t2) -> (t2.getStatus() - t1.getStatus()) * -1);
        if (taskList.size() <= 0) {
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
        // Marks the user's money as needing a reload wherever userMoneyStale is read.
        XngApplication.userMoneyStale = true;
    }

    //任务完成，领取奖励成功
    @Override
    public void onSuccess(FinishTaskBean bean) {
        // Reloads the list so the claimed task shows its new status.
        if (presenter != null) {
            presenter.loadTaskList();
        }
        if (bean.getData() != null) {
            // Adds the packet to the stored counter, e.g. stored 5 and packet 3 store 8, then asks
            // listeners of REFRESH_USER_MONEY_KEY to refresh.
            MmkvHelper.encodeValue("account_red_num", MmkvHelper.getInt("account_red_num") + bean.getData().getPacket());
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
        }
        // The host activity must be a MainActivity for this cast.
        if (getActivity() != null && bean.getData() != null) {
            ((MainActivity) getActivity()).showPopup(bean.getData().getPacket(), 1);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (isAdded())
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 统计可领取的奖励并更新提示
     */
    private void refreshTaskTips() {
        if (taskList != null && taskList.size() >= 0) {
            // Sums the amounts of claimable tasks whose status is not 2, e.g. claimable tasks
            // worth 10 (status 0) and 20 (status 2) give 10.
            int tips = 0;
            for (TaskListBean.DataBean task : taskListBean.getData()) {
                if (task.getStatus() != 2 && task.getNeed_times() <= task.getHave_finish_times()) {
                    tips += task.getAmount();
                }
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).updateTaskTips(tips);
            }
        }
    }

    /**
     * @param taskId    任务id
     * @param rewardJson 默认为空，拉起激励视频时传入
     * @param amount 奖励金额
     * @param taskTimes 任务需要完成的次数
     */
    private void showRewardDialog(String taskId, String rewardJson, int amount, int taskTimes) {
        // A new dialog is built on each tap; the field keeps only the latest one.
        rewardDialog = new TaskRewardDialog(requireActivity(), amount, taskTimes);
        rewardDialog.setAcceptListener(v -> {
            if (Util.isFastDoubleClick()) {
                return;
            }
            requestReward(taskId, rewardJson);
        });
        if (isAdded()) {
            rewardDialog.onShow();
        }
    }

    /**
     * 领取奖励
     * @param taskId 任务id
     * @param rewardJson 默认为空，拉起激励视频时传入
     */
    private void requestReward(String taskId, String rewardJson) {
        // 拉起GroMore
        rewardGranted = false;
        // Re-reads the stored ad id, since an earlier ad's onShow may have stored a newer one.
        if (!TextUtils.isEmpty(MmkvHelper.getString("gromor_reward_id"))) {
            rewardId = MmkvHelper.getString("gromor_reward_id");
        }
        // The return value says whether the ad started showing; the listener methods report the
        // rest of the ad's life.
        boolean isAdShowing = GromoreRewardAdapter.INSTANCE.showRewardVideoAd(requireActivity(), rewardId, getPageName(),
                rewardJson, String.valueOf(UserSession.getMid()), new AdShowListener() {
            @Override
            public void onShowError(@NotNull String code, @Nullable String msg) {

            }

            @Override
            public void onVerify(@NotNull String transId) {
                // The verify token is saved here because the reward request is sent later, from
                // onClose, together with it.
                rewardGranted = true;
                rewardToken = transId;
            }


            @Override
            public void onClose(@NotNull String unitId, double ecpm) {
                // Dismisses any progress dialog left from loading the ad, whatever the outcome.
                ToastProgressDialog.dismissCurrent();
                // Closing without onVerify means the video was not completed, so no reward is
                // requested.
                if (rewardGranted) {
                    // Marks withdraw-home data stale because the balance is about to change.
                    XngApplication.withdrawHomeStale = true;
                    presenter.finishTask(taskId, ecpm, unitId, rewardToken);
                } else {
                    if (isAdded()) {
                        Toast.makeText(requireActivity(), "跳过视频，领取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onShow(@NotNull String unitId, double ecpm) {
                // Each time an ad shows, asks the server for the next ad id from the shown unit
                // and ecpm and stores a non-empty reply. It then preloads the next video with that
                // id, or with the current id if the request fails.
                if (null != presenter)
                    presenter.loadNewRewardId(rewardId, unitId, ecpm, new DiscoverRepository.ResultCallback<NewRewardIdBean>() {
                        @Override
                        public void onSuccess(NewRewardIdBean bean) {
                            if (null != bean.getData() && !TextUtils.isEmpty(bean.getData().getGromore_ad_id())) {
                                rewardId = bean.getData().getGromore_ad_id();
                                MmkvHelper.encodeValue("gromor_reward_id", rewardId);
                            }
                            GromoreRewardAdapter.INSTANCE.loadRewardVideoAd(requireActivity(), rewardId, rewardJson, String.valueOf(UserSession.getMid()),null);
                        }

                        @Override
                        public void onFailure(String msg) {
                            GromoreRewardAdapter.INSTANCE.loadRewardVideoAd(requireActivity(), rewardId, rewardJson, String.valueOf(UserSession.getMid()),null);
                        }

                    });
            }

            @Override
            public void onNotReady() {

            }

            @Override
            public void onReadyToShow(@NotNull String unitId) {

            }

            @Override
            public void onClick(@NotNull String unitId) {

            }

        });
        // The hint appears only when the call reported the ad as showing.
        if (isAdded() && isAdShowing) {
            ToastUtils.showCenter("看完视频获得大额奖励");
        }
    }


}
