/*
 * Holds one locally stored log record as public fields. The two-argument constructor sets only
 * logId and data. The five-argument one sets every field except logId, which then stays 0.
 */
package app.locallog;

public class LocalLog {
    public LocalLog() {
    }

    @Override
    public String toString() {
        // subType is printed under the label type2.
        return "LocalLog{" +
                "id=" + logId +
                ", aid=" + aid +
                ", type='" + type + '\'' +
                ", type2='" + subType + '\'' +
                ", data='" + data + '\'' +
                ", createTime=" + createTime +
                '}';
    }

    public long logId;

    public String aid;

    public String type;

    public String subType;

    public String data;

    public long createTime;

    public LocalLog(long logId, String data) {
        this.logId = logId;
        this.data = data;
    }

    public LocalLog(String aid, String type, String subType,
                    String data, long createTime) {
        this.aid = aid;
        this.type = type;
        this.subType = subType;
        this.data = data;
        this.createTime = createTime;
    }
}
