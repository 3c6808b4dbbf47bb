// Stand-in for ExoPlayer 2's SimpleCache (ExoPlayer 2, not served): a cache in one directory, one
// data file per resource (<sha1>.data) and its key and length (<sha1>.key); least recently used
// resources go when the total passes the evictor's limit.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SimpleCache implements Cache {
    private final File dir;
    private final long maxBytes;
    /** key -> content length (C.LENGTH_UNSET until read to the end), in least recently used order. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private boolean released;

    /**
     * Nothing stops two instances from sharing one directory here; ExoPlayer's SimpleCache locks
     * its folder and throws IllegalStateException when another instance already uses it.
     */
    public SimpleCache(File dir, LeastRecentlyUsedCacheEvictor evictor) {
        this.dir = dir;
        this.maxBytes = evictor.maxBytes;
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".key")) {
                    try {
                        String[] lines = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).split("\n");
                        entries.put(lines[0], Long.parseLong(lines[1]));
                    } catch (IOException | RuntimeException e) {
                        f.delete();
                    }
                }
            }
        }
    }

    @Override
    public synchronized Set<String> getKeys() {
        return new HashSet<>(entries.keySet());
    }

    @Override
    public synchronized void removeResource(String key) {
        entries.remove(key);
        data(key).delete();
        meta(key).delete();
    }

    @Override
    public synchronized void release() {
        // Only the flag is set: entries and files stay, and later only openRead and openWrite
        // refuse; ExoPlayer's release also frees the folder lock so another instance can use the
        // directory.
        released = true;
    }

    @Override
    public synchronized boolean isCached(String key, long position, long length) {
        return entries.containsKey(key) && getCachedLength(key) >= position + length;
    }

    @Override
    public synchronized long getCachedLength(String key) {
        return entries.containsKey(key) ? data(key).length() : 0;
    }

    @Override
    public synchronized long getContentLength(String key) {
        Long length = entries.get(key);
        return length == null ? C.LENGTH_UNSET : length;
    }

    @Override
    public synchronized InputStream openRead(String key, long position) throws IOException {
        checkOpen();
        entries.get(key); // touch
        FileInputStream in = new FileInputStream(data(key));
        if (in.skip(position) != position) {
            in.close();
            throw new IOException("position beyond the cached bytes of " + key);
        }
        return in;
    }

    @Override
    public synchronized OutputStream openWrite(final String key, final boolean[] complete) throws IOException {
        checkOpen();
        final File tmp = File.createTempFile("span", ".tmp", dir);
        return new FilterOutputStream(new FileOutputStream(tmp)) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                super.close();
                commit(key, tmp, complete[0]);
            }
        };
    }

    private synchronized void commit(String key, File tmp, boolean complete) throws IOException {
        if (released || tmp.length() <= getCachedLength(key)) {
            tmp.delete();
            return;
        }
        File data = data(key);
        data.delete();
        if (!tmp.renameTo(data)) {
            tmp.delete();
            throw new IOException("can't write " + data);
        }
        long length = complete ? data.length() : C.LENGTH_UNSET;
        Files.write(meta(key).toPath(), (key + "\n" + length).getBytes(StandardCharsets.UTF_8));
        entries.put(key, length);
        evict();
    }

    /**
     * Eviction here drops whole resources, least recently used first, by the length of each data
     * file; ExoPlayer's evictor removes single cached spans, so part of a resource can stay.
     */
    private void evict() {
        long total = 0;
        for (String k : entries.keySet()) {
            total += data(k).length();
        }
        for (Map.Entry<String, Long> it : new LinkedHashMap<>(entries).entrySet()) {
            if (total <= maxBytes) {
                return;
            }
            total -= data(it.getKey()).length();
            removeResource(it.getKey());
        }
    }

    private void checkOpen() throws IOException {
        if (released) {
            throw new IOException("cache released");
        }
    }

    private File data(String key) {
        return new File(dir, name(key) + ".data");
    }

    private File meta(String key) {
        return new File(dir, name(key) + ".key");
    }

    private static String name(String key) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
