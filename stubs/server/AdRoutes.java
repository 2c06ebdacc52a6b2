/*
 * Part of the stand-in for the app's backend (see StubServer): the ad bookkeeping paths.
 */
package server;

import java.util.Collections;

class AdRoutes {
    static void register(StubServer server) {
        // EcpmRequest: the eCPM of an ad the user watched; answers the user's running total.
        server.route("/hqs/task/record/ecpm", call -> {
            synchronized (call.user) {
                call.user.ecpmTotal += call.body.get("ecpm").getAsDouble();
                return StubServer.ok(Collections.singletonMap("ecpm_total", call.user.ecpmTotal));
            }
        });
    }
}
