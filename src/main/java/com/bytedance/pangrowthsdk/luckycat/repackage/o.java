package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * The kind of interceptor d1 is: it holds callers until AppLog has a device id.
 */
public interface o {
}
