package app.timer;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One clock for the process: every 30 seconds it tells each listener the current time, on its own
 * thread, so listeners may upload from there.
 */
public class TimerManager {
    private static final long TICK_INTERVAL = 30 * 1000;
    private static volatile TimerManager instance;

    private final CopyOnWriteArrayList<TimeEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler;

    private TimerManager() {
        HandlerThread thread = new HandlerThread("TimerManager");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.postDelayed(this::tick, TICK_INTERVAL);
    }

    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    public void addListener(TimeEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    private void tick() {
        long now = System.currentTimeMillis();
        for (TimeEventListener listener : listeners) {
            listener.onTimeEvent(now);
        }
        handler.postDelayed(this::tick, TICK_INTERVAL);
    }
}
