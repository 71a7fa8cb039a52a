/*
 * Wraps a RewindableStream held in the public source field, which must be set before any call,
 * since every method dereferences it. The read and skip overloads store any IOException in
 * lastError before rethrowing it, so the field keeps the most recent failure after the exception
 * has propagated; successful calls never clear it. mark, reset, available and close pass straight
 * through to the source. The static pool is an empty ArrayDeque created at class load, and nothing
 * in this class adds to it or takes from it.
 */
package app.async;

import app.io.RewindableStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/** Delegates to a source stream and remembers the last IOException thrown while reading or skipping. */
public final class ErrorRecordingInputStream extends InputStream {
    public static final ArrayDeque pool;
    public IOException lastError;
    public RewindableStream source;

    static {
        // Reading the field runs AsyncUtil's static initializer.
        char[] utilChars = AsyncUtil.chars;
        pool = new ArrayDeque(0);
    }

    @Override // java.io.InputStream
    public final int available() {
        return this.source.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.source.close();
    }

    @Override // java.io.InputStream
    public final void mark(int readLimit) {
        this.source.mark(readLimit);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        // markSupported answers true without asking the source; the getClass call only throws a
        // NullPointerException when source is null.
        this.source.getClass();
        return true;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        try {
            return this.source.read();
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() {
        this.source.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long count) throws IOException {
        try {
            return this.source.skip(count);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.source.read(buffer);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.source.read(buffer, offset, length);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }
}
