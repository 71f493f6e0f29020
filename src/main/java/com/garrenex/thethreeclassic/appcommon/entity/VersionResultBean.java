package com.garrenex.thethreeclassic.appcommon.entity;

/**
 * Reply of the version check read by the personal centre; it reads no field.
 */
public class VersionResultBean {
}
