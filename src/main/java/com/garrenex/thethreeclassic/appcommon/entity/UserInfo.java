/*
 * Holds a user's profile as private String fields with getter/setter pairs, plus a long id.
 * Extending LitePal's LitePalSupport lets instances be saved to and read back from the local
 * database, with each field mapped to a column. Adding, renaming or retyping a field therefore
 * changes the stored table. Some fields are declared after the accessors that use them; Java
 * allows this, and the order has no runtime effect.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * No serialVersionUID is declared, so the Java serialization identity is computed from the class
 * shape, and changing the fields makes previously serialized copies unreadable.
 */
public class UserInfo extends LitePalSupport implements Serializable {
    /**
     * Only id has a getter without a setter: LitePal treats a field named id as the row's primary
     * key and fills it on save or query, so it stays 0 for an object never saved.
     */
    private long id;
    /**
     * uid is separate from id. It is an ordinary String set through setUid and is not assigned by
     * the database.
     */
    private String uid;
    private String user_phone;
    private String user_nickname;
    private String user_avatar_url;
    private String user_role;
    private String user_sex;
    /**
     * Values such as balance, integral and usage time are kept as Strings, so callers must parse
     * them before any arithmetic and handle null or non-numeric text themselves.
     */
    private String user_balance;
    private String user_ability;
    private String user_integral;
    private String user_usage_time;
    /**
     * The birthday setter stores whatever text it gets; no date format is checked here.
     */
    private String user_birthday;
    /**
     * School, grade and level are held as id Strings, and user_school_name holds school text set
     * separately. Nothing in this class keeps the school id and the school name consistent with
     * each other.
     */
    private String user_school_id;
    private String user_grade_id;
    private String user_class;
    private String user_level_id;
    private String user_status;

    public String getUser_school_name() {
        return user_school_name;
    }

    public void setUser_school_name(String user_school_name) {
        this.user_school_name = user_school_name;
    }

    private String user_school_name;
    /**
     * The two auth fields are plain Strings with ordinary accessors; nothing in this class reads
     * or interprets their contents.
     */
    private String user_auth_wx;
    private String user_auth_qq;

    public String getUser_student_id() {
        return user_student_id;
    }

    public void setUser_student_id(String user_student_id) {
        this.user_student_id = user_student_id;
    }

    /**
     * user_student_id, user_family_motto and user_family_url are mapped and persisted like every
     * other field, even though they are declared further down.
     */
    private String user_student_id;

    public String getUser_family_motto() {
        return user_family_motto;
    }

    public void setUser_family_motto(String user_family_motto) {
        this.user_family_motto = user_family_motto;
    }

    public String getUser_family_url() {
        return user_family_url;
    }

    public void setUser_family_url(String user_family_url) {
        this.user_family_url = user_family_url;
    }

    private String user_family_motto;
    private String user_family_url;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar_url() {
        return user_avatar_url;
    }

    public void setUser_avatar_url(String user_avatar_url) {
        this.user_avatar_url = user_avatar_url;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public void setUser_balance(String user_balance) {
        this.user_balance = user_balance;
    }

    public String getUser_ability() {
        return user_ability;
    }

    public void setUser_ability(String user_ability) {
        this.user_ability = user_ability;
    }

    public String getUser_integral() {
        return user_integral;
    }

    public void setUser_integral(String user_integral) {
        this.user_integral = user_integral;
    }

    public String getUser_usage_time() {
        return user_usage_time;
    }

    public void setUser_usage_time(String user_usage_time) {
        this.user_usage_time = user_usage_time;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_school_id() {
        return user_school_id;
    }

    public void setUser_school_id(String user_school_id) {
        this.user_school_id = user_school_id;
    }

    public String getUser_grade_id() {
        return user_grade_id;
    }

    public void setUser_grade_id(String user_grade_id) {
        this.user_grade_id = user_grade_id;
    }

    public String getUser_class() {
        return user_class;
    }

    public void setUser_class(String user_class) {
        this.user_class = user_class;
    }

    public String getUser_level_id() {
        return user_level_id;
    }

    public void setUser_level_id(String user_level_id) {
        this.user_level_id = user_level_id;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getUser_auth_wx() {
        return user_auth_wx;
    }

    public void setUser_auth_wx(String user_auth_wx) {
        this.user_auth_wx = user_auth_wx;
    }

    public String getUser_auth_qq() {
        return user_auth_qq;
    }

    public void setUser_auth_qq(String user_auth_qq) {
        this.user_auth_qq = user_auth_qq;
    }
}
