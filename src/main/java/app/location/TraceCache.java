/*
 * Keeps the latest trace record per packed key. checkPoint reports how long a key has kept the
 * same mode. updateCache rebuilds the whole map from a list and carries each key's start timestamp
 * forward. Both derive keys for types 1 to 4 through packKey and share lastRefresh, which
 * throttles updateCache and is reset by clear.
 */
package app.location;

import java.util.ArrayList;
import java.util.HashMap;

public final class TraceCache {
    /**
     * Time of the last rebuild by updateCache; 0 means none yet, so the next call always rebuilds.
     */
    private long lastRefresh;
    private HashMap<Long, TraceRecord> cache;

    public TraceCache() {
        this.lastRefresh = 0L;
        this.cache = new HashMap();
    }

    // Builds a map key from the low 16 bits of both values.
    private static long packKey(int highPart, int lowPart) {
        // highPart's 16 bits go to bits 32–47 and lowPart's to bits 0–15, e.g. 0x12345 and 0x6789A
        // give 0x0000234500007_89A without the gap, that is 0x00002345_0000789A. Inputs that match
        // in their low 16 bits share a key.
        long result = lowPart;
        long low = result & 65535L;
        long resultHigh = highPart;
        long high = resultHigh & 65535L;
        high <<= 32;
        long key = low | high;
        return key;
    }

    /**
     * Returns 0 for a null or invalid record, an unseen key, or a stored record of another mode,
     * and the last three stamp me with the current time. Otherwise me inherits the stored
     * timestamp and the elapsed time divided by 1000 is returned. E.g. stored at 10000, now 75500,
     * same mode gives 65. Every valid me replaces the stored record.
     */
    public final long checkPoint(TraceRecord me) {
        if (me == null) {
            return 0L;
        } else if (!me.valid) {
            return 0L;
        } else {
            long key = 0;
            // Types 1, 3 and 4 key on keyHigh/keyLow and type 2 on the alt pair; any other type
            // keeps key 0.
            switch (me.type) {
                case 1:
                    int lat_E5 = me.getKeyHigh();
                    int lng_E5 = me.getKeyLow();
                    key = packKey(lat_E5, lng_E5);
                    break;
                case 2:
                    int lat_E6 = me.getAltKeyHigh();
                    int lng_E6 = me.getAltKeyLow();
                    key = packKey(lat_E6, lng_E6);
                    break;
                case 3:
                case 4:
                    int lat_E5_gcj = me.getKeyHigh();
                    int lng_E5_gcj = me.getKeyLow();
                    key = packKey(lat_E5_gcj, lng_E5_gcj);
                    break;
                default:
                    break;
            }
            TraceRecord lastTrace = this.cache.get(key);
            long currentTime = TimeUtil.now();
            if (lastTrace == null) {
                me.timestamp = currentTime;
                this.cache.put(key, me);
                return 0;
            }
            int lastMode = lastTrace.getMode();
            int currentMode = me.getMode();
            if (lastMode != currentMode) {
                me.timestamp = currentTime;
                this.cache.put(key, me);
                return 0;
            }
            long lastTs = lastTrace.timestamp;
            long timeDiffMillis = currentTime - lastTs;
            long timeDiffSec = timeDiffMillis / 1000;
            me.timestamp = lastTs;
            this.cache.put(key, me);
            return timeDiffSec;
        }
    }

    /**
     * Resetting lastRefresh lets the next updateCache rebuild at once.
     */
    public final void clear() {
        this.cache.clear();
        this.lastRefresh = 0L;
    }

    /**
     * The first pass stamps the incoming records from the current map: same key and mode keeps the
     * stored start time, a changed mode restarts at now, and a new key keeps its own. The second
     * pass re-inserts every valid record, so absent records drop out and, for a shared key, the
     * later one wins. A null list changes nothing.
     */
    public final void updateCache(ArrayList<? extends TraceRecord> list) {
        if (list == null) {
            return;
        }
        long now = TimeUtil.now();
        long timeSinceLast = now - this.lastRefresh;
        // Rebuilds the cache at most once a minute.
        if (this.lastRefresh > 0 && timeSinceLast < 60000) {
            return;
        }
        // tempCache aliases the live map, so the clear below empties this.cache itself.
        HashMap<Long, TraceRecord> tempCache = this.cache;
        int count = list.size();
        int i = 0;
        long key = 0;
        while (i < count) {
            Object obj = list.get(i);
            TraceRecord trace = (TraceRecord) obj;
            boolean valid = trace.valid;
            if (!valid) {
                i++;
                continue;
            }
            TraceRecord old;
            switch (trace.type) {
                case 1:
                    int lat_E5 = trace.keyHigh;
                    int lng_E5 = trace.keyLow;
                    key = packKey(lat_E5, lng_E5);
                    break;
                case 2:
                    int lat_E6 = trace.altKeyHigh;
                    int lng_E6 = trace.altKeyLow;
                    key = packKey(lat_E6, lng_E6);
                    break;
                case 3:
                case 4:
                    int lat_E5_gcj = trace.keyHigh;
                    int lng_E5_gcj = trace.keyLow;
                    key = packKey(lat_E5_gcj, lng_E5_gcj);
                    break;
                default:
                    break;
            }
            old = tempCache.get(key);
            if (old != null) {
                int oldMode = old.getMode();
                int newMode = trace.getMode();
                if (oldMode == newMode) {
                    long oldTs = old.timestamp;
                    trace.timestamp = oldTs;
                } else {
                    trace.timestamp = now;
                }
            }
            i += 1;
        }
        tempCache.clear();
        i = 0;
        count = list.size();
        while (true) {
            if (i >= count) {
                this.lastRefresh = now;
                break;
            }
            Object obj = list.get(i);
            TraceRecord trace = (TraceRecord) obj;
            boolean valid = trace.valid;
            if (!valid) {
                i++;
                continue;
            }
            long newKey = key;
            switch (trace.type) {
                case 1:
                    int lat_E5 = trace.getKeyHigh();
                    int lng_E5 = trace.getKeyLow();
                    newKey = packKey(lat_E5, lng_E5);
                    break;
                case 2:
                    int lat_E6 = trace.getAltKeyHigh();
                    int lng_E6 = trace.getAltKeyLow();
                    newKey = packKey(lat_E6, lng_E6);
                    break;
                case 3:
                case 4:
                    int lat_E5_gcj = trace.getKeyHigh();
                    int lng_E5_gcj = trace.getKeyLow();
                    newKey = packKey(lat_E5_gcj, lng_E5_gcj);
                    break;
                default:
                    break;
            }
            key = newKey;
            tempCache.put(key, trace);
            i += 1;
        }
    }
}
