/*
 * Collects one module's log records in memory and sends them to an EventUploader in batches.
 * addEvent builds the records. register hooks the buffer to TimerManager so every tick calls
 * flush, and a full buffer forces a flush before the next add. Copying and clearing the shared
 * list happen under its lock, and setPaused stops both adding and timed flushing.
 */
package app.events;

import android.content.Context;

import com.bytedance.framwork.core.de.ha.f_2;

import java.util.LinkedList;

import org.json.JSONObject;

import app.locallog.LocalLog;
import app.timer.TimeEventListener;
import app.timer.TimerManager;

public class EventBuffer implements TimeEventListener {
    /**
     * When the buffer holds this many records, appendRecord forces a flush before adding another.
     */
    private static final int MAX_EVENTS = 200;
    private static final int MAX_COUNT = 5;
    private static final int MAX_TIME = 120 * 1000;
    private String moduleName;
    public EventBuffer(Context context, String moduleName) {
        uploader = EventUploader.create(context);
        this.moduleName = moduleName;
    };

    private final LinkedList<LocalLog> events = new LinkedList<>();
    private EventUploader uploader;
    private long lastFlushTime = 0;
    private boolean paused = false;

    public void register() {
        TimerManager.getInstance().addListener(this);
    }
    public void clearEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    @Override
    public void onTimeEvent(long time) {
        if(!paused){
            flush(time, false);
        }
    }

    public void addEvent(String type, String action, JSONObject props){
        if(!paused && props != null){
            appendRecord(new LocalLog(moduleName, type, action,  props.toString(), System.currentTimeMillis()));
        }
    }
    protected void appendRecord(LocalLog record) {
        // The add takes the lock that flush copies and clears under, so no record is lost between
        // them.
        if (events.size() >= MAX_EVENTS) {
            flush(System.currentTimeMillis(), true);
        }
        synchronized (events) {
            events.add(record);
        }
    }

    public boolean flush(long time, boolean force) {
        int count = events.size();
        // A timed flush does nothing while fewer than MAX_COUNT records wait and no more than
        // MAX_TIME ms have passed since the last flush. For example, 3 records after 60000 ms
        // return false, while 5 records, or any records after 120001 ms, are sent.
        if (count <= 0 || (!force && count < MAX_COUNT && time - lastFlushTime <= MAX_TIME)) {
            return false;
        }

        LinkedList<LocalLog> logList;
        // Updated before the copy, so the MAX_TIME window restarts even when the upload below is
        // skipped or throws.
        lastFlushTime = time;
        synchronized (events) {
            logList = new LinkedList<>(events);
            events.clear();
        }
        if(!f_2.a(logList)) {
            try {
                uploader.upload(moduleName, logList);
            } catch (Exception ignore) {
            }
        }

        return true;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
