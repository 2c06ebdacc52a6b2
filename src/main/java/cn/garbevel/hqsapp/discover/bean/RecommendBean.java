/*
 * Models a recommendation response: data holds one AbBean of ten string settings and a list of
 * ListBean items, and each item may carry a FavorBean and a UserBean whose HonorMapBean lists
 * UserRankBean entries. AbBean, ListBean and UserBean implement Android's Parcelable, each writing
 * its fields in a fixed order in writeToParcel and reading them back in that same order in a
 * protected Parcel constructor that its static CREATOR calls. Nested objects are not parceled, so
 * favor, user and honor_map come back null after a round trip. The other types are plain holders;
 * FavorBean is also Serializable.
 */
package cn.garbevel.hqsapp.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.talmevo.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only data on top of NetResultBase; unlike the other response beans in this package it
 * declares no msg field of its own.
 */
public class RecommendBean extends NetResultBase {


    /**
     * Null until setData is called, so code reaching ab or list through getData() must check it
     * first or risk a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Parcelable itself; among its members only the AbBean and the ListBean elements implement
     * Parcelable.
     */
    public static class DataBean {

        private AbBean ab;
        /**
         * setList keeps the caller's list and getList returns that same instance, so changes made
         * through either reference are seen by the other; null and an empty list stay distinct.
         */
        private List<ListBean> list;

