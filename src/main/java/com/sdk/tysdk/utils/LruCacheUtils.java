/*
 * Process-wide in-memory bitmap cache keyed by image URL, reached through a lazily created
 * singleton.
 */
package com.sdk.tysdk.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，最多用八分之一的内存
 */
public final class LruCacheUtils {
    private static LruCacheUtils sInstance;
    /**
     * The capacity is in bytes: an eighth of the heap limit, so a 256 MB limit gives 32 MB. sizeOf
     * reports each bitmap's byte count, so eviction follows memory use rather than the number of
     * entries.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Synchronized so that two threads cannot each create their own instance.
     */
    public static synchronized LruCacheUtils getInstance() {
        if (sInstance == null) {
            sInstance = new LruCacheUtils();
        }
        return sInstance;
    }

    public Bitmap getBitmapFromMemCache(String url) {
        // A null URL returns null before reaching LruCache, which rejects null keys.
        return url == null ? null : mCache.get(url);
    }

    public void addBitmapToMemoryCache(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
