/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.garrenex.thethreeclassic.play.bean;

public class CourseContentTab {
}
