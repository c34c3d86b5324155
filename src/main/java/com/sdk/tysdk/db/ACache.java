/*
 * Writes Serializable values to files under the app cache folder, one file per key. Each file
 * stores an expiry time in epoch milliseconds first and then the object.
 */
package com.sdk.tysdk.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个键一个文件，带过期时间
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The result of mkdirs is ignored; it does nothing when the folder already exists.
        dir.mkdirs();
        return new ACache(dir);
    }

    /** 保存 value，saveTime 秒后过期 */
    public void put(String key, Serializable value, int saveTime) {
        // The key is used directly as a file name. On an IOException the stack trace is printed
        // and put returns without saving the value.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, key)))) {
            // Stores an absolute expiry: saving at 1,000,000 ms with saveTime 60 writes 1,060,000.
            // Multiplying by 1000L makes the sum a long, so a large saveTime does not overflow
            // int.
            out.writeLong(System.currentTimeMillis() + saveTime * 1000L);
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
