/*
 * Part of the stand-in for the app's backend (see StubServer): quiz answers and the rewards that
 * follow them (streak bonus, doubling, revival, the reward ad to show next).
 */
package server;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

class AnswerRoutes {
    /** Coins of a right answer before the streak bonus (0.01 yuan). */
    static final int BASE_PACKET = 100;
    /** Right answers (since the last draw) that give an answer lottery chance. */
    static final int ANSWERS_PER_DRAW = 10;

    static void register(StubServer server) {
        // RightAnswerRequest: one more right answer; the streak raises the bonus (5% an answer, at most 50%).
        server.route("/hqs/task/answer/right", call -> {
            UserState user = call.user;
            synchronized (user) {
                user.answers++;
                user.rightAnswers++;
                user.rightSinceDraw++;
                user.streak++;
                if (!LocalDate.now().equals(user.rightDay)) {
                    user.rightDay = LocalDate.now();
                    user.rightToday = 0;
                }
                user.rightToday++;
                double rate = rate(user);
                user.lastPacket = (int) Math.round(BASE_PACKET * (1 + rate));
                user.coins += user.lastPacket;
                // Every fifth right answer in a row asks for a reward video before the next one.
                return answer(user, user.lastPacket, user.streak % 5 == 0);
            }
        });
        // WrongAnswerRequest: a wrong answer breaks the streak, which a revival can give back.
        server.route("/hqs/task/answer/error", call -> {
            UserState user = call.user;
            synchronized (user) {
                user.answers++;
                user.lostStreak = user.streak;
                user.streak = 0;
                user.lastPacket = 0;
                return answer(user, 0, false);
            }
        });
        // AliveRequest: gives back the broken streak (no_ad: the ad could not be shown).
        server.route("/hqs/task/revival", call -> {
            UserState user = call.user;
            synchronized (user) {
                if (user.lostStreak == 0) {
                    return StubServer.answer(0, "nothing to revive", null);
                }
                watched(call);
                user.streak = user.lostStreak;
                user.lostStreak = 0;
                Map<String, Object> data = new HashMap<>();
                data.put("correct_num", user.streak);
                data.put("award_rate", rate(user));
                return StubServer.ok(data);
            }
        });
        // DoubleRequest: the last right answer's coins once more, after a reward video.
        server.route("/hqs/task/double", call -> {
            UserState user = call.user;
            synchronized (user) {
                if (user.lastPacket == 0) {
                    return StubServer.answer(0, "nothing to double", null);
                }
                watched(call);
                int packet = user.lastPacket;
                user.coins += packet;
                user.lastPacket = 0;
                return StubServer.ok(Map.of("packet", packet));
            }
        });
        // NewRewardIdRequest: an ad that paid well (ecpm 100 or more) keeps its id, else the config's.
        server.route("/hqs/task/change/gromore", call -> {
            String id = StubServer.text(call.body, "gromore_ad_id");
            boolean keep = !id.isEmpty() && call.body.get("ecpm").getAsDouble() >= 100;
            return StubServer.ok(Map.of("gromore_ad_id", keep ? id : ConfigRoutes.REWARD_AD_ID));
        });
        // HomeBaseRequest: the answer counts of the home page.
        server.route("/hqs/task/home", call -> {
            UserState user = call.user;
            synchronized (user) {
                Map<String, Object> data = new HashMap<>();
                data.put("answer_num", user.answers);
                data.put("correct_num", user.streak);
                data.put("daily_correct_num", user.rightToday);
                data.put("answer_withdraw_num", ANSWERS_PER_DRAW);
                data.put("answer_num_4_next_withdraw", leftForDraw(user));
                data.put("answer_withdraw_lottery", leftForDraw(user) == 0);
                data.put("make_money", user.coins);
                data.put("packet", user.coins);
                // The top bars' goals: the smallest packet and the first daily withdraw task.
                data.put("withdraw_amount", WithdrawRoutes.PACKETS[0][1]);
                data.put("daily_withdraw_num", TaskRoutes.WITHDRAW_TASKS[0][1]);
                return StubServer.ok(data);
            }
        });
    }

    static double rate(UserState user) {
        return Math.min(user.streak, 10) * 0.05;
    }

    static int leftForDraw(UserState user) {
        return Math.max(0, ANSWERS_PER_DRAW - user.rightSinceDraw);
    }

    /** A reward video was watched when the request names its ad. */
    static void watched(StubServer.Call call) {
        if (!StubServer.text(call.body, "ad_id").isEmpty()) {
            call.user.adVideos++;
        }
    }

    private static Map<String, Object> answer(UserState user, int packet, boolean forceAdVideo) {
        Map<String, Object> data = new HashMap<>();
        data.put("packet", packet);
        data.put("correct_num", user.streak);
        data.put("award_rate", rate(user));
        data.put("max_double_packet", packet * 2);
        data.put("force_ad_video", forceAdVideo);
        return StubServer.ok(data);
    }
}
