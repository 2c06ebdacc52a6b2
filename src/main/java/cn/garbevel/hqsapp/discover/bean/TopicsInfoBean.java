package cn.garbevel.hqsapp.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.talmevo.common.base.NetResultBase;

/**
 * Video topics; the screens build their topic tabs from ListBean.
 */
public class TopicsInfoBean extends NetResultBase {

    public static class DataBean {

        public static class ListBean implements Parcelable {
            private int id;
            private String name;
            private String title;
            private long tag_id;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                title = in.readString();
                tag_id = in.readLong();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(title);
                dest.writeLong(tag_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTag_id(long tag_id) {
                this.tag_id = tag_id;
            }
        }
    }
}
