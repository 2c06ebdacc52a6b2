/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv), which is served but is native Android code that
 * cannot load on the JVM. What to do with a store file that fails its check.
 */
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
