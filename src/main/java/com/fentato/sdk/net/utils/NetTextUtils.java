/*
 * UTF-8 encoding that passes null through instead of throwing, so callers can use the result
 * directly as a request body where null means GET.
 */
package com.fentato.sdk.net.utils;

import java.nio.charset.StandardCharsets;

public class NetTextUtils {

    public static byte[] getBytesUTF8(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }
}
