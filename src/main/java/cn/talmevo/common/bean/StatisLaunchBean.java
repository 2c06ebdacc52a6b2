package cn.talmevo.common.bean;

/**
 * Launch event data: the page and whether the launch was "cold" or "hot".
 */
public class StatisLaunchBean extends StatisEventBase {

    String type;

    public StatisLaunchBean(String page) {
        super(page);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
