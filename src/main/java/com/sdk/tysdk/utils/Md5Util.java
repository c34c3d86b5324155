/*
 * Produces MD5 digests of a string's UTF-8 bytes, either as the raw 16 bytes or as lowercase
 * hexadecimal text.
 */
package com.sdk.tysdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static byte[] md5Bytes(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    /** 32 位小写十六进制 */
    public static String md5(String s) {
        StringBuilder b = new StringBuilder();
        for (byte x : md5Bytes(s)) {
            // Masking with 0xff turns negative bytes positive, so -1 prints as ff. %02x pads 10 to
            // 0a, so each byte gives two characters.
            b.append(String.format("%02x", x & 0xff));
        }
        return b.toString();
    }
}
