/*
 * Part of the stand-in for the app's backend (see StubServer): what the server keeps per user,
 * keyed by mid, in memory for the life of the server. Each area adds the fields its routes need.
 */
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserState {
    private static final Map<Long, UserState> users = new ConcurrentHashMap<>();

    public final long mid;
    /** The token the server issued to this user at login; until then any token is taken. */
    public volatile String token;
    /** The sum of the eCPM values of the ads this user watched (AdRoutes). */
    public double ecpmTotal;

    private UserState(long mid) {
        this.mid = mid;
    }

    public static UserState of(long mid) {
        return users.computeIfAbsent(mid, UserState::new);
    }

    /** Forgets every user, as a server started anew. */
    public static void clear() {
        users.clear();
    }
}
