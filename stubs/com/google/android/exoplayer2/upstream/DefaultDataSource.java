// Stand-in for ExoPlayer 2's DefaultDataSource (ExoPlayer 2, not served): reads file:, asset: and
// http(s): URIs (a position or length goes to HTTP as a Range request).
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads only file:, asset: and http(s): URIs and throws for any other scheme, whereas ExoPlayer
 * 2's DefaultDataSource also serves content: and raw-resource URIs, among others.
 */
public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final String userAgent;
    private Uri uri;
    private InputStream in;
    private HttpURLConnection connection;
    private long remaining;

    public DefaultDataSource(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        uri = spec.uri;
        String scheme = uri.getScheme();
        long length;
        if (scheme == null || scheme.equals("file")) {
            FileInputStream fin = new FileInputStream(uri.getPath());
            length = fin.getChannel().size() - spec.position;
            in = fin;
            skip(spec.position);
        } else if (scheme.equals("asset")) {
            String path = uri.getPath().startsWith("/") ? uri.getPath().substring(1) : uri.getPath();
            in = context.getAssets().open(path);
            length = C.LENGTH_UNSET;
            skip(spec.position);
        } else if (scheme.equals("http") || scheme.equals("https")) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            if (spec.position > 0 || spec.length != C.LENGTH_UNSET) {
                connection.setRequestProperty("Range", "bytes=" + spec.position + "-"
                        + (spec.length == C.LENGTH_UNSET ? "" : String.valueOf(spec.position + spec.length - 1)));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                connection.disconnect();
                // A non-2xx reply gives a plain IOException here, not ExoPlayer 2's
                // HttpDataSource.InvalidResponseCodeException.
                throw new IOException("HTTP " + code + " for " + uri);
            }
            in = connection.getInputStream();
            if (code != 206) {
                skip(spec.position);
            }
            length = connection.getContentLengthLong();
            if (length >= 0 && code != 206) {
                length -= spec.position;
            }
        } else {
            throw new IOException("unsupported URI: " + uri);
        }
        if (spec.length != C.LENGTH_UNSET) {
            length = length == C.LENGTH_UNSET ? spec.length : Math.min(length, spec.length);
        }
        remaining = length;
        return length;
    }

    private void skip(long n) throws IOException {
        while (n > 0) {
            long s = in.skip(n);
            if (s <= 0) {
                throw new IOException("position beyond the end of " + uri);
            }
            n -= s;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (remaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int n = in.read(buffer, offset, remaining > 0 ? (int) Math.min(length, remaining) : length);
        if (n < 0) {
            return C.RESULT_END_OF_INPUT;
        }
        if (remaining > 0) {
            remaining -= n;
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (in != null) {
                in.close();
            }
        } finally {
            in = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
