/*
 * Checks input strings through a lazily created shared instance. isPhoneNum rejects null and
 * accepts only a complete match of PHONE.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import java.util.regex.Pattern;

/**
 * Input checks. A phone number is 11 digits starting 13 to 19.
 */
public class VerificationUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static VerificationUtils verificationUtils;

    public static VerificationUtils getInstance() {
        if (verificationUtils == null) {
            verificationUtils = new VerificationUtils();
        }
        return verificationUtils;
    }

    public boolean isPhoneNum(String phone) {
        // matches() needs the whole string to fit, so any extra character, such as a trailing
        // space, fails.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
