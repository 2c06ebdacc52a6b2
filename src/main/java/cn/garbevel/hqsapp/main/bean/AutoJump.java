/*
 * Serializable jump target for the main screen: a bottom-tab index, an optional child index, an
 * optional sub-topic name and the isNoFindTopicToFirst flag. The settings and log-off screens
 * build one with index 0 and child index 1 and post it on update_main_bottom_jump.
 */
package cn.garbevel.hqsapp.main.bean;

import java.io.Serializable;

public class AutoJump implements Serializable {

    int index;
    /**
     * -1 means no child position was chosen. The no-argument constructor keeps this value, and the
     * other two constructors overwrite it.
     */
    int childIndex = -1;
    String subTopicName;
    boolean isNoFindTopicToFirst;

    public int getChildIndex() {
        return childIndex;
    }

    public int getIndex() {
        return index;
    }

    public String getSubTopicName() {
        return subTopicName;
    }

    public boolean isNoFindTopicToFirst() {
        return isNoFindTopicToFirst;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNoFindTopicToFirst(boolean noFindTopicToFirst) {
        isNoFindTopicToFirst = noFindTopicToFirst;
    }

    public void setSubTopicName(String subTopicName) {
        this.subTopicName = subTopicName;
    }

    public AutoJump() {
    }

    public AutoJump(int index, int childIndex) {
        this.index = index;
        this.childIndex = childIndex;
    }

    public AutoJump(int index, int childIndex, String topicName, boolean isNoFindTopicToFirst) {
        this.index = index;
        this.childIndex = childIndex;
        this.subTopicName = topicName;
        this.isNoFindTopicToFirst = isNoFindTopicToFirst;
    }
}
