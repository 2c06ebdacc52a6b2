/*
 * Stand-in for the ByteDance content SDK's IDPQuizHandler, which is not served: the app reports
 * the option the user chose for an item's quiz (0 or 1).
 */
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int choice);
}
