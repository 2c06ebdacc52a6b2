/*
 * Part of the stand-in for the app's backend (see StubServer): the wallet, withdrawals and the
 * lists of withdrawals (the user's own and everyone's latest).
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WithdrawRoutes {
    /** The withdraw page's packets: id, amount, right answers needed, level needed, times. */
    static final int[][] PACKETS = {{1, 3000, 0, 1, 1}, {2, 10000, 50, 1, 3}, {3, 50000, 200, 3, 5}, {4, 200000, 1000, 5, 5}};
    /** After a withdrawal a packet waits this long (ms) before the next one. */
    static final long PACKET_WAIT_MS = 24 * 3600 * 1000L;
    /** Amounts from this on wait for review (status 1); smaller ones are paid at once (status 2). */
    static final int REVIEW_FROM = 10000;

    static void register(StubServer server) {
        // WithdrawHomeTask.
        server.route("/hqs/withdraw/home", call -> {
            UserState user = call.user;
            synchronized (user) {
                List<Map<String, Object>> packets = new ArrayList<>();
                for (int[] packet : PACKETS) {
                    UserState.Item item = packet(user, packet[0]);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", item.id);
                    map.put("amount", item.amount);
                    map.put("total_correct_num", item.totalCorrectNum);
                    map.put("level", item.level);
                    map.put("left_withdraw_times", item.leftTimes);
                    map.put("time_out", item.timeOut);
                    map.put("status", item.leftTimes == 0 ? 2 : 0);
                    packets.add(map);
                }
                Map<String, Object> data = new HashMap<>();
                data.put("account_wallet", Map.of("packet_coin", user.coins));
                data.put("level", user.level());
                data.put("next_level_advideo_num", user.level() * 10);
                data.put("ad_video_num", user.adVideos);
                data.put("answer_withdraw_num", AnswerRoutes.ANSWERS_PER_DRAW);
                data.put("answer_num_4_next_withdraw", AnswerRoutes.leftForDraw(user));
                data.put("answer_withdraw_lottery", AnswerRoutes.leftForDraw(user) == 0);
                data.put("packet_withdraw_items", packets);
                return StubServer.ok(data);
            }
        });
        // WithdrawItemTask: withdraws a packet or a lottery win when the coins and its
        // conditions allow, and records it.
        server.route("/hqs/withdraw", call -> {
            UserState user = call.user;
            synchronized (user) {
                long id = call.body.get("withdraw_item_id").getAsLong();
                UserState.Item item = id >= 1 && id <= PACKETS.length ? packet(user, (int) id) : user.items.get(id);
                long now = System.currentTimeMillis();
                String refused = item == null ? "no such withdraw item"
                        : item.leftTimes == 0 ? "already withdrawn"
                        : item.taskId == null && now < item.timeOut ? "withdraw again later"
                        : item.taskId != null && now > item.timeOut ? "withdraw chance expired"
                        : user.coins < item.amount ? "not enough coins"
                        : user.rightAnswers < item.totalCorrectNum ? "answer " + item.totalCorrectNum + " right first"
                        : user.level() < item.level ? "reach level " + item.level + " first" : null;
                if (refused != null) {
                    return StubServer.answer(0, refused, null);
                }
                user.coins -= item.amount;
                item.leftTimes--;
                if (item.taskId == null) {
                    item.timeOut = now + PACKET_WAIT_MS;
                }
                UserState.Withdrawal withdrawal = new UserState.Withdrawal();
                withdrawal.amount = item.amount;
                withdrawal.create_time = now;
                withdrawal.remark = "Withdraw to WeChat";
                withdrawal.status = item.amount >= REVIEW_FROM ? 1 : 2;
                withdrawal.nick = UserRoutes.nick(user);
                user.withdrawals.add(0, withdrawal);
                Map<String, Object> data = new HashMap<>();
                data.put("review", withdrawal.status == 1);
                data.put("coin", item.amount);
                data.put("answer_num_4_next_withdraw", AnswerRoutes.leftForDraw(user));
                return StubServer.ok(data);
            }
        });
        // WithRewardDetailTask: the user's withdrawals, newest first, a page at a time.
        server.route("/hqs/withdraw/detail", call -> {
            synchronized (call.user) {
                return StubServer.ok(page(new ArrayList<>(call.user.withdrawals), call));
            }
        });
        // WithRewardListTask: everyone's withdrawals, newest first.
        server.route("/hqs/withdraw/barrage", call -> {
            List<UserState.Withdrawal> all = new ArrayList<>();
            for (UserState user : UserState.all()) {
                synchronized (user) {
                    all.addAll(user.withdrawals);
                }
            }
            all.sort(Comparator.comparingLong((UserState.Withdrawal w) -> w.create_time).reversed());
            return StubServer.ok(page(all, call));
        });
    }

    /** The user's packet of this id, made on first use. */
    private static UserState.Item packet(UserState user, int id) {
        int[] p = PACKETS[id - 1];
        return user.items.computeIfAbsent((long) id, key -> new UserState.Item(id, p[1], p[2], p[3], p[4]));
    }

    /** page_num counts from 1. */
    private static List<UserState.Withdrawal> page(List<UserState.Withdrawal> list, StubServer.Call call) {
        int size = call.body.get("page_size").getAsInt();
        int from = Math.min(list.size(), (call.body.get("page_num").getAsInt() - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }
}
