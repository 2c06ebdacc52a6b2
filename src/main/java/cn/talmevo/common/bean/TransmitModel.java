/*
 * Serializable pair of source page and entry position, with three string constants named after the
 * model and its two fields; both fields start null.
 */
package cn.talmevo.common.bean;

import java.io.Serializable;

public class TransmitModel implements Serializable {
    public final static String TRANSMIT_MODEL = "transmit_model";
    public final static String FROM_PAGE = "from_page";       //页面
    public final static String FROM_POSITION = "from_position";
    private String fromPage;       //页面
    private String fromPosition;    //从哪进入


    public String getFromPage() {
        return fromPage;
    }

    public String getFromPosition() {
        return fromPosition;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setFromPosition(String fromPosition) {
        this.fromPosition = fromPosition;
    }


}
