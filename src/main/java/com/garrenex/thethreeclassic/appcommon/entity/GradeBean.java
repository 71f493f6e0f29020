/*
 * Holds one grade record as private fields with getter/setter pairs, and a toString that prints
 * every field. It implements Serializable without a serialVersionUID, so Java works out the stream
 * identity from the class shape. Any change to the fields stops older serialized copies from being
 * read back.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

import java.io.Serializable;

/**
 * 年级信息
 */

public class GradeBean implements Serializable {
   /**
    * The three stamp fields are plain ints that stay 0 until set, and this class does not fix
    * their unit.
    */
   private int create_at;
   private int update_at;
   private int delete_at;
   private int grade_id;
   private int grade_class;
   private String grade_name;
   private String grade_mark;
   /**
    * grade_status is stored and returned as given, and the setter enforces no range.
    */
   private int grade_status;

    public int getCreate_at() {
        return create_at;
    }

    public void setCreate_at(int create_at) {
        this.create_at = create_at;
    }

    public int getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(int update_at) {
        this.update_at = update_at;
    }

    public int getDelete_at() {
        return delete_at;
    }

    public void setDelete_at(int delete_at) {
        this.delete_at = delete_at;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getGrade_class() {
        return grade_class;
    }

    public void setGrade_class(int grade_class) {
        this.grade_class = grade_class;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getGrade_mark() {
        return grade_mark;
    }

    public void setGrade_mark(String grade_mark) {
        this.grade_mark = grade_mark;
    }

    public int getGrade_status() {
        return grade_status;
    }

    public void setGrade_status(int grade_status) {
        this.grade_status = grade_status;
    }

    @Override
    public String toString() {
        // The two String fields are printed in single quotes and the ints are printed bare, so a
        // null grade_name appears as grade_name='null'.
        return "GradeBean{" +
                "create_at=" + create_at +
                ", update_at=" + update_at +
                ", delete_at=" + delete_at +
                ", grade_id=" + grade_id +
                ", grade_class=" + grade_class +
                ", grade_name='" + grade_name + '\'' +
                ", grade_mark='" + grade_mark + '\'' +
                ", grade_status=" + grade_status +
                '}';
    }
}
