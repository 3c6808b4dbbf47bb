/*
 * Caches values under CacheTypes.CacheKey, but only for keys whose text contains one of the
 * keywords given at construction. The whole cache is emptied once expireSeconds have passed since
 * the last clear, and each insert first evicts the oldest entry when maxSize is reached. get
 * either returns a hit or, on a miss, marks the key as pending. Later callers asking for that key
 * wait until put stores it or clears the mark. So a caller that gets a miss is expected to call
 * put with the same key, which also wakes a waiter. Every map access goes through containsEntry,
 * getEntry and removeEntry, which subclasses can override.
 */
package com.amap.api.col.location;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

class ExpiringCache {
    private boolean enabled = true;
    /**
     * The default is 86400 seconds, one day. applyConfig can replace this, enabled and maxSize.
     */
    private long expireSeconds = 24 * 3600L;
    private int maxSize = 10;
    private long lastClearTime = 0;

    private final LinkedHashMap<CacheTypes.CacheKey, Object> cache = new LinkedHashMap<CacheTypes.CacheKey, Object>();
    private final Object cacheLock = new Object();

    /**
     * Keys a caller has missed and is expected to load; the values are always null. It is guarded
     * by pendingLock, separate from cacheLock.
     */
    private final LinkedHashMap<CacheTypes.CacheKey, Object> pendingKeys = new LinkedHashMap<CacheTypes.CacheKey, Object>();
    private final Object pendingLock = new Object();

    private ArrayList<String> keywords = new ArrayList<String>();

    public ExpiringCache(String... keywords) {
        setKeywords(keywords);
    }

    /**
     * The map is a default LinkedHashMap in insertion order, so the first non-null key is the
     * oldest insert. With maxSize 10 and 10 entries, one entry is removed and the following put
     * brings the size back to 10.
     */
    private void evictOldest() {
        int cacheSize = cache.size();
        if (cacheSize > 0 && cacheSize >= maxSize) {
            CacheTypes.CacheKey oldestKey = null;
            Set<CacheTypes.CacheKey> keySet = cache.keySet();
            for (CacheTypes.CacheKey key : keySet) {
                if (key != null) {
                    oldestKey = key;
                    break;
                }
            }
            removeEntry(cache, oldestKey);
        }
    }
    /**
     * Called from the constructor; it restarts the expiry clock, empties the cache and drops null
     * keywords.
     */
    private void setKeywords(String... keywords) {
        lastClearTime = System.currentTimeMillis();
        cache.clear();

        this.keywords.clear();

        for (String keyword : keywords) {
            if (keyword != null) {
                this.keywords.add(keyword);
            }
        }
    }


    /**
     * Expiry is for the whole cache, not per entry. Integer division and the strict comparison
     * mean that with 86400 the clear happens only once elapsed/1000 reaches 86401.
     */
    private void clearIfExpired() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClearTime) / 1000 > expireSeconds) {
            cache.clear();
            lastClearTime = currentTime;
        }
    }
    private void putLocked(CacheTypes.CacheKey key, Object data) {
        synchronized (cacheLock) {
            evictOldest();
            clearIfExpired();
            cache.put(key, data);
        }
    }

    /**
     * Called from get while pendingLock is held, so the lock order is pendingLock then cacheLock.
     * No method shown takes them in the opposite order.
     */
    private boolean isCached(CacheTypes.CacheKey key) {
        synchronized (cacheLock) {
            return containsEntry(cache, key);
        }
    }
    /**
     * Returns null, with no pending mark, when caching is off, the key is null or no keyword
     * matches. A hit is returned flagged true. A first miss marks the key and returns at once,
     * flagged false.
     */
    public final CacheTypes.CacheResult get(CacheTypes.CacheKey key) {
        if (!enabled || key == null) {
            return null;
        }
        if (!matchesKeywords(key)) {
            return null;
        }
        synchronized (cacheLock) {
            clearIfExpired();
            if (containsEntry(cache, key)) {
                return new CacheTypes.CacheResult(getEntry(cache, key), true);
            }
        }
        // another caller is already loading this key: wait until it is cached or released
        synchronized (pendingLock) {
            if (containsEntry(pendingKeys, key)) {
                while (!isCached(key)) {
                    if (containsEntry(pendingKeys, key)) {
                        try {
                            // wait releases pendingLock so that put can clear the mark. The
                            // one-second timeout lets a waiter recheck even when put's single
                            // notify went to another thread.
                            pendingLock.wait(1000);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag and stops waiting, then falls through to
                            // read whatever is cached.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } else {
                pendingKeys.put(key, null);
            }
        }

        // After a wait this may still be null if the loader cleared the mark without storing
        // anything.
        Object value;
        synchronized (cacheLock) {
            value = getEntry(cache, key);
        }
        return new CacheTypes.CacheResult(value, false);
    }
    /**
     * A null config is ignored, and the new values are applied without range checks.
     */
    public void applyConfig(CacheTypes.CacheConfig config) {
        if (config != null) {
            enabled = config.isEnabled();
            expireSeconds = config.getExpireSeconds();
            maxSize = config.getMaxSize();
        }

    }
    /**
     * Storing also clears the pending mark and wakes one waiter; other waiters notice on their
     * next timeout. A put that stores nothing, because caching was turned off meanwhile, still
     * clears the mark.
     */
    public final void put(CacheTypes.CacheKey key, Object data) {

        if (key == null) { return; }
        if (enabled && matchesKeywords(key)) {
            putLocked(key, data);
        }
        synchronized (pendingLock) {


            removeEntry(pendingKeys, key);
            pendingLock.notify();
        }
    }
    /**
     * Uses substring matching, and any single keyword is enough; text "abc_regeo" matches keyword
     * "regeo". With no keywords nothing matches, so nothing is ever cached.
     */
    public final boolean matchesKeywords(CacheTypes.CacheKey key) {
        if (key == null || key.text == null) {
            return false;
        }
        for(String keyword : keywords) {
            if (keyword != null && key.text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    protected boolean containsEntry(LinkedHashMap<CacheTypes.CacheKey, Object> map, CacheTypes.CacheKey key) {
		if(map == null || key == null)
			return false;
        return map.containsKey(key);
    }

    protected Object getEntry(LinkedHashMap<CacheTypes.CacheKey, Object> map, CacheTypes.CacheKey key) {
        if(map == null || key == null)
            return null;
        return map.get(key);
    }

    protected Object removeEntry(LinkedHashMap<CacheTypes.CacheKey, Object> map, CacheTypes.CacheKey key) {
        if(map == null || key == null)
            return null;
        return map.remove(key);
    }

}
