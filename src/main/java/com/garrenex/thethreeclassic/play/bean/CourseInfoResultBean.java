/*
 * Wraps one CourseInfoBean with a comment list and a like status through plain getters and
 * setters. Comments are typed List<?>, so elements read back as Object, and course_like_status is
 * separate from the is_like flag inside CourseInfoBean.
 */
package com.garrenex.thethreeclassic.play.bean;

import java.util.List;

public class CourseInfoResultBean {

    private CourseInfoBean course_info;
    private List<?> course_comment;
    private boolean course_like_status;

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public void setCourse_info(CourseInfoBean course_info) {
        this.course_info = course_info;
    }
    public boolean isCourse_like_status() {
        return course_like_status;
    }

    public void setCourse_like_status(boolean course_like_status) {
        this.course_like_status = course_like_status;
    }
    public List<?> getCourse_comment() {
        return course_comment;
    }

    public void setCourse_comment(List<?> course_comment) {
        this.course_comment = course_comment;
    }

    
}
