package com.evrevik.thethreecharacterclassic.bean;

import java.io.Serializable;

/**
 * One block of the explanation essay: type "title", "text" or "image", content its strings or image URLs.
 */
public class CourseContent implements Serializable {
    public String type;
    public String[] content;
}
