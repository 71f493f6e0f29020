/*
 * Contract for a user that exposes an id, a display name and an avatar file path.
 */
package com.garrenex.thethreeclassic.appcommon.interfaces;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
