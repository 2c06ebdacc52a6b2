/*
 * Stand-in for OkGo's Progress (com.lzy.okgo.model, not served): the state of one download as the
 * download task (e.d.b.d.b_2) reports it to its listeners.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public Throwable exception;
}
