/*
 * Carries a flat list of ExpsBean entries and a string-keyed map of arbitrary values through a
 * Parcel: writeToParcel writes the list and then the map, and the protected constructor reads them
 * back in that order. Both getters avoid returning null, but in different ways.
 */
package cn.lanvabex.lib.collect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local copy of the experiment list plus a report map; both are parceled.
 */
public class AbTestLocalModel implements Parcelable {
    public static final Creator<AbTestLocalModel> CREATOR = new Creator<AbTestLocalModel>() {
        @Override
        public AbTestLocalModel createFromParcel(Parcel source) {
            return new AbTestLocalModel(source);
        }
        
        @Override
        public AbTestLocalModel[] newArray(int size) {
            return new AbTestLocalModel[size];
        }
    };

    private List<AbTestListMode.DataBean.ExpsBean> data;
    private Map<String, Object> mReportAbMap;

    public AbTestLocalModel() {
    }

    public List<AbTestListMode.DataBean.ExpsBean> getData() {
        // Returns a new empty list without storing it, so items added to it while data is null are
        // not kept; call setData to attach a list.
        return data == null ? new ArrayList<>() : data;
    }

    public Map<String, Object> getReportAbMap() {
        // Unlike getData, the empty map is created once and stored, so puts through the returned
        // map persist.
        if (mReportAbMap == null) {
            mReportAbMap = new HashMap<>();
        }
        return mReportAbMap;
    }

    public void setData(List<AbTestListMode.DataBean.ExpsBean> data) {
        this.data = data;
    }

    public void setReportAbMap(Map<String, Object> map) {
        mReportAbMap = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.data);
        // writeMap writes each value through Parcel's generic value writer, so map values must be
        // types Parcel supports or the write throws.
        dest.writeMap(this.mReportAbMap);
    }
    
    protected AbTestLocalModel(Parcel in) {
        this.data = new ArrayList<>();
        // The list is created first because readList fills a list it is given; the ExpsBean class
        // loader lets each Parcelable element be rebuilt.
        in.readList(this.data, AbTestListMode.DataBean.ExpsBean.class.getClassLoader());
        this.mReportAbMap = in.readHashMap(getClass().getClassLoader());
    }
}
