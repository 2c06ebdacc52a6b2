package cn.talmevo.common.base;

import cn.talmevo.common.utils.SystemBarUtils;

/**
 * Base screen hosting fragments: like BaseActivity, and gives the window the default status bar
 * unless the subclass sets up its own (isStatusBarEnabled false).
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After the content is set and before initData, so a subclass's own bar set-up wins.
        if (isStatusBarEnabled()) {
            SystemBarUtils.setStatusBarDefault(this);
        }
    }

    public boolean isStatusBarEnabled() {
        return true;
    }
}
