/*
 * Holds precompiled patterns for mobile numbers, email addresses and letter-digit codes. The
 * contact checks call isMobile and isEmail, which need the whole text to match, while findMatches
 * scans a longer message for every code inside it.
 */
package com.velrarel.mpapp.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks for the contact fields (mobile number, email) and the search for the codes in a
 * ticket message.
 */
public class EmailValidator {

    /** 11-digit mainland mobile number starting with 1, e.g. "13812345678". */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** name@domain.tld, e.g. "user.name@example.com". */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** A run of letters and digits, such as a pick-up code or verification number. */
    private static final Pattern CODE = Pattern.compile("[A-Za-z0-9]+");

    /**
     * Whether the text is a mobile number.
     */
    public static boolean isMobile(String phone) {
        // matches() needs the whole text, so "+8613812345678" or a number with a trailing space
        // fails.
        return MOBILE.matcher(phone).matches();
    }

    /**
     * Feedback contact, first accepted format: a mobile number.
     */
    public static boolean matchesContactFormat(String contact) {
        // Same test as isMobile, so "13812345678" passes and "12345" fails.
        return isMobile(contact);
    }

    /**
     * Feedback contact, second accepted format: an email address.
     */
    public static boolean matchesAltContactFormat(String contact) {
        return isEmail(contact);
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    /**
     * Every run of letters and digits in the text, in order, e.g. "取票码：A2381，验证码：6621"
     * gives ["A2381", "6621"]. Null text gives an empty list.
     */
    public static List<String> findMatches(String text) {
        List<String> matches = new ArrayList<>();
        if (text == null) {
            return matches;
        }
        Matcher matcher = CODE.matcher(text);
        // find() resumes after the previous match, so runs are collected left to right and the
        // punctuation and Chinese characters between them are skipped.
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }
}
