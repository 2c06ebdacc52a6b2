/*
 * Collects the endpoint URLs that the app's request classes post to. ApiHost extends ServerConfig
 * so the nested interface can use hostBaseUrl and apiBaseUrl directly. Each path is concatenated
 * once, when ApiPath is first initialized, so later changes to those base fields do not reach the
 * constants. Most paths sit under hostBaseUrl; the account, token and config paths sit under
 * apiBaseUrl.
 */
package cn.garbevel.hqsapp.api;

import cn.talmevo.common.config.ServerConfig;

public class ApiHost extends ServerConfig {
    /**
     * Package-private accessor that returns the same host base the hqs paths below start with.
     */
    static String getBaseUrl() {
        return ServerConfig.hostBaseUrl;
    }

    /**
     * Interface fields are implicitly public static final, so every entry is a fixed string built
     * from whatever the base fields held at first use.
     */
    public interface ApiPath {
        String loginUrl = hostBaseUrl + "/hqs/user/login";

        String accountLoginUrl = apiBaseUrl + "/v1/account/login";
        String accountLogoutUrl = apiBaseUrl + "/v1/account/logout";

        String refreshTokenUrl = apiBaseUrl + "/v1/account/refresh_token";
        String allConfigUrl = apiBaseUrl + "/v1/config/all";

        String upgradeUrl = hostBaseUrl + "/hqs/sys/upgrade";  //应用更新
        String sysConfigUrl = hostBaseUrl + "/hqs/sys/all/config";


        String withdrawHomeUrl = hostBaseUrl + "/hqs/withdraw/home";
        String dailyTaskListUrl = hostBaseUrl + "/hqs/task/daily/list";
        String dailyTaskFinishUrl = hostBaseUrl + "/hqs/task/daily/finish";
        String withdrawTaskListUrl = hostBaseUrl + "/hqs/task/withdraw/list";
        String dailyLotteryInfoUrl = hostBaseUrl + "/hqs/task/daily/lottery/info";
        String answerLotteryInfoUrl = hostBaseUrl + "/hqs/task/answer/lottery/info";
        String dailyLotteryUrl = hostBaseUrl + "/hqs/task/daily/lottery";
        String answerLotteryUrl = hostBaseUrl + "/hqs/task/answer/lottery";
        String withdrawUrl = hostBaseUrl + "/hqs/withdraw";
        String userMidUrl = hostBaseUrl + "/hqs/user/mid";
        String withdrawDetailUrl = hostBaseUrl + "/hqs/withdraw/detail";
        String withdrawBarrageUrl = hostBaseUrl + "/hqs/withdraw/barrage";
        String taskHomeUrl = hostBaseUrl + "/hqs/task/home";
        String answerRightUrl = hostBaseUrl + "/hqs/task/answer/right";
        String answerErrorUrl = hostBaseUrl + "/hqs/task/answer/error";
        String doubleTaskUrl = hostBaseUrl + "/hqs/task/double";
        String revivalUrl = hostBaseUrl + "/hqs/task/revival";

        String recordEcpmUrl = hostBaseUrl + "/hqs/task/record/ecpm"; //记录 ECPM 信息
        String storeReviewUrl = hostBaseUrl + "/hqs/sys/store/review";
        String changeGromoreUrl = hostBaseUrl + "/hqs/task/change/gromore";


        String makeWithdrawUrl = hostBaseUrl + "/hqs/task/make/withdraw";
    }
}
