package app.timer;

/**
 * Told by TimerManager on each tick, with the current time in milliseconds.
 */
public interface TimeEventListener {
    void onTimeEvent(long time);
}
