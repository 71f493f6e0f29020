/*
 * Carries a type string and a list of text lines, and implements Parcelable so instances can be
 * flattened into an Android Parcel and rebuilt from it. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order.
 */
package com.garrenex.thethreeclassic.play.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseContentItem implements Parcelable {
    private String type;
    private List<String> content;

    public CourseContentItem() {
        
    }
    
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // A null content list is written as a marker that createStringArrayList turns back into
        // null.
        dest.writeStringList(this.content);
    }

    protected CourseContentItem(Parcel in) {
        this.type = in.readString();
        // Reads type before content to match the write order above; swapping either side would
        // misread the parcel.
        this.content = in.createStringArrayList();
    }

    /**
     * Android finds this factory by the field name CREATOR, so it must stay public and static and
     * keep exactly this name.
     */
    public static final Parcelable.Creator<CourseContentItem> CREATOR = new Parcelable.Creator<CourseContentItem>() {
        @Override
        public CourseContentItem createFromParcel(Parcel source) {
            return new CourseContentItem(source);
        }

        @Override
        public CourseContentItem[] newArray(int size) {
            return new CourseContentItem[size];
        }
    };
}
