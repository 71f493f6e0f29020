/*
 * Pairs a tab label with a list of CourseContentItem entries through plain getters and setters.
 * The list reference is stored as passed and is null until set.
 */
package com.garrenex.thethreeclassic.play.bean;

import java.util.List;

public class CourseContentData {
    private String tab;
    private List<CourseContentItem> list;

    public String getTab() {
        return tab;
    }

    public List<CourseContentItem> getList() {
        return list;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setList(List<CourseContentItem> list) {
        this.list = list;
    }
}
