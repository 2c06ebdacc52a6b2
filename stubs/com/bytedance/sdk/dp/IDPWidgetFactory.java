/*
 * Stand-in for the ByteDance content SDK's IDPWidgetFactory, which is not served: makes the
 * feeds.
 */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);
}
