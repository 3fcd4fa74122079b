/*
 * Hashes text with MD5 into a fixed-length hex digest string.
 */
package com.velrarel.mpapp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits, e.g. "abc" gives
     * "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255, so -112 prints as "90" and not as a
                // negative number; %02x keeps a leading zero, e.g. 15 gives "0f".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
