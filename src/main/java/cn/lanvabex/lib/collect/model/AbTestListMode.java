/*
 * Holds the parsed A/B-test list response: a DataBean with the experiment entries and a
 * report-name map, plus a message string, on top of the ret code inherited from BaseResponseModel.
 * The outer model, DataBean and ExpsBean are Parcelable and nest through one another: writing the
 * outer object writes data, which writes its exps list, which writes each ExpsBean field by field.
 * ReportAbMap has no parcel code of its own. Each Parcelable class reads itself back in its
 * protected Parcel constructor, so its write order and read order must stay the same.
 */
package cn.lanvabex.lib.collect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AbTestListMode extends BaseResponseModel implements Parcelable {
    /**
     * Parcelable needs this public static CREATOR; createFromParcel hands the parcel to the
     * protected constructor, which reads the fields back.
     */
    public static final Creator<AbTestListMode> CREATOR = new Creator<AbTestListMode>() {
        @Override
        public AbTestListMode createFromParcel(Parcel source) {
            return new AbTestListMode(source);
        }

        @Override
        public AbTestListMode[] newArray(int size) {
            return new AbTestListMode[size];
        }
    };
    /**
     * Null until setData is called or a parcel is read; getData does not create a default.
     */
    private DataBean data;
    private String msg;
    
    public AbTestListMode() {
    }
    
    public DataBean getData() {
        return this.data;
    }
    
    public void setData(DataBean data) {
        this.data = data;
    }
    
    public String getMsg() {
        return this.msg;
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Six string lists, five levels plus a rule test, reached only through the accessors below.
     */
    public static class ReportAbMap {
        private List<String> hqs_abtest_level1;
        private List<String> hqs_abtest_level2;
        private List<String> hqs_abtest_level3;
        private List<String> hqs_abtest_level4;
        private List<String> hqs_abtest_level5;
        private List<String> hqs_rule_test;

        public List<String> getHqs_abtest_level1() {
            return hqs_abtest_level1;
        }

        public List<String> getHqs_abtest_level2() {
            return hqs_abtest_level2;
        }

        public List<String> getHqs_abtest_level3() {
            return hqs_abtest_level3;
        }

        public List<String> getHqs_abtest_level4() {
            return hqs_abtest_level4;
        }

        public List<String> getHqs_abtest_level5() {
            return hqs_abtest_level5;
        }

        public List<String> getHqs_rule_test() {
            return hqs_rule_test;
        }

        public void setHqs_abtest_level1(List<String> hqs_abtest_level1) {
            this.hqs_abtest_level1 = hqs_abtest_level1;
        }

        public void setHqs_abtest_level2(List<String> hqs_abtest_level2) {
            this.hqs_abtest_level2 = hqs_abtest_level2;
        }

        public void setHqs_abtest_level3(List<String> hqs_abtest_level3) {
            this.hqs_abtest_level3 = hqs_abtest_level3;
        }

        public void setHqs_abtest_level4(List<String> hqs_abtest_level4) {
            this.hqs_abtest_level4 = hqs_abtest_level4;
        }

        public void setHqs_abtest_level5(List<String> hqs_abtest_level5) {
            this.hqs_abtest_level5 = hqs_abtest_level5;
        }

        public void setHqs_rule_test(List<String> hqs_rule_test) {
            this.hqs_rule_test = hqs_rule_test;
        }
    }
    
    public static class DataBean implements Parcelable {
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }
            
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        private ReportAbMap report_ab_test_name_map;
        private List<ExpsBean> exps;

        public DataBean() {
        }

        /**
         * Creates and stores an empty list on first call when exps is null, so callers can iterate
         * or add without a null check and their additions stay in this object.
         */
        public List<ExpsBean> getExps() {
            if (exps == null) {
                exps = new ArrayList<>();
            }
            return this.exps;
        }

        public ReportAbMap getReport_ab_test_name_map() {
            return report_ab_test_name_map;
        }

        public void setExps(List<ExpsBean> exps) {
            this.exps = exps;
        }

        public void setReport_ab_test_name_map(ReportAbMap report_ab_test_name_map) {
            this.report_ab_test_name_map = report_ab_test_name_map;
        }

        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes a length, then each element's own writeToParcel output; a null
            // exps is written as length -1, comes back as null from createTypedArrayList, and
            // getExps then turns it into an empty list.
            dest.writeTypedList(this.exps);
        }
        
        protected DataBean(Parcel in) {
            // Reads the list from the position where writeToParcel wrote it; any field added to
            // the parcel form has to be written and read in the same order in both methods.
            this.exps = in.createTypedArrayList(ExpsBean.CREATOR);
        }
        
        public static class ExpsBean implements Parcelable {
            public static final Creator<ExpsBean> CREATOR = new Creator<ExpsBean>() {
                @Override
                public ExpsBean createFromParcel(Parcel source) {
                    return new ExpsBean(source);
                }

                @Override
                public ExpsBean[] newArray(int size) {
                    return new ExpsBean[size];
                }
            };
            /**
             * These strings may be null; writeString and readString carry a null through a parcel
             * as null.
             */
            private String version;
            private String expName;
            private String config;
            private boolean isPublish;
            private boolean hideSubTab;

            public ExpsBean() {
            }

            public String getConfig() {
                return config;
            }

            public String getExpName() {
                return expName;
            }

            public boolean getIsPublish() {
                return isPublish;
            }

            public String getVersion() {
                return version;
            }

            public boolean isHideSubTab() {
                return hideSubTab;
            }

            public void setConfig(String config) {
                this.config = config;
            }

            public void setExpName(String expName) {
                this.expName = expName;
            }

            public void setHideSubTab(boolean hideSubTab) {
                this.hideSubTab = hideSubTab;
            }

            public void setIsPublish(boolean publish) {
                isPublish = publish;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            @Override
            public String toString() {
                return "ExpsBean{" +
                        "version='" + version + '\'' +
                        ", expName='" + expName + '\'' +
                        ", config='" + config + '\'' +
                        ", isPublish=" + isPublish +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }
            
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is version, expName, config, then the publish flag; the constructor reads
                // in this exact order, and a mismatch shifts every later value.
                dest.writeString(this.version);
                dest.writeString(this.expName);
                dest.writeString(this.config);
                // The boolean travels as one byte, 1 for true and 0 for false; the constructor
                // treats any nonzero byte as true.
                dest.writeByte(this.isPublish ? (byte) 1 : (byte) 0);
            }
            
            protected ExpsBean(Parcel in) {
                this.version = in.readString();
                this.expName = in.readString();
                this.config = in.readString();
                this.isPublish = in.readByte() != 0;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name of data and then its fields, with a null data
        // written as a null marker; readParcelable in the constructor uses DataBean's class loader
        // to find CREATOR from that name.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.msg);
    }
    
    /**
     * Reads data and then msg, the same order writeToParcel uses.
     */
    protected AbTestListMode(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.msg = in.readString();
    }
}
