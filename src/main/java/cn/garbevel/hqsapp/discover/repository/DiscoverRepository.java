/*
 * Wraps the RewardApi and RecommendApi calls used by the discover screens and forwards each result
 * to a listener. Most calls report to a listener held in a field, which a setter must install
 * before the response arrives. Several others take the listener as an argument. Apart from
 * reportEcpm, each call passes an anonymous RequestCallback that checks whether its listener is
 * null and, if one is set, hands it the bean on success or the message on failure. Nothing is
 * cached here. The only shared state is the listener fields, one per kind of result, so each field
 * holds a single listener and a later setter call replaces the earlier one.
 */
package cn.garbevel.hqsapp.discover.repository;

import cn.garbevel.hqsapp.audit.RecommendApi;
import cn.garbevel.hqsapp.audit.RewardApi;
import cn.garbevel.hqsapp.discover.bean.AliveBean;
import cn.garbevel.hqsapp.discover.bean.AnswerBean;
import cn.garbevel.hqsapp.discover.bean.DailyTaskBean;
import cn.garbevel.hqsapp.discover.bean.DoubleBean;
import cn.garbevel.hqsapp.discover.bean.FinishTaskBean;
import cn.garbevel.hqsapp.discover.bean.HomeBaseBean;
import cn.garbevel.hqsapp.discover.bean.LotteryBean;
import cn.garbevel.hqsapp.discover.bean.LotteryResultBean;
import cn.garbevel.hqsapp.discover.bean.MakeMoneyBean;
import cn.garbevel.hqsapp.discover.bean.NewRewardIdBean;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.bean.TaskListBean;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawResultBean;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.talmevo.common.base.NetResultBase;
import cn.talmevo.common.base.RequestCallback;

/**
 * The anonymous callbacks read the listener fields when a response comes back, not when the
 * request is made. A listener set, replaced or cleared between the two is the one that gets the
 * result or misses it.
 */
public class DiscoverRepository {
    private DataCallback<TaskListBean> taskListCallback;
    private DataCallback<LotteryBean> lotteryCallback;
    /**
     * Kept apart from lotteryCallback although both carry LotteryBean, so results from loadLottery
     * and loadActiveLottery reach different listeners.
     */
    private DataCallback<LotteryBean> activeLotteryCallback;
    private DataCallback<DailyTaskBean> dailyTaskCallback;
    private DataCallback<WithDrawHomeBean> withDrawHomeCallback;
    private WithDrawResultCallback withDrawResultCallback;
    private FinishTaskCallback finishTaskCallback;
    private LotteryResultCallback lotteryResultCallback;
    private UserDataCallback userDataCallback;
    private AnswerCallback answerCallback;
    private DataCallback<WithRewardBean> withRewardCallback;
    private RecommendCallback recommendCallback;

    /**
     * Only loadWithDrawResult reports to this listener. Passing null makes later results from it
     * go nowhere.
     */
    public void setWithDrawResultCallback(WithDrawResultCallback withDrawResultCallback) {
        this.withDrawResultCallback = withDrawResultCallback;
    }

    /**
     * 获取推荐视频
     */
    public void loadRecommend(int topicId, String topicName, long tagId) {
        // Unlike the other loads, a failure reaches the listener as onEmpty. The failure text is
        // dropped, and the listener only learns that no data came.
        RecommendApi.loadRecommend(topicId, topicName, tagId, new RequestCallback<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean recommendBean) {
                if (recommendCallback != null) {
                    recommendCallback.onSuccess(recommendBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (recommendCallback != null) {
                    recommendCallback.onEmpty();
                }
            }
        });
    }

    /**
     * Setting this after loadRecommend but before its response still delivers that response here,
     * because the field is read on arrival.
     */
    public void setRecommendCallback(RecommendCallback recommendCallback) {
        this.recommendCallback = recommendCallback;
    }

