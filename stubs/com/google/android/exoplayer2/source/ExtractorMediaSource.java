// Stand-in for ExoPlayer 2's ExtractorMediaSource (ExoPlayer 2, not served; no decoding): media at
// a URI, whose duration comes from its container header: the 'mvhd' box of an MP4 file, or the
// sum of #EXTINF of an HLS playlist (a master playlist's first variant). Anything else is
// unrecognised and fails to load.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Finds only a duration, from the 'moov'/'mvhd' box of an MP4 file or the #EXTINF lines of an HLS
 * playlist, and extracts no samples; ExoPlayer 2's ExtractorMediaSource instead plays progressive
 * media through its extractors and leaves HLS to HlsMediaSource.
 */
public final class ExtractorMediaSource implements MediaSource {
    private static final int MAX_HEADER = 16 * 1024 * 1024;

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory factory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    /**
     * The extractors factory argument is dropped here, while ExoPlayer 2 uses it to pick the
     * container extractor.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.factory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public long readDurationMs() throws IOException {
        try {
            return durationMs(uri, 0);
        } catch (final IOException e) {
            if (eventHandler != null && eventListener != null) {
                eventHandler.post(() -> eventListener.onLoadError(e));
            }
            throw e;
        }
    }

    private long durationMs(Uri uri, int depth) throws IOException {
        byte[] head = read(uri, 0, 16);
        if (new String(head, StandardCharsets.ISO_8859_1).startsWith("#EXTM3U")) {
            return playlistDurationMs(uri, depth);
        }
        long offset = 0;
        for (int boxes = 0; boxes < 1000; boxes++) {
            byte[] h = offset == 0 ? head : read(uri, offset, 16);
            if (h.length < 8) {
                break;
            }
            ByteBuffer b = ByteBuffer.wrap(h);
            long size = b.getInt() & 0xFFFFFFFFL;
            String type = new String(h, 4, 4, StandardCharsets.ISO_8859_1);
            if (size == 1 && h.length >= 16) {
                size = b.getLong(8);
            }
            if (type.equals("moov") && size > 8 && size <= MAX_HEADER) {
                return mvhdDurationMs(read(uri, offset, size));
            }
            if (size < 8) {
                break;
            }
            offset += size;
        }
        throw new IOException("unrecognised media (no MP4 header, no HLS playlist): " + uri);
    }

    private static long mvhdDurationMs(byte[] moov) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(moov);
        int pos = 8;
        while (pos + 8 <= moov.length) {
            long size = b.getInt(pos) & 0xFFFFFFFFL;
            String type = new String(moov, pos + 4, 4, StandardCharsets.ISO_8859_1);
            if (type.equals("mvhd")) {
                int version = moov[pos + 8];
                long timescale;
                long duration;
                if (version == 1) {
                    timescale = b.getInt(pos + 28) & 0xFFFFFFFFL;
                    duration = b.getLong(pos + 32);
                } else {
                    timescale = b.getInt(pos + 20) & 0xFFFFFFFFL;
                    duration = b.getInt(pos + 24) & 0xFFFFFFFFL;
                }
                if (timescale == 0) {
                    break;
                }
                return duration * 1000 / timescale;
            }
            if (size < 8) {
                break;
            }
            pos += (int) size;
        }
        throw new IOException("MP4 without a movie header");
    }

    private long playlistDurationMs(Uri uri, int depth) throws IOException {
        String[] lines = new String(read(uri, 0, C.LENGTH_UNSET), StandardCharsets.UTF_8).split("\r?\n");
        double seconds = 0;
        boolean media = false;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("#EXT-X-STREAM-INF") && depth == 0) {
                for (int j = i + 1; j < lines.length; j++) {
                    String variant = lines[j].trim();
                    if (!variant.isEmpty() && !variant.startsWith("#")) {
                        return durationMs(resolve(uri, variant), depth + 1);
                    }
                }
            } else if (line.startsWith("#EXTINF:")) {
                int comma = line.indexOf(',');
                seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma).trim());
                media = true;
            }
        }
        if (!media) {
            throw new IOException("HLS playlist without media segments: " + uri);
        }
        return Math.round(seconds * 1000);
    }

    static Uri resolve(Uri base, String ref) {
        return Uri.parse(java.net.URI.create(base.toString()).resolve(ref).toString());
    }

    private byte[] read(Uri uri, long position, long length) throws IOException {
        DataSource source = factory.createDataSource();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            source.open(new DataSpec(uri, position, length, null));
            byte[] buffer = new byte[8192];
            int n;
            while (out.size() < MAX_HEADER && (n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                out.write(buffer, 0, n);
            }
        } finally {
            source.close();
        }
        return out.toByteArray();
    }
}
