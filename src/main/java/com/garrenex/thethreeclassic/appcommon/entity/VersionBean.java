/*
 * Holds one version record as private fields with getters and setters: a number, a build, a
 * mandatory value, an install URL, content text and a hide-code value.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

public class VersionBean {
    /**
     * The accessors for version_is_hide_code sit above the field's declaration; Java allows this.
     */
    public void setVersion_is_hide_code(String version_is_hide_code) {
        this.version_is_hide_code = version_is_hide_code;
    }

    public String getVersion_is_hide_code() {
        return version_is_hide_code;
    }

    /**
     * The two version_is_ fields have different types: version_is_hide_code is a String and
     * version_is_mandatory is an int. A check must compare each one against a value of its own
     * type.
     */
    private String version_is_hide_code;
    private String version_number;
    /**
     * version_build is an int that stays 0 when never set, while version_number is free text in no
     * enforced format.
     */
    private int version_build;
    private int version_is_mandatory;
    private String version_install_url;
    private String version_content;

    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public int getVersion_build() {
        return version_build;
    }

    public void setVersion_build(int version_build) {
        this.version_build = version_build;
    }

    public int getVersion_is_mandatory() {
        return version_is_mandatory;
    }

    public void setVersion_is_mandatory(int version_is_mandatory) {
        this.version_is_mandatory = version_is_mandatory;
    }

    public String getVersion_install_url() {
        return version_install_url;
    }

    public void setVersion_install_url(String version_install_url) {
        this.version_install_url = version_install_url;
    }

    public String getVersion_content() {
        return version_content;
    }

    public void setVersion_content(String version_content) {
        this.version_content = version_content;
    }

}
