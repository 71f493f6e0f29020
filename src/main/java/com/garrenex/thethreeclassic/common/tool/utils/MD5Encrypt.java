/*
 * Returns a random UUID as 32 hex characters with the dashes removed.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import java.util.UUID;

/**
 * Ids for upload names.
 */
public class MD5Encrypt {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
