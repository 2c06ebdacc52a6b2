/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv), which is served but is native Android code that
 * cannot load on the JVM. The callbacks an app registers for MMKV's log and damaged files.
 */
package com.tencent.mmkv;

public interface MMKVHandler {
    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);
}