        public AbBean getAb() {
            return ab;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAb(AbBean ab) {
            this.ab = ab;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Carries ten nullable Strings through a Parcel, one writeString per field matched by one
         * readString in the same position.
         */
        public static class AbBean implements Parcelable {

            /**
             * Android requires this public static CREATOR to rebuild Parcelable objects;
             * createFromParcel hands the Parcel to the protected constructor, which consumes the
             * next ten strings.
             */
            public static final Creator<AbBean> CREATOR = new Creator<AbBean>() {
                @Override
                public AbBean createFromParcel(Parcel source) {
                    return new AbBean(source);
                }

                @Override
                public AbBean[] newArray(int size) {
                    // Only allocates: a request for size 3 yields three null slots, and no AbBean
                    // is constructed here.
                    return new AbBean[size];
                }
            };

            /**
             * None of the ten values is parsed, trimmed or validated in this class; each is stored
             * and returned exactly as given, and any may be null.
             */
            private String app_batch_size;
            private String app_dispatch;
            private String app_feature;
            private String app_filter;
            private String app_history;
            private String app_insert;
            private String app_rank;
            private String app_recall;
            private String app_sort;
            private String scene_name;

            /**
             * Reads in exactly the order writeToParcel writes; swapping the first two reads would
             * put the value written from app_batch_size into app_dispatch and vice versa, with no
             * error raised, since both are strings.
             */
            protected AbBean(Parcel in) {
                // Parcel.writeString accepts null and readString returns it as null, so an unset
                // field comes back unset rather than empty.
                app_batch_size = in.readString();
                app_dispatch = in.readString();
                app_feature = in.readString();
                app_filter = in.readString();
                app_history = in.readString();
                app_insert = in.readString();
                app_rank = in.readString();
                app_recall = in.readString();
                app_sort = in.readString();
                scene_name = in.readString();
            }

            /**
             * The getters return the stored references unchanged, so a caller sees null for any
             * setting that was never filled in.
             */
            public String getApp_batch_size() {
                return app_batch_size;
            }

            public String getApp_dispatch() {
                return app_dispatch;
            }

            public String getApp_feature() {
                return app_feature;
            }

            public String getApp_filter() {
                return app_filter;
            }

            public String getApp_history() {
                return app_history;
            }

            public String getApp_insert() {
                return app_insert;
            }

            public String getApp_rank() {
                return app_rank;
            }

            public String getApp_recall() {
                return app_recall;
            }

            public String getApp_sort() {
                return app_sort;
            }

            public String getScene_name() {
                return scene_name;
            }

            public void setApp_batch_size(String app_batch_size) {
                this.app_batch_size = app_batch_size;
            }

            public void setApp_dispatch(String app_dispatch) {
                this.app_dispatch = app_dispatch;
            }

            public void setApp_feature(String app_feature) {
                this.app_feature = app_feature;
            }

            public void setApp_filter(String app_filter) {
                this.app_filter = app_filter;
            }

            public void setApp_history(String app_history) {
                this.app_history = app_history;
            }

            public void setApp_insert(String app_insert) {
                this.app_insert = app_insert;
            }

            public void setApp_rank(String app_rank) {
                this.app_rank = app_rank;
            }

            public void setApp_recall(String app_recall) {
                this.app_recall = app_recall;
            }

            public void setApp_sort(String app_sort) {
                this.app_sort = app_sort;
            }

            public void setScene_name(String scene_name) {
                this.scene_name = scene_name;
            }

            /**
             * Returns 0 because only strings are written, with no file descriptors or other
             * special objects that would need a content flag.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * flags is ignored; the same ten writeString calls run in every case, and their order
             * is the contract the Parcel constructor depends on.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.app_batch_size);
                dest.writeString(this.app_dispatch);
                dest.writeString(this.app_feature);
                dest.writeString(this.app_filter);
                dest.writeString(this.app_history);
                dest.writeString(this.app_insert);
                dest.writeString(this.app_rank);
                dest.writeString(this.app_recall);
                dest.writeString(this.app_sort);
                dest.writeString(this.scene_name);
            }
        }

        /**
         * Carries 24 of its 26 fields through a Parcel, every primitive and String field, with the
         * boolean hide_user packed into one byte.
         */
        public static class ListBean implements Parcelable {

            /**
             * album_id, qid and t are longs and move with writeLong and readLong; changing one to
             * int in a single parcel method but not the other would misalign every read after it.
             */
            private long album_id;
            private int album_type;
            /**
             * coin, comment_count_f, v_count and the other text fields are Strings kept as given,
             * so numeric-looking text stays unparsed and any of them may be null.
             */
            private String coin;
            private int comment_count;
            private String comment_count_f;
            private String cover_watermark;
            private int du;
            /**
             * Sits between du and front_render in the field list, but both parcel methods skip it,
             * going straight from du to front_render.
             */
            private FavorBean favor;
            private int front_render;
            private int hide_u;
            /**
             * hide_user and the int hide_u are separate fields; no method here keeps them in
             * agreement, and each is parceled on its own.
             */
            private boolean hide_user;
            private int id;
            private String lid;
            private long qid;
            private String serial_id;
            private long t;
            private String title;
            private int tpl_id;
            private String url;
            private UserBean user;
            private String v_count;
            private String v_url;
            private int vh;
            private String vid;
            private int views;
            private int vw;

            // favor and user are not part of the parcel
            protected ListBean(Parcel in) {
                // Each read must match its write in both position and type: album_id is read as a
                // long, album_type as an int, then coin as a String, and so on to vw; reading
                // album_id with readInt would shift all 23 later fields.
                album_id = in.readLong();
                album_type = in.readInt();
                coin = in.readString();
                comment_count = in.readInt();
                comment_count_f = in.readString();
                cover_watermark = in.readString();
                du = in.readInt();
                front_render = in.readInt();
                hide_u = in.readInt();
                // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0, so true
                // round-trips as 1 and false as 0.
                hide_user = in.readByte() != 0;
                id = in.readInt();
                lid = in.readString();
                qid = in.readLong();
                serial_id = in.readString();
                t = in.readLong();
                title = in.readString();
                tpl_id = in.readInt();
                url = in.readString();
                v_count = in.readString();
                v_url = in.readString();
                vh = in.readInt();
                vid = in.readString();
                views = in.readInt();
                vw = in.readInt();
            }

            /**
             * Android's required static entry point for rebuilding ListBean; it calls the
             * protected Parcel constructor, the only constructor this class declares.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Allocates size null slots; no ListBean is built here.
                    return new ListBean[size];
                }
            };

            public long getAlbum_id() {
                return album_id;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public String getCoin() {
                return coin;
            }

            public int getComment_count() {
                return comment_count;
            }

            public String getComment_count_f() {
                return comment_count_f;
            }

            public String getCover_watermark() {
                return cover_watermark;
            }

            public int getDu() {
                return du;
            }

            /**
             * After a parcel round trip this returns null, because the Parcel constructor leaves
             * favor at its default.
             */
            public FavorBean getFavor() {
                return favor;
            }

            public int getFront_render() {
                return front_render;
            }

            public int getHide_u() {
                return hide_u;
            }

            public int getId() {
                return id;
            }

            public String getLid() {
                return lid;
            }

            public long getQid() {
                return qid;
            }

            public String getSerial_id() {
                return serial_id;
            }

            public long getT() {
                return t;
            }

            public String getTitle() {
                return title;
            }

            public int getTpl_id() {
                return tpl_id;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Also null after a parcel round trip, even though UserBean is Parcelable itself,
             * because writeToParcel never writes it.
             */
            public UserBean getUser() {
                return user;
            }

            public String getV_count() {
                return v_count;
            }

            public String getV_url() {
                return v_url;
            }

            public int getVh() {
                return vh;
            }

            public String getVid() {
                return vid;
            }

            public int getViews() {
                return views;
            }

            public int getVw() {
                return vw;
            }

            public boolean isHide_user() {
                return hide_user;
            }

            public void setAlbum_id(long album_id) {
                this.album_id = album_id;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setComment_count_f(String comment_count_f) {
                this.comment_count_f = comment_count_f;
            }

            public void setCover_watermark(String cover_watermark) {
                this.cover_watermark = cover_watermark;
            }

            public void setDu(int du) {
                this.du = du;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setFront_render(int front_render) {
                this.front_render = front_render;
            }

            public void setHide_u(int hide_u) {
                this.hide_u = hide_u;
            }

            public void setHide_user(boolean hide_user) {
                this.hide_user = hide_user;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setSerial_id(String serial_id) {
                this.serial_id = serial_id;
            }

            public void setT(long t) {
                this.t = t;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTpl_id(int tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setV_count(String v_count) {
                this.v_count = v_count;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setVh(int vh) {
                this.vh = vh;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setVw(int vw) {
                this.vw = vw;
            }

            /**
             * Returns 0 as no file descriptors or other special objects are written, only
             * primitives, strings and one byte.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must write in the order the Parcel constructor reads: adding a field means one write
             * here and one read there at the same position with the same type, or every later
             * value is misread.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.album_id);
                dest.writeInt(this.album_type);
                dest.writeString(this.coin);
                dest.writeInt(this.comment_count);
                dest.writeString(this.comment_count_f);
                dest.writeString(this.cover_watermark);
                dest.writeInt(this.du);
                dest.writeInt(this.front_render);
                dest.writeInt(this.hide_u);
                // true becomes byte 1 and false byte 0, decoded by readByte() != 0 in the
                // constructor.
                dest.writeByte(this.hide_user ? (byte) 1 : (byte) 0);
                dest.writeInt(this.id);
                dest.writeString(this.lid);
                dest.writeLong(this.qid);
                dest.writeString(this.serial_id);
                dest.writeLong(this.t);
                dest.writeString(this.title);
                dest.writeInt(this.tpl_id);
                dest.writeString(this.url);
                dest.writeString(this.v_count);
                dest.writeString(this.v_url);
                dest.writeInt(this.vh);
                dest.writeString(this.vid);
                dest.writeInt(this.views);
                dest.writeInt(this.vw);
            }

            /**
             * Serializable but not Parcelable, and never written by ListBean's writeToParcel;
             * has_favor is an int rather than a boolean, and the String total_f is stored apart
             * from the int total with nothing deriving one from the other.
             */
            public static class FavorBean implements Serializable{

                private int has_favor;
                private int total;
                private String total_f;

                public int getHas_favor() {
                    return has_favor;
                }

                public int getTotal() {
                    return total;
                }

                public String getTotal_f() {
                    return total_f;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public void setTotal_f(String total_f) {
                    this.total_f = total_f;
                }
            }

            /**
             * Parcels four of its five fields, account_type, hurl, mid and nick, in that order as
             * int, String, int, String.
             */
            public static class UserBean implements Parcelable {

                private int account_type;
                private String hurl;
                private int mid;
                private String nick;
                private HonorMapBean honor_map;

                // honor_map is not part of the parcel
                protected UserBean(Parcel in) {
                    // A UserBean built here therefore has a null honor_map until setHonor_map is
                    // called.
                    account_type = in.readInt();
                    hurl = in.readString();
                    mid = in.readInt();
                    nick = in.readString();
                }

                /**
                 * Static entry point Android uses to rebuild UserBean; newArray only allocates
                 * null slots.
                 */
                public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                    @Override
                    public UserBean createFromParcel(Parcel in) {
                        return new UserBean(in);
                    }

                    @Override
                    public UserBean[] newArray(int size) {
                        return new UserBean[size];
                    }
                };

                public int getAccount_type() {
                    return account_type;
                }

                public HonorMapBean getHonor_map() {
                    return honor_map;
                }

                public String getHurl() {
                    return hurl;
                }

                public int getMid() {
                    return mid;
                }

                public String getNick() {
                    return nick;
                }

                public void setAccount_type(int account_type) {
                    this.account_type = account_type;
                }

                public void setHonor_map(HonorMapBean honor_map) {
                    this.honor_map = honor_map;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                public void setMid(int mid) {
                    this.mid = mid;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }

                /**
                 * Returns 0 since only two ints and two strings are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Order and types must mirror the constructor; writing mid as a String while it is
                 * read with readInt would corrupt both mid and nick.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.account_type);
                    dest.writeString(this.hurl);
                    dest.writeInt(this.mid);
                    dest.writeString(this.nick);
                }

                /**
                 * Plain holder, neither Parcelable nor Serializable, reached only through
                 * UserBean's honor_map and so dropped whenever a UserBean goes through a Parcel.
                 */
                public static class HonorMapBean {
                    /**
                     * Held by reference as set; null and an empty list remain distinct and nothing
                     * here fills in a default.
                     */
                    private List<UserRankBean> user_rank;

                    public List<UserRankBean> getUser_rank() {
                        return user_rank;
                    }

                    public void setUser_rank(List<UserRankBean> user_rank) {
                        this.user_rank = user_rank;
                    }

                    /**
                     * Plain holder of a description, a picture url string and the ints h and w;
                     * none of them is checked or derived here.
                     */
                    public static class UserRankBean {

                        private String desc;
                        private int h;
                        private String pic_url;
                        private int w;

                        public String getDesc() {
                            return desc;
                        }

                        public int getH() {
                            return h;
                        }

                        public String getPic_url() {
                            return pic_url;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setDesc(String desc) {
                            this.desc = desc;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public void setPic_url(String pic_url) {
                            this.pic_url = pic_url;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }
                }
            }
        }
    }
}
