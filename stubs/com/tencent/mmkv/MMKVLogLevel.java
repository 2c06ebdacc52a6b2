/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv), which is served but is native Android code that
 * cannot load on the JVM. Log levels MMKV reports through MMKVHandler.
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
