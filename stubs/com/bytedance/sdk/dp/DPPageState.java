/*
 * Stand-in for the ByteDance content SDK's DPPageState (com.bytedance.sdk.dp), which is not
 * served: whether the feed page has the focus.
 */
package com.bytedance.sdk.dp;

public enum DPPageState {
    FOCUS,
    UNFOCUS
}
