/*
 * Part of the stand-in for the app's backend (see StubServer): the task centre (daily answer
 * tasks with coin rewards), the daily withdraw tasks with their lottery, and the answer lottery.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TaskRoutes {
    /** Daily tasks: id, right answers needed today, reward coins. */
    static final Object[][] TASKS = {{"right_5", 5, 300}, {"right_10", 10, 600}, {"right_30", 30, 1500}, {"right_50", 50, 3000}};
    /** Daily withdraw tasks: id, right answers needed today, amount the lottery wins. */
    static final Object[][] WITHDRAW_TASKS = {{"withdraw_20", 20, 3000}, {"withdraw_50", 50, 5000}};
    /** How long a daily lottery win can be withdrawn (ms). */
    static final long DRAW_VALID_MS = 30 * 60 * 1000L;
    /** The amount an answer lottery win gives. */
    static final int ANSWER_DRAW_AMOUNT = 3000;

    static void register(StubServer server) {
        // TaskListRequest: progress is today's right answers; status 2 taken, 1 ready, 0 open.
        server.route("/hqs/task/daily/list", call -> {
            UserState user = call.user;
            synchronized (user) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < TASKS.length; i++) {
                    Map<String, Object> task = task(user, TASKS[i], i);
                    task.put("amount", TASKS[i][2]);
                    task.put("status", user.tasksDone.contains(TASKS[i][0]) ? 2 : rightToday(user) >= (int) TASKS[i][1] ? 1 : 0);
                    list.add(task);
                }
                return StubServer.ok(list);
            }
        });
        // FinishTaskRequest: takes a finished task's reward once.
        server.route("/hqs/task/daily/finish", call -> {
            UserState user = call.user;
            synchronized (user) {
                Object[] task = find(TASKS, StubServer.text(call.body, "task_id"));
                if (task == null) {
                    return StubServer.answer(0, "no such task", null);
                } else if (user.tasksDone.contains(task[0])) {
                    return StubServer.answer(0, "reward already taken", null);
                } else if (rightToday(user) < (int) task[1]) {
                    return StubServer.answer(0, "task not finished", null);
                }
                AnswerRoutes.watched(call);
                user.tasksDone.add((String) task[0]);
                user.coins += (int) task[2];
                return StubServer.ok(Map.of("packet", task[2]));
            }
        });
        // DailyTaskRequest: the withdraw tasks; lottery_status 2 once drawn, last_time the
        // seconds left to withdraw the win, status 2 once withdrawn.
        server.route("/hqs/task/withdraw/list", call -> {
            UserState user = call.user;
            synchronized (user) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < WITHDRAW_TASKS.length; i++) {
                    Map<String, Object> task = task(user, WITHDRAW_TASKS[i], i);
                    UserState.Item item = user.dailyDraws.get(WITHDRAW_TASKS[i][0]);
                    task.put("lottery_status", item == null ? 0 : 2);
                    task.put("status", item != null && item.leftTimes == 0 ? 2 : 0);
                    if (item != null) {
                        Map<String, Object> withdrawItem = new HashMap<>();
                        withdrawItem.put("id", item.id);
                        withdrawItem.put("amount", item.amount);
                        withdrawItem.put("status", item.leftTimes == 0 ? 2 : 0);
                        withdrawItem.put("time_out", item.timeOut);
                        task.put("withdraw_item", withdrawItem);
                        task.put("last_time", secondsLeft(item));
                    }
                    list.add(task);
                }
                return StubServer.ok(list);
            }
        });
        // TaskLotteryRequest: what the task's lottery would win.
        server.route("/hqs/task/daily/lottery/info", call -> {
            UserState user = call.user;
            synchronized (user) {
                Object[] task = find(WITHDRAW_TASKS, StubServer.text(call.body, "task_id"));
                if (task == null) {
                    return StubServer.answer(0, "no such task", null);
                }
                UserState.Item item = user.dailyDraws.get(task[0]);
                return StubServer.ok(lottery((int) task[2], rightToday(user) >= (int) task[1],
                        item == null ? 0 : item.id, item == null ? 0 : secondsLeft(item)));
            }
        });
        // TaskWithdrawLotteryRequest: draws the task's lottery once it is finished; the win is a
        // withdraw chance for DRAW_VALID_MS.
        server.route("/hqs/task/daily/lottery", call -> {
            UserState user = call.user;
            synchronized (user) {
                Object[] task = find(WITHDRAW_TASKS, StubServer.text(call.body, "task_id"));
                if (task == null) {
                    return StubServer.answer(0, "no such task", null);
                } else if (rightToday(user) < (int) task[1]) {
                    return StubServer.answer(0, "task not finished", null);
                }
                UserState.Item item = user.dailyDraws.get(task[0]);
                if (item == null) {
                    item = new UserState.Item(UserState.newItemId(), (int) task[2], 0, 1, 1);
                    item.timeOut = System.currentTimeMillis() + DRAW_VALID_MS;
                    item.taskId = (String) task[0];
                    user.items.put(item.id, item);
                    user.dailyDraws.put((String) task[0], item);
                }
                return StubServer.ok(lottery(item.amount, true, item.id, secondsLeft(item)));
            }
        });
        // LotteryRequest: the answer lottery, open after ANSWERS_PER_DRAW right answers; a user's
        // first draw misses, later ones win a withdraw chance.
        server.route("/hqs/task/answer/lottery/info", call -> {
            UserState user = call.user;
            synchronized (user) {
                if (AnswerRoutes.leftForDraw(user) > 0) {
                    return StubServer.answer(0, "answer " + AnswerRoutes.leftForDraw(user) + " more to draw", null);
                }
                boolean win = user.answerDraws > 0;
                long id = 0;
                if (win) {
                    UserState.Item item = new UserState.Item(UserState.newItemId(), ANSWER_DRAW_AMOUNT, 0, 1, 1);
                    user.items.put(item.id, item);
                    id = item.id;
                }
                return StubServer.ok(lottery(ANSWER_DRAW_AMOUNT, win, id, 0));
            }
        });
        // LotteryResultRequest: uses up the chance; a miss tells the chance of the next draw
        // (NextDrawDialog shows it as a percent).
        server.route("/hqs/task/answer/lottery", call -> {
            UserState user = call.user;
            synchronized (user) {
                if (AnswerRoutes.leftForDraw(user) > 0) {
                    return StubServer.answer(0, "no draw left", null);
                }
                boolean win = user.items.containsKey(call.body.get("withdraw_id").getAsLong());
                user.rightSinceDraw = 0;
                user.answerDraws++;
                Map<String, Object> data = new HashMap<>();
                data.put("win", win);
                data.put("rate", win ? 1.0 : 0.98);
                return StubServer.ok(data);
            }
        });
        // MakeMoneyRequest: the next withdraw packet the coins don't reach yet (the largest once
        // they reach all) and the coins still to earn for it, as TaskRewardDialog reads them.
        server.route("/hqs/task/make/withdraw", call -> {
            UserState user = call.user;
            synchronized (user) {
                int next = WithdrawRoutes.PACKETS[WithdrawRoutes.PACKETS.length - 1][1];
                for (int[] packet : WithdrawRoutes.PACKETS) {
                    if (packet[1] > user.coins) {
                        next = packet[1];
                        break;
                    }
                }
                Map<String, Object> data = new HashMap<>();
                data.put("make_money", Math.max(0, next - user.coins));
                data.put("withdraw_amount", next);
                return StubServer.ok(data);
            }
        });
    }

    static int rightToday(UserState user) {
        return LocalDate.now().equals(user.rightDay) ? user.rightToday : 0;
    }

    private static Object[] find(Object[][] tasks, String id) {
        for (Object[] task : tasks) {
            if (task[0].equals(id)) {
                return task;
            }
        }
        return null;
    }

    private static Map<String, Object> task(UserState user, Object[] task, int index) {
        int need = (int) task[1];
        Map<String, Object> map = new HashMap<>();
        map.put("task_id", task[0]);
        map.put("task_name", "Answer " + need + " right today");
        map.put("task_desc", need + " right answers today");
        map.put("task_type", "daily");
        map.put("index", index);
        map.put("need_times", need);
        map.put("have_finish_times", Math.min(need, rightToday(user)));
        return map;
    }

    private static long secondsLeft(UserState.Item item) {
        return Math.max(0, (item.timeOut - System.currentTimeMillis()) / 1000);
    }

    private static Map<String, Object> lottery(int amount, boolean canWin, long withdrawId, long lastTime) {
        Map<String, Object> data = new HashMap<>();
        data.put("amount", amount);
        data.put("can_winning", canWin);
        data.put("withdraw_id", withdrawId);
        data.put("last_time", lastTime);
        return data;
    }
}
