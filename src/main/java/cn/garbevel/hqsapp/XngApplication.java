package cn.garbevel.hqsapp;

import cn.talmevo.common.base.BaseApplication;

/**
 * The app's Application. So far only what the widgets use: getInstance() (from BaseApplication)
 * for the application context; the app's start adds its own start-up.
 */
public class XngApplication extends BaseApplication {
}
