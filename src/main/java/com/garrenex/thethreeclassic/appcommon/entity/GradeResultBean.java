/*
 * Wraps a GradeBean list that is null until set; the setter keeps the caller's list itself, not a
 * copy.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 年级列表信息
 */

public class GradeResultBean implements Serializable {
    public List<GradeBean> grade_list;

    public List<GradeBean> getGrade_list() {
        return grade_list;
    }

    public void setGrade_list(List<GradeBean> grade_list) {
        this.grade_list = grade_list;
    }
}
