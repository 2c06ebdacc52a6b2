/*
 * Wraps server endpoints in static methods that each build a request object around an anonymous
 * NetCallback and start it with runPost. Each NetCallback turns the network result into the app's
 * two-way ResultCallback. A network-layer error passes on only its ErrorMessage text. A parsed
 * bean reaches onSuccess only when isSuccess() is true, except in fetchWithDrawResult, which
 * forwards any parsed bean. A rejected bean goes to onFailure with its getMsg() text, an empty
 * string or "-1", depending on the method. Every delivery checks callback for null, and the class
 * keeps no fields, so calls share no state.
 */
package cn.garbevel.hqsapp.audit;

import cn.garbevel.hqsapp.discover.bean.AliveBean;
import cn.garbevel.hqsapp.discover.bean.AnswerBean;
import cn.garbevel.hqsapp.discover.bean.AuditStatusBean;
import cn.garbevel.hqsapp.discover.bean.ChannelAbBean;
import cn.garbevel.hqsapp.discover.bean.DailyTaskBean;
import cn.garbevel.hqsapp.discover.bean.DoubleBean;
import cn.garbevel.hqsapp.discover.bean.FinishTaskBean;
import cn.garbevel.hqsapp.discover.bean.HomeBaseBean;
import cn.garbevel.hqsapp.discover.bean.LotteryBean;
import cn.garbevel.hqsapp.discover.bean.LotteryResultBean;
import cn.garbevel.hqsapp.discover.bean.MakeMoneyBean;
import cn.garbevel.hqsapp.discover.bean.NewRewardIdBean;
import cn.garbevel.hqsapp.discover.bean.TaskListBean;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawResultBean;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.garbevel.hqsapp.discover.request.AliveRequest;
import cn.garbevel.hqsapp.discover.request.WrongAnswerRequest;
import cn.garbevel.hqsapp.discover.request.RightAnswerRequest;
import cn.garbevel.hqsapp.discover.request.AuditStatusRequest;
import cn.garbevel.hqsapp.discover.request.ChannelAbRequest;
import cn.garbevel.hqsapp.discover.request.DailyTaskRequest;
import cn.garbevel.hqsapp.discover.request.DoubleRequest;
import cn.garbevel.hqsapp.discover.request.EcpmRequest;
import cn.garbevel.hqsapp.discover.request.FinishTaskRequest;
import cn.garbevel.hqsapp.discover.request.HomeBaseRequest;
import cn.garbevel.hqsapp.discover.request.LotteryRequest;
import cn.garbevel.hqsapp.discover.request.LotteryResultRequest;
import cn.garbevel.hqsapp.discover.request.MakeMoneyRequest;
import cn.garbevel.hqsapp.discover.request.NewRewardIdRequest;
import cn.garbevel.hqsapp.discover.request.TaskListRequest;
import cn.garbevel.hqsapp.discover.request.TaskLotteryRequest;
import cn.garbevel.hqsapp.discover.request.TaskWithdrawLotteryRequest;
import cn.garbevel.hqsapp.discover.request.UserDataRequest;
import cn.garbevel.hqsapp.discover.request.WithRewardDetailTask;
import cn.garbevel.hqsapp.discover.request.WithRewardListTask;
import cn.garbevel.hqsapp.discover.request.WithdrawHomeTask;
import cn.garbevel.hqsapp.discover.request.WithdrawItemTask;
import cn.talmevo.common.base.NetResultBase;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

public class RewardApi {

