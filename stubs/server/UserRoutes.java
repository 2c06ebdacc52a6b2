/*
 * Part of the stand-in for the app's backend (see StubServer): sign-in, session and profile.
 */
package server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class UserRoutes {
    static void register(StubServer server) {
        // WxLoginTask: the WeChat code names the user; a new code makes a new user.
        server.route("/hqs/user/login", call -> {
            String code = StubServer.text(call.body, "code");
            if (code.isEmpty()) {
                return StubServer.answer(0, "no code", null);
            }
            return session(UserState.named("wx:" + code));
        });
        // LoginTask: the first login of a name sets its password; later ones must give it.
        server.route("/v1/account/login", call -> {
            String name = StubServer.text(call.body, "name");
            String pwd = StubServer.text(call.body, "pwd");
            UserState user = UserState.named("account:" + name);
            synchronized (user) {
                if (user.password == null) {
                    user.password = pwd;
                } else if (!user.password.equals(pwd)) {
                    return StubServer.answer(0, "wrong name or password", null);
                }
                return session(user);
            }
        });
        // LogoutTask: the token sent is no longer taken.
        server.route("/v1/account/logout", call -> {
            UserState user = UserState.byToken(StubServer.text(call.body, "token"));
            if (user != null) {
                user.token = UUID.randomUUID().toString();
            }
            return StubServer.ok(null);
        });
        // RefreshTokenTask: a new token for the holder of the one sent, expired or not.
        server.route("/v1/account/refresh_token", call -> {
            UserState user = UserState.byToken(StubServer.text(call.body, "token"));
            if (user == null) {
                return StubServer.answer(100201, "token expired", null);
            }
            user.token = UUID.randomUUID().toString();
            user.tokenExpired = false;
            Map<String, Object> data = new HashMap<>();
            data.put("token", user.token);
            data.put("x_token_id", "x" + user.mid);
            return StubServer.ok(data);
        });
        // UserDataRequest: the profile.
        server.route("/hqs/user/mid", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("mid", call.user.mid);
            data.put("nick", nick(call.user));
            data.put("avatar_url", "");
            data.put("level", call.user.level());
            return StubServer.ok(data);
        });
    }

    static String nick(UserState user) {
        return "user" + user.mid;
    }

    /** Gives the user a new token and answers the session (WxLoginBean). */
    private static Map<String, Object> session(UserState user) {
        user.token = UUID.randomUUID().toString();
        Map<String, Object> data = new HashMap<>();
        data.put("token", user.token);
        data.put("x_token_id", "x" + user.mid);
        data.put("mid", user.mid);
        data.put("r_mid", 0);
        return StubServer.ok(data);
    }
}
