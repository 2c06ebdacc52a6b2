/*
 * Stand-in for GroMore's AdError (com.bytedance.msdk.api), which is not served: an error code
 * and message handed to the load and show callbacks.
 */
package com.bytedance.msdk.api;

public class AdError {
    /** showRewardAd without a loaded, unshown ad. */
    public static final int ERROR_CODE_NOT_READY = 40001;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
