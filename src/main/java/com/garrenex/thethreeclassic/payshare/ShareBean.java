package com.garrenex.thethreeclassic.payshare;

/**
 * What ShareDialog shares: a web page (url) with its title, subtitle and icon.
 */
public class ShareBean {
    public String title;
    public String subtitle;
    public String icon_app;
    public String url;
}
