/*
 * Extends ExpiringCache so that a key carrying a LocationKey in extra matches any stored key with
 * equal text whose LocationKey lies close enough. Keys without extra fall back to ordinary map
 * lookup by equals and hashCode. Location lookups scan the keys in insertion order and the first
 * match wins. The radius from the config is exposed through getRadius and is not used in matching
 * here.
 */
package com.amap.api.col.location;

import app.location.DistanceUtil;

import com.amap.api.services.core.LatLonPoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

final class LocationCache extends ExpiringCache {
    private double radius = 0;

    public LocationCache(String... keywords) {
        super(keywords);
    }
    @Override
    public final void applyConfig(CacheTypes.CacheConfig config) {
        super.applyConfig(config);
        if (config != null) {
            radius = config.getRadius();
        }
    }
    @Override
    protected final boolean containsEntry(LinkedHashMap<CacheTypes.CacheKey, Object> map, CacheTypes.CacheKey key) {
        if (map == null || key == null) {
            return false;
        }
        if (key.extra == null) {
            return super.containsEntry(map, key);
        }
        Set<CacheTypes.CacheKey> keyset = map.keySet();
        for (CacheTypes.CacheKey next : keyset) {
            // The stored key's LocationKey is asked whether the query matches, so the distance is
            // compared against the query's radius, not the stored one.
            if (next != null && next.text != null && next.text.equals(key.text) && (next.extra instanceof LocationKey) && ((LocationKey) next.extra).matches(key.extra)) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected final Object getEntry(LinkedHashMap<CacheTypes.CacheKey, Object> map, CacheTypes.CacheKey key) {
        if (map == null || key == null) {
            return null;
        }
        if (key.extra == null) {
            return super.getEntry(map, key);
        }
        Set<CacheTypes.CacheKey> keyset = map.keySet();
        for (CacheTypes.CacheKey next : keyset) {
            if (next != null && next.text != null && next.text.equals(key.text) && (next.extra instanceof LocationKey) && ((LocationKey) next.extra).matches(key.extra)) {
                // Looks up by the stored key itself so that the map's own equals and hashCode find
                // the entry.
                return map.get(next);
            }
        }
        return null;
    }
    @Override
    protected final Object removeEntry(LinkedHashMap<CacheTypes.CacheKey, Object> map, CacheTypes.CacheKey key) {
        if (map == null || key == null) {
            return null;
        }
        if (key.extra == null) {
            return super.removeEntry(map, key);
        }
        Iterator<CacheTypes.CacheKey> iter = map.keySet().iterator();
        CacheTypes.CacheKey rmKey = null;
        while (iter.hasNext()) {
            CacheTypes.CacheKey next = iter.next();
            if (next != null && next.text != null && next.text.equals(key.text) && (next.extra instanceof LocationKey) && ((LocationKey) next.extra).matches(key.extra)) {
                rmKey = next;
                break;
            }
        }
        // Removal waits until the scan ends, because removing from the map during the key-set
        // iteration would break the iterator.
        if (rmKey != null) {
            return map.remove(rmKey);
        }
        return null;
    }
    public final double getRadius() {
        return this.radius;
    }

    /**
     * Location and radius for near-match lookups; two keys match by distance, not by equality.
     */
    static final class LocationKey
    {
        LatLonPoint location = null;
        double radius = 0;

        public LocationKey(double latitude, double longitude, double radius) {
            this.location = new LatLonPoint(latitude, longitude);
            this.radius = radius;
        }
        /**
         * Returns true for the same instance, or for locations that are the same reference, both
         * null included. Otherwise it returns true when the distance is at most the argument's
         * radius. With argument radius 50, a distance of 30 matches and 60 does not. The test is
         * not symmetric, because only the argument's radius counts.
         */
        public final boolean matches(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || LocationKey.class != obj.getClass()) {
                return false;
            }
            if (this.location == ((LocationKey) obj).location) {
                return true;
            }
            if (this.location != null && DistanceUtil.calculateDistance(this.location, ((LocationKey) obj).location) <= ((LocationKey) obj).radius) {
                return true;
            }
            return false;
        }
    }
}