    /**
     * Reports a finished task identified by tag, together with the watched video duration, the
     * content id and a log message. All four go into FinishTaskRequest unchanged, and nothing is
     * returned here.
     */
    public static void submitFinishTask(String tag, double video_duration, String info_id, String log_msg, ResultCallback<FinishTaskBean> callback) {
        new FinishTaskRequest(tag, video_duration, info_id, log_msg, new NetCallback<FinishTaskBean>() {
            @Override
            public void onSuccess(FinishTaskBean entity) {
                // isSuccess() is the only test. A bean that fails it is not forwarded; the caller
                // receives just its getMsg() text.
                if (entity.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(entity);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(entity.getMsg());
                    }
                }
            }

            // Errors reported by the network layer arrive here. The HttpTask is ignored and only
            // the message text is forwarded.
            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Looks up the outcome of one withdrawal by its numeric id.
     */
    public static void fetchWithDrawResult(long id, ResultCallback<WithDrawResultBean> callback) {
        new WithdrawItemTask(id, new NetCallback<WithDrawResultBean>() {
            @Override
            public void onSuccess(WithDrawResultBean entity) {
                // This method does not check isSuccess(), so a bean the server marked unsuccessful
                // still reaches onSuccess, and the caller has to inspect the bean's own fields.
                if (callback != null) {
                    callback.onSuccess(entity);
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Takes no parameters: ChannelAbRequest is built from the callback alone.
     */
    public static void fetchChannelAb(ResultCallback<ChannelAbBean> callback) {
        new ChannelAbRequest(new NetCallback<ChannelAbBean>() {
            @Override
            public void onSuccess(ChannelAbBean channelAbBean) {
                // Only beans whose isSuccess() is true are passed on.
                if (channelAbBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(channelAbBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejected bean is reported as the fixed string "-1" rather than any
                        // server message. Callers that want the server's reason cannot get it from
                        // this path.
                        callback.onFailure("-1");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                // Network errors keep their own message text, so here a failure message other than
                // "-1" came from the network layer.
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Loads the DailyTaskBean with no arguments. The mapping matches fetchTaskList: isSuccess()
     * decides the branch, and getMsg() becomes the failure text.
     */
    public static void fetchDailyTask(ResultCallback<DailyTaskBean> callback) {
        new DailyTaskRequest(new NetCallback<DailyTaskBean>() {
            @Override
            public void onSuccess(DailyTaskBean dailyTaskBean) {
                if (dailyTaskBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(dailyTaskBean);
                    }
                } else {
                    if (callback != null) {
                        // The server's message is forwarded as-is and may be whatever text the
                        // bean holds.
                        callback.onFailure(dailyTaskBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Loads the MakeMoneyBean with no arguments.
     */
    public static void fetchMakeMoney(ResultCallback<MakeMoneyBean> callback) {
        new MakeMoneyRequest(new NetCallback<MakeMoneyBean>() {
            @Override
            public void onSuccess(MakeMoneyBean moneyBean) {
                if (moneyBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(moneyBean);
                    }
                } else {
                    if (callback != null) {
                        // A rejection yields an empty failure string, so a caller that displays
                        // the message shows nothing. fetchUserData, fetchAuditStatus, fetchAlive,
                        // reportEcpm and fetchNewRewardId behave the same way.
                        callback.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Loads the TaskListBean with no arguments. A rejected bean's getMsg() text goes to onFailure.
     */
    public static void fetchTaskList(ResultCallback<TaskListBean> callback) {
        new TaskListRequest(new NetCallback<TaskListBean>() {
            @Override
            public void onSuccess(TaskListBean taskListBean) {
                if (taskListBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(taskListBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(taskListBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Loads the WithDrawHomeBean with no arguments. For the result of a single withdrawal by id,
     * fetchWithDrawResult is the call.
     */
    public static void fetchWithDrawHome(ResultCallback<WithDrawHomeBean> callback) {
        new WithdrawHomeTask(new NetCallback<WithDrawHomeBean>() {
            @Override
            public void onSuccess(WithDrawHomeBean withDrawHomeBean) {
                // Unlike fetchWithDrawResult, this checks isSuccess() before forwarding.
                if (withDrawHomeBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(withDrawHomeBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(withDrawHomeBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Fetches the answer data through WrongAnswerRequest.
     */
    public static void submitWrongAnswer(ResultCallback<AnswerBean> callback) {
        // WrongAnswerRequest is built from the callback alone, so no answer data is passed from
        // this method.
        new WrongAnswerRequest(new NetCallback<AnswerBean>() {
            @Override
            public void onSuccess(AnswerBean answerBean) {
                if (answerBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(answerBean);
                    }
                } else {
                    if (callback != null) {
                        // The server's getMsg() text is what the caller sees on rejection.
                        callback.onFailure(answerBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Same result type as submitWrongAnswer, but it is sent through RightAnswerRequest.
     */
    public static void submitRightAnswer(ResultCallback<AnswerBean> callback) {
        // Only the request class differs from submitWrongAnswer; the success and failure handling
        // below is the same.
        new RightAnswerRequest(new NetCallback<AnswerBean>() {
            @Override
            public void onSuccess(AnswerBean answerBean) {
                if (answerBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(answerBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(answerBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Loads the HomeBaseBean with no arguments. A rejected bean's getMsg() text goes to onFailure.
     */
    public static void fetchHomeBase(ResultCallback<HomeBaseBean> callback) {
        new HomeBaseRequest(new NetCallback<HomeBaseBean>() {
            @Override
            public void onSuccess(HomeBaseBean homeBaseBean) {
                if (homeBaseBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(homeBaseBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(homeBaseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Loads the UserDataBean with no arguments.
     */
    public static void fetchUserData(ResultCallback<UserDataBean> callback) {
        new UserDataRequest(new NetCallback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userDataBean) {
                if (userDataBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(userDataBean);
                    }
                } else {
                    if (callback != null) {
                        // Rejection is reported with an empty string, so the server's own message
                        // is not available to the caller.
                        callback.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Requests a LotteryBean keyed by a task tag through TaskLotteryRequest. fetchLotteryById adds
     * a pid and uses TaskWithdrawLotteryRequest, and fetchLotteryDraw takes no argument. All three
     * map the result the same way.
     */
    public static void fetchLotteryByTag(String tag, ResultCallback<LotteryBean> callback) {
        new TaskLotteryRequest(tag, new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lotteryBean) {
                if (lotteryBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryBean);
                    }
                } else {
                    if (callback != null) {
                        // getMsg() of the rejected bean becomes the failure text.
                        callback.onFailure(lotteryBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Loads the AuditStatusBean with no arguments.
     */
    public static void fetchAuditStatus(ResultCallback<AuditStatusBean> callback) {
        new AuditStatusRequest(new NetCallback<AuditStatusBean>() {
            @Override
            public void onSuccess(AuditStatusBean auditStatusBean) {
                if (auditStatusBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(auditStatusBean);
                    }
                } else {
                    if (callback != null) {
                        // An unsuccessful bean produces an empty failure string, the same as
                        // fetchMakeMoney.
                        callback.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends both the tag and a numeric pid through TaskWithdrawLotteryRequest and delivers a
     * LotteryBean.
     */
    public static void fetchLotteryById(String tag, long pid, ResultCallback<LotteryBean> callback) {
        new TaskWithdrawLotteryRequest(tag, pid, new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lotteryBean) {
                if (lotteryBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(lotteryBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * LotteryRequest is built from the callback alone. The result type and mapping match the two
     * tag-based lottery calls above.
     */
    public static void fetchLotteryDraw(ResultCallback<LotteryBean> callback) {
        new LotteryRequest(new NetCallback<LotteryBean>() {
            @Override
            public void onSuccess(LotteryBean lotteryBean) {
                if (lotteryBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(lotteryBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Fetches the LotteryResultBean for one pid. The pid is passed unchanged to
     * LotteryResultRequest.
     */
    public static void fetchLotteryResult(long pid, ResultCallback<LotteryResultBean> callback) {
        new LotteryResultRequest(pid, new NetCallback<LotteryResultBean>() {
            @Override
            public void onSuccess(LotteryResultBean lotteryResultBean) {
                if (lotteryResultBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(lotteryResultBean);
                    }
                } else {
                    if (callback != null) {
                        // On rejection the caller receives the bean's getMsg() text.
                        callback.onFailure(lotteryResultBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends the watched video time with the content id and hash id through DoubleRequest, and
     * delivers a DoubleBean.
     */
    public static void fetchDoubleReward(double video_time, String info_id, String hash_id, ResultCallback<DoubleBean> callback) {
        new DoubleRequest(video_time, info_id, hash_id, new NetCallback<DoubleBean>() {
            @Override
            public void onSuccess(DoubleBean doubleBean) {
                // A DoubleBean only reaches onSuccess when isSuccess() is true. Otherwise getMsg()
                // is forwarded.
                if (doubleBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(doubleBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(doubleBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends the follow_click flag together with the video time, content id and hash id through
     * AliveRequest. It takes the same last three values as fetchDoubleReward.
     */
    public static void fetchAlive(boolean follow_click, double video_time, String info_id, String hash_id, ResultCallback<AliveBean> callback) {
        new AliveRequest(follow_click, video_time, info_id, hash_id, new NetCallback<AliveBean>() {
            @Override
            public void onSuccess(AliveBean aliveBean) {
                if (aliveBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(aliveBean);
                    }
                } else {
                    if (callback != null) {
                        // Rejection reaches the caller as an empty string, not a server message.
                        callback.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Fetches one reward record by type and id. It shares WithRewardBean and its failure mapping
     * with fetchWithRewardList.
     */
    public static void fetchWithRewardDetail(int type, long id, ResultCallback<WithRewardBean> callback) {
        new WithRewardDetailTask(type, id, new NetCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean withRewardBean) {
                if (withRewardBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(withRewardBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(withRewardBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Lists rewards for a single withType value. Only the request class and arguments differ from
     * fetchWithRewardDetail.
     */
    public static void fetchWithRewardList(int withType, ResultCallback<WithRewardBean> callback) {
        new WithRewardListTask(withType, new NetCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean withRewardBean) {
                if (withRewardBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(withRewardBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(withRewardBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Reports an ecpm value. The reply is read only as the base NetResultBase, so the caller gets
     * just its success state and common fields.
     */
    public static void reportEcpm(double ecpm, ResultCallback<NetResultBase> callback) {
        new EcpmRequest(ecpm, new NetCallback<NetResultBase>() {
            @Override
            public void onSuccess(NetResultBase netResultBase) {
                if (netResultBase.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(netResultBase);
                    }
                } else {
                    if (callback != null) {
                        // An unsuccessful report yields an empty failure string.
                        callback.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

    /**
     * Sends adType, adId and double_amount through NewRewardIdRequest, and delivers a
     * NewRewardIdBean.
     */
    public static void fetchNewRewardId(String adType, String adId, double double_amount, ResultCallback<NewRewardIdBean> callback) {
        new NewRewardIdRequest(adType, adId, double_amount, new NetCallback<NewRewardIdBean>() {
            @Override
            public void onSuccess(NewRewardIdBean newRewardIdBean) {
                if (newRewardIdBean.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(newRewardIdBean);
                    }
                } else {
                    if (callback != null) {
                        // As with reportEcpm, a rejected bean gives the caller an empty message.
                        callback.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                // The network layer's message is the only text that reaches onFailure here.
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

}
