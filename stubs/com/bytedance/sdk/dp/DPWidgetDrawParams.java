/*
 * Stand-in for the ByteDance content SDK's DPWidgetDrawParams, which is not served: how the draw
 * feed is asked for, and its listeners.
 */
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    int adOffset;
    int drawContentType;
    int drawChannelType;
    boolean hideFollow;
    boolean hideChannelName;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDrawListener listener;
    IDPAdListener adListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int offset) {
        adOffset = offset;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        drawContentType = type;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        drawChannelType = type;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        hideFollow = hide;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        hideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener l) {
        listener = l;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener l) {
        adListener = l;
        return this;
    }
}
