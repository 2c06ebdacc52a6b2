package app.sender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogRouterTest {
    private final List<byte[]> sent = new ArrayList<>();

    /** Routes a log as an uploader would: the type's filter decides, then its sender sends. */
    private boolean route(String type, String log) {
        if (!LogRouter.filterAccepts(type, log)) {
            return false;
        }
        LogRouter.getSender(type).sendLog(type, log.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    @Test
    public void logGoesThroughTheTypesFilterAndSender() {
        LogSender sender = (type, info) -> {
            sent.add(info);
            return new SendResult();
        };
        LogRouter.registerSender("crash", sender);
        LogRouter.registerFilter("crash", info -> info.contains("fatal"));
        LogRouter.registerSender("plain", sender);

        assertTrue(route("crash", "fatal: boom"));
        assertFalse(route("crash", "warning"));
        assertFalse(route("crash", ""));
        assertFalse(LogRouter.filterAccepts("crash", null));
        assertTrue(route("plain", "no filter for this type"));

        assertArrayEquals(new Object[]{"fatal: boom", "no filter for this type"},
                sent.stream().map(b -> new String(b, StandardCharsets.UTF_8)).toArray());
    }
}
