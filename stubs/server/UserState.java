/*
 * Part of the stand-in for the app's backend (see StubServer): what the server keeps per user,
 * keyed by mid, in memory for the life of the server. Each area adds the fields its routes need.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class UserState {
    private static final Map<Long, UserState> users = new ConcurrentHashMap<>();
    /** Login name (or WeChat code, or device) to mid. */
    private static final Map<String, Long> names = new ConcurrentHashMap<>();
    private static final AtomicLong lastMid = new AtomicLong(10000);
    private static final AtomicLong lastItemId = new AtomicLong(100);

    public final long mid;
    /** The token the server issued to this user at login; until then any token is taken. */
    public volatile String token;
    /** The issued token has expired: requests get ret 100201 until refresh_token gives a new one (a test's call sets it). */
    public volatile boolean tokenExpired;
    /** The sum of the eCPM values of the ads this user watched (AdRoutes). */
    public double ecpmTotal;

    /** UserRoutes: the login password (account login). */
    public String password;
    /** AnswerRoutes: coins (ten-thousandths of a yuan), answers, right answers, the right answers in a row. */
    public int coins;
    public int answers;
    public int rightAnswers;
    public int streak;
    /** The streak the last wrong answer broke, which a revival gives back. */
    public int lostStreak;
    /** The coins of the last right answer, which one doubling gives again. */
    public int lastPacket;
    /** Reward videos watched (doubling, revival, task rewards with an ad); the level grows with them. */
    public int adVideos;
    /** Right answers on the day rightDay, which the daily tasks count. */
    public int rightToday;
    public LocalDate rightDay;
    /** TaskRoutes: the daily tasks whose reward was taken, and each daily withdraw task's drawn item. */
    public final Set<String> tasksDone = new HashSet<>();
    public final Map<String, Item> dailyDraws = new HashMap<>();
    /** Right answers since the last answer lottery; each draw after the first wins. */
    public int rightSinceDraw;
    public int answerDraws;
    /** WithdrawRoutes: withdraw chances by id (the fixed packets and the won ones) and the withdrawals. */
    public final Map<Long, Item> items = new HashMap<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();

    /** A withdraw chance: a packet of the withdraw page or a lottery win. */
    public static class Item {
        public final long id;
        public final int amount;
        public final int totalCorrectNum;
        public final int level;
        public int leftTimes;
        /** Until when (ms) it cannot be withdrawn again (a packet), or can be withdrawn (a win). */
        public long timeOut;
        /** The daily withdraw task that won it, if any. */
        public String taskId;

        public Item(long id, int amount, int totalCorrectNum, int level, int leftTimes) {
            this.id = id;
            this.amount = amount;
            this.totalCorrectNum = totalCorrectNum;
            this.level = level;
            this.leftTimes = leftTimes;
        }
    }

    /** One withdrawal, as the detail and barrage lists show it. */
    public static class Withdrawal {
        public int amount;
        public long create_time;
        public String remark;
        public int status;
        public String nick;
    }

    private UserState(long mid) {
        this.mid = mid;
    }

    public static UserState of(long mid) {
        return users.computeIfAbsent(mid, UserState::new);
    }

    /** The user a login name (or code, or device) stands for, created on first use with a new mid. */
    public static UserState named(String name) {
        return of(names.computeIfAbsent(name, key -> lastMid.incrementAndGet()));
    }

    public static boolean known(String name) {
        return names.containsKey(name);
    }

    /** The user holding this token, or null. */
    public static UserState byToken(String token) {
        for (UserState user : users.values()) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public static Collection<UserState> all() {
        return users.values();
    }

    public static long newItemId() {
        return lastItemId.incrementAndGet();
    }

    /** The level the watched reward videos give: one more for each ten. */
    public int level() {
        return 1 + adVideos / 10;
    }

    /** Forgets every user, as a server started anew. */
    public static void clear() {
        users.clear();
        names.clear();
    }
}
