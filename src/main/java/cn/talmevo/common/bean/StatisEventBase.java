package cn.talmevo.common.bean;

import cn.talmevo.common.config.PageConfig;

import java.io.Serializable;

/**
 * 统计信息
 */
public class StatisEventBase implements Serializable {

    /**
     * Values are meant to come from the PageConfig.Page set; the annotation carries no members and
     * nothing checks them at run time.
     */
    String page;

    public StatisEventBase(@PageConfig.Page String page) {
        this.page = page;
    }

    @PageConfig.Page
    public String getPage() {
        return page;
    }

    public void setPage(@PageConfig.Page String page) {
        this.page = page;
    }


}
