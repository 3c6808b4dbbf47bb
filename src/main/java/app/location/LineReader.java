/*
 * Reads US-ASCII text lines from a stream through an 8192-byte buffer, splitting at line feeds and
 * dropping a carriage return just before one. readLine first scans the buffered bytes. If no line
 * feed is there, it copies them into a growable byte stream and refills until one appears. Reads
 * and close both lock on the underlying stream, and closing clears the buffer so that later reads
 * throw. If the stream ends in the middle of a line, readLine throws EOFException and does not
 * return the partial line.
 */
package app.location;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public static final Charset ASCII = Charset.forName("US-ASCII");
    private final Charset charset;
    private int end;
    private byte[] buf;
    private final InputStream in;
    private int pos;

    public LineReader(InputStream inputStream, Charset charset) {
        this(inputStream, charset, 8192);
    }

    private LineReader(InputStream inputStream, Charset charset, int bufferSize) {
        if (inputStream == null || charset == null) {
            // Throwing null raises a NullPointerException when either argument is null.
            throw null;
        } else if (charset.equals(ASCII)) {
            this.in = inputStream;
            this.charset = charset;
            this.buf = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    /**
     * Refills from the start of the buffer. End of stream throws EOFException, so callers never
     * have to check for -1.
     */
    private void fill() throws IOException {
        int readBytes = this.in.read(this.buf, 0, this.buf.length);
        if (readBytes == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = readBytes;
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.end) {
                fill();
            }
            int firstEOLIndex = this.pos;
            while (firstEOLIndex != this.end) {
                if (this.buf[firstEOLIndex] != (byte) 10) {
                    firstEOLIndex++;
                } else {
                    int lineEnd;
                    // A CR is dropped only if it lies inside the current window just before the
                    // LF; for example, the bytes a, b, CR, LF give "ab".
                    if (firstEOLIndex == this.pos || this.buf[firstEOLIndex - 1] != (byte) 13) {
                        lineEnd = firstEOLIndex;
                    } else {
                        lineEnd = firstEOLIndex - 1;
                    }
                    String res = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = firstEOLIndex + 1;
                    return res;
                }
            }
            // The line continues past the buffered bytes; collect it across refills.
            ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                // Trims one trailing CR, whether it came from an earlier buffer or sat just before
                // the LF in the last one.
                public final String toString() {
                    int length = this.count;
                    if (length > 0 && this.buf[length - 1] == (byte) 13) {
                        length--;
                    }
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // Setting end to -1 before filling means that if fill throws EOFException, pos is
                // still at least end. A later readLine then refills instead of rereading bytes
                // already copied.
                this.end = -1;
                fill();
                firstEOLIndex = this.pos;
                while (firstEOLIndex != this.end) {
                    if (this.buf[firstEOLIndex] != (byte) 10) {
                        firstEOLIndex++;
                    } else {
                        if (firstEOLIndex != this.pos) {
                            out.write(this.buf, this.pos, firstEOLIndex - this.pos);
                        }
                        this.pos = firstEOLIndex + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Calling close twice does no harm: only the first call clears the buffer and closes the
     * stream.
     */
    public final void close() throws IOException {
        synchronized (this.in) {
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }
}
