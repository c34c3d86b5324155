/*
 * Reads the distribution channel from the installed APK. It scans the APK's zip entries for a name
 * that starts with the prefix plus an underscore and returns the rest of that name.
 */
package com.sdk.tysdk.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号：安装包里 META-INF/gamechannel_渠道号 这个空文件的名字
 */
public final class ChannelUtil {

    public static String getChannel(Context context, String prefix) {
        // sourceDir is the installed APK's path. Try-with-resources closes the zip on the early
        // return as well as on failure.
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The match is against the full entry path, so the prefix must include the folder.
                // With prefix META-INF/gamechannel, the entry META-INF/gamechannel_1001 gives
                // 1001, and the first matching entry wins.
                if (name.startsWith(prefix + "_")) {
                    return name.substring(prefix.length() + 1);
                }
            }
        } catch (Exception e) {
            LG.e("ChannelUtil", "no channel " + e);
        }
        // An empty string means no entry matched or the APK could not be read.
        return "";
    }
}