    public void loadUserData() {
        // The result goes to userDataCallback, so call setUserDataCallback first. If no listener
        // is set when the response arrives, the bean or message is discarded.
        RewardApi.fetchUserData(new RequestCallback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userDataBean) {
                if (userDataCallback != null) {
                    userDataCallback.onSuccess(userDataBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (userDataCallback != null) {
                    userDataCallback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 获取任务列表
     */
    public void loadTaskList() {
        // taskListCallback receives the bean or, on failure, the message through onError.
        RewardApi.fetchTaskList(new RequestCallback<TaskListBean>() {
            @Override
            public void onSuccess(TaskListBean taskListBean) {
                if (taskListCallback != null) {
                    taskListCallback.onSuccess(taskListBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (taskListCallback != null) {
                    taskListCallback.onError(msg);
                }
            }
        });
    }

    /**
     * Reloads the withdraw home data (after a withdraw dialog closes).
     */
    public void refresh() {
        // Makes no separate request of its own, so the reload lands in withDrawHomeCallback
        // exactly like a first load.
        loadWithDrawHome();
    }

    /**
     * 获取提现首页数据
     */
    public void loadWithDrawHome() {
        // Serves both the first load and refresh, and both report through withDrawHomeCallback.
        RewardApi.fetchWithDrawHome(new RequestCallback<WithDrawHomeBean>() {
            @Override
            public void onSuccess(WithDrawHomeBean bean) {
                if (withDrawHomeCallback != null) {
                    withDrawHomeCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (withDrawHomeCallback != null) {
                    withDrawHomeCallback.onError(msg);
                }
            }
        });
    }

    public void finishTask(String taskId, double ecpm, String ecpmId, String requestId) {
        // taskId, ecpm, ecpmId and requestId are handed to RewardApi in the same order. The
        // outcome reaches finishTaskCallback, whose failure method is onFailure rather than
        // onError.
        RewardApi.submitFinishTask(taskId, ecpm, ecpmId, requestId, new RequestCallback<FinishTaskBean>() {
            @Override
            public void onSuccess(FinishTaskBean bean) {
                if (finishTaskCallback != null) {
                    finishTaskCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (finishTaskCallback != null) {
                    finishTaskCallback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 答题获取答案页面信息
     */
    public void submitRightAnswer(boolean isCorrect) {
        // isCorrect is not sent to the server. It is captured here and handed back with the result
        // so the listener knows which call the answer belongs to.
        RewardApi.submitRightAnswer(new RequestCallback<AnswerBean>() {
            @Override
            public void onSuccess(AnswerBean bean) {
                if (answerCallback != null) {
                    // isCorrect is the value captured when this call was made. Each response is
                    // paired with its own call's flag, even when several answer submissions
                    // overlap.
                    answerCallback.onSuccess(bean, isCorrect);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (answerCallback != null) {
                    answerCallback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 获取抽奖数据
     */
    public void loadLottery(String taskId) {
        // taskId is handed to fetchLotteryByTag, and results go to lotteryCallback, not
        // activeLotteryCallback.
        RewardApi.fetchLotteryByTag(taskId, new RequestCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean bean) {
                if (lotteryCallback != null) {
                    lotteryCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (lotteryCallback != null) {
                    lotteryCallback.onError(msg);
                }
            }
        });
    }

    /**
     * The listener is captured per call rather than stored in a field. Overlapping calls each
     * report to their own callback, and a null callback simply discards the result.
     */
    public void loadMakeMoney(DataCallback<MakeMoneyBean> callback) {
        RewardApi.fetchMakeMoney(new RequestCallback<MakeMoneyBean>() {
            @Override
            public void onSuccess(MakeMoneyBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 获取抽奖数据
     */
    public void loadTaskLottery(String lotteryTag, long drawId, DataCallback<LotteryBean> callback) {
        // Uses the same per-call listener pattern as loadMakeMoney. lotteryTag and drawId are
        // handed to fetchLotteryById as given.
        RewardApi.fetchLotteryById(lotteryTag, drawId, new RequestCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 获取抽奖数据
     */
    public void loadActiveLottery() {
        // Takes no arguments and reports through activeLotteryCallback. Results from loadLottery
        // never arrive here.
        RewardApi.fetchLotteryDraw(new RequestCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean bean) {
                if (activeLotteryCallback != null) {
                    activeLotteryCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (activeLotteryCallback != null) {
                    activeLotteryCallback.onError(msg);
                }
            }
        });
    }

    public void setLotteryResultCallback(LotteryResultCallback lotteryResultCallback) {
        this.lotteryResultCallback = lotteryResultCallback;
    }

    /**
     * 获取抽奖结果数据
     */
    public void loadLotteryResult(long withDrawId) {
        // withDrawId is handed to fetchLotteryResult as given. lotteryResultCallback receives the
        // outcome, with failures through onFailure.
        RewardApi.fetchLotteryResult(withDrawId, new RequestCallback<LotteryResultBean>() {
            @Override
            public void onSuccess(LotteryResultBean bean) {
                if (lotteryResultCallback != null) {
                    lotteryResultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (lotteryResultCallback != null) {
                    lotteryResultCallback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Only loadUserData reports to this listener.
     */
    public void setUserDataCallback(UserDataCallback userDataCallback) {
        this.userDataCallback = userDataCallback;
    }

    public void loadHomeBase(DataCallback<HomeBaseBean> callback) {
        // Uses the per-call listener pattern, so no setter is involved and nothing stays
        // registered after the response.
        RewardApi.fetchHomeBase(new RequestCallback<HomeBaseBean>() {
            @Override
            public void onSuccess(HomeBaseBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * Both submitRightAnswer and submitWrongAnswer report to this one listener.
     */
    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    /**
     * This shares answerCallback with submitRightAnswer. The listener can only tell the two apart
     * by the isCorrect value that the caller passes in.
     */
    public void submitWrongAnswer(boolean isCorrect) {
        // Only the RewardApi method differs from submitRightAnswer. Success and failure handling
        // are identical.
        RewardApi.submitWrongAnswer(new RequestCallback<AnswerBean>() {
            @Override
            public void onSuccess(AnswerBean bean) {
                if (answerCallback != null) {
                    answerCallback.onSuccess(bean, isCorrect);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (answerCallback != null) {
                    answerCallback.onFailure(msg);
                }
            }
        });
    }

    public void loadDouble(double ecpm, String ecpmId, String requestId, DataCallback<DoubleBean> callback) {
        // ecpm, ecpmId and requestId go to fetchDoubleReward in the same order finishTask uses,
        // without a task id. The result goes to the per-call callback.
        RewardApi.fetchDoubleReward(ecpm, ecpmId, requestId, new RequestCallback<DoubleBean>() {
            @Override
            public void onSuccess(DoubleBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    public void loadAlive(boolean isTry, double ecpm, String ecpmId, String requestId, DataCallback<AliveBean> callback) {
        // Compared with loadDouble, isTry is an extra first argument. The other values are
        // forwarded the same way, and the result goes to the per-call callback.
        RewardApi.fetchAlive(isTry, ecpm, ecpmId, requestId, new RequestCallback<AliveBean>() {
            @Override
            public void onSuccess(AliveBean aliveBean) {
                if (callback != null) {
                    callback.onSuccess(aliveBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * This calls fetchWithRewardDetail with both arguments, while loadWithReward calls
     * fetchWithRewardList with only the count. Both results go to the same withRewardCallback.
     */
    public void loadWithRewardById(int rewardCount, long withDrawId) {
        RewardApi.fetchWithRewardDetail(rewardCount, withDrawId, new RequestCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean bean) {
                if (withRewardCallback != null) {
                    withRewardCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (withRewardCallback != null) {
                    withRewardCallback.onError(msg);
                }
            }
        });
    }

    public void loadWithReward(int rewardCount) {
        // Because this shares withRewardCallback with loadWithRewardById, issuing both leaves one
        // listener to handle two WithRewardBeans in whatever order they arrive.
        RewardApi.fetchWithRewardList(rewardCount, new RequestCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean bean) {
                if (withRewardCallback != null) {
                    withRewardCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (withRewardCallback != null) {
                    withRewardCallback.onError(msg);
                }
            }
        });
    }

    /**
     * Both loadWithReward and loadWithRewardById report to this listener.
     */
    public void setWithRewardCallback(DataCallback<WithRewardBean> withRewardCallback) {
        this.withRewardCallback = withRewardCallback;
    }

    /**
     * 返回结果不做处理
     */
    public void reportEcpm(double ecpm) {
        // No setter or parameter exists for a listener here, so callers learn nothing about the
        // outcome, including failures.
        RewardApi.reportEcpm(ecpm, new RequestCallback<NetResultBase>() {
            @Override
            public void onSuccess(NetResultBase netResultBase) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Only finishTask reports to this listener.
     */
    public void setFinishTaskCallback(FinishTaskCallback finishTaskCallback) {
        this.finishTaskCallback = finishTaskCallback;
    }

    public void setDailyTaskCallback(DataCallback<DailyTaskBean> dailyTaskCallback) {
        this.dailyTaskCallback = dailyTaskCallback;
    }

    public void loadDailyTask() {
        // The result goes to dailyTaskCallback, set through setDailyTaskCallback.
        RewardApi.fetchDailyTask(new RequestCallback<DailyTaskBean>() {
            @Override
            public void onSuccess(DailyTaskBean bean) {
                if (dailyTaskCallback != null) {
                    dailyTaskCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (dailyTaskCallback != null) {
                    dailyTaskCallback.onError(msg);
                }
            }
        });
    }

    /**
     * Only loadLottery reports here. loadTaskLottery takes its own callback instead.
     */
    public void setLotteryCallback(DataCallback<LotteryBean> lotteryCallback) {
        this.lotteryCallback = lotteryCallback;
    }

    /**
     * Only loadActiveLottery reports here.
     */
    public void setActiveLotteryCallback(DataCallback<LotteryBean> callback) {
        this.activeLotteryCallback = callback;
    }

    /**
     * Only loadTaskList reports here.
     */
    public void setTaskListCallback(DataCallback<TaskListBean> taskListCallback) {
        this.taskListCallback = taskListCallback;
    }

    /**
     * Receives results from both loadWithDrawHome and refresh.
     */
    public void setWithDrawHomeCallback(DataCallback<WithDrawHomeBean> withDrawHomeCallback) {
        this.withDrawHomeCallback = withDrawHomeCallback;
    }

    public void loadWithDrawResult(long withDrawId) {
        // The failure message goes to onFailed, the only listener method with that name in this
        // class.
        RewardApi.fetchWithDrawResult(withDrawId, new RequestCallback<WithDrawResultBean>() {
            @Override
            public void onSuccess(WithDrawResultBean bean) {
                if (withDrawResultCallback != null) {
                    withDrawResultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (withDrawResultCallback != null) {
                    withDrawResultCallback.onFailed(msg);
                }
            }
        });
    }

    public void loadNewRewardId(String id, String requestId, double ecpm,
                                ResultCallback<NewRewardIdBean> callback) {
        // Arguments are forwarded in the order id, requestId, ecpm. The listener is a
        // ResultCallback, so failures arrive through onFailure rather than DataCallback's onError.
        RewardApi.fetchNewRewardId(id, requestId, ecpm, new RequestCallback<NewRewardIdBean>() {
            @Override
            public void onSuccess(NewRewardIdBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Generic listener with onError for failures. It is used both by field-held listeners such as
     * taskListCallback and by per-call listeners such as the one given to loadHomeBase.
     */
    public interface DataCallback<T> {
        void onSuccess(T tBean);
        void onError(String msg);
    }

    /**
     * isCorrect echoes the flag the caller passed to submitRightAnswer or submitWrongAnswer.
     */
    public interface AnswerCallback {
        void onSuccess(AnswerBean answerBean, boolean isCorrect);
        void onFailure(String msg);
    }

    /**
     * onEmpty carries no message because loadRecommend routes every failure through it.
     */
    public interface RecommendCallback {
        void onSuccess(RecommendBean recommendBean);
        void onEmpty();
    }

    /**
     * Has the same shape as LotteryResultCallback, FinishTaskCallback and ResultCallback but is a
     * distinct type, so an instance of one cannot be passed where another is expected.
     */
    public interface UserDataCallback {
        void onSuccess(UserDataBean userDataBean);
        void onFailure(String msg);
    }

    public interface LotteryResultCallback {
        void onSuccess(LotteryResultBean bean);
        void onFailure(String msg);
    }

    /**
     * Its failure method is named onFailed, unlike its siblings' onFailure or onError.
     */
    public interface WithDrawResultCallback {
        void onSuccess(WithDrawResultBean bean);
        void onFailed(String msg);
    }

    public interface FinishTaskCallback {
        void onSuccess(FinishTaskBean bean);
        void onFailure(String msg);
    }

    /**
     * loadNewRewardId is the only method that uses this listener.
     */
    public interface ResultCallback<T> {
        void onSuccess(T t);
        void onFailure(String msg);
    }


}
